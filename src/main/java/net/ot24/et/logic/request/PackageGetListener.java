/*
 * Callback contract that receives the package list built for display, with the default entry
 * first.
 */
package net.ot24.et.logic.request;

import java.util.List;

import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.task.TaskCallback;

public interface PackageGetListener extends TaskCallback {
	void onPackagesLoaded(List<MyPackage> packages);
}
