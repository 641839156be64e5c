/*
 * Visibility states passed to Navigator.applyVisibility.
 */
package net.ot24.et.sqtlib.ui.nav;

/**
 * Tab导航的可见性
 *
 */
public enum Visibility {
    SHOW,           //显示
    HIDE,          //隐藏
    OTHER        //其他
}
