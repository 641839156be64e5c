/*
 * Gives each string name used by the program a fixed int constant and holds nothing else, so there
 * are no methods, no instance state and no call order to keep. Every field is public static final
 * and set from an int literal, so javac treats it as a compile-time constant and copies the number
 * into each class that reads it. A changed value reaches a caller only once that caller is
 * recompiled. Values follow feature prefixes rather than declaration order: neighbouring lines
 * often hold far-apart numbers, while fields declared far apart can share one unbroken numeric
 * run. Being constants, the fields can also serve as switch case labels.
 */
package net.ot24.et.sqtlib;

/**
 * Declared final with no constructor, so the compiler adds a public no-argument one; no member
 * needs an instance, since every field is a static constant read through the class name. The
 * dollar sign is an ordinary identifier character in Java, so R$string is simply this class's
 * name.
 */
public final class R$string
{
  /**
   * The 37 fields from here through UMViewThread use every value from 2131231759 to 2131231795
   * exactly once. The umeng_xp_ fields further down continue that run at 2131231796, so both
   * groups form one block with no other name between them.
   */
  public static final int UMAppUpdate = 2131231792;
  public static final int UMBreak_Network = 2131231787;
  public static final int UMContentTooLong = 2131231760;
  public static final int UMDeleteFeedback = 2131231781;
  public static final int UMDeleteMsg = 2131231783;
  public static final int UMDeleteThread = 2131231779;
  public static final int UMDialog_InstallAPK = 2131231795;
  public static final int UMEmptyFbNotAllowed = 2131231759;
  /**
   * Numeric order inside this group is ReSend 2131231761, Sending 2131231762, Resending
   * 2131231763, Fail 2131231764. That does not match the alphabetical order in which the lines are
   * written, so neither line order nor name decides which number a state gets.
   */
  public static final int UMFbList_ListItem_State_Fail = 2131231764;
  public static final int UMFbList_ListItem_State_ReSend = 2131231761;
  public static final int UMFbList_ListItem_State_Resending = 2131231763;
  public static final int UMFbList_ListItem_State_Sending = 2131231762;
  /**
   * The Atom states do not mirror the list states by a fixed offset. List Fail 2131231764 plus 1
   * gives Atom Fail 2131231765, but list Sending 2131231762 needs plus 4 to reach Atom Sending
   * 2131231766. Each state therefore has to be named separately rather than derived from its list
   * counterpart.
   */
  public static final int UMFb_Atom_State_Fail = 2131231765;
  public static final int UMFb_Atom_State_Resending = 2131231767;
  public static final int UMFb_Atom_State_Sending = 2131231766;
  public static final int UMFeedbackContent = 2131231772;
  public static final int UMFeedbackConversationTitle = 2131231770;
  public static final int UMFeedbackGoBack = 2131231774;
  public static final int UMFeedbackGotIt = 2131231775;
  public static final int UMFeedbackListTitle = 2131231769;
  public static final int UMFeedbackSeeDetail = 2131231776;
  public static final int UMFeedbackSummit = 2131231773;
  public static final int UMFeedbackTitle = 2131231771;
  public static final int UMFeedbackUmengTitle = 2131231768;
  public static final int UMGprsCondition = 2131231790;
  public static final int UMNewReplyAlertTitle = 2131231778;
  public static final int UMNewReplyFlick = 2131231784;
  public static final int UMNewReplyHint = 2131231786;
  public static final int UMNewReplyTitle = 2131231785;
  public static final int UMNewVersion = 2131231789;
  public static final int UMNotNow = 2131231793;
  public static final int UMResendFeedback = 2131231782;
  public static final int UMToast_IsUpdating = 2131231794;
  public static final int UMUpdateNow = 2131231791;
  public static final int UMUpdateTitle = 2131231788;
  public static final int UMViewFeedback = 2131231780;
  public static final int UMViewThread = 2131231777;
  /**
   * d_error is 2131230731, one above debug_clear (2131230730) and one below date_today
   * (2131230732), so it sits between the debug and date groups.
   */
  public static final int d_error = 2131230731;
  /**
   * The five date_ fields fill 2131230732 to 2131230736 in the order today, weekend, a_week, all,
   * no. Adding 2 to date_today gives date_a_week, not the line written after it.
   */
  public static final int date_a_week = 2131230734;
  public static final int date_all = 2131230735;
  public static final int date_no = 2131230736;
  public static final int date_today = 2131230732;
  public static final int date_weekend = 2131230733;
  /**
   * The four errcode_ fields fill 2131231419 to 2131231422 in the order success, cancel, deny,
   * unknown. They sit between share_content (2131231418) and show_from_wx_tip (2131231423).
   */
  public static final int errcode_cancel = 2131231420;
  public static final int errcode_deny = 2131231421;
  public static final int errcode_success = 2131231419;
  public static final int errcode_unknown = 2131231422;
  /**
   * ettask_pact_error (2131230747) comes right after logdebug_send (2131230745) and logdebug_yes
   * (2131230746), and aop_view_aop follows at 2131230748.
   */
  public static final int ettask_pact_error = 2131230747;
  public static final int logdebug_send = 2131230745;
  public static final int logdebug_yes = 2131230746;
  /**
   * sms_shou, sms_context, sms_time and web_browser fill 2131230737 to 2131230740 in that order,
   * so sms_shou is the lowest of the three sms_ fields here even though it is written after
   * sms_context.
   */
  public static final int sms_context = 2131230738;
  public static final int sms_shou = 2131230737;
  public static final int sms_time = 2131230739;
  /**
   * tody is 2131231452 and yesterday is 2131231453, so yesterday equals tody plus 1. The calllogs_
   * day labels are separate fields with their own values in the 2131231569 to 2131231571 range.
   */
  public static final int tody = 2131231452;
  public static final int web_browser = 2131230740;
  public static final int yesterday = 2131231453;
  
  //***************额外****************
  public static final int guide_text_0 = 2131231462;
  /**
   * guide_text_0 (declared just above) through guide_text_4 take 2131231462 to 2131231466, so
   * guide_text_0 plus n equals guide_text_n for n from 0 to 4. For example, 2131231462 + 3 =
   * 2131231465, which is guide_text_3. The next value, 2131231467, is weather_type1_week1, so n =
   * 5 already leaves this group.
   */
  public static final int guide_text_1 = 2131231463;
  public static final int guide_text_2 = 2131231464;
  public static final int guide_text_3 = 2131231465;
  public static final int guide_text_4 = 2131231466;
  
  /**
   * Although written apart from the other migrate_ fields, migrate_max_upgrade (2131231728) sits
   * right below migrate_move (2131231729), migrate_captcha (2131231730), migrate_move_num
   * (2131231731) and migrate_move_success (2131231732).
   */
  public static final int migrate_max_upgrade = 2131231728;

  

  //****************关于****************
  public static final int about_no_qq = 2131231724;
  /**
   * about_no_qq, declared on the line above, is 2131231724, one more than about_qq here, even
   * though it is written first.
   */
  public static final int about_qq = 2131231723;
  
  /**
   * Written apart from the other calllogs_call_ fields, this value 2131231556 still lies inside
   * their run: calllogs_call_time is 2131231555 and calllogs_call_sqt is 2131231557.
   */
  public static final int calllogs_call_all = 2131231556;

  //****************亲情号码****************
  public static final int vip_num_err_info = 2131231352;

