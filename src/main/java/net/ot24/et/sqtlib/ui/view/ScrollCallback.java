/*
 * Receives the x and y scroll position each time the scroll view moves.
 */
package net.ot24.et.sqtlib.ui.view;

/**
 * MyScrollView 每次移动后的回调
 */
public interface ScrollCallback {

    void onScroll(int x, int y);
}
