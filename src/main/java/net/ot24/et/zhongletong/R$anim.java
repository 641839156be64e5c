/*
 * Holds the app's animation resource ids as int constants; each value packs package byte 0x7F,
 * type byte 0x04 and an entry index, so anim_left is 0x7F040000, entry 0.
 */
package net.ot24.et.zhongletong;

public final class R$anim {
    public static final int anim_left = 2130968576;
    public static final int anim_scale_enter = 2130968577;
    public static final int anim_scale_exit = 2130968578;
    public static final int anim_up = 2130968579;
    public static final int extandble_in = 2130968580;
    public static final int translucent_enter = 2130968581;
    public static final int translucent_enter_destory = 2130968582;
    public static final int translucent_exit = 2130968583;
    public static final int translucent_exit_destory = 2130968584;
    /**
     * Entry 9, the last of entries 0 to 9: 2130968585 minus 2130968576 is 9.
     */
    public static final int update_loading = 2130968585;
}