  /**
   * about_us_ver (2131231322) follows user_logining_recommend (2131231321) and precedes
   * post_sale_phone_tip (2131231323), so it is numerically closer to those groups than to the
   * about_ fields.
   */
  public static final int about_us_ver = 2131231322;
  public static final int account_err = 2131231457;
  public static final int add_area_number = 2131231275;
  public static final int add_to_new_contact = 2131231057;
  public static final int add_to_old_contact = 2131231058;
  public static final int agreement_erroe = 2131230882;
  /**
   * Each alipay_charge_ or alipay_ field here has a purchase_ partner exactly 11 higher. For
   * example, alipay_charge_title 2131231088 + 11 = 2131231099, which is purchase_charge_title, and
   * alipay_point_out 2131231094 + 11 = 2131231105, which is purchase_point_out. The seven pairs
   * all hold this offset. The values 2131231095 to 2131231098 between the two groups belong to
   * confirm_install and recommend_booking fields, so alipy_over (2131231701) is not part of the
   * alipay run.
   */
  public static final int alipay_charge_amount = 2131231089;
  public static final int alipay_charge_info = 2131231090;
  public static final int alipay_charge_title = 2131231088;
  public static final int alipay_check_paying = 2131231093;
  public static final int alipay_check_sign_failed = 2131231092;
  public static final int alipay_point_out = 2131231094;
  public static final int alipay_remote_call_failed = 2131231091;
  public static final int alipy_over = 2131231701;
  /**
   * answer_number_title (2131231272), answer_number, new_answer_number, add_area_number,
   * answer_number_set and new_answer_number_input_tip fill 2131231272 to 2131231277 in that order.
   * The migrate_ group ends just below it, at 2131231271.
   */
  public static final int answer_number = 2131231273;
  public static final int answer_number_set = 2131231276;
  public static final int answer_number_title = 2131231272;
  public static final int aop_view_aop = 2131230748;
  /**
   * App labels and their _url fields share no fixed offset. ps is 2131231113 and ps_url 2131231120
   * (+7), read is 2131231116 and read_url 2131231121 (+5), stars is 2131231117 and stars_url
   * 2131231123 (+6), game is 2131231114 and game_url 2131231122 (+8). Any lookup from a label to
   * its link must name both fields.
   */
  public static final int app_booking = 2131231107;
  public static final int app_buy_url = 2131231119;
  public static final int app_egg = 2131231110;
  public static final int app_game = 2131231114;
  public static final int app_game_url = 2131231122;
  public static final int app_group_buy = 2131231112;
  public static final int app_hot_umeng = 2131231111;
  public static final int app_name = 2131230722;
  public static final int app_ps = 2131231113;
  public static final int app_ps_url = 2131231120;
  public static final int app_read = 2131231116;
  public static final int app_read_url = 2131231121;
  public static final int app_riddles_url = 2131231124;
  public static final int app_sd = 2131231727;
  public static final int app_share = 2131231108;
  public static final int app_shorcut_name = 2131230913;
  public static final int app_stars = 2131231117;
  public static final int app_stars_url = 2131231123;
  public static final int app_store_url = 2131231118;
  public static final int app_wap_shop = 2131231106;
  public static final int app_wap_shops = 2131231109;
  public static final int attention = 2131231454;
  public static final int auto_call = 2131231715;
  public static final int auto_call_fast = 2131231716;
  public static final int backup = 2131231308;
  /**
   * The six balance_ fields fill 2131231196 to 2131231201 in the order title, info, score, cancel,
   * gift_tip, score_tip, right after vip3_declare (2131231195).
   */
  public static final int balance_cancel = 2131231199;
  public static final int balance_gift_tip = 2131231200;
  public static final int balance_info = 2131231197;
  public static final int balance_score = 2131231198;
  public static final int balance_score_tip = 2131231201;
  public static final int balance_title = 2131231196;
  /**
   * The twelve basetask_ fields fill 2131230858 to 2131230869 with no gap. load is the lowest
   * value and limit_reason the highest, and clear_success (2131230857) sits just below.
   */
  public static final int basetask_censor_network = 2131230862;
  public static final int basetask_code_error = 2131230865;
  public static final int basetask_error = 2131230859;
  public static final int basetask_limit = 2131230868;
  public static final int basetask_limit_reason = 2131230869;
  public static final int basetask_load = 2131230858;
  public static final int basetask_network = 2131230860;
  public static final int basetask_network_s = 2131230861;
  public static final int basetask_no_network = 2131230863;
  public static final int basetask_no_server = 2131230866;
  public static final int basetask_reason = 2131230867;
  public static final int basetask_server_error = 2131230864;
  /**
   * The labels run billing 2131231520, query 2131231521, unsub 2131231522, but the Text fields run
   * billingText 2131231523, unsubText 2131231524, queryText 2131231525. Adding 3 to billing gives
   * billingText, yet query + 3 = 2131231524, which is unsubText, not queryText. The intro fields
   * follow the Text order (2131231526 to 2131231528), then clean is 2131231529 and
   * billingNextText, billingNext and billingNextintro are 2131231530 to 2131231532.
   */
  public static final int billing = 2131231520;
  public static final int billingText = 2131231523;
  public static final int billingNextText = 2131231530;
  public static final int billingintro = 2131231526;
  public static final int billingNext = 2131231531;
  public static final int billingNextintro = 2131231532;
  /**
   * The bindnum_ fields fill 2131231205 to 2131231208 in the order fail_tip, binding, fail,
   * success, directly after register_back_btn (2131231204).
   */
  public static final int bindnum_binding = 2131231206;
  public static final int bindnum_fail = 2131231207;
  public static final int bindnum_fail_tip = 2131231205;
  public static final int bindnum_success = 2131231208;
  /**
   * The eleven booking_ fields fill 2131231383 to 2131231393 in the order call_title, call_method,
   * call_along, call_free, hot_line, guang_tie, server_center, cheng_du, xi_an, tip1, tip2.
   */
  public static final int booking_call_along = 2131231385;
  public static final int booking_call_free = 2131231386;
  public static final int booking_call_method = 2131231384;
  public static final int booking_call_title = 2131231383;
  public static final int booking_cheng_du = 2131231390;
  public static final int booking_guang_tie = 2131231388;
  public static final int booking_hot_line = 2131231387;
  public static final int booking_server_center = 2131231389;
  public static final int booking_tip1 = 2131231392;
  public static final int booking_tip2 = 2131231393;
  public static final int booking_xi_an = 2131231391;
  /**
   * These short shared labels cluster together: ok 2131231307, backup 2131231308, cancel
   * 2131231309, resume 2131231310, btn_ok_modify 2131231311, btn_back 2131231312, then land_title,
   * refresh and close at 2131231313 to 2131231315.
   */
  public static final int btn_back = 2131231312;
  public static final int btn_ok_modify = 2131231311;
  /**
   * The thirteen business_ fields fill 2131231235 to 2131231247 with no gap, beginning with
   * call_out_show_number and ending with success_set, right after forget_tip_text (2131231234).
   */
  public static final int business_call_out_show_number = 2131231235;
  public static final int business_close_set = 2131231244;
  public static final int business_get_set = 2131231242;
  public static final int business_hide_set = 2131231243;
  public static final int business_no_set = 2131231246;
  public static final int business_now_set = 2131231241;
  public static final int business_ok_set = 2131231236;
  public static final int business_open_set = 2131231245;
  public static final int business_set_tip_info = 2131231237;
  public static final int business_start_set = 2131231240;
  public static final int business_success_set = 2131231247;
  public static final int business_text_info = 2131231238;
  public static final int business_text_show_tip = 2131231239;
  public static final int call12306_title = 2131231461;
  /**
   * call_callback, call_direct, call_number_error, call_repeat, call_call, call_rusy, call_ban and
   * call_unknown fill 2131230870 to 2131230877. self_call_error, meeting and call_view_none
   * continue the run to 2131230880.
   */
  public static final int call_ban = 2131230876;
  public static final int call_call = 2131230874;
  public static final int call_call_back = 2131231630;
  public static final int call_callback = 2131230870;
  /**
   * call_estimates_tools (2131231749) through call_contackquickbar_paint_bg (2131231758) form one
   * run. The run ends one below UMEmptyFbNotAllowed (2131231759), where the UM block starts.
   */
  public static final int call_contackquickbar_paint_bg = 2131231758;
  public static final int call_count_pause = 2131231756;
  public static final int call_count_start = 2131231757;
  public static final int call_count_text = 2131231755;
  public static final int call_direct = 2131230871;
  public static final int call_end_reason = 2131231754;
  public static final int call_estimates = 2131231751;
  public static final int call_estimates_tools = 2131231749;
  public static final int call_estimatesa = 2131231750;
  public static final int call_explanation = 2131231752;
  public static final int call_friends_title = 2131231179;
  /**
   * call_handle_open, close, handle, close_tip and open_tip fill 2131231378 to 2131231382 in that
   * order. The sms_ run ends just below at 2131231377.
   */
  public static final int call_handle = 2131231380;
  public static final int call_handle_close = 2131231379;
  public static final int call_handle_close_tip = 2131231381;
  public static final int call_handle_open = 2131231378;
  public static final int call_handle_open_tip = 2131231382;
  public static final int call_introduce_title = 2131231753;
  public static final int call_logs_all_title = 2131231013;
  public static final int call_logs_empty = 2131231012;
  /**
   * call_misscall_title is 2131231459 and call_misscall_msg 2131231460, but
   * call_misscall_msg_by_name is 2131230755, one above calling_notification_msg (2131230754), so
   * it is grouped numerically with the calling notification fields.
   */
  public static final int call_misscall_msg = 2131231460;
  public static final int call_misscall_msg_by_name = 2131230755;
  public static final int call_misscall_title = 2131231459;
  public static final int call_number_error = 2131230872;
  public static final int call_repeat = 2131230873;
  public static final int call_rusy = 2131230875;
  public static final int call_setting_title = 2131231278;
  public static final int call_settingcallback_explanation = 2131231286;
  public static final int call_settingnet_explanation = 2131231285;
  public static final int call_unit = 2131230761;
  public static final int call_unknown = 2131230877;
  public static final int call_view_none = 2131230880;
  /**
   * The 29 calla_ fields cover 2131231620 to 2131231649 except 2131231630, which belongs to
   * call_call_back. So calla_call_cut 2131231628 + 2 reaches calla_call_init at 2131231631 only by
   * skipping a field of another group.
   */
  public static final int calla_call = 2131231632;
  public static final int calla_call_all = 2131231644;
  public static final int calla_call_back = 2131231645;
  public static final int calla_call_call = 2131231647;
  public static final int calla_call_cut = 2131231628;
  public static final int calla_call_error = 2131231627;
  public static final int calla_call_init = 2131231631;
  public static final int calla_call_time = 2131231641;
  public static final int calla_call_use = 2131231642;
  public static final int calla_call_video = 2131231633;
  public static final int calla_call_yes = 2131231646;
  public static final int calla_cut_side = 2131231629;
  public static final int calla_error = 2131231625;
  public static final int calla_forced = 2131231637;
  public static final int calla_free = 2131231622;
  public static final int calla_in = 2131231639;
  public static final int calla_key = 2131231635;
  public static final int calla_load = 2131231623;
  public static final int calla_minute = 2131231649;
  public static final int calla_no_update = 2131231634;
  public static final int calla_none_key = 2131231636;
  public static final int calla_nonumber = 2131231648;
  public static final int calla_number = 2131231624;
  public static final int calla_poor = 2131231640;
  public static final int calla_success = 2131231626;
  public static final int calla_video = 2131231621;
  public static final int calla_view_init = 2131231620;
  public static final int calla_weak = 2131231638;
  public static final int calla_yhank_you = 2131231643;
  /**
   * The ten callbase_ fields fill 2131230844 to 2131230853, followed by clear_exit_login,
   * clear_ok, clear_no and clear_success at 2131230854 to 2131230857. selfcall_error (2131230843)
   * sits just below.
   */
  public static final int callbase_call_error = 2131230847;
  public static final int callbase_call_login = 2131230848;
  public static final int callbase_go_setting = 2131230846;
  public static final int callbase_login = 2131230849;
  public static final int callbase_no_network = 2131230845;
  public static final int callbase_setting = 2131230844;
  public static final int callbase_up_video = 2131230851;
  public static final int callbase_video = 2131230850;
  public static final int callbase_video_no = 2131230853;
  public static final int callbase_video_yes = 2131230852;
  /**
   * The calling_ fields from calling_in_sqt (2131230950) to calling_status1 (2131230974) share
   * their run with the three sipregister_ fields at 2131230955 to 2131230957. So 2131230950 + 5 is
   * sipregister_login, not a calling_ field.
   */
  public static final int calling_3g_to_back = 2131230966;
  public static final int calling_3g_to_net = 2131230965;
  public static final int calling_answer_by_self = 2131231002;
  public static final int calling_answer_num = 2131230952;
  public static final int calling_back_notify = 2131230954;
  public static final int calling_back_to_back = 2131230962;
  public static final int calling_back_to_net = 2131230967;
  public static final int calling_calling = 2131230960;
  /**
   * calling_first is 2131231000, calling_second 2131231003 and calling_third 2131231004.
   * calling_time_over and calling_answer_by_self take 2131231001 and 2131231002, so the ordinal
   * fields are not consecutive.
   */
  public static final int calling_first = 2131231000;
  public static final int calling_in_sqt = 2131230950;
  public static final int calling_input_num = 2131230951;
  public static final int calling_mode_change_auto = 2131230971;
  public static final int calling_mode_change_hand = 2131230972;
  public static final int calling_mode_change_stop = 2131230970;
  /**
   * calling_notification_title (2131230753) and calling_notification_msg (2131230754) sit far
   * below the other calling_ fields, between etcall_call_rate_min (2131230752) and
   * call_misscall_msg_by_name (2131230755).
   */
  public static final int calling_notification_msg = 2131230754;
  public static final int calling_notification_title = 2131230753;
  public static final int calling_number_error = 2131230968;
  public static final int calling_number_error1 = 2131230969;
  public static final int calling_ok = 2131231005;
  public static final int calling_resp = 2131230961;
  public static final int calling_second = 2131231003;
  public static final int calling_sip_notify = 2131230953;
  public static final int calling_sipback = 2131230959;
  public static final int calling_status1 = 2131230974;
  public static final int calling_third = 2131231004;
  public static final int calling_time_over = 2131231001;
  public static final int calling_time_over_second = 2131230999;
  public static final int calling_view = 2131230958;
  public static final int calling_wait = 2131230973;
  public static final int calling_wifi_to_back = 2131230964;
  public static final int calling_wifi_to_net = 2131230963;
  /**
   * With calllogs_call_all declared near the top, the 20 calllogs_ fields fill 2131231553 to
   * 2131231572 without a gap. bell is the lowest value and othersdf the highest.
   */
  public static final int calllogs_call_bell = 2131231553;
  public static final int calllogs_call_call = 2131231554;
  /**
   * The delete fields count down: delete0 is 2131231568, delete1 2131231567, delete2 2131231566,
   * delete3 2131231565. deleteN is therefore 2131231568 minus N, the reverse of the order the
   * names suggest.
   */
  public static final int calllogs_call_delete0 = 2131231568;
  public static final int calllogs_call_delete1 = 2131231567;
  public static final int calllogs_call_delete2 = 2131231566;
  public static final int calllogs_call_delete3 = 2131231565;
  public static final int calllogs_call_exhaled = 2131231564;
  public static final int calllogs_call_minute = 2131231559;
  public static final int calllogs_call_missed = 2131231562;
  public static final int calllogs_call_received = 2131231563;
  public static final int calllogs_call_recordall = 2131231561;
  public static final int calllogs_call_second = 2131231558;
  public static final int calllogs_call_sqt = 2131231557;
  public static final int calllogs_call_time = 2131231555;
  public static final int calllogs_call_unknown = 2131231560;
  public static final int calllogs_call_yesterday = 2131231569;
  public static final int calllogs_othersdf = 2131231572;
  public static final int calllogs_todysdf = 2131231570;
  public static final int calllogs_yesterdaysdf = 2131231571;
  public static final int cancel = 2131231309;
  public static final int canceled = 2131231329;
  /**
   * charge_ card labels and their info fields share no fixed offset. mobile_card 2131231062 pairs
   * with mobile_info 2131231075 (+13), union 2131231063 with 2131231076 (+13), but sqt_card
   * 2131231064 with sqt_info 2131231078 (+14) and telecom_card 2131231065 with telecom_info
   * 2131231077 (+12).
   */
  public static final int charge_alipay = 2131231066;
  public static final int charge_card_account = 2131231071;
  public static final int charge_card_account_hind = 2131231072;
  public static final int charge_card_password = 2131231073;
  public static final int charge_card_password_hind = 2131231074;
  public static final int charge_choose_charge_method = 2131231061;
  public static final int charge_is_running = 2131231080;
  public static final int charge_mobile_card = 2131231062;
  public static final int charge_mobile_info = 2131231075;
  public static final int charge_more = 2131231069;
  public static final int charge_new_privilege = 2131231070;
  public static final int charge_ok_to_charge = 2131231083;
  public static final int charge_purchase = 2131231067;
  public static final int charge_serial_pwd_error = 2131231079;
  public static final int charge_sqt_card = 2131231064;
  public static final int charge_sqt_info = 2131231078;
  public static final int charge_success_msg = 2131231081;
  public static final int charge_success_title = 2131231082;
  public static final int charge_telecom_card = 2131231065;
  public static final int charge_telecom_info = 2131231077;
  public static final int charge_title = 2131231060;
  public static final int charge_union_card = 2131231063;
  public static final int charge_union_info = 2131231076;
  public static final int charge_yibao = 2131231068;
  public static final int choose_number = 2131231052;
  public static final int clean = 2131231529;
  /**
   * clear_ok (2131230855) is numerically below clear_no (2131230856), the reverse of the written
   * order.
   */
  public static final int clear_exit_login = 2131230854;
  public static final int clear_no = 2131230856;
  public static final int clear_ok = 2131230855;
  public static final int clear_success = 2131230857;
  public static final int close = 2131231315;
  public static final int cloudpush_app_name = 2131230883;
  public static final int cloudpush_version_value = 2131230884;
  /**
   * The common_ fields with company_name and company_wap_url fill 2131230914 to 2131230926,
   * beginning with common_exit_title and ending with common_service_phone. register_title takes
   * the next value, 2131230927.
   */
  public static final int common_exit_msg = 2131230917;
  public static final int common_exit_tip = 2131230916;
  public static final int common_exit_title = 2131230914;
  public static final int common_input_error = 2131230918;
  public static final int common_log = 2131230922;
  public static final int common_service_phone = 2131230926;
  public static final int common_service_qq = 2131230925;
  public static final int common_tip = 2131230923;
  public static final int common_tittle = 2131230924;
  public static final int common_upload_title = 2131230915;
  public static final int common_welcome = 2131230919;
  public static final int company_name = 2131230920;
  public static final int company_wap_url = 2131230921;
  /**
   * The 28 config_ fields other than config_channel and config_debug_activity_channel fill
   * 2131230885 to 2131230912 with no gap, from config_baseUrl to config_contact_details.
   * config_call12306Url (2131230889) and config_call12306 (2131230903) are separate entries
   * fourteen apart.
   */
  public static final int config_autoRegister = 2131230898;
  public static final int config_baseUrl = 2131230885;
  public static final int config_call12306 = 2131230903;
  public static final int config_call12306Url = 2131230889;
  public static final int config_callCount = 2131230904;
  public static final int config_callTime_url = 2131230892;
  /**
   * config_debug_activity_channel is 2131230720, config_channel 2131230721 and app_name
   * 2131230722, so these three sit apart from the other config_ fields.
   */
  public static final int config_channel = 2131230721;
  public static final int config_chargeWapUrl = 2131230888;
  public static final int config_contact_details = 2131230912;
  public static final int config_contact_sync = 2131230900;
  public static final int config_debug_activity_channel = 2131230720;
  public static final int config_guide_book_two = 2131230911;
  public static final int config_guide_type = 2131230894;
  public static final int config_isCustomer = 2131230906;
  public static final int config_isSJBCustomer = 2131230908;
  public static final int config_isShowGuide = 2131230907;
  public static final int config_lotteryUrl = 2131230887;
  public static final int config_mWallKey = 2131230893;
  public static final int config_message = 2131230905;
  public static final int config_officialWebsite = 2131230890;
  public static final int config_purchaseCharge = 2131230901;
  public static final int config_purchaseEnter = 2131230902;
  public static final int config_servicePhone = 2131230896;
  public static final int config_settingTip = 2131230897;
  public static final int config_shareItemInit = 2131230910;
  public static final int config_shopPackageUrl = 2131230886;
  public static final int config_show_welcome_time = 2131230895;
  public static final int config_toMigrate = 2131230899;
  public static final int config_useRecommendWeb = 2131230909;
  public static final int config_userImage = 2131230891;
  public static final int confirm_install = 2131231095;
  public static final int confirm_install_hint = 2131231096;
  public static final int connect_info = 2131231330;
  /**
   * contact_backup through contact_backup_three fill 2131231738 to 2131231744, with success
   * (2131231741) before one, two and three. contact_backup_ask is far away at 2131231186.
   */
  public static final int contact_backup = 2131231738;
  public static final int contact_backup_ask = 2131231186;
  public static final int contact_backup_con = 2131231739;
  public static final int contact_backup_no = 2131231740;
  public static final int contact_backup_one = 2131231742;
  public static final int contact_backup_success = 2131231741;
  public static final int contact_backup_three = 2131231744;
  public static final int contact_backup_two = 2131231743;
  public static final int contact_customerservice = 2131231059;
  public static final int contact_detail = 2131231050;
  public static final int contact_detail_recommend_friend = 2131231051;
  public static final int contact_empty_matcher = 2131231055;
  public static final int contact_getting_friend = 2131231047;
  /**
   * contact_group (2131231040) is one below contact_title (2131231041). From there the contact and
   * dial-adjacent fields run without a gap to contact_customerservice at 2131231059, just before
   * charge_title (2131231060).
   */
  public static final int contact_group = 2131231040;
  public static final int contact_loading = 2131231056;
  public static final int contact_match = 2131231653;
  public static final int contact_no_contact = 2131231044;
  public static final int contact_no_contact_permission = 2131231045;
  public static final int contact_no_friend = 2131231046;
  /**
   * contact_one, contact_two, contact_nonumber, contact_match and contact_seat fill 2131231650 to
   * 2131231654, directly after calla_minute (2131231649).
   */
  public static final int contact_nonumber = 2131231652;
  public static final int contact_one = 2131231650;
  public static final int contact_search = 2131231054;
  public static final int contact_searchPendPart = 2131231043;
  public static final int contact_searchPrePart = 2131231042;
  public static final int contact_seat = 2131231654;
  public static final int contact_sync = 2131231188;
  public static final int contact_title = 2131231041;
  public static final int contact_two = 2131231651;
  public static final int contact_update = 2131231009;
  public static final int contact_uplaod_click = 2131231048;
  public static final int contact_uplaoding = 2131231049;
  /**
   * The ten customer_ fields from reply to prompt_copy fill 2131231573 to 2131231582.
   * customer_view_error stands apart at 2131231615.
   */
  public static final int customer_call = 2131231575;
  public static final int customer_consulting = 2131231574;
  public static final int customer_copy = 2131231581;
  public static final int customer_error = 2131231577;
  public static final int customer_just = 2131231580;
  public static final int customer_login = 2131231576;
  public static final int customer_null_prompt = 2131231579;
  public static final int customer_prompt = 2131231578;
  public static final int customer_prompt_copy = 2131231582;
  public static final int customer_reply = 2131231573;
  public static final int customer_view_error = 2131231615;
  public static final int debug_all = 2131230729;
  public static final int debug_clear = 2131230730;
  /**
   * dial_input_hint (2131231010) starts a run through dial_package_account_item_update
   * (2131231032) that also holds the call_logs and dialer_and_call_logs_title fields and
   * select_call_number. main_tab_item_call follows at 2131231033.
   */
  public static final int dial_answer_phone_number = 2131231026;
  public static final int dial_auto_answer_back_call = 2131231027;
  public static final int dial_balance_account_item_update = 2131231031;
  public static final int dial_call = 2131231022;
  public static final int dial_charge_now = 2131231029;
  public static final int dial_clear_all_msg = 2131231017;
  public static final int dial_clear_all_records = 2131231016;
  public static final int dial_clear_msg = 2131231019;
  public static final int dial_clear_selected_record = 2131231020;
  public static final int dial_clear_title = 2131231018;
  public static final int dial_connected_server = 2131231025;
  public static final int dial_del = 2131231023;
  public static final int dial_input_hint = 2131231010;
  public static final int dial_linking_server = 2131231024;
  public static final int dial_no_record = 2131231015;
  public static final int dial_no_search = 2131231021;
  public static final int dial_package_account_item_update = 2131231032;
  public static final int dial_title = 2131231014;
  public static final int dial_waiting_back_call_connect = 2131231028;
  public static final int dialer_and_call_logs_title = 2131231011;
  public static final int download_notify = 2131231412;
  public static final int download_notify_Content = 2131231413;
  /**
   * The earn_point_ fields fill 2131231533 to 2131231539 in the order title, desribe,
   * free_explian, have_point, free, recommend, recharge.
   */
  public static final int earn_point_desribe = 2131231534;
  public static final int earn_point_free = 2131231537;
  public static final int earn_point_free_explian = 2131231535;
  public static final int earn_point_have_point = 2131231536;
  public static final int earn_point_recharge = 2131231539;
  public static final int earn_point_recommend = 2131231538;
  public static final int earn_point_title = 2131231533;
  public static final int error_date = 2131231748;
  public static final int error_num = 2131231747;
  public static final int error_tip = 2131231302;
  /**
   * et_call_audio_exception_title, message and okbuttom are 2131230778 to 2131230780, and
   * et_call_error_100_1 follows at 2131230781.
   */
  public static final int et_call_audio_exception_message = 2131230779;
  public static final int et_call_audio_exception_okbuttom = 2131230780;
  public static final int et_call_audio_exception_title = 2131230778;
  /**
   * Each et_call_dialog_ title is directly followed by its msg: isUserLogin 2131230756 and
   * 2131230757, NoNetWork 2131230759 and 2131230760, SipToPstn 2131230762 and 2131230763. This
   * holds for all eight title and msg pairs. call_unit (2131230761) sits between the NoNetWork and
   * SipToPstn pairs.
   */
  public static final int et_call_dialog_CallTaskOnAsk_msg = 2131230771;
  public static final int et_call_dialog_CallTaskOnAsk_title = 2131230770;
  public static final int et_call_dialog_NoNetWork_msg = 2131230760;
  public static final int et_call_dialog_NoNetWork_title = 2131230759;
  public static final int et_call_dialog_PstnToStop_msg = 2131230765;
  public static final int et_call_dialog_PstnToStop_title = 2131230764;
  public static final int et_call_dialog_SipOnlyDialog2G3G_cancel = 2131230775;
  public static final int et_call_dialog_SipOnlyDialog2G3G_msg = 2131230773;
  public static final int et_call_dialog_SipOnlyDialog2G3G_ok = 2131230774;
  public static final int et_call_dialog_SipOnlyDialog2G3G_title = 2131230772;
  public static final int et_call_dialog_SipToPstn_msg = 2131230763;
  public static final int et_call_dialog_SipToPstn_title = 2131230762;
  public static final int et_call_dialog_SipToStop_msg = 2131230767;
  public static final int et_call_dialog_SipToStop_title = 2131230766;
  public static final int et_call_dialog_account_fail_msg = 2131230769;
  public static final int et_call_dialog_account_fail_title = 2131230768;
  public static final int et_call_dialog_isUserLogin_msg = 2131230757;
  public static final int et_call_dialog_isUserLogin_okbut = 2131230758;
  public static final int et_call_dialog_isUserLogin_title = 2131230756;
  /**
   * The 62 fields from here through et_call_error_code use every value from 2131230781 to
   * 2131230842 exactly once. The numeric suffix in each name is not a usable offset:
   * et_call_error_100_1 is 2131230781, below et_call_error_100 (2131230782).
   */
  public static final int et_call_error_100 = 2131230782;
  public static final int et_call_error_1001 = 2131230812;
  public static final int et_call_error_10010 = 2131230821;
  public static final int et_call_error_10011 = 2131230822;
  public static final int et_call_error_10012 = 2131230823;
  public static final int et_call_error_100_1 = 2131230781;
  public static final int et_call_error_101 = 2131230783;
  public static final int et_call_error_1011 = 2131230824;
  public static final int et_call_error_1012 = 2131230825;
  public static final int et_call_error_102 = 2131230784;
  public static final int et_call_error_1020 = 2131230839;
  public static final int et_call_error_1021 = 2131230826;
  public static final int et_call_error_1022 = 2131230827;
  public static final int et_call_error_1023 = 2131230828;
  public static final int et_call_error_1002 = 2131230813;
  public static final int et_call_error_1003 = 2131230814;
  public static final int et_call_error_1004 = 2131230815;
  public static final int et_call_error_1005 = 2131230816;
  public static final int et_call_error_1006 = 2131230817;
  public static final int et_call_error_1007 = 2131230818;
  public static final int et_call_error_1008 = 2131230819;
  public static final int et_call_error_1009 = 2131230820;
  public static final int et_call_error_103 = 2131230785;
  public static final int et_call_error_1031 = 2131230829;
  public static final int et_call_error_104 = 2131230786;
  public static final int et_call_error_1041 = 2131230831;
  public static final int et_call_error_1051 = 2131230832;
  public static final int et_call_error_1061 = 2131230830;
  public static final int et_call_error_1071 = 2131230833;
  public static final int et_call_error_1072 = 2131230834;
  public static final int et_call_error_1106 = 2131230840;
  public static final int et_call_error_1111 = 2131230841;
  public static final int et_call_error_201 = 2131230787;
  public static final int et_call_error_202 = 2131230788;
  /**
   * et_call_error_203 is 2131230837, while et_call_error_202 is 2131230788 and et_call_error_204
   * is 2131230789. Likewise et_call_error_1041 (2131230831) is above et_call_error_1061
   * (2131230830). Any mapping from an error number to its field must be written out per entry.
   */
  public static final int et_call_error_203 = 2131230837;
  public static final int et_call_error_204 = 2131230789;
  public static final int et_call_error_205 = 2131230790;
  public static final int et_call_error_206 = 2131230791;
  public static final int et_call_error_301 = 2131230792;
  public static final int et_call_error_302 = 2131230793;
  public static final int et_call_error_303 = 2131230794;
  public static final int et_call_error_401 = 2131230796;
  public static final int et_call_error_402 = 2131230797;
  public static final int et_call_error_403 = 2131230798;
  public static final int et_call_error_404 = 2131230799;
  public static final int et_call_error_405 = 2131230800;
  public static final int et_call_error_406 = 2131230801;
  public static final int et_call_error_407 = 2131230802;
  public static final int et_call_error_408 = 2131230803;
  public static final int et_call_error_409 = 2131230804;
  public static final int et_call_error_410 = 2131230805;
  public static final int et_call_error_411 = 2131230806;
  public static final int et_call_error_501 = 2131230835;
  public static final int et_call_error_505 = 2131230838;
  public static final int et_call_error_701 = 2131230807;
  public static final int et_call_error_702 = 2131230808;
  public static final int et_call_error_703 = 2131230809;
  public static final int et_call_error_801 = 2131230795;
  public static final int et_call_error_901 = 2131230836;
  public static final int et_call_error_902 = 2131230810;
  public static final int et_call_error_903 = 2131230811;
  public static final int et_call_error_code = 2131230842;
  public static final int et_call_show_panel_tip1 = 2131230776;
  public static final int et_call_show_panel_tip2 = 2131230777;
  public static final int et_dial = 2131230998;
  /**
   * et_dlg_ok and et_dlg_cancel are 2131230723 and 2131230724. The four et_memlow_ fields follow
   * at 2131230725 to 2131230728 in the order notify, msg, ok, cancel.
   */
  public static final int et_dlg_cancel = 2131230724;
  public static final int et_dlg_ok = 2131230723;
  public static final int et_memlow_cancel = 2131230728;
  public static final int et_memlow_msg = 2131230726;
  public static final int et_memlow_notify = 2131230725;
  public static final int et_memlow_ok = 2131230727;
  /**
   * etcall_call_packagename_init (2131230749), packagename_free, t_calling and rate_min
   * (2131230752) come right after aop_view_aop (2131230748).
   */
  public static final int etcall_call_packagename_free = 2131230750;
  public static final int etcall_call_packagename_init = 2131230749;
  public static final int etcall_call_rate_min = 2131230752;
  public static final int etcall_call_t_calling = 2131230751;
  public static final int exception = 2131231301;
  /**
   * The eleven forget_ fields fill 2131231224 to 2131231234, from forget_title to forget_tip_text.
   * business_call_out_show_number starts at the next value.
   */
  public static final int forget_auth_btn = 2131231226;
  public static final int forget_auth_input = 2131231227;
  public static final int forget_info = 2131231233;
  public static final int forget_num_input = 2131231225;
  public static final int forget_ok_btn = 2131231228;
  public static final int forget_password = 2131231229;
  public static final int forget_received = 2131231232;
  public static final int forget_send = 2131231231;
  public static final int forget_tip_text = 2131231234;
  public static final int forget_title = 2131231224;
  public static final int forget_wrong = 2131231230;
  public static final int get_pwd_tip = 2131231306;
  /**
   * gift_title (2131231324) through gift_makesure (2131231328) are consecutive, but canceled
   * (2131231329) and connect_info (2131231330) sit between them and gift_history_empty
   * (2131231331).
   */
  public static final int gift_can = 2131231325;
  public static final int gift_history_empty = 2131231331;
  public static final int gift_history_title = 2131231326;
  public static final int gift_makesure = 2131231328;
  public static final int gift_success_msg = 2131231327;
  public static final int gift_title = 2131231324;
  public static final int group_call_title = 2131231007;
  /**
   * The nine groupcall_ fields fill 2131231403 to 2131231411 in the order call, emptypeople,
   * input_title, input_err, addbycontact, addbyinput, nocallerNum, nosameNum, addtitle.
   */
  public static final int groupcall_addbycontact = 2131231407;
  public static final int groupcall_addbyinput = 2131231408;
  public static final int groupcall_addtitle = 2131231411;
  public static final int groupcall_call = 2131231403;
  public static final int groupcall_emptypeople = 2131231404;
  public static final int groupcall_input_err = 2131231406;
  public static final int groupcall_input_title = 2131231405;
  public static final int groupcall_nocallerNum = 2131231409;
  public static final int groupcall_nosameNum = 2131231410;
  /**
   * iap_time, iap_order, iap_received, iap_inquiry and iap_exit fill 2131231583 to 2131231587.
   * iap_success (2131231697) and iap_init (2131231698) sit far above, right before purch_load and
   * purch_init.
   */
  public static final int iap_exit = 2131231587;
  public static final int iap_init = 2131231698;
  public static final int iap_inquiry = 2131231586;
  public static final int iap_order = 2131231584;
  public static final int iap_received = 2131231585;
  public static final int iap_success = 2131231697;
  public static final int iap_time = 2131231583;
  /**
   * The image_ fields fill 2131231597 to 2131231603 in the order update_success, cancel, return,
   * package, down_error, upage, cancel_down, right after task_view_error (2131231596).
   */
  public static final int image_cancel = 2131231598;
  public static final int image_cancel_down = 2131231603;
  public static final int image_down_error = 2131231601;
  public static final int image_package = 2131231600;
  public static final int image_return = 2131231599;
  public static final int image_upage = 2131231602;
  public static final int image_update_success = 2131231597;
  public static final int land_title = 2131231313;
  /**
   * The fifteen login_ fields fill 2131231209 to 2131231223 with no gap, starting at login_title
   * and ending at login_login_tip.
   */
  public static final int login_divide = 2131231221;
  public static final int login_fail = 2131231219;
  public static final int login_forget_pwd = 2131231215;
  public static final int login_going = 2131231220;
  public static final int login_login_btn = 2131231216;
  public static final int login_login_tip = 2131231223;
  public static final int login_name_input = 2131231211;
  public static final int login_name_title = 2131231210;
  public static final int login_pwd_input = 2131231213;
  public static final int login_pwd_title = 2131231212;
  public static final int login_register = 2131231214;
  public static final int login_register_tip = 2131231222;
  public static final int login_result = 2131231217;
  public static final int login_success = 2131231218;
  public static final int login_title = 2131231209;
  public static final int main_number_tip = 2131231006;
  /**
   * main_tab_item_ values run call 2131231033, show 2131231034, hide 2131231035, contact
   * 2131231036, charge 2131231037, more 2131231038, app 2131231039. This order differs from the
   * alphabetical line order, so main_tab_item_call + 6 = main_tab_item_app.
   */
  public static final int main_tab_item_app = 2131231039;
  public static final int main_tab_item_call = 2131231033;
  public static final int main_tab_item_charge = 2131231037;
  public static final int main_tab_item_contact = 2131231036;
  public static final int main_tab_item_hide = 2131231035;
  public static final int main_tab_item_more = 2131231038;
  public static final int main_tab_item_show = 2131231034;
  /**
   * manu_one is 2131231678 and manu_two 2131231679, but manu_type (2131231680) separates them from
   * manu_three (2131231681). The run spans manu_sms (2131231676) to manu_yan (2131231685).
   */
  public static final int manu_one = 2131231678;
  public static final int manu_sms = 2131231676;
  public static final int manu_success = 2131231683;
  public static final int manu_three = 2131231681;
  public static final int manu_three_sms = 2131231682;
  public static final int manu_tips = 2131231684;
  public static final int manu_two = 2131231679;
  public static final int manu_type = 2131231680;
  public static final int manu_voice = 2131231677;
  public static final int manu_yan = 2131231685;
  public static final int meeting = 2131230879;
  public static final int message_dele = 2131231707;
  public static final int message_web = 2131231706;
  /**
   * The first eight migrate_ fields fill 2131231264 to 2131231271 in the order start_migrate,
   * protocol, ask_tip, usedid_empty, pwd_empty, pwd_dif, migrate_ok, migrate_cancle.
   */
  public static final int migrate_ask_tip = 2131231266;
  public static final int migrate_captcha = 2131231730;
  public static final int migrate_migrate_cancle = 2131231271;
  public static final int migrate_migrate_ok = 2131231270;
  public static final int migrate_move = 2131231729;
  public static final int migrate_move_num = 2131231731;
  public static final int migrate_move_success = 2131231732;
  public static final int migrate_protocol = 2131231265;
  public static final int migrate_pwd_dif = 2131231269;
  public static final int migrate_pwd_empty = 2131231268;
  public static final int migrate_start_migrate = 2131231264;
  public static final int migrate_usedid_empty = 2131231267;
  public static final int mobile_payment = 2131231614;
  /**
   * old_password (2131231248), new_password and new_password_again lead into the modify_ fields,
   * which continue to modify_password_modify_fail at 2131231263. modify_pwd is a separate entry at
   * 2131231725.
   */
  public static final int modify_input_err = 2131231252;
  public static final int modify_input_pwd = 2131231256;
  public static final int modify_input_pwd_err = 2131231253;
  public static final int modify_modifying = 2131231259;
  public static final int modify_new_password = 2131231261;
  public static final int modify_password = 2131231251;
  public static final int modify_password_empty = 2131231255;
  public static final int modify_password_length_error = 2131231258;
  public static final int modify_password_modify = 2131231262;
  public static final int modify_password_modify_fail = 2131231263;
  public static final int modify_password_modify_success = 2131231260;
  public static final int modify_password_point = 2131231257;
  public static final int modify_pwd = 2131231725;
  public static final int more_charge_error = 2131231084;
  public static final int more_charge_url = 2131231085;
  public static final int more_ver = 2131231726;
  public static final int mwall_app = 2131231115;
  public static final int net_exception = 2131231305;
  public static final int new_answer_number = 2131231274;
  public static final int new_answer_number_input_tip = 2131231277;
  /**
   * The new_favorable_ fields fill 2131231396 to 2131231402 in the order err_title, err_message,
   * err_but_retry, err_but_service, err_but_cancel, err_cancel_info, net_cancel.
   * notification_title and notification_msg sit just below at 2131231394 and 2131231395.
   */
  public static final int new_favorable_err_but_cancel = 2131231400;
  public static final int new_favorable_err_but_retry = 2131231398;
  public static final int new_favorable_err_but_service = 2131231399;
  public static final int new_favorable_err_cancel_info = 2131231401;
  public static final int new_favorable_err_message = 2131231397;
  public static final int new_favorable_err_title = 2131231396;
  public static final int new_favorable_net_cancel = 2131231402;
  public static final int new_password = 2131231249;
  public static final int new_password_again = 2131231250;
  /**
   * new_user_prompt, prompt_id, prompt_pwd and prompt_ok are 2131230935 to 2131230938, wedged
   * inside the register_ run between register_notify_msg (2131230934) and register_name_input
   * (2131230939).
   */
  public static final int new_user_prompt = 2131230935;
  public static final int new_user_prompt_id = 2131230936;
  public static final int new_user_prompt_ok = 2131230938;
  public static final int new_user_prompt_pwd = 2131230937;
  public static final int notification_msg = 2131231395;
  public static final int notification_title = 2131231394;
  public static final int num_success = 2131231722;
  public static final int number_format_empty = 2131231304;
  public static final int number_format_err = 2131231303;
  public static final int ok = 2131231307;
  public static final int old_password = 2131231248;
  public static final int old_password_empty = 2131231254;
  public static final int other_title = 2131231202;
  /**
   * The package_ fields from package_title (2131231426) to package_timeout (2131231440) are
   * consecutive. item_unactivate (2131231433) and item_activate (2131231434) are followed by
   * success_reponse (2131231435) before item_activated (2131231436).
   */
  public static final int package_call = 2131231439;
  /**
   * package_current (2131230741), package_select (2131230742) and package_default (2131230743) sit
   * far below the other package_ fields, right after web_browser (2131230740). package_no_package
   * (2131231708), package_no (2131231746) and package_use (2131231588) are separate again.
   */
  public static final int package_current = 2131230741;
  public static final int package_default = 2131230743;
  public static final int package_end_date = 2131231432;
  public static final int package_info1 = 2131231438;
  public static final int package_item_activate = 2131231434;
  public static final int package_item_activated = 2131231436;
  public static final int package_item_base = 2131231431;
  public static final int package_item_time = 2131231437;
  public static final int package_item_unactivate = 2131231433;
  public static final int package_no = 2131231746;
  public static final int package_no_package = 2131231708;
  public static final int package_recharge = 2131231430;
  public static final int package_scores = 2131231429;
  public static final int package_select = 2131230742;
  public static final int package_shop = 2131231427;
  public static final int package_success_reponse = 2131231435;
  public static final int package_timeout = 2131231440;
  public static final int package_title = 2131231426;
  public static final int package_use = 2131231588;
  public static final int package_wallet = 2131231428;
  public static final int please_login = 2131231458;
  public static final int post_sale_phone = 2131231318;
  public static final int post_sale_phone_tip = 2131231323;
  public static final int post_sale_qq = 2131231317;
  public static final int purch_init = 2131231700;
  public static final int purch_load = 2131231699;
  public static final int purchase_charge_amount = 2131231100;
  public static final int purchase_charge_info = 2131231101;
  public static final int purchase_charge_title = 2131231099;
  public static final int purchase_check_paying = 2131231104;
  public static final int purchase_check_sign_failed = 2131231103;
  public static final int purchase_name = 2131231519;
  public static final int purchase_point_out = 2131231105;
  public static final int purchase_remote_call_failed = 2131231102;
  public static final int query = 2131231521;
  public static final int queryText = 2131231525;
  public static final int queryintro = 2131231528;
  /**
   * The recomm_ fields fill 2131231655 to 2131231665 in the order no_null, no_number, no_login,
   * one, two, z_one, z_two, send_success, to_send, to, fail.
   */
  public static final int recomm_fail = 2131231665;
  public static final int recomm_no_login = 2131231657;
  public static final int recomm_no_null = 2131231655;
  public static final int recomm_no_number = 2131231656;
  public static final int recomm_one = 2131231658;
  public static final int recomm_send_success = 2131231662;
  public static final int recomm_to = 2131231664;
  public static final int recomm_to_send = 2131231663;
  public static final int recomm_two = 2131231659;
  public static final int recomm_z_one = 2131231660;
  public static final int recomm_z_two = 2131231661;
  /**
   * recommend_title (2131231178) begins a run that takes in call_friends_title, the
   * recommend_send_ fields, recommend_content, and then several setting_, contact_ and vip_
   * entries up to vip3_declare (2131231195).
   */
  public static final int recommend = 2131230881;
  public static final int recommend_booking_msg = 2131231098;
  public static final int recommend_booking_title = 2131231097;
  public static final int recommend_content = 2131231183;
  public static final int recommend_send_content = 2131231181;
  public static final int recommend_send_friend = 2131231180;
  public static final int recommend_send_tip = 2131231182;
  public static final int recommend_title = 2131231178;
  public static final int recommmed_error = 2131231745;
  public static final int refresh = 2131231314;
  public static final int reg_resources = 2131230744;
  /**
   * The five registed_ fields fill 2131230945 to 2131230949 in the order guide_tip, guide_show,
   * account_guide, message_call, end_tip, one below calling_in_sqt (2131230950).
   */
  public static final int registed_account_guide = 2131230947;
  public static final int registed_end_tip = 2131230949;
  public static final int registed_guide_show = 2131230946;
  public static final int registed_guide_tip = 2131230945;
  public static final int registed_message_call = 2131230948;
  public static final int register_back_btn = 2131231204;
  /**
   * register_second_tip is 2131230940 and register_first_tip 2131230941, so second comes before
   * first numerically. register_last_btn, gift_tip and boot_tip follow at 2131230942 to
   * 2131230944.
   */
  public static final int register_boot_tip = 2131230944;
  /**
   * The later register_ fields fill 2131231666 to 2131231675 in the order manual_error, error,
   * sms, send_smd, send_error, m_error, re_error, load, re_success, login. They are far from
   * register_title (2131230927) and register_register_btn (2131231203).
   */
  public static final int register_error = 2131231667;
  public static final int register_fail = 2131230930;
  public static final int register_first_tip = 2131230941;
  public static final int register_gift_tip = 2131230943;
  public static final int register_last_btn = 2131230942;
  public static final int register_load = 2131231673;
  public static final int register_login = 2131231675;
  public static final int register_m_error = 2131231671;
  public static final int register_manual_error = 2131231666;
  public static final int register_name_input = 2131230939;
  public static final int register_no_exist = 2131230932;
  public static final int register_notify_msg = 2131230934;
  public static final int register_notify_title = 2131230933;
  public static final int register_one_key = 2131230928;
  public static final int register_re_error = 2131231672;
  public static final int register_re_success = 2131231674;
  public static final int register_register_btn = 2131231203;
  public static final int register_registering = 2131230929;
  public static final int register_second_tip = 2131230940;
  public static final int register_send_error = 2131231670;
  public static final int register_send_smd = 2131231669;
  public static final int register_sms = 2131231668;
  public static final int register_success = 2131230931;
  public static final int register_title = 2131230927;
  /**
   * The resphandler_ fields fill 2131231295 to 2131231300 in the order account, account_unexist,
   * update, unkown, errors, reason. exception (2131231301) and error_tip (2131231302) follow.
   */
  public static final int resphandler_account = 2131231295;
  public static final int resphandler_account_unexist = 2131231296;
  public static final int resphandler_errors = 2131231299;
  public static final int resphandler_reason = 2131231300;
  public static final int resphandler_unkown = 2131231298;
  public static final int resphandler_update = 2131231297;
  public static final int resume = 2131231310;
  public static final int select_call_number = 2131231030;
  public static final int self_call_error = 2131230878;
  public static final int selfcall_error = 2131230843;
  public static final int set_success = 2131231316;
  /**
   * Each setting_ title here is directly followed by its explanation: wifi 2131231279 and
   * 2131231280, 3g 2131231281 and 2131231282, callback 2131231283 and 2131231284.
   */
  public static final int setting_3g_explanation = 2131231282;
  public static final int setting_3g_title = 2131231281;
  /**
   * _empty partners are not at a fixed offset. setting_ID 2131231132 has ID_empty at +1, and
   * setting_phone_number 2131231130 has its empty field at +1, but setting_mcaller 2131231148 has
   * mcaller_empty at −1, and setting_check_basis_amount 2131231138 has its empty field at −3.
   */
  public static final int setting_ID = 2131231132;
  public static final int setting_ID_empty = 2131231133;
  public static final int setting_about_us_title = 2131231170;
  public static final int setting_about_us_web = 2131231171;
  public static final int setting_account_info = 2131231129;
  public static final int setting_account_setting = 2131231144;
  public static final int setting_amount = 2131231141;
  public static final int setting_appuse = 2131231609;
  /**
   * auto_answer mode labels sit two above their info fields: mode_quick_info 2131230994 + 2 =
   * mode_quick 2131230996, and mode_normal_info 2131230995 + 2 = mode_normal 2131230997. The mode
   * fields are followed by et_dial at 2131230998.
   */
  public static final int setting_auto_answer_control = 2131230992;
  public static final int setting_auto_answer_mode = 2131230993;
  public static final int setting_auto_answer_mode_normal = 2131230997;
  public static final int setting_auto_answer_mode_normal_info = 2131230995;
  public static final int setting_auto_answer_mode_quick = 2131230996;
  public static final int setting_auto_answer_mode_quick_info = 2131230994;
  public static final int setting_balance = 2131231604;
  public static final int setting_balance_info = 2131231134;
  public static final int setting_bind_info = 2131231189;
  public static final int setting_bind_tip = 2131231176;
  public static final int setting_call_friend = 2131231166;
  public static final int setting_call_handle = 2131231184;
  public static final int setting_call_out_show_number = 2131231152;
  public static final int setting_call_set = 2131231154;
  public static final int setting_call_set_close = 2131231156;
  public static final int setting_call_set_open = 2131231155;
  public static final int setting_callback_explanation = 2131231284;
  public static final int setting_callback_title = 2131231283;
  public static final int setting_charge_declare = 2131231159;
  public static final int setting_check_basis_amount = 2131231138;
  public static final int setting_check_basis_amount_empty = 2131231135;
  public static final int setting_check_gift_amount = 2131231139;
  public static final int setting_check_up_update = 2131231167;
  public static final int setting_checkout_account = 2131231151;
  public static final int setting_close = 2131231719;
  public static final int setting_consulting_service = 2131231168;
  public static final int setting_declare = 2131231157;
  public static final int setting_fee_declare = 2131231158;
  /**
   * The setting_feedback_ fields with setting_feedback fill 2131231441 to 2131231451, starting at
   * my_suggestion and ending at setting_feedback itself, one below tody.
   */
  public static final int setting_feedback = 2131231451;
  public static final int setting_feedback_commit = 2131231445;
  public static final int setting_feedback_content = 2131231450;
  public static final int setting_feedback_email = 2131231443;
  public static final int setting_feedback_email_empty = 2131231448;
  public static final int setting_feedback_hint = 2131231444;
  public static final int setting_feedback_history = 2131231442;
  public static final int setting_feedback_invaild_email = 2131231449;
  public static final int setting_feedback_my_suggestion = 2131231441;
  public static final int setting_feedback_suggestion_history = 2131231447;
  public static final int setting_feedback_title = 2131231446;
  public static final int setting_get_amount = 2131231142;
  public static final int setting_getback_password = 2131231149;
  public static final int setting_gift = 2131231610;
  public static final int setting_hd = 2131231718;
  public static final int setting_help_info = 2131231161;
  /**
   * Each highersetting text field sits five below its control field: 3gwifi_text 2131230980 + 5 =
   * 3gwifi_ctrl, wifi_text 2131230981 + 5 = wifi_ctrl, disuse_text 2131230982 + 5 = disuse, and
   * auto_text 2131230983 + 5 = auto.
   */
  public static final int setting_highersetting = 2131230984;
  public static final int setting_highersetting_3gwifi_ctrl = 2131230985;
  public static final int setting_highersetting_3gwifi_text = 2131230980;
  public static final int setting_highersetting_auto = 2131230988;
  public static final int setting_highersetting_auto_anwer = 2131230989;
  public static final int setting_highersetting_auto_anwer_info = 2131230990;
  public static final int setting_highersetting_auto_text = 2131230983;
  public static final int setting_highersetting_control = 2131230978;
  public static final int setting_highersetting_disuse = 2131230987;
  public static final int setting_highersetting_disuse_text = 2131230982;
  public static final int setting_highersetting_echo_cancellation_info = 2131230977;
  public static final int setting_highersetting_higher_out_speaker_info = 2131230991;
  public static final int setting_highersetting_unlimited = 2131230979;
  public static final int setting_highersetting_voice_quality_info = 2131230975;
  public static final int setting_highersetting_volume_control_info = 2131230976;
  public static final int setting_highersetting_wifi_ctrl = 2131230986;
  public static final int setting_highersetting_wifi_text = 2131230981;
  public static final int setting_hot_info = 2131231162;
  public static final int setting_image_user = 2131231190;
  public static final int setting_information = 2131231606;
  public static final int setting_local_phone_number = 2131231145;
  public static final int setting_local_phone_number_empty = 2131231146;
  public static final int setting_login_tip = 2131231174;
  public static final int setting_max = 2131231721;
  public static final int setting_mcaller = 2131231148;
  public static final int setting_mcaller_empty = 2131231147;
  public static final int setting_message = 2131231605;
  public static final int setting_message_center = 2131231128;
  public static final int setting_message_realtile = 2131231127;
  public static final int setting_migrate = 2131231611;
  public static final int setting_min = 2131231720;
  public static final int setting_modify_password = 2131231150;
  public static final int setting_more = 2131231126;
  public static final int setting_myPackage = 2131231137;
  public static final int setting_myPackage_empty = 2131231136;
  public static final int setting_newer_guide = 2131231169;
  public static final int setting_other = 2131231163;
  public static final int setting_package = 2131231607;
  public static final int setting_phone_number = 2131231130;
  public static final int setting_phone_number_empty = 2131231131;
  public static final int setting_recommend = 2131231175;
  public static final int setting_recommend_friend = 2131231165;
  public static final int setting_redeem_title = 2131231177;
  public static final int setting_redeeming = 2131231173;
  public static final int setting_send_sms = 2131231164;
  public static final int setting_show_number = 2131231172;
  public static final int setting_sip_call = 2131231153;
  public static final int setting_standard = 2131231717;
  public static final int setting_ti = 2131231736;
  public static final int setting_title = 2131231125;
  public static final int setting_total_amount = 2131231143;
  public static final int setting_url_error = 2131231612;
  public static final int setting_v_feedback = 2131231735;
  public static final int setting_vip_level = 2131231140;
  public static final int setting_web_lottery = 2131231160;
  public static final int setting_weblottery = 2131231608;
  public static final int setting_wifi_explanation = 2131231280;
  public static final int setting_wifi_title = 2131231279;
  /**
   * share_activity, share_sina, share_tencent, share_weixin and share_content fill 2131231414 to
   * 2131231418. share_one_friend and share_all_friend sit at 2131231424 and 2131231425, after the
   * errcode_ group and show_from_wx_tip.
   */
  public static final int share_activity = 2131231414;
  public static final int share_all_friend = 2131231425;
  public static final int share_content = 2131231418;
  /**
   * share_title (2131231540) through share_sms_item (2131231552) are consecutive. The wx entries
   * are not adjacent: wx_friend_item 2131231542, wx_title 2131231543, wx_error 2131231544,
   * wx_comments_item 2131231545.
   */
  public static final int share_des_info = 2131231541;
  public static final int share_one_friend = 2131231424;
  public static final int share_qq_friend_item = 2131231549;
  public static final int share_qq_share_title = 2131231551;
  public static final int share_qzone_item = 2131231550;
  public static final int share_sina = 2131231415;
  public static final int share_sina_item = 2131231546;
  public static final int share_sms_item = 2131231552;
  public static final int share_tencent = 2131231416;
  public static final int share_tencent_info = 2131231548;
  public static final int share_tencent_item = 2131231547;
  public static final int share_title = 2131231540;
  public static final int share_weixin = 2131231417;
  public static final int share_wx_comments_item = 2131231545;
  public static final int share_wx_error = 2131231544;
  public static final int share_wx_friend_item = 2131231542;
  public static final int share_wx_title = 2131231543;
  public static final int shop_index = 2131231455;
  public static final int shop_reload = 2131231456;
  public static final int show_from_wx_tip = 2131231423;
  public static final int sipregister_Done = 2131230957;
  public static final int sipregister_fail = 2131230956;
  public static final int sipregister_login = 2131230955;
  public static final int sms_charge_more_charge = 2131231087;
  public static final int sms_charge_submit_charge = 2131231086;
  /**
   * The sms_ run covers 2131231353 to 2131231377. del_one (2131231359) + 2 gives del_one_info, and
   * del_all (2131231360) + 2 gives del_all_info. send_to (2131231363) + 7 gives send_to_info, and
   * send_sign (2131231364) + 7 gives send_sign_info.
   */
  public static final int sms_con = 2131231704;
  public static final int sms_list_del_all = 2131231360;
  public static final int sms_list_del_all_info = 2131231362;
  public static final int sms_list_del_one = 2131231359;
  public static final int sms_list_del_one_info = 2131231361;
  public static final int sms_list_no_msg = 2131231356;
  public static final int sms_list_send = 2131231355;
  public static final int sms_list_signbefore = 2131231358;
  public static final int sms_list_to = 2131231357;
  public static final int sms_send_back_list = 2131231369;
  public static final int sms_send_err_content = 2131231377;
  public static final int sms_send_err_no_num = 2131231375;
  public static final int sms_send_err_num = 2131231374;
  public static final int sms_send_err_sign = 2131231376;
  public static final int sms_send_err_to = 2131231373;
  public static final int sms_send_ok_show = 2131231372;
  public static final int sms_send_send = 2131231365;
  public static final int sms_send_sign = 2131231364;
  public static final int sms_send_sign_info = 2131231371;
  public static final int sms_send_step1 = 2131231366;
  public static final int sms_send_step2 = 2131231367;
  public static final int sms_send_step3 = 2131231368;
  public static final int sms_send_to = 2131231363;
  public static final int sms_send_to_info = 2131231370;
  public static final int sms_text_outsize = 2131231353;
  public static final int sms_title = 2131231354;
  public static final int sms_to_error = 2131231703;
  public static final int sms_to_send = 2131231702;
  public static final int sms_tips = 2131231705;
  public static final int sqt_friend_list = 2131231008;
  /**
   * task_reward through task_view_error fill 2131231589 to 2131231596. task_south_run,
   * task_south_yes and task_south_no are at 2131231616 to 2131231618, and task_wall and
   * task_no_refresh at 2131231733 and 2131231734.
   */
  public static final int task_already = 2131231593;
  public static final int task_error = 2131231595;
  public static final int task_no_refresh = 2131231734;
  public static final int task_ongoing = 2131231591;
  public static final int task_receive = 2131231592;
  public static final int task_reward = 2131231589;
  public static final int task_south_no = 2131231618;
  public static final int task_south_run = 2131231616;
  public static final int task_south_yes = 2131231617;
  public static final int task_success = 2131231594;
  public static final int task_task = 2131231590;
  public static final int task_view_error = 2131231596;
  public static final int task_wall = 2131231733;
  /**
   * text_show_tip is 2131231814, above the whole umeng_xp_ group, whose highest value is
   * 2131231810.
   */
  public static final int text_show_tip = 2131231814;
  public static final int tv_no_contact_show = 2131231053;
  /**
   * The fifteen umeng_xp_ fields fill 2131231796 to 2131231810, starting with umeng_xp_size and
   * ending with umeng_xp_no_browser_tips, directly after UMDialog_InstallAPK (2131231795).
   */
  public static final int umeng_xp_action_browse = 2131231798;
  public static final int umeng_xp_action_callphone = 2131231800;
  public static final int umeng_xp_action_download = 2131231799;
  public static final int umeng_xp_action_open = 2131231797;
  public static final int umeng_xp_back = 2131231804;
  public static final int umeng_xp_back_to_top = 2131231803;
  public static final int umeng_xp_dowloadOrNot = 2131231805;
  public static final int umeng_xp_dowload_dialog_cinfo = 2131231808;
  public static final int umeng_xp_dowload_dialog_dinfo = 2131231807;
  public static final int umeng_xp_failed_loading = 2131231809;
  public static final int umeng_xp_more = 2131231802;
  public static final int umeng_xp_network_break_alert = 2131231801;
  public static final int umeng_xp_no_browser_tips = 2131231810;
  public static final int umeng_xp_size = 2131231796;
  public static final int umeng_xp_title_info = 2131231806;
  public static final int uninstall_path_error = 2131231613;
  public static final int unsub = 2131231522;
  public static final int unsubText = 2131231524;
  public static final int unsubintro = 2131231527;
  /**
   * The update_ fields fill 2131231287 to 2131231294 in the order fetching_version,
   * new_version_hint, sdcard_not_ready, new_versions, upgrding, downloading, now_version,
   * download_fail.
   */
  public static final int update_download_fail = 2131231294;
  public static final int update_downloading = 2131231292;
  public static final int update_fetching_version = 2131231287;
  public static final int update_new_version_hint = 2131231288;
  public static final int update_new_versions = 2131231290;
  public static final int update_now_version = 2131231293;
  public static final int update_sdcard_not_ready = 2131231289;
  public static final int update_upgrding = 2131231291;
  public static final int uplaod_contact_ask = 2131231185;
  public static final int uplaod_contact_friend = 2131231187;
  public static final int user_logining = 2131231319;
  public static final int user_logining_recommend = 2131231321;
  public static final int user_logining_weblottery = 2131231320;
  /**
   * verify_one, verify_two and verify_time are 2131231686 to 2131231688. The verify_captcha_
   * fields follow through verify_captcha_again at 2131231696, with captcha_one and captcha_two at
   * 2131231691 and 2131231692.
   */
  public static final int verify_captcha = 2131231689;
  public static final int verify_captcha_again = 2131231696;
  public static final int verify_captcha_max = 2131231694;
  public static final int verify_captcha_no = 2131231695;
  public static final int verify_captcha_null = 2131231690;
  public static final int verify_captcha_one = 2131231691;
  public static final int verify_captcha_send = 2131231693;
  public static final int verify_captcha_two = 2131231692;
  public static final int verify_one = 2131231686;
  public static final int verify_time = 2131231688;
  public static final int verify_two = 2131231687;
  /**
   * vip1_declare, vip2_declare and vip3_declare are 2131231193 to 2131231195, so vipN_declare =
   * 2131231192 + N for N from 1 to 3; 2131231192 itself is vip_new_declare.
   */
  public static final int vip1_declare = 2131231193;
  public static final int vip2_declare = 2131231194;
  public static final int vip3_declare = 2131231195;
  public static final int vip_click_num = 2131231350;
  public static final int vip_click_set = 2131231349;
  public static final int vip_context = 2131231709;
  public static final int vip_declare = 2131231191;
  public static final int vip_family = 2131231333;
  public static final int vip_family_con = 2131231712;
  public static final int vip_family_error = 2131231713;
  public static final int vip_family_number = 2131231711;
  public static final int vip_family_success = 2131231714;
  /**
   * vip_free (2131231334) + 5 gives vip_free_title (2131231339), and vip_time (2131231335) + 5
   * gives vip_time_title (2131231340).
   */
  public static final int vip_free = 2131231334;
  public static final int vip_free_title = 2131231339;
  /**
   * vip_levelN is 2131231341 + N for N from 1 to 3, but vip_loseN counts down as 2131231348 − N
   * for N from 0 to 3. For example, vip_lose2 is 2131231348 − 2 = 2131231346.
   */
  public static final int vip_level1 = 2131231342;
  public static final int vip_level2 = 2131231343;
  public static final int vip_level3 = 2131231344;
  public static final int vip_lose0 = 2131231348;
  public static final int vip_lose1 = 2131231347;
  public static final int vip_lose2 = 2131231346;
  public static final int vip_lose3 = 2131231345;
  public static final int vip_need_e = 2131231338;
  public static final int vip_need_h = 2131231337;
  public static final int vip_need_num = 2131231336;
  public static final int vip_new_declare = 2131231192;
  public static final int vip_num_setting_info = 2131231341;
  public static final int vip_privilege = 2131231710;
  /**
   * vip_num_err_info, declared near the top of the class, is 2131231352, one above
   * vip_set_num_info here and one below sms_text_outsize (2131231353).
   */
  public static final int vip_set_num_info = 2131231351;
  public static final int vip_time = 2131231335;
  public static final int vip_time_title = 2131231340;
  public static final int vip_title = 2131231332;
  public static final int weather_button = 2131231483;
  /**
   * weather_codeN equals 2131231485 + N for every N from 1 to 33. For example, weather_code20 is
   * 2131231485 + 20 = 2131231505. Line order is alphabetical (code1, code10, code11 and so on),
   * not numeric. 2131231485 itself is weather_loging, so N = 0 does not name a code field.
   */
  public static final int weather_code1 = 2131231486;
  public static final int weather_code10 = 2131231495;
  public static final int weather_code11 = 2131231496;
  public static final int weather_code12 = 2131231497;
  public static final int weather_code13 = 2131231498;
  public static final int weather_code14 = 2131231499;
  public static final int weather_code15 = 2131231500;
  public static final int weather_code16 = 2131231501;
  public static final int weather_code17 = 2131231502;
  public static final int weather_code18 = 2131231503;
  public static final int weather_code19 = 2131231504;
  public static final int weather_code2 = 2131231487;
  public static final int weather_code20 = 2131231505;
  public static final int weather_code21 = 2131231506;
  public static final int weather_code22 = 2131231507;
  public static final int weather_code23 = 2131231508;
  public static final int weather_code24 = 2131231509;
  public static final int weather_code25 = 2131231510;
  public static final int weather_code26 = 2131231511;
  public static final int weather_code27 = 2131231512;
  public static final int weather_code28 = 2131231513;
  public static final int weather_code29 = 2131231514;
  public static final int weather_code3 = 2131231488;
  public static final int weather_code30 = 2131231515;
  public static final int weather_code31 = 2131231516;
  public static final int weather_code32 = 2131231517;
  public static final int weather_code33 = 2131231518;
  public static final int weather_code4 = 2131231489;
  public static final int weather_code5 = 2131231490;
  public static final int weather_code6 = 2131231491;
  public static final int weather_code7 = 2131231492;
  public static final int weather_code8 = 2131231493;
  public static final int weather_code9 = 2131231494;
  public static final int weather_daytext = 2131231482;
  public static final int weather_daytext_today = 2131231481;
  public static final int weather_loging = 2131231485;
  public static final int weather_nodata = 2131231484;
  /**
   * weather_type2_weekN is weather_type1_weekN + 7 for N from 1 to 7. For example, type1_week3
   * 2131231469 + 7 = 2131231476, which is type2_week3. weather_daytext_today (2131231481) directly
   * follows type2_week7.
   */
  public static final int weather_type1_week1 = 2131231467;
  public static final int weather_type1_week2 = 2131231468;
  public static final int weather_type1_week3 = 2131231469;
  public static final int weather_type1_week4 = 2131231470;
  public static final int weather_type1_week5 = 2131231471;
  public static final int weather_type1_week6 = 2131231472;
  public static final int weather_type1_week7 = 2131231473;
  public static final int weather_type2_week1 = 2131231474;
  public static final int weather_type2_week2 = 2131231475;
  public static final int weather_type2_week3 = 2131231476;
  public static final int weather_type2_week4 = 2131231477;
  public static final int weather_type2_week5 = 2131231478;
  public static final int weather_type2_week6 = 2131231479;
  public static final int weather_type2_week7 = 2131231480;
  public static final int web_new = 2131231619;
  /**
   * welcom_number_error is 2131231737, between setting_ti (2131231736) and contact_backup
   * (2131231738).
   */
  public static final int welcom_number_error = 2131231737;
}
