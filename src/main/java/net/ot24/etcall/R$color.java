/*
 * Maps each color name to a fixed int constant that code passes by name to resource lookups.
 * Because the fields are static final ints, the compiler copies their values into every class that
 * uses them, so changing a number here takes effect there only after those classes are recompiled.
 */
package net.ot24.etcall;

public final class R$color {
    /**
     * Fields are listed alphabetically, not by value: black comes first, but its value 2131099709
     * sits between web_gray2 at 2131099708 and white at 2131099710.
     */
    public static final int black=2131099709;
    /**
     * Each numbered palette takes a run of consecutive values: blue_1 through blue_6 are
     * 2131099648 to 2131099653, and purple_1 follows at 2131099654.
     */
    public static final int blue_1=2131099648;
    public static final int blue_2=2131099649;
    public static final int blue_3=2131099650;
    public static final int blue_4=2131099651;
    public static final int blue_5=2131099652;
    public static final int blue_6=2131099653;
    public static final int call_inputnum_bg=2131099724;
    public static final int call_pad_bg_normal=2131099725;
    public static final int call_screen_bg=2131099723;
    public static final int dark_blue=2131099679;
    public static final int gray_1=2131099680;
    public static final int gray_2=2131099681;
    public static final int gray_3=2131099682;
    public static final int gray_4=2131099683;
    public static final int gray_5=2131099684;
    public static final int gray_6=2131099685;
    public static final int gray_7=2131099686;
    public static final int green_1=2131099660;
    public static final int green_2=2131099661;
    public static final int green_3=2131099662;
    public static final int green_4=2131099663;
    public static final int green_5=2131099664;
    public static final int green_6=2131099665;
    public static final int orange_1=2131099666;
    public static final int orange_2=2131099667;
    public static final int orange_3=2131099668;
    public static final int orange_4=2131099669;
    public static final int orange_5=2131099670;
    public static final int orange_6=2131099671;
    public static final int purple_1=2131099654;
    public static final int purple_2=2131099655;
    public static final int purple_3=2131099656;
    public static final int purple_4=2131099657;
    public static final int purple_5=2131099658;
    public static final int purple_6=2131099659;
    /**
     * The red group has seven shades, red_1 at 2131099672 to red_7 at 2131099678, one more than
     * the blue, purple, green and orange groups.
     */
    public static final int red_1=2131099672;
    public static final int red_2=2131099673;
    public static final int red_3=2131099674;
    public static final int red_4=2131099675;
    public static final int red_5=2131099676;
    public static final int red_6=2131099677;
    public static final int red_7=2131099678;
    /**
     * s_contact_text stands apart at 2131099796, well beyond the unbroken run that ends with
     * call_inputnum_bg at 2131099725.
     */
    public static final int s_contact_text=2131099796;
    /**
     * The textColor_ and text_ groups share one run from text_alert_title at 2131099714 to
     * textColor_notimportant at 2131099722, and call_screen_bg follows at 2131099723.
     */
    public static final int textColor_extrude=2131099719;
    public static final int textColor_normal=2131099720;
    public static final int textColor_normal_child=2131099721;
    public static final int textColor_notimportant=2131099722;
    public static final int textColor_super=2131099717;
    public static final int textColor_title=2131099718;
    public static final int text_alert_message=2131099715;
    public static final int text_alert_title=2131099714;
    public static final int text_black=2131099712;
    public static final int text_gray=2131099716;
    public static final int text_white=2131099713;
    /**
     * The top_ entries fill 2131099687 to 2131099698 out of alphabetical order, so no value can be
     * derived from a neighbour's.
     */
    public static final int top_blue=2131099690;
    public static final int top_blue_dark=2131099691;
    public static final int top_blue_medium=2131099689;
    public static final int top_gray=2131099698;
    public static final int top_green_dark=2131099688;
    public static final int top_green_light=2131099687;
    public static final int top_orange=2131099696;
    public static final int top_pink=2131099694;
    public static final int top_purple_dark=2131099692;
    public static final int top_purple_light=2131099693;
    public static final int top_red=2131099695;
    public static final int top_yellow=2131099697;
    /**
     * This transparent is a color constant; the drawable of the same name is in a separate class
     * with a different value, so the two never clash.
     */
    public static final int transparent=2131099711;
    public static final int web_blue1=2131099699;
    public static final int web_blue2=2131099700;
    public static final int web_gray1=2131099707;
    public static final int web_gray2=2131099708;
    public static final int web_green1=2131099703;
    public static final int web_green2=2131099704;
    public static final int web_pink1=2131099705;
    public static final int web_pink2=2131099706;
    public static final int web_yellow1=2131099701;
    public static final int web_yellow2=2131099702;
    public static final int white=2131099710;
}
