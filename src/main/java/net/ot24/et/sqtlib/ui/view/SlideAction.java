/*
 * The two directions passed to ViewStateListener.onStateChanged.
 */
package net.ot24.et.sqtlib.ui.view;

/**
 * 软键盘弹出(show)或收起(hide)时布局的变化
 */
public enum SlideAction {
    show,
    hide
}
