/*
 * FileFilter that accepts names ending in .png or .jpg regardless of case, so the skin loader
 * picks up only image files.
 */
package net.ot24.et.ui.base;

import java.io.File;
import java.io.FileFilter;

class SkinFileFilter implements FileFilter {

    final UiBaseManager skinResources;

    SkinFileFilter(UiBaseManager skinResources) {
        this.skinResources = skinResources;

    }

    @Override
    public boolean accept(File pathname) {
        String fileName = pathname.getName().toLowerCase();
        return fileName.endsWith(".png")
                || fileName.endsWith(".jpg");

    }


}
