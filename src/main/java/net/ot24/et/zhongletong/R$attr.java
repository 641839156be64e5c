/*
 * Lists custom attribute ids of type 0x01, entries 0 to 8; R$styleable groups them, with entries 0
 * to 4 for Panel and 5 to 8 for SmoothButton.
 */
package net.ot24.et.zhongletong;

public final class R$attr {
    public static final int animationDuration = 2130771968;
    public static final int closedHandle = 2130771972;
    public static final int linearFlying = 2130771970;
    public static final int openedHandle = 2130771971;
    public static final int position = 2130771969;
    public static final int transitionDrawable = 2130771973;
    public static final int transitionDrawableLength = 2130771974;
    public static final int transitionTextColorDown = 2130771976;
    public static final int transitionTextColorUp = 2130771975;
}
