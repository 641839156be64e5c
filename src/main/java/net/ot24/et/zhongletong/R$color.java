/*
 * Maps each color resource name to its Android resource id, an int that packs 0x7F for the app
 * package, 0x06 for the color type and a 16-bit entry index. The fields are declared in
 * case-sensitive name order, but the entries follow a different order: blue_1 at 2131099648 is
 * 0x7F060000, entry 0, while black is entry 61. The 150 constants cover entries 0 to 149 with no
 * gap or duplicate. They are static final ints with constant values, so each class that reads them
 * gets its own copy of the number when it is compiled, and a changed id reaches only callers that
 * are recompiled.
 */
package net.ot24.et.zhongletong;

public final class R$color {
    /**
     * Entry 61, because 2131099709 minus the type base 2131099648 is 61; black comes after the
     * numbered blue, purple, green, orange, red and gray sets and after the top_ and web_ colors.
     */
    public static final int black = 2131099709;
    public static final int black_transparent = 2131099727;
    public static final int blue = 2131099731;
    /**
     * Entries 0 to 5 are blue_1 to blue_6 in suffix order; purple_1 to purple_6 take 6 to 11, and
     * the other numbered sets follow on directly.
     */
    public static final int blue_1 = 2131099648;
    public static final int blue_2 = 2131099649;
    public static final int blue_3 = 2131099650;
    public static final int blue_4 = 2131099651;
    public static final int blue_5 = 2131099652;
    public static final int blue_6 = 2131099653;
    public static final int brown = 2131099736;
    public static final int call_inputnum_bg = 2131099724;
    public static final int call_log_bg = 2131099726;
    public static final int call_number_hint = 2131099765;
    public static final int call_pad_bg_normal = 2131099725;
    public static final int call_pad_bg_press = 2131099770;
    public static final int call_screen_bg = 2131099723;
    public static final int calling_dial_input_bg = 2131099772;
    public static final int calling_dial_key = 2131099773;
    public static final int calling_dial_key_click = 2131099774;
    /**
     * The calling_dial_ left/right colors come in pairs, up before donw in each: right def 127 and
     * 128, left def 129 and 130, right click 131 and 132, left click 133 and 134.
     */
    public static final int calling_dial_left_click_donw = 2131099782;
    public static final int calling_dial_left_click_up = 2131099781;
    public static final int calling_dial_left_def_donw = 2131099778;
    public static final int calling_dial_left_def_up = 2131099777;
    public static final int calling_dial_right_click_donw = 2131099780;
    public static final int calling_dial_right_click_up = 2131099779;
    public static final int calling_dial_right_def_donw = 2131099776;
    public static final int calling_dial_right_def_up = 2131099775;
    /**
     * The four calling_receive_right_ colors take entries 138 to 141, with def_up first and
     * click_donw last; they come right after the earn_point_ trio at 135 to 137.
     */
    public static final int calling_receive_right_click_donw = 2131099789;
    public static final int calling_receive_right_click_up = 2131099788;
    public static final int calling_receive_right_def_donw = 2131099787;
    public static final int calling_receive_right_def_up = 2131099786;
    public static final int calling_round_line = 2131099771;
    public static final int charge_privilege_background = 2131099744;
    /**
     * Entry 142, followed by view_titile at 143, edit_text at 144 and edit_text_call_pad at 145.
     */
    public static final int clear = 2131099790;
    public static final int contactscreen_item_click_color = 2131099742;
    public static final int contactscreen_item_color = 2131099743;
    public static final int dark_black = 2131099751;
    /**
     * Entry 31, placed between red_7 (30) and gray_1 (32), so ids here need not follow the suffix
     * or name grouping.
     */
    public static final int dark_blue = 2131099679;
    public static final int earn_point_info = 2131099784;
    public static final int earn_point_ponit = 2131099785;
    public static final int earn_point_title = 2131099783;
    public static final int edit_text = 2131099792;
    public static final int edit_text_call_pad = 2131099793;
    public static final int fullscreen = 2131099753;
    public static final int glod_yellow = 2131099728;
    public static final int gray = 2131099750;
    /**
     * gray_1 to gray_7 hold entries 32 to 38, and red_1 to red_7 hold 24 to 30; these two sets
     * have seven members, while blue, purple, green and orange have six.
     */
    public static final int gray_1 = 2131099680;
    public static final int gray_2 = 2131099681;
    public static final int gray_3 = 2131099682;
    public static final int gray_4 = 2131099683;
    public static final int gray_5 = 2131099684;
    public static final int gray_6 = 2131099685;
    public static final int gray_7 = 2131099686;
    public static final int gray_transparent = 2131099734;
    public static final int green = 2131099729;
    public static final int green_1 = 2131099660;
    public static final int green_2 = 2131099661;
    public static final int green_3 = 2131099662;
    public static final int green_4 = 2131099663;
    public static final int green_5 = 2131099664;
    public static final int green_6 = 2131099665;
    public static final int item_green = 2131099767;
    public static final int item_green_click = 2131099768;
    public static final int keyboard_input_bg = 2131099766;
    public static final int light_blue = 2131099746;
    public static final int light_brown = 2131099735;
    public static final int light_gray = 2131099749;
    public static final int line = 2131099730;
    public static final int lottery = 2131099755;
    public static final int lottery_rule_bg = 2131099756;
    public static final int main_bg = 2131099745;
    public static final int main_dial_pad = 2131099740;
    public static final int main_tab_dark = 2131099738;
    public static final int main_tab_medium = 2131099737;
    public static final int main_tab_text = 2131099741;
    public static final int main_tab_text_light = 2131099757;
    public static final int main_tab_transparent = 2131099739;
    public static final int navpage = 2131099754;
    public static final int orange = 2131099733;
    public static final int orange_1 = 2131099666;
    public static final int orange_2 = 2131099667;
    public static final int orange_3 = 2131099668;
    public static final int orange_4 = 2131099669;
    public static final int orange_5 = 2131099670;
    public static final int orange_6 = 2131099671;
    public static final int package_balance = 2131099764;
    public static final int package_extend_bg = 2131099762;
    public static final int package_extend_text = 2131099763;
    public static final int package_group_bg = 2131099759;
    public static final int package_text = 2131099761;
    public static final int package_text_light = 2131099760;
    public static final int package_title = 2131099758;
    public static final int purple_1 = 2131099654;
    public static final int purple_2 = 2131099655;
    public static final int purple_3 = 2131099656;
    public static final int purple_4 = 2131099657;
    public static final int purple_5 = 2131099658;
    public static final int purple_6 = 2131099659;
    public static final int red = 2131099732;
    public static final int red_1 = 2131099672;
    public static final int red_2 = 2131099673;
    public static final int red_3 = 2131099674;
    public static final int red_4 = 2131099675;
    public static final int red_5 = 2131099676;
    public static final int red_6 = 2131099677;
    public static final int red_7 = 2131099678;
    /**
     * s_call_exit_but, s_call_log_text, s_contact_text and s_tabhost_text take the four highest
     * entries, 146 to 149; for s_tabhost_text, 2131099797 minus 2131099648 gives 149.
     */
    public static final int s_call_exit_but = 2131099794;
    public static final int s_call_log_text = 2131099795;
    public static final int s_contact_text = 2131099796;
    public static final int s_tabhost_text = 2131099797;
    public static final int span_blue = 2131099747;
    public static final int textColor_extrude = 2131099719;
    public static final int textColor_normal = 2131099720;
    public static final int textColor_normal_child = 2131099721;
    public static final int textColor_notimportant = 2131099722;
    public static final int textColor_super = 2131099717;
    public static final int textColor_title = 2131099718;
    public static final int text_alert_message = 2131099715;
    public static final int text_alert_title = 2131099714;
    public static final int text_black = 2131099712;
    public static final int text_dark_black = 2131099752;
    public static final int text_gray = 2131099716;
    public static final int text_white = 2131099713;
    /**
     * The twelve top_ colors hold entries 39 to 50 in an order unlike their names: top_green_light
     * is 39, top_blue is 42 and top_gray is 50.
     */
    public static final int top_blue = 2131099690;
    public static final int top_blue_dark = 2131099691;
    public static final int top_blue_medium = 2131099689;
    public static final int top_gray = 2131099698;
    public static final int top_green_dark = 2131099688;
    public static final int top_green_light = 2131099687;
    public static final int top_orange = 2131099696;
    public static final int top_pink = 2131099694;
    public static final int top_purple_dark = 2131099692;
    public static final int top_purple_light = 2131099693;
    public static final int top_red = 2131099695;
    public static final int top_yellow = 2131099697;
    /**
     * Entry 63, right after black (61) and white (62). Like every field here, it is a lookup key
     * for Resources and not an ARGB color; both are plain ints, so the compiler cannot tell them
     * apart.
     */
    public static final int transparent = 2131099711;
    public static final int user_item_bg_n = 2131099769;
    public static final int view_titile = 2131099791;
    /**
     * The web_ colors pair up in entries 51 to 60 in the order blue, yellow, green, pink, gray,
     * with each 1 before its 2.
     */
    public static final int web_blue1 = 2131099699;
    public static final int web_blue2 = 2131099700;
    public static final int web_gray1 = 2131099707;
    public static final int web_gray2 = 2131099708;
    public static final int web_green1 = 2131099703;
    public static final int web_green2 = 2131099704;
    public static final int web_pink1 = 2131099705;
    public static final int web_pink2 = 2131099706;
    public static final int web_yellow1 = 2131099701;
    public static final int web_yellow2 = 2131099702;
    public static final int white = 2131099710;
    public static final int yellow = 2131099748;
}
