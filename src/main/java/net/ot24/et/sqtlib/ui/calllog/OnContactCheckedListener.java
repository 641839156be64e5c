/*
 * Receives a contact and the checked state a click should give it.
 */
package net.ot24.et.sqtlib.ui.calllog;

import net.ot24.et.contact.ChatItem;

public interface OnContactCheckedListener {
	void onCheckedChanged(ChatItem contactInfo, boolean isChecked);
}
