/*
 * Gives 40 drawable names fixed int values spread sparsely between 2130837518 and 2130838002, so
 * names next to each other often differ by more than one. Only endsipcall_button_bg through
 * et_trans form a long gapless run, 2130837683 to 2130837700.
 */
package net.ot24.et.logic;

public final class R$drawable {
/**
 * Normal and pressed variants are separate constants; answer_prees and answer_prees_new differ in
 * value (2130837519 vs 2130837520), so the suffix alone selects the image.
 */
public static final int answer_normal_new=2130837518;
public static final int answer_prees=2130837519;
public static final int answer_prees_new=2130837520;
public static final int answersipcall_normal_new=2130837521;
public static final int call_white_bg=2130837561;
public static final int calling_pad_new=2130837571;
public static final int calling_pad_split_line=2130837572;
public static final int calling_quite_normal=2130837573;
public static final int calling_speaker_new=2130837578;
public static final int cancel_pressed=2130837588;
public static final int contact_item_default_new=2130837651;
public static final int endsipcall_button_bg=2130837683;
public static final int endsipcall_nomal=2130837684;
public static final int endsipcall_nomal_new=2130837685;
public static final int endsipcall_press=2130837686;
/**
 * The et_dialog_botton_ names and the et_dialog_button_ names differ by one letter and map to
 * different values, 2130837687 to 2130837690 versus 2130837691 to 2130837694.
 */
public static final int et_dialog_botton_bg_click=2130837687;
public static final int et_dialog_botton_bg_normal=2130837688;
public static final int et_dialog_botton_bg_normalxml=2130837689;
public static final int et_dialog_botton_onlyone=2130837690;
public static final int et_dialog_button_left=2130837691;
public static final int et_dialog_button_left_click=2130837692;
public static final int et_dialog_button_right=2130837693;
public static final int et_dialog_button_right_click=2130837694;
public static final int et_dialog_input=2130837695;
public static final int et_dialog_middle_bg=2130837696;
public static final int et_dialog_title=2130837697;
public static final int et_dialog_titlexml=2130837698;
public static final int et_dialog_vertical_line=2130837699;
public static final int et_trans=2130837700;
public static final int ic_contact_picture=2130837724;
public static final int ic_launcher=2130837726;
public static final int net_level_0=2130837792;
/**
 * refuse_normal_new is 2130837851 and refuse_press_new is 2130837853, so the pair is not adjacent;
 * sipcall_end_normal_new and sipcall_end_prees_new likewise differ by two.
 */
public static final int refuse_normal_new=2130837851;
public static final int refuse_press_new=2130837853;
public static final int sipcall_answer_button_bg_new=2130837950;
public static final int sipcall_button_bg_new=2130837952;
public static final int sipcall_end_normal_new=2130837954;
public static final int sipcall_end_prees_new=2130837956;
public static final int sipcall_refuse_button_bg_new=2130837959;
public static final int transparent=2130838002;
}
