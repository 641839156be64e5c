package net.ot24.et.utils;

/**
 * Static convenience methods that help a method or constructor check whether
 * it was invoked correctly (whether its <i>preconditions</i> were met).
 * 
 */
public final class Preconditions {

	/**
	 * Ensures the truth of an expression involving one or more parameters to
	 * the calling method.
	 * 
	 * @param expression
	 *            a boolean expression
	 * @param errorMessage
	 *            the exception message to use if the check fails
	 * @throws IllegalArgumentException
	 *             if {@code expression} is false
	 */
	public static void checkArgument(boolean expression, String errorMessage) {
		// Throws only when expression is false; the message is passed through unchanged and may be
		// null.
		if (!expression) {
			throw new IllegalArgumentException(errorMessage);
		}
	}

	/**
	 * Ensures the truth of an expression involving the state of the calling
	 * instance, but not involving any parameters to the calling method.
	 * 
	 * @param expression
	 *            a boolean expression
	 * @param errorMessage
	 *            the exception message to use if the check fails
	 * @throws RuntimeException
	 *             if {@code expression} is false
	 */
	public static void checkState(boolean expression, String errorMessage) {
		if (!expression) {
			// Throws a plain RuntimeException, not IllegalStateException, so callers catching the
			// latter will not see it.
			throw new RuntimeException(errorMessage);
		}
	}

	private Preconditions() {
	}
}
