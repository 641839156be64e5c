/*
 * Watches the measured height across layout passes and reports show or hide to a listener when the
 * height shrinks or grows past a threshold; when interceptTouch is false, it also refuses touch
 * events. The first pass records the height as maxHeight. Later passes compare the new height with
 * the last one and with maxHeight, using a third of the threshold given to setScrollListener.
 */
package net.ot24.et.sqtlib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import net.ot24.et.utils.DebugLog;

public class MyDrawFragment extends RelativeLayout {
    
    ViewStateListener listener;
    
    boolean interceptTouch = true;
    int hideThreshold;
    int maxHeight = -1;
    int lastHeight = -1;
    Context context;

    public MyDrawFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyDrawFragment(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interceptTouch) {
            return false;
        }
        
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!interceptTouch) {
            return false;
        }
        
        return super.onTouchEvent(ev);
    }
    
    public void setScrollListener(int hideThreshold, ViewStateListener listener) {
        this.listener = listener;
        this.hideThreshold = hideThreshold;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the measure spec is compared, so a change of mode between passes
        // is not taken for a change of height.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // delta is how far the height falls below the largest height seen; on the first pass
        // maxHeight is still -1, so the value is only logged.
        int delta = maxHeight - height;
        DebugLog.logValues(delta, hideThreshold);
        
        if (lastHeight == -1) {
            maxHeight = height;
        } else {
            SlideAction action = null;
            // With maxHeight 1000 and threshold 300, dropping to 600 gives delta 400 > 100, so the
            // action is show; returning to 1000 gives delta 0 ≤ 100, so the action is hide. Equal
            // heights produce no action.
            if (lastHeight > height && height < maxHeight && delta > hideThreshold / 3) {
                action = SlideAction.show;
            } else if (lastHeight < height && delta <= hideThreshold / 3) {
                action = SlideAction.hide;
            }
            
            if (action != null) {
                // Raises maxHeight to the previous height if that was larger, so a taller layout
                // becomes the new reference.
                maxHeight = maxHeight > lastHeight ? maxHeight : lastHeight;
            }
            
            if (action != null && listener != null) {
                listener.onStateChanged(action);
            }
        }
        
        lastHeight = height;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
