package net.ot24.et.utils;

/**
 * Checks that a text is a phone number: digits only, with an optional leading '+', 3 to 20 long.
 */
public class PhoneValidator {

	public static boolean isValid(String number) {
		// matches needs the whole string to fit, so "+1234567" passes while "12" and "123-4567"
		// fail.
		return number != null && number.matches("\\+?[0-9]{3,20}");
	}
}
