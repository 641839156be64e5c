/*
 * Holds eight int constants, one per animation name, valued 2130968576 to 2130968584; 2130968580
 * falls between anim_up and translucent_enter and has no name here.
 */
package net.ot24.et.logic;

public final class R$anim {
public static final int anim_left=2130968576;
public static final int anim_scale_enter=2130968577;
public static final int anim_scale_exit=2130968578;
public static final int anim_up=2130968579;
public static final int translucent_enter=2130968581;
public static final int translucent_enter_destory=2130968582;
public static final int translucent_exit=2130968583;
public static final int translucent_exit_destory=2130968584;
}
