/*
 * Lets the screen react when the query is cleared, a search finishes, or results change.
 */
package net.ot24.et.sqtlib.ui.calllog;

/**
 * 
 * 搜索回调接口
 * 
 */
public interface SearchCallback {
	public void onQueryCleared();

	public void onSearchFinished();

	public void onResultsChanged();
}
