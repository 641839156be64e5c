/*
 * Module base whose exit hook resets the version values kept in AppSettings.
 */
package net.ot24.et.logic.base;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.policy.Module;

public abstract class FlushingBase extends Module {

	@Override
	public void onExit() {
		AppSettings.resetVersions();
	}
}
