/*
 * Single-method callback that receives a SlideAction of show or hide.
 */
package net.ot24.et.sqtlib.ui.view;

/**
 * MyDrawFragment 的高度变化回调
 */
public interface ViewStateListener {

    void onStateChanged(SlideAction action);
}
