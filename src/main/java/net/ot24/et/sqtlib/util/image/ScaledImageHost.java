/*
 * Supplies drawables for the images in HTML shown in a TextView. getDrawable returns a placeholder
 * at once. A RemoteImageTask, given this host and that placeholder, fetches the source in the
 * background. maxWidth is the screen width read at construction and is the bound for scaling.
 */
package net.ot24.et.sqtlib.util.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

/**
 * Html.ImageGetter for a TextView: each image starts as an empty WrapperDrawable and is loaded in
 * the background; images wider than the screen are scaled down to its width.
 */
public class ScaledImageHost implements Html.ImageGetter {
    final View view;
    int imageWidth;
    int imageHeight;
    int maxWidth;

    public ScaledImageHost(TextView view, Activity activity) {
        this.view = view;
        this.maxWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public Drawable getDrawable(String source) {
        WrapperDrawable wrapper = new WrapperDrawable();
        new RemoteImageTask(this, wrapper).execute(source);
        return wrapper;
    }

    /**
     * Scales the bitmap to the given width, keeping its aspect ratio.
     */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        // The long cast keeps height times width from overflowing int: a 1000x3000 bitmap scaled
        // to width 500 gets height 1500.
        int height = (int) ((long) bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
