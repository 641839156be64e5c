/*
 * Pairs attribute-id arrays with index constants for reading them: in a TypedArray from
 * obtainStyledAttributes(attrs, R$styleable.Panel), Panel_position (1) reads the value for
 * R$attr.position. Each array lists its ids in ascending order, which that call needs.
 */
package net.ot24.et.zhongletong;

public final class R$styleable {
    public static final int Panel_animationDuration = 0;
    public static final int Panel_closedHandle = 4;
    public static final int Panel_linearFlying = 2;
    public static final int Panel_openedHandle = 3;
    public static final int Panel_position = 1;
    public static final int SmoothButton_transitionDrawable = 0;
    public static final int SmoothButton_transitionDrawableLength = 1;
    public static final int SmoothButton_transitionTextColorDown = 3;
    public static final int SmoothButton_transitionTextColorUp = 2;
    public static final int[] Panel = {R$attr.animationDuration, R$attr.position, R$attr.linearFlying, R$attr.openedHandle, R$attr.closedHandle};
    public static final int[] SmoothButton = {R$attr.transitionDrawable, R$attr.transitionDrawableLength, R$attr.transitionTextColorUp, R$attr.transitionTextColorDown};
}
