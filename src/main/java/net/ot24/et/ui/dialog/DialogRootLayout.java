/*
 * Root layout of the dialog that compares the height measure spec across measure passes. It
 * reports show or hide to a DialogStateListener when the value falls below, or returns to, the
 * largest value seen. The first pass only records the value.
 */
package net.ot24.et.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DialogRootLayout extends LinearLayout {

    DialogStateListener stateListener;

    int maxHeight = -1;

    int lastHeight = -1;

    public DialogRootLayout(Context context) {
        super(context);
    }

    public DialogRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateListener(DialogStateListener l) {
        this.stateListener = l;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (lastHeight == -1) {
            lastHeight = heightMeasureSpec;
            this.maxHeight = heightMeasureSpec;
        } else {
            // Shrinking below the largest height reports show, growing back to it reports hide.
            DialogVisibility dialogVisibility = null;
            // Worked example with specs 1000, 600, 1000: the first pass records last and max as
            // 1000. 600 is below both, so show is reported, and returning to 1000 equals max, so
            // hide is reported. A rise that stops short of max reports nothing.
            if (this.lastHeight > heightMeasureSpec && heightMeasureSpec < this.maxHeight) {
                dialogVisibility = DialogVisibility.show;
            }
            if (this.lastHeight < heightMeasureSpec && heightMeasureSpec == this.maxHeight) {
                dialogVisibility = DialogVisibility.hide;
            }
            if (dialogVisibility != null) {
                // After a report, max becomes the larger of max and the previous value, so it
                // never shrinks.
                this.maxHeight = this.maxHeight > this.lastHeight ? this.maxHeight : this.lastHeight;
            }
            if (dialogVisibility != null && this.stateListener != null) {
                this.stateListener.onStateChanged(dialogVisibility);
            }
            lastHeight = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
