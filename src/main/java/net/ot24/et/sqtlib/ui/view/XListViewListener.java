/*
 * loadingMore stays true after loadMore until the list's stopLoadMore runs, so no second loadMore
 * comes before that.
 */
package net.ot24.et.sqtlib.ui.view;

/**
 * XListView 的回调: 下拉到顶部松开时加载更多, 列表停止滚动时通知
 */
public interface XListViewListener {

    void loadMore();

    void onListIdle();
}
