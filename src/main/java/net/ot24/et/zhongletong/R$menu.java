/*
 * Holds the single menu id, feedback_context_menu, which is 0x7F0C0000: type 0x0C, entry 0.
 */
package net.ot24.et.zhongletong;

public final class R$menu {
    public static final int feedback_context_menu = 2131492864;
}
