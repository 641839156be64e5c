/*
 * Placeholder drawable that draws nothing and reports zero intrinsic size until RemoteImageTask
 * sets its delegate. After that, drawing, size and padding all come from the loaded image.
 */
package net.ot24.et.sqtlib.util.image;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Drawable wrapper until the real bitmap is loaded.
 */
public class WrapperDrawable extends BitmapDrawable {
    /**
     * Set from within the package once loading succeeds; null means the image is still loading or
     * failed.
     */
    protected Drawable delegate;

    @Override
    public void draw(Canvas canvas) {
        if (delegate != null)
            delegate.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        return delegate != null ? delegate.getIntrinsicWidth() : 0;
    }

    @Override
    public int getIntrinsicHeight() {
        return delegate != null ? delegate.getIntrinsicHeight() : 0;
    }

    @Override
    public boolean getPadding(Rect padding) {
        return delegate != null ? delegate.getPadding(padding) : super
                .getPadding(padding);
    }
}
