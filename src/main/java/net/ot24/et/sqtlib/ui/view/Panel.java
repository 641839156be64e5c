/*
 * A vertical LinearLayout that shows or hides its content child when its handle child is tapped.
 * Panel styleable attributes give the slide-in duration and the handle background for each state.
 * onFinishInflate finds both children by id and starts the panel closed. Open state is not stored:
 * isOpen reads it back from the content's visibility.
 */
package net.ot24.et.sqtlib.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import net.ot24.et.sqtlib.R;

/*
 * 可展开收起的面板: 子视图 panelHandle 为把手, panelContent 为内容,点击把手展开或收起
 */
public class Panel extends LinearLayout implements View.OnClickListener {

    int animationDuration;
    Drawable openedHandle;
    Drawable closedHandle;

    View handle;
    View content;

    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Panel);
        // 750 ms when the attribute is absent.
        animationDuration = a.getInteger(R.styleable.Panel_animationDuration, 750);
        openedHandle = a.getDrawable(R.styleable.Panel_openedHandle);
        closedHandle = a.getDrawable(R.styleable.Panel_closedHandle);
        // Hands the TypedArray back; it must not be read after this, so all three values are
        // copied first.
        a.recycle();
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain the ids panelHandle and panelContent, or handle is null
        // and the next line throws.
        handle = findViewById(R.id.panelHandle);
        content = findViewById(R.id.panelContent);
        handle.setOnClickListener(this);
        setOpen(false, false);
    }

    public boolean isOpen() {
        return content.getVisibility() == View.VISIBLE;
    }

    /**
     * 展开或收起面板
     *
     * @param open    是否展开
     * @param animate 是否带动画
     */
    public void setOpen(boolean open, boolean animate) {
        content.setVisibility(open ? View.VISIBLE : View.GONE);
        Drawable handleDrawable = open ? openedHandle : closedHandle;
        // A missing drawable attribute leaves the handle's current background as it is.
        if (handleDrawable != null) {
            handle.setBackgroundDrawable(handleDrawable);
        }
        if (animate && open) {
            // Only opening is animated: the content slides down from one full own height above (Y
            // from -1 to 0). Closing hides it at once with GONE.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(animationDuration);
            content.startAnimation(animation);
        }
    }

    @Override
    public void onClick(View v) {
        setOpen(!isOpen(), true);
    }
}
