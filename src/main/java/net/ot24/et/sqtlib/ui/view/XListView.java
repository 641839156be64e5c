/*
 * A ListView whose pull-down header triggers loading more items. initHeader inflates the header,
 * adds it as the first list item at zero height, and registers the list as its own scroll
 * listener. While the list is at its top, onTouchEvent grows the header with the finger. A release
 * past triggerHeight enters the loading state and calls listener.loadMore. The owner must then
 * call stopRefresh and stopLoadMore to collapse the header and allow another load. Scroll-idle
 * events go to listener.onListIdle.
 */
package net.ot24.et.sqtlib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;

/*
 * 下拉加载更多的列表: 在顶部下拉头部,松开后回调 loadMore
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 头部处于加载状态
     */
    public boolean refreshing = false;

    /**
     * 为真时不再加载
     */
    public boolean noMoreData = false;

    /**
     * When false, pulling never grows the header and a release never loads.
     */
    boolean refreshEnabled = true;
    /**
     * Blocks a second loadMore until stopLoadMore clears it.
     */
    boolean loadingMore = false;

    XListViewListener listener;

    LinearLayout header;
    View headerContent;
    TextView hintText;
    TextView timeText;
    ProgressBar progressBar;

    /**
     * Raw Y of the previous touch event; -1 means no gesture is in progress.
     */
    float lastY = -1;

    public XListView(Context context) {
        super(context);
        initHeader(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader(context);
    }

    private void initHeader(Context context) {
        header = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        hintText = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        timeText = (TextView) header.findViewById(R.id.xlistview_header_time);
        progressBar = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
        // The header starts collapsed, so it shows only while pulled or loading.
        setHeaderHeight(0);
        addHeaderView(header);
        // Registered through super so onScrollStateChanged below receives the idle events.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        // Hides the header's text and progress without changing its height.
        headerContent.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRefreshTime(String time) {
        timeText.setText(time);
    }

    /**
     * 结束头部的加载状态并收起头部
     */
    public void stopRefresh() {
        refreshing = false;
        progressBar.setVisibility(View.GONE);
        setHeaderHeight(0);
    }

    /**
     * 本次加载已完成,可以再次加载
     */
    public void stopLoadMore() {
        loadingMore = false;
    }

    int headerHeight() {
        ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
        // Negative layout heights such as MATCH_PARENT or WRAP_CONTENT count as 0.
        return lp.height < 0 ? 0 : lp.height;
    }

    void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
        // Clamps at 0, so pushing up past the top collapses the header instead of giving a
        // negative height.
        lp.height = height < 0 ? 0 : height;
        headerContent.setLayoutParams(lp);
    }

    /**
     * 头部拉到这个高度后松开就加载
     */
    int triggerHeight() {
        // 60 dp in pixels: on a screen with density 2.0 this is 120 px.
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Fills lastY when the list missed ACTION_DOWN, so the first move gives a delta of
                // 0.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Grows the header only at the list top, and only on a downward move unless the
                // header is already open, so an upward move can shrink it again.
                if (refreshEnabled && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || deltaY > 0)) {
                    // Dividing by 1.8 makes the header trail the finger: a 90 px pull adds 50 px.
                    setHeaderHeight(headerHeight() + (int) (deltaY / 1.8f));
                    hintText.setText(noMoreData ? "没有更多了" : headerHeight() > triggerHeight() ? "松开加载更多" : "下拉加载更多");
                    // Keeps the header item in view while it grows.
                    setSelection(0);
                }
                break;
            default:
                // Up, cancel and every other action end the gesture.
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && headerHeight() > 0) {
                    if (refreshEnabled && !noMoreData && !loadingMore && headerHeight() > triggerHeight()) {
                        refreshing = true;
                        loadingMore = true;
                        hintText.setText("正在加载...");
                        progressBar.setVisibility(View.VISIBLE);
                        // The header settles at trigger height while loading, until stopRefresh
                        // collapses it.
                        setHeaderHeight(triggerHeight());
                        if (listener != null) {
                            listener.loadMore();
                        }
                    } else if (!refreshing) {
                        // Released short of the trigger or with loading blocked: the header
                        // collapses, unless a load in progress is holding it open.
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Every event is still passed on, so normal list scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && listener != null) {
            listener.onListIdle();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
