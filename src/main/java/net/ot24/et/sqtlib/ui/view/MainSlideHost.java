/*
 * Slides a tab host's indicator view under the selected tab. addTab counts tabs, and each
 * setCurrentTab moves the indicator from the previous fraction of the parent width to index /
 * tabCount. For example, with 4 tabs, going from tab 1 to tab 3 slides it from 0.25 to 0.75 over
 * 300 ms.
 */
package net.ot24.et.sqtlib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TabHost;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

/*
 * 用来实现滚动的效果
 */
public class MainSlideHost extends TabHost {

    int tabCount = 0;
    
    View animationView;
    
    float currentOffset = 0.0F;
    float previousOffset = 0.0F;
    
    public MainSlideHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTab(TabSpec tabSpec) {
        tabCount++;
        super.addTab(tabSpec);
    }

    @Override
    public void setCurrentTab(int index) {
        super.setCurrentTab(index);
        previousOffset = currentOffset;
        currentOffset = ((1.0F / tabCount) * index);
        

        DebugLog.logValues(previousOffset, currentOffset);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, previousOffset,
                Animation.RELATIVE_TO_PARENT, currentOffset, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);

        animation.setDuration(300L);
        // Fill-after keeps the view at the end offset, so the next animation starts where this one
        // stopped.
        animation.setFillAfter(true);
        
        if (animationView == null) {
            // Looked up on the first tab change and cached after that.
            animationView = findViewById(R.id.main_tab_animation);
        }
        animationView.startAnimation(animation);
    }
}
