/*
 * Ties one dial-pad button to the key code it types, the ToneGenerator tone it plays and a label.
 */
package net.ot24.et.sqtlib.ui.calllog;

class DialKey {
	final DialPadController owner;

	public DialKey(DialPadController owner, int keyCode, int toneIndex, String label) {
		super();
		this.owner = owner;
		this.keyCode = keyCode;
		this.toneIndex = toneIndex;
		this.label = label;
	}

	int keyCode, toneIndex;
	String label;
}
