/*
 * Assigns 73 view names int values between 2131296256 and 2131296960. By value they fall into
 * bands: et_tag1 to et_tag7, call screen ids in two blocks with topPanel between them, and a
 * gapless run from debug_LinearLayout_buttons (2131296923) to show_panel_close (2131296960)
 * holding the debug, dialog, measuretool, notify and show_panel ids. Names and values must be used
 * as paired here, since no numbering rule links them.
 */
package net.ot24.et.logic;

public final class R$id {
public static final int alertTitle=2131296930;
/**
 * button1 is 2131296936 but button2 is 2131296938; dialog_divider takes 2131296937 between them,
 * so the button numbers cannot serve as offsets.
 */
public static final int button1=2131296936;
public static final int button2=2131296938;
public static final int button3=2131296939;
public static final int buttonPanel=2131296935;
/**
 * call_RelativeLayout_anwser (2131296362), call_answer (2131296365) and call_answer_img
 * (2131296437) are three separate values.
 */
public static final int call_RelativeLayout_anwser=2131296362;
public static final int call_answer=2131296365;
public static final int call_answer_img=2131296437;
public static final int call_chronometer=2131296357;
public static final int call_end_icon=2131296360;
public static final int call_end_text=2131296361;
public static final int call_group_layout=2131296429;
public static final int call_hangUp_img=2131296436;
/**
 * The numeric suffixes of call_info_text_ do not follow value order: _2 is 2131296427, _3 is
 * 2131296428 and _1 is 2131296430.
 */
public static final int call_info_text_1=2131296430;
public static final int call_info_text_2=2131296427;
public static final int call_info_text_3=2131296428;
public static final int call_just_view=2131296438;
public static final int call_keyboard_layout=2131296433;
public static final int call_keyboard_text=2131296434;
public static final int call_net_level=2131296425;
public static final int call_net_level_bg=2131296424;
public static final int call_onlyend=2131296359;
public static final int call_package_text=2131296354;
public static final int call_photo=2131296345;
public static final int call_rates_text=2131296353;
public static final int call_refuse=2131296363;
public static final int call_silencing_layout=2131296435;
public static final int call_single_layout=2131296426;
public static final int call_speaker_layout=2131296355;
public static final int calling_bg=2131296421;
public static final int calling_edit=2131296423;
public static final int contentPanel=2131296931;
public static final int custom=2131296934;
public static final int customPanel=2131296933;
public static final int debug_LinearLayout_buttons=2131296923;
public static final int debug_log=2131296925;
public static final int debug_scrollView=2131296924;
public static final int dialog_divider=2131296937;
public static final int dialog_utils_input_edit=2131296940;
public static final int dialog_utils_input_msg=2131296941;
/**
 * et_tag1 to et_tag7 are the lowest values, 2131296256 to 2131296262, one per step, so et_tagN
 * equals 2131296255 + N.
 */
public static final int et_tag1=2131296256;
public static final int et_tag2=2131296257;
public static final int et_tag3=2131296258;
public static final int et_tag4=2131296259;
public static final int et_tag5=2131296260;
public static final int et_tag6=2131296261;
public static final int et_tag7=2131296262;
public static final int icon=2131296929;
public static final int lineView=2131296942;
public static final int main_root_layout=2131296422;
/**
 * The nine measuretool_control_ values run 2131296943 to 2131296951 in the order bar, close,
 * change, rotate, next, up, down, left, right.
 */
public static final int measuretool_control_bar=2131296943;
public static final int measuretool_control_change=2131296945;
public static final int measuretool_control_close=2131296944;
public static final int measuretool_control_down=2131296949;
public static final int measuretool_control_left=2131296950;
public static final int measuretool_control_next=2131296947;
public static final int measuretool_control_right=2131296951;
public static final int measuretool_control_rotate=2131296946;
public static final int measuretool_control_up=2131296948;
public static final int message=2131296932;
public static final int notify_imageLog=2131296952;
public static final int notify_msg=2131296954;
public static final int notify_name=2131296953;
public static final int notify_time=2131296955;
public static final int parentPanel=2131296926;
public static final int pcenterPanel=2131296927;
public static final int show_panel_close=2131296960;
public static final int show_panel_close_layout=2131296959;
public static final int show_panel_image=2131296956;
public static final int show_panel_text1=2131296957;
public static final int show_panel_text2=2131296958;
public static final int title_template=2131296928;
/**
 * topPanel, 2131296386, lies between the two call blocks, 2131296345 to 2131296365 and 2131296421
 * to 2131296438, and belongs to neither by value.
 */
public static final int topPanel=2131296386;
}
