/*
 * Maps each layout resource name to an Android resource id of type 0x03, the value passed wherever
 * an Android API expects a layout id. The 122 constants are declared in case-sensitive name order,
 * and here the ids rise in the same order, one per field, from 2130903040 (0x7F030000, entry 0) to
 * 2130903161 (entry 121). Every value is a compile-time constant, so callers hold copies of these
 * numbers. The type byte is the only part of an id that tells a layout from a color or a style.
 */
package net.ot24.et.zhongletong;

public final class R$layout {
    /**
     * Entry 0, the type base itself: 2130903040 is 0x7F030000.
     */
    public static final int activity_about_us = 2130903040;
    public static final int activity_alipay_charge = 2130903041;
    public static final int activity_answer_number = 2130903042;
    public static final int activity_application_store = 2130903043;
    public static final int activity_auto_answer = 2130903044;
    public static final int activity_balance = 2130903045;
    public static final int activity_base_webview = 2130903046;
    public static final int activity_call = 2130903047;
    public static final int activity_call_conunt = 2130903048;
    public static final int activity_call_end = 2130903049;
    public static final int activity_call_feedback = 2130903050;
    public static final int activity_call_handle = 2130903051;
    /**
     * activity_call and its activity_call_ variants take entries 7 to 14, ending with
     * activity_call_statistics; activity_call_layout_vidoe is 12.
     */
    public static final int activity_call_layout_vidoe = 2130903052;
    public static final int activity_call_new = 2130903053;
    public static final int activity_call_statistics = 2130903054;
    public static final int activity_calling_keyboard = 2130903055;
    public static final int activity_charge = 2130903056;
    public static final int activity_charge_entry = 2130903057;
    public static final int activity_charge_list = 2130903058;
    public static final int activity_charge_new = 2130903059;
    public static final int activity_contact = 2130903060;
    public static final int activity_contact_detail = 2130903061;
    public static final int activity_contact_dt = 2130903062;
    public static final int activity_customer = 2130903063;
    /**
     * Entry 24 (0x7F030018), between activity_customer at 23 and activity_feed_back at 25.
     */
    public static final int activity_dial = 2130903064;
    public static final int activity_feed_back = 2130903065;
    public static final int activity_feedback_list = 2130903066;
    public static final int activity_get_pwd = 2130903067;
    public static final int activity_help = 2130903068;
    public static final int activity_help_simple = 2130903069;
    public static final int activity_highersetting = 2130903070;
    public static final int activity_login = 2130903071;
    /**
     * Entry 32: 2130903072 minus 2130903040 is 32, hex 0x20, which gives 0x7F030020.
     */
    public static final int activity_main = 2130903072;
    public static final int activity_migrate = 2130903073;
    public static final int activity_modify_pwd = 2130903074;
    public static final int activity_money_advisory = 2130903075;
    public static final int activity_more_app = 2130903076;
    public static final int activity_msg_center = 2130903077;
    public static final int activity_newer_guide = 2130903078;
    public static final int activity_package = 2130903079;
    public static final int activity_purchase = 2130903080;
    public static final int activity_purchase_charge = 2130903081;
    public static final int activity_recharge_new = 2130903082;
    public static final int activity_recommed_tip = 2130903083;
    public static final int activity_recommend = 2130903084;
    public static final int activity_registed_guide = 2130903085;
    public static final int activity_register_manu = 2130903086;
    public static final int activity_register_verify = 2130903087;
    public static final int activity_setting = 2130903088;
    public static final int activity_setting_new = 2130903089;
    public static final int activity_shop = 2130903090;
    public static final int activity_show_number = 2130903091;
    public static final int activity_task_detail = 2130903092;
    public static final int activity_task_south = 2130903093;
    public static final int activity_test = 2130903094;
    public static final int activity_vipnum = 2130903095;
    public static final int activity_web_lottery = 2130903096;
    /**
     * Entry 57 (0x7F030039); activity_welcome_cn_land follows at 58, and it is the last of the
     * activity_ names.
     */
    public static final int activity_welcome = 2130903097;
    public static final int activity_welcome_cn_land = 2130903098;
    /**
     * Entry 59, the first layout outside the activity_ prefix; the 59 entries 0 to 58 before it
     * all carry activity_ names.
     */
    public static final int contact_header = 2130903099;
    public static final int customer_item_msg_text_left = 2130903100;
    public static final int customer_item_msg_text_right = 2130903101;
    /**
     * The eight et_ layouts take entries 62 to 69, from et_activity_debug to et_show_panel.
     */
    public static final int et_activity_debug = 2130903102;
    public static final int et_call_interface = 2130903103;
    public static final int et_dialog = 2130903104;
    public static final int et_dialog_utils_input = 2130903105;
    public static final int et_measuretool = 2130903106;
    public static final int et_measuretool_bar = 2130903107;
    public static final int et_notification = 2130903108;
    public static final int et_show_panel = 2130903109;
    public static final int include_clickscreen = 2130903110;
    /**
     * The item_ layouts hold entries 71 to 86; item_contact, for example, is 2130903116, entry 76.
     */
    public static final int item_auto_answer_menu_mode = 2130903111;
    public static final int item_call_log_dialog = 2130903112;
    public static final int item_calling_group_people = 2130903113;
    public static final int item_calllog = 2130903114;
    public static final int item_charge_list = 2130903115;
    public static final int item_contact = 2130903116;
    public static final int item_contact_recommend = 2130903117;
    public static final int item_expand_num = 2130903118;
    public static final int item_feedback_list_single = 2130903119;
    public static final int item_lcontacts_layout = 2130903120;
    public static final int item_list_down = 2130903121;
    public static final int item_msg_dialog = 2130903122;
    public static final int item_msg_list = 2130903123;
    public static final int item_purchase_dialog = 2130903124;
    public static final int item_purchase_dialognum = 2130903125;
    public static final int item_setting = 2130903126;
    /**
     * newrecharge_group, newrecharge_item and newrecharge_top are entries 87 to 89, just ahead of
     * remindsetting at 90.
     */
    public static final int newrecharge_group = 2130903127;
    public static final int newrecharge_item = 2130903128;
    public static final int newrecharge_top = 2130903129;
    public static final int remindsetting = 2130903130;
    /**
     * The four setting_higher_item_menu layouts are entries 91 to 94; the plain name sorts before
     * its _oem, _volume and _vq variants.
     */
    public static final int setting_higher_item_menu = 2130903131;
    public static final int setting_higher_item_menu_oem = 2130903132;
    public static final int setting_higher_item_menu_volume = 2130903133;
    public static final int setting_higher_item_menu_vq = 2130903134;
    public static final int task_south_item = 2130903135;
    /**
     * Entry 96, directly after task_south_item at 95.
     */
    public static final int test_activity_call = 2130903136;
    public static final int view_call_log_children_layout = 2130903137;
    public static final int view_call_log_group_layout = 2130903138;
    public static final int view_call_log_menu = 2130903139;
    public static final int view_dial_calling = 2130903140;
    /**
     * The view_ layouts run from entry 97 (view_call_log_children_layout) to entry 120
     * (view_weather); view_dial_pad is 101, or 0x7F030065.
     */
    public static final int view_dial_pad = 2130903141;
    public static final int view_dial_user_info_title = 2130903142;
    public static final int view_end = 2130903143;
    public static final int view_guide = 2130903144;
    public static final int view_guide_two = 2130903145;
    public static final int view_loading_msg = 2130903146;
    /**
     * Entry 107, since 2130903147 minus 2130903040 is 107; it lies between view_loading_msg (106)
     * and view_package_child_item (108).
     */
    public static final int view_main_tab_indicator = 2130903147;
    public static final int view_package_child_item = 2130903148;
    public static final int view_package_group_item = 2130903149;
    public static final int view_right_user_first_item = 2130903150;
    public static final int view_right_user_item = 2130903151;
    public static final int view_setting = 2130903152;
    public static final int view_shop_menu = 2130903153;
    public static final int view_spinner_amount_list = 2130903154;
    /**
     * The four view_spinner_ layouts are entries 114 to 117; view_spinner_charge_list_purchase
     * sorts right after view_spinner_charge_list as its longer form.
     */
    public static final int view_spinner_charge_list = 2130903155;
    public static final int view_spinner_charge_list_purchase = 2130903156;
    public static final int view_spinner_purchase_list = 2130903157;
    public static final int view_title_back = 2130903158;
    public static final int view_title_two_btn = 2130903159;
    public static final int view_weather = 2130903160;
    /**
     * Entry 121 (0x7F030079). Fields and ids share one order here, so a field's entry equals the
     * number of fields declared above it.
     */
    public static final int xlistview_header = 2130903161;
}
