/*
 * Hook that WelcomeCNLandActivity calls from onDestroy, before the superclass teardown.
 */
package net.ot24.et.sqtlib.ui.guide;

public interface OnDestroyCallback {
	void onDestroy();
}
