package net.ot24.sip;

/** Test-only: the far end of the libot24_sofia stand-in (stubs/native), acting on the stack created last. */
public class FarEnd {

	static {
		System.loadLibrary("ot24_sofia");
	}

	/** An incoming call from number; -1 while a call is up. */
	public static native int callIn(String number);

	/** The far end hangs up (or gives up while it rings); -1 without a call. */
	public static native int bye();

	/** Statuses the switch answers the next REGISTERs with (200 once they run out). */
	public static native void registerReplies(int[] statuses);

	/** The body of the last INFO the switch took. */
	public static native String lastInfo();
}
