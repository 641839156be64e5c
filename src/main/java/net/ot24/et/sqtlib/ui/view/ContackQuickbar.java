/*
 * Draws a vertical index strip of # and A–Z beside a contact ListView and turns touches on it into
 * list scrolls. bind connects it to views found in the activity: a letter overlay, five hot-word
 * TextViews in a hidden bar, and the letter and group position maps. bind must run before anything
 * else, because ready gates both drawing and touch handling. A touch picks a letter by its height;
 * selectLetter fills the overlay and the five hot words from that letter's groups, and a posted
 * ListScroller moves the list. The hot-word bar is shown on each touch and hidden by a posted
 * OverlayHider, rescheduled two seconds out after each activity.
 */
package net.ot24.et.sqtlib.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.contact.ContactActivity;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DisplayUtils;
import net.ot24.et.utils.StringUtils;

/*
 * 通讯录右侧的快速定位树
 */
public class ContackQuickbar extends View implements OnClickListener {
    
    /*
     * 0-#
     * 1-26  A-Z
     * 27-   一个空ascii码
     */
    String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", 
                         "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", 
                         "X", "Y", "Z", ""};
    
    /**
     * Maps each index letter to the list position where its section starts; findLetter reads it,
     * and touch handling uses it as the scroll target.
     */
    Map<String, Integer> letterPositions;
    /**
     * Maps each letter to group names and then to the list positions of that group's entries;
     * selectLetter uses the list sizes as counts, and openGroup scrolls to the first position.
     */
    Map<String, HashMap<String, List<Integer>>> contactGroups;
    ListView listView;

    ListScroller scrollTask;
    /**
     * Static, so every instance shares it; each bind replaces it with a hider for that activity's
     * hot-word layout.
     */
    static OverlayHider hideTask;

    Handler handler;

    TextView overlayView;
    /**
     * Holds the five hot-word views in bind order; index n here matches openGroup(n) and the nth
     * entry of the sorted group list.
     */
    List<TextView> sideTextViews;
    /**
     * Index into letters of the highlighted entry; it starts at 0, so # is highlighted before any
     * selection.
     */
    int selectedIndex = 0;
    /**
     * Static paint shared by all instances: bind sets its text size and onDraw switches its color
     * for each letter, so each draw sets the color it needs before using it.
     */
    static Paint textPaint = new Paint();
    int sideMargin = 0;

    /**
     * Set only at the end of bind; until then onDraw draws nothing and touches fall through to the
     * default View handling.
     */
    boolean ready = false;

    /**
     * 为真时在定位过程中显示热词栏,否则将其隐藏
     */
    boolean autoHide = true;

    private boolean touchEnabled = true;
    
    public ContackQuickbar(Context context) {
        super(context);
    }

    public ContackQuickbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContackQuickbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * 允许触摸
     */
    public void setTouchEnabled(boolean yes) {
        touchEnabled = yes;
    }
    
    public void setAutoHide(boolean yes) {
        autoHide = yes;
    }

    /**
     * Looks up the overlay, the five hot-word views and their layout in activity, and registers
     * this view as their click listener. The maps and the list are kept by reference, the layout
     * starts invisible, and the shared paint gets its 13dp text size here.
     */
    public void bind(Activity activity, Map<String, Integer> letterPos, Map<String, HashMap<String, List<Integer>>> contactGroups, ListView listView) {
        TextView overlayViewt = ((TextView) activity.findViewById(R.id.contact_seek_overlay));
        this.overlayView = overlayViewt;
        
        this.sideTextViews = new ArrayList<TextView>();
        
        TextView textView1 = (TextView) activity.findViewById(R.id.contact_second_textView1);
        TextView textView2 = (TextView) activity.findViewById(R.id.contact_second_textView2);
        TextView textView3 = (TextView) activity.findViewById(R.id.contact_second_textView3);
        TextView textView4 = (TextView) activity.findViewById(R.id.contact_second_textView4);
        TextView textView5 = (TextView) activity.findViewById(R.id.contact_second_textView5);
        
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        textView4.setOnClickListener(this);
        textView5.setOnClickListener(this);
        sideTextViews.add(textView1);
        sideTextViews.add(textView2);
        sideTextViews.add(textView3);
        sideTextViews.add(textView4);
        sideTextViews.add(textView5);
        
        LinearLayout relativeLayout = (LinearLayout) activity.findViewById(R.id.contact_hotwork_layout);
        
        handler = new Handler();
        this.letterPositions = letterPos;
        this.contactGroups = contactGroups;
        this.listView = listView;
        scrollTask = new ListScroller(this.listView);
        relativeLayout.setVisibility(View.INVISIBLE);
        hideTask = new OverlayHider(this, relativeLayout);
        ready = true;
        
        textPaint.setTextSize(DisplayUtils.dpToPx(activity, 13));
        sideMargin = DisplayUtils.dpToPx(activity, 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ready) {
            // Pressed state is set on touch down and cleared on touch up, so the strip is tinted
            // translucent black while a finger is down.
            if (isPressed()) {
                canvas.drawColor(Color.parseColor("#40000000"));
            }
            
            if ( net.ot24.et.utils.ArrayUtils.isEmpty(letters)) {
                return;
            }
            
            float height = getHeight();
            float width = getWidth();
            // Height is split into 2 × 28 = 56 half-slots, so letter i has its baseline at (i + 1)
            // / 28 of the height plus 6dp; in a 560px view, A (i = 1) sits at 40px + 6dp.
            // dispatchTouchEvent gives each letter a band of height / 28.
            float sectionHeight = height / (letters.length * 2);
            
            // Stops before the last, empty entry; the emptiness check below also skips any other
            // blank letter.
            for (int i = 0; i < letters.length - 1; i++) {
                String letter = letters[i];
                
                if (!StringUtils.isNotEmpty(letter)) {
                    continue;
                }
                
                float letterWidth = textPaint.measureText(letter);
                
                float x = (width / 2) - (letterWidth / 2);
                float y = ((i + 1) * 2 * sectionHeight) + DisplayUtils.dpToPx(getContext(), 6);
                
                // The selected letter gets a rounded green box spanning the width minus sideMargin
                // on both sides, from one text size above the baseline to 3dp below it, and is
                // then drawn in white on top.
                if (selectedIndex == i) {
                    textPaint.setColor(Color.parseColor("#47b518"));
                    
                    RectF rf = new RectF(sideMargin, y - textPaint.getTextSize(), width 
                            - sideMargin, y + DisplayUtils.dpToPx(getContext(), 3));
                    
                    int radius = DisplayUtils.dpToPx(getContext(), 3);
                    canvas.drawRoundRect(rf, radius, radius, textPaint);
                    textPaint.setColor(Color.parseColor("#ffffff"));
                } else {
                    textPaint.setColor(Color.parseColor("#585858"));
                }
                
                canvas.drawText(letters[i], x, y, textPaint);
            }
        }
    }
    
    @Override
    protected void onMeasure(int w, int h) {
        super.onMeasure(w, h);
    }

    // 对touch事件进行处理
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        
        DebugLog.logInfo("dispatchTouchEventdispatchTouchEvent");
        // While bound, every touch event is consumed here and handled on down, move and up alike,
        // so dragging along the strip keeps reselecting letters.
        if (ready && !net.ot24.et.utils.ArrayUtils.isEmpty(letters)) {
            // 根据触摸的高度计算对应字母的下标
            int sectionIndex = (int) (event.getY() / getHeight() * letters.length);
            // Touches far enough outside the view give an index outside 0–27 and skip selection
            // and scrolling; only the press handling below runs for them.
            if (sectionIndex < letters.length && sectionIndex >= 0) {
                String letter = letters[sectionIndex];
                selectLetter(letter);
                
                // Shows the hot-word bar and restarts its two-second hide timer on every touch
                // event.
                updateOverlayVisibility(0);
                // Scrolls only when the letter has a start position and either the first visible
                // row is before ContactActivity.pendingCount or that count exceeds the letter's
                // position.
                if (letterPositions.get(letter) != null
                        && (scrollTask.listView.getFirstVisiblePosition() < ContactActivity.pendingCount 
                            || ContactActivity.pendingCount > letterPositions.get(letter))) {
                    
                    if (letterPositions.get(letter) != null) {
                        scrollTask.setTargetPosition(letterPositions.get(letter));
                    }
                    
                    handler.post(scrollTask);
                }
            }
            
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setPressed(true);
                    // Down sets the hider's hold flag and runs the hider at once; up clears the
                    // flag and runs it after two seconds.
                    hideTask.setHoldActive(true);
                    handler.post(hideTask);
                    break;

                case MotionEvent.ACTION_UP:
                    setPressed(false);
                    hideTask.setHoldActive(false);
                    handler.postDelayed(hideTask, 2000L);
                    break;
            }

            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据列表的位置更新选中的字母
     */
    public void scrollToPosition(int position) {
        // Takes a list position, releases the hider's hold first, and then highlights the section
        // that contains that position.
        if (hideTask != null) {
            hideTask.setHoldActive(false);
        }

        // When no letter starts at or before position, findLetter returns "?", which is non-empty,
        // so selectLetter still runs: the overlay shows "?", the highlight stays where it was,
        // and, unless contactGroups has a "?" key, the five hot words are blanked.
        String letter = findLetter(letterPositions, position);
        
        if (StringUtils.isNotEmpty(letter)) {
            selectLetter(letter);
        }
        
        // With autoHide off, the hot-word bar is hidden after each list-driven update.
        if (!autoHide) {
            hideTask.layout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the letter whose start position is the largest one not above position; for example,
     * {A=0, B=5, C=12} with position 7 gives B. maxPosition starts at 0, so negative starts never
     * qualify, and among equal starts the one iterated last wins, which depends on the map's
     * order.
     */
    public String findLetter(Map<String, Integer> letterPositions, int position) {
        String letter = "?";
        int maxPosition = 0;
        for (String letter1 : letterPositions.keySet()) {
            Integer position1 = letterPositions.get(letter1);
            if ((position1 > position) || (position1 < maxPosition))
                continue;
            letter = letter1;
            maxPosition = position1;
        }

        return letter;
    }
    
    /**
     * Shows letter in the overlay and highlights its entry in letters, leaving the highlight
     * unchanged if the letter is absent. It then fills the five hot-word views with the first five
     * group names of that letter after sorting them with ContactGroupComparator; slots beyond the
     * number of groups get empty text.
     */
    void selectLetter(String letter) {
        overlayView.setText(letter);
        int i = 0;
        
        for (int j = 0; j < this.letters.length; j++) {
            String s = this.letters[j];
            if ((s == null) || (!s.equals(letter))) {
                continue;
            }
            
            this.selectedIndex = j;
            invalidate();
        }

        Map<String, List<Integer>> groups = contactGroups.get(letter);
        // This local list shadows the contactGroups field; each count comes from the size of the
        // group's position list.
        List<ContactGroup> contactGroups = new ArrayList<ContactGroup>();
        if (groups != null) {
            Iterator<String> iterator = groups.keySet().iterator();
            
            while (iterator.hasNext()) {
                String key = iterator.next();
                ContactGroup contactGroup = new ContactGroup(this);
                contactGroup.name = key;
                contactGroup.count = groups.get(key).size();
                contactGroups.add(contactGroup);
            }
        }
        
        Collections.sort(contactGroups, new ContactGroupComparator(this));
        ContactGroup contactGroup;
        
        for (i = 0; i < 5; i++) {
            String objString;
            
            if (contactGroups.size() > i) {
                contactGroup = contactGroups.get(i);
                objString = contactGroup.name;
            } else {
                objString = "";
            }
            
            sideTextViews.get(i).setText(objString);
        }
    }

    /**
     * 根据状态显示或隐藏热词栏,状态为0时会延迟隐藏
     */
    public void updateOverlayVisibility(int state) {
        // State 0 shows the bar (or keeps it hidden when autoHide is off) and restarts the
        // two-second hide; state 1 does the same without scheduling a hide; any other value does
        // nothing.
        switch (state) {
            case 0: {
                if (autoHide) {
                    hideTask.layout.setVisibility(View.VISIBLE);
                } else {
                    hideTask.layout.setVisibility(View.INVISIBLE);
                }
                
                // Removing before posting keeps a single pending hide, so rapid touches keep
                // pushing the hide two seconds past the last one.
                handler.removeCallbacks(hideTask);
                handler.postDelayed(hideTask, 2000L);
                break;
            }
            
            case 1: {
                if (autoHide) {
                    hideTask.layout.setVisibility(View.VISIBLE);
                } else {
                    hideTask.layout.setVisibility(View.INVISIBLE);
                }
                
                break;
            }
        }

    }

    // 处理点击事件
    @Override
    public void onClick(View v) {
        DebugLog.logInfo("onClickonClickonClick");
        int id = v.getId();

        // 重新计时,延迟隐藏热词栏
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 2000L);
        
        // Acts only once the overlay has text; the clicked view's id picks hot-word slot 0 to 4.
        if (overlayView.getText() != null) {
            if (id == R.id.contact_second_textView1) {
                openGroup(0);
            } else if (id == R.id.contact_second_textView2) {
                openGroup(1);
            } else if (id == R.id.contact_second_textView3) {
                openGroup(2);
            } else if (id == R.id.contact_second_textView4) {
                openGroup(3);
            } else if (id == R.id.contact_second_textView5) {
                openGroup(4);
            } 
        }
    }
    
    /**
     * 滚动到某个分组的第一个位置
     * 
     * @param offset 分组在热词栏中的位置
     */
    private void openGroup(int offset) {
        // The hot-word text is a group name under the letter currently in the overlay; a name not
        // found among that letter's groups yields no positions, so nothing scrolls.
        String letter = (String) overlayView.getText();
        String name = sideTextViews.get(offset).getText().toString();
        
        if (name != null && letter != null) {
            Map<String, List<Integer>> groups = contactGroups.get(letter);

            if (groups != null) {
                List<Integer> positions = groups.get(name);
                if (positions != null) {
                    // Scrolls to the first position recorded for the group, in whatever order the
                    // map's owner stored them.
                    int position = positions.get(0);
                    scrollTask.setTargetPosition(position);
                    handler.post(scrollTask);
                }
            }
        }
    }
    
    static {
        // Runs once when the class loads, before any instance exists; sets the shared paint's
        // default grey, monospace typeface and anti-aliasing.
        textPaint.setColor(Color.parseColor("#585858"));
        textPaint.setLinearText(true);
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setAntiAlias(true);
    }
}
