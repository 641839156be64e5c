/*
 * Maps style and theme names to Android resource ids of type 0x0A, so AppTheme at 2131361792 is
 * 0x7F0A0000, entry 0. The 47 fields cover entries 0 to 46. They are declared in case-sensitive
 * name order, with capitalised names before lowercase ones, while the ids follow a different
 * order.
 */
package net.ot24.et.zhongletong;

public final class R$style {
    public static final int AppTheme = 2131361792;
    /**
     * Entry 4; animForActivityCover is 5. Each BaseThemeforAnimby name is followed in id order by
     * the animForActivity name with the same suffix, so the fade pair is 6 and 7.
     */
    public static final int BaseThemeforAnimbyCover = 2131361796;
    public static final int BaseThemeforAnimbyfade = 2131361798;
    public static final int EtDialog = 2131361794;
    public static final int EtDialogWindowTitle = 2131361795;
    public static final int EtWelcomeTheme = 2131361793;
    public static final int IpcallDialog = 2131361810;
    public static final int NavPage = 2131361829;
    public static final int TextViewshadow = 2131361835;
    /**
     * Entry 12, while Transparentactivity is 42; despite their similar names, the two are separate
     * ids.
     */
    public static final int Theme_Transparent = 2131361804;
    public static final int Transparentactivity = 2131361834;
    public static final int animForActivityCover = 2131361797;
    /**
     * Entry 8, with no BaseThemeforAnimby name of the same suffix beside it.
     */
    public static final int animForActivityScale = 2131361800;
    public static final int animForActivityfade = 2131361799;
    public static final int calling_dial_digit = 2131361832;
    public static final int calling_dial_digit_lyt = 2131361833;
    /**
     * The three chat_ styles have the highest entries, 44 to 46; chat_text_name_style is
     * 2131361838.
     */
    public static final int chat_content_date_style = 2131361836;
    public static final int chat_text_date_style = 2131361837;
    public static final int chat_text_name_style = 2131361838;
    public static final int commmon_pop_charge_item = 2131361808;
    public static final int common_black_medium_text_style = 2131361826;
    public static final int common_blue_medium_text_style = 2131361821;
    public static final int common_class_gray_style = 2131361825;
    public static final int common_horizontal_line_style = 2131361814;
    public static final int common_image_style = 2131361823;
    public static final int common_num_input_style = 2131361805;
    public static final int common_ok_btn_style = 2131361824;
    public static final int common_title_line_style = 2131361819;
    public static final int common_title_style = 2131361801;
    public static final int common_title_text_style = 2131361820;
    public static final int contact_hotword_textview = 2131361809;
    public static final int custom_dialog = 2131361827;
    /**
     * The four dial_pad_ line styles are entries 23 to 26, directly after
     * common_horizontal_line_style at 22.
     */
    public static final int dial_pad_horizontal_line_style1 = 2131361815;
    public static final int dial_pad_horizontal_line_style2 = 2131361816;
    public static final int dial_pad_vertical_line_style1 = 2131361817;
    public static final int dial_pad_vertical_line_style2 = 2131361818;
    public static final int fullscreen = 2131361828;
    public static final int higher_item = 2131361830;
    public static final int higher_item_info = 2131361831;
    public static final int img_dial_attr = 2131361803;
    public static final int login_texts_style = 2131361802;
    /**
     * Entry 15, between score_num_input_style (14) and commmon_pop_charge_item (16).
     */
    public static final int qZoneListProgressStyle = 2131361807;
    public static final int recharge_pay_top_text = 2131361822;
    public static final int score_num_input_style = 2131361806;
    public static final int setting_group_bg2_style = 2131361813;
    public static final int setting_group_bg_style = 2131361812;
    public static final int setting_user_info_bg_style = 2131361811;
}
