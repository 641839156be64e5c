/*
 * Turns call error codes received as strings into user-facing text from the app's string
 * resources. A static initializer fills one shared map from code to message once, when the class
 * is first used. getMessage looks codes up in that map and falls back to a generic error string
 * for any code not in it. Every lookup goes through DeviceUtils.getContext(), so a context must be
 * available before this class is first touched.
 */
package net.ot24.et.logic.friend;

import java.util.HashMap;
import java.util.Map;

import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.ResourceIds;

/**
 * Maps call error codes to localized messages.
 */
public class ErrorMessages {

	/**
	 * Keys are the codes exactly as text, so "0100" or " 100" miss and fall back. The map is
	 * package-private and not final, so other classes in this package can change entries; in this
	 * file only the static block writes to it.
	 */
	static Map<String, String> messages = new HashMap<String, String>();

	/**
	 * Returns the cached message for the code, or the generic et_call_error_code string. A null
	 * code also gets the generic string, since HashMap.get(null) returns null when no null key was
	 * stored. Example: getMessage("404") returns the et_call_error_404 text, while
	 * getMessage("999") returns the generic text.
	 */
	public static String getMessage(String code) {
		String err = messages.get(code);
		// The fallback is resolved on every call rather than cached, so it follows the context's
		// current resources, unlike the map entries fixed at class load.
		return err == null ? DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_code")) : err;
	}

	static {
		// Each entry resolves its string once, at class initialization, so later locale changes
		// are not reflected in these messages. If the context or a resource lookup throws here,
		// class initialization fails and the class cannot be used. The code -100 is stored under a
		// key that keeps its minus sign, while its resource name uses 100_1 because Android
		// resource names cannot contain '-'.
		messages.put("-100", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_100_1")));
		messages.put("100", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_100")));
		messages.put("101", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_101")));
		messages.put("102", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_102")));
		messages.put("103", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_103")));
		messages.put("104", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_104")));
		messages.put("201", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_201")));
		messages.put("202", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_202")));
		messages.put("204", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_204")));
		messages.put("205", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_205")));
		messages.put("206", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_206")));
		messages.put("301", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_301")));
		messages.put("302", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_302")));
		messages.put("303", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_303")));
		messages.put("801", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_801")));
		messages.put("401", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_401")));
		messages.put("402", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_402")));
		messages.put("403", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_403")));
		messages.put("404", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_404")));
		messages.put("405", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_405")));
		messages.put("406", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_406")));
		messages.put("407", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_407")));
		messages.put("408", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_408")));
		messages.put("409", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_409")));
		messages.put("410", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_410")));
		messages.put("411", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_411")));
		messages.put("701", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_701")));
		messages.put("702", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_702")));
		messages.put("703", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_703")));
		messages.put("902", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_902")));
		messages.put("903", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_903")));
		// From here the codes are four or five digits, and each key is matched as a whole string.
		// So "10010" and "1001" are separate entries, and "10010" is not read as "1001" with a
		// suffix.
		messages.put("1001", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1001")));
		messages.put("1002", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1002")));
		messages.put("1003", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1003")));
		messages.put("1004", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1004")));
		messages.put("1005", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1005")));
		messages.put("1006", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1006")));
		messages.put("1007", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1007")));
		messages.put("1008", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1008")));
		messages.put("1009", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1009")));
		messages.put("10010", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_10010")));
		messages.put("10011", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_10011")));
		messages.put("10012", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_10012")));
		messages.put("1011", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1011")));
		messages.put("1012", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1012")));

		// Insertion order carries no meaning, because HashMap lookups ignore it, so entries can be
		// regrouped or added anywhere in this block.
		messages.put("1021", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1021")));
		messages.put("1022", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1022")));
		messages.put("1023", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1023")));
		messages.put("1031", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1031")));
		messages.put("1061", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1061")));
		messages.put("1041", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1041")));
		messages.put("1051", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1051")));
		messages.put("1071", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1071")));
		messages.put("1072", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1072")));

		// Putting an existing key again would silently replace the earlier message; every key in
		// this block is currently distinct.
		messages.put("501", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_501")));
		messages.put("901", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_901")));
		messages.put("203", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_203")));
		messages.put("505", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_505")));
		messages.put("1020", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1020")));
		messages.put("1106", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1106")));

		// Codes missing from this block, such as 999, are not errors here; getMessage answers them
		// with the generic string.
		messages.put("1111", DeviceUtils.getContext().getString(
				ResourceIds.getStringId("et_call_error_1111")));
	}

}
