/*
 * Maps dimension resource names to Android resource ids of type 0x07, so each value is 0x7F070000
 * plus an entry index; the 66 constants fill entries 0 to 65 without gaps. Fields are sorted by
 * name, not by id: rel_480x800_px_18_to_sp at 2131165184 is entry 0, while call_log_child_divider
 * is entry 48.
 */
package net.ot24.et.zhongletong;

public final class R$dimen {
    /**
     * Entry 48, since 2131165232 minus 2131165184 is 48; it comes just after call_log_item_height
     * at 47.
     */
    public static final int call_log_child_divider = 2131165232;
    public static final int call_log_item_height = 2131165231;
    public static final int calling_context_height = 2131165244;
    public static final int calling_phone_first = 2131165242;
    public static final int calling_phone_second = 2131165243;
    public static final int contact_detail_item_height = 2131165230;
    public static final int contact_item_height = 2131165229;
    /**
     * dial_letter_size, dial_digit_size and dial_input_text_size are entries 51, 52 and 53.
     */
    public static final int dial_digit_size = 2131165236;
    public static final int dial_input_text_size = 2131165237;
    public static final int dial_letter_size = 2131165235;
    public static final int earn_point_info_textSize = 2131165246;
    public static final int earn_point_mtop = 2131165247;
    public static final int earn_point_mtop2 = 2131165248;
    public static final int earn_point_test_spacing_extra = 2131165249;
    public static final int highersetting_title_size = 2131165238;
    public static final int keybord_phone_height = 2131165241;
    public static final int lottery_note_text = 2131165233;
    public static final int lottery_note_text_height = 2131165234;
    public static final int maim_bottom_height = 2131165245;
    /**
     * Entries 39 to 44 are the main_tab_ sizes, with the corner radius first; padding_small,
     * padding_medium and padding_large sit just before them at 36 to 38.
     */
    public static final int main_tab_corner_radius = 2131165223;
    public static final int main_tab_space = 2131165225;
    public static final int main_tab_space_bottom_line = 2131165227;
    public static final int main_tab_space_plus1 = 2131165226;
    public static final int main_tab_space_top = 2131165224;
    public static final int main_tab_space_unselected_top = 2131165228;
    /**
     * margin_left, margin_right, margin_up and margin_dowm are entries 22 to 25 in that order,
     * directly after the last rel_ entry.
     */
    public static final int margin_dowm = 2131165209;
    public static final int margin_left = 2131165206;
    public static final int margin_right = 2131165207;
    public static final int margin_up = 2131165208;
    public static final int padding_large = 2131165222;
    public static final int padding_medium = 2131165221;
    public static final int padding_small = 2131165220;
    /**
     * The rel_ ids come in four blocks of entries, each rising with the px number: 480x800 _to_sp
     * at 0 to 5, 320x480 _to_sp at 6 to 10, 480x800 _to_dip at 11 to 16 and 320x480 _to_dip at 17
     * to 21.
     */
    public static final int rel_320x480_px_16_to_dip = 2131165201;
    public static final int rel_320x480_px_16_to_sp = 2131165190;
    public static final int rel_320x480_px_18_to_dip = 2131165202;
    public static final int rel_320x480_px_18_to_sp = 2131165191;
    public static final int rel_320x480_px_20_to_dip = 2131165203;
    public static final int rel_320x480_px_20_to_sp = 2131165192;
    public static final int rel_320x480_px_22_to_dip = 2131165204;
    public static final int rel_320x480_px_22_to_sp = 2131165193;
    public static final int rel_320x480_px_24_to_dip = 2131165205;
    public static final int rel_320x480_px_24_to_sp = 2131165194;
    public static final int rel_480x800_px_18_to_dip = 2131165195;
    public static final int rel_480x800_px_18_to_sp = 2131165184;
    public static final int rel_480x800_px_24_to_dip = 2131165196;
    public static final int rel_480x800_px_24_to_sp = 2131165185;
    public static final int rel_480x800_px_30_to_dip = 2131165197;
    public static final int rel_480x800_px_30_to_sp = 2131165186;
    public static final int rel_480x800_px_36_to_dip = 2131165198;
    public static final int rel_480x800_px_36_to_sp = 2131165187;
    public static final int rel_480x800_px_42_to_dip = 2131165199;
    public static final int rel_480x800_px_42_to_sp = 2131165188;
    public static final int rel_480x800_px_48_to_dip = 2131165200;
    public static final int rel_480x800_px_48_to_sp = 2131165189;
    /**
     * The ten textSize_ ids run from entry 26 (textSize_super) to entry 35 (textSize_maintext);
     * textSize_button is 32.
     */
    public static final int textSize_button = 2131165216;
    public static final int textSize_button_back = 2131165217;
    public static final int textSize_extrude = 2131165212;
    public static final int textSize_maintext = 2131165219;
    public static final int textSize_normal = 2131165213;
    public static final int textSize_normal_child = 2131165214;
    public static final int textSize_notimportant = 2131165215;
    public static final int textSize_super = 2131165210;
    public static final int textSize_title = 2131165211;
    public static final int textSize_user_item = 2131165218;
    public static final int user_bg = 2131165239;
    /**
     * Entry 56; the highest dimen entry, 65, belongs to earn_point_test_spacing_extra.
     */
    public static final int user_info_bg_height = 2131165240;
}
