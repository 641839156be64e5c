/*
 * Holds int constants naming animation resources, one per field, which code refers to by name. The
 * values skip one number between anim_up and translucent_enter.
 */
package net.ot24.etcall;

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
