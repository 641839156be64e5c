/*
 * Activity lifecycle moments passed to the logger.
 */
package net.ot24.et.policy;

public enum LifecycleEvent {
	onResume,onPause
}
