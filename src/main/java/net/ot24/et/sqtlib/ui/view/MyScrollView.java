package net.ot24.et.sqtlib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import net.ot24.et.utils.DisplayUtils;

public class MyScrollView extends FrameLayout implements Runnable {
    
    private int flingThreshold = 20;
    private int frameDelay = 40;

    private double dragRatio = 0.5;            
    private double friction = 0.00098;
    private double acceleration = friction;

    private double elapsed = 0;
    private ScrollCallback callback;

    boolean allowUp = true;
    boolean allowDown = true;
    int maxDrag = -1;
    private float downY = 0.0F;
    private int offset = 0;

    private int snapDistance = 10;

    private boolean bouncingBack = false;

    private Context context;

    public MyScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyScrollView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        this.context = context;
    } 

    private void moveTo(int x, int y) {
        scrollTo(x, y);
        if (callback != null) {
            callback.onScroll(x, y);
        }
    }

    /**
     * Ratio determines how much the view will be moved when the user touches
     * the view and moves. The maximum drag is set to 80 dp.
     * 
     * @param frameDelay The number of milliseconds between each animation frame. 
     *      A lower value will speed up the animation.
     * @param friction The coefficient of friction to be applied.
     * @param ratio Determines how much the screen drags as the user interacts with the view.
     */
    public void startFling(int frameDelay, double friction, double ratio) {
        this.frameDelay = frameDelay;
        this.friction = friction;
        this.dragRatio = ratio;

        setMaxDrag(80);
    }

    /**
     * 
     * Enables or disables dragging in the up and down directions.
     * 
     * @param up If false, a user will see no movement when attempting to slide up. 
     * @param down If false, a user will see no movement when attempting to slide down.
     */
    public void setScrollDirections(boolean up, boolean down) {
        allowUp = up;
        allowDown = down;
    }

    /**
     * Set a number here to limit the amount of drag that can occur.
     * 
     * @param dp Density pixels.
     */
    public void setMaxDrag(int dp) {
        maxDrag = DisplayUtils.dpToPx(context, dp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Children get the event first, but this view always returns true, so the event is
        // reported as handled.
        super.dispatchTouchEvent(event);
        return handleTouch(event);
    }

    private boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The start point is taken only when at rest; a down during the bounce animation
                // keeps the old start point.
                if (downY == 0 && offset == 0) {
                     downY = event.getY();
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                // Releases under 20 px snap back at once; larger ones start the animated return.
                if (Math.abs(offset) >= flingThreshold) {
                     bouncingBack = offset >= 0 ? true : false;
                     // Acceleration points back toward zero: negative for a downward offset,
                     // positive for an upward one.
                     acceleration = offset >= 0 ? -friction : friction;
                     post(this);
                } else {
                    moveTo(0, 0);

                    downY = 0;
                    offset = 0;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                 // downY 0 means no drag is active, so a press exactly at y=0 also cannot start a
                 // drag.
                 if (downY != 0) {
                     int delta = (int) (downY - event.getY());
                     boolean drag = (allowDown && delta < 0) || (allowUp && delta > 0);
                     if (drag) {
                         int newOffset = (int) (delta * dragRatio);
                         // A move beyond the limit is dropped, not clamped, so the view stays at
                         // its last allowed offset.
                         if (maxDrag == -1 || Math.abs(newOffset) < maxDrag) {
                             offset = newOffset;
                             moveTo(0, offset);
                         }
                     }
                 }
                break;
            }
        }
        return true;
    }

    @Override
    public void run() {
        elapsed += frameDelay;

        // Each frame adds acceleration times elapsed squared, so steps grow. With friction 0.00098
        // and a 40 ms frame, the first step is about 1.6 and truncates to 1 toward zero; the tenth
        // step, at 400 ms, is about 157.
        offset = (int) (acceleration * elapsed * elapsed) + offset;
        moveTo(0, offset);

        // The animation stops once the offset reaches or crosses zero, and the state is reset for
        // the next drag.
        if ((bouncingBack && offset <= 0) || (!bouncingBack && offset >= 0)) {
            moveTo(0, 0);
            offset = 0;
            downY = 0;
            elapsed = 0;
        } else {
            postDelayed(this, frameDelay);
        }
    }
}
