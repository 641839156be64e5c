/*
 * Receives CallController's hide and show signals for the call screen's content.
 */
package net.ot24.et.call;

/**
 * Told by CallController when the call screen's content should hide (the phone is at the ear) and
 * show again.
 */
public interface CallListener {

	void onShowContent();

	void onHideContent();
}
