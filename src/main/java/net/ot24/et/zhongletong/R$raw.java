/*
 * Lists raw resource ids of type 0x05, in the form Resources.openRawResource takes them; the
 * twelve fields hold entries 0 to 11 in declaration order, with about_txt first at 0x7F050000.
 */
package net.ot24.et.zhongletong;

public final class R$raw {
    public static final int about_txt = 2131034112;
    public static final int declare_txt = 2131034113;
    public static final int dialling = 2131034114;
    public static final int help_simple_txt = 2131034115;
    public static final int help_txt = 2131034116;
    public static final int lintenexe = 2131034117;
    public static final int lottery_rule_txt = 2131034118;
    public static final int migrate_info_txt = 2131034119;
    public static final int partener_txt = 2131034120;
    public static final int secret_txt = 2131034121;
    public static final int upgrade_migrate_info_txt = 2131034122;
    /**
     * Entry 11, the last raw id.
     */
    public static final int voip_hold = 2131034123;
}
