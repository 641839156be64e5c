/*
 * Maps 163 string names to int values that fill 2131230720 to 2131230882 with no gap, one value
 * each. Declaration is in ASCII name order while values follow feature groups, so neighbors in the
 * source rarely hold adjacent values. The et_call_error_ constants carry numeric codes in their
 * names only; a caller holding a code must pick the constant by name, because no formula maps a
 * code to its value.
 */
package net.ot24.et.logic;

public final class R$string {
public static final int agreement_erroe=2131230882;
public static final int aop_view_aop=2131230748;
public static final int app_name=2131230722;
/**
 * The basetask_ block runs from basetask_load (2131230858) through basetask_limit_reason
 * (2131230869); censor_network sits between network_s and no_network by value.
 */
public static final int basetask_censor_network=2131230862;
public static final int basetask_code_error=2131230865;
public static final int basetask_error=2131230859;
public static final int basetask_limit=2131230868;
public static final int basetask_limit_reason=2131230869;
public static final int basetask_load=2131230858;
public static final int basetask_network=2131230860;
public static final int basetask_network_s=2131230861;
/**
 * Three no-network strings have different values: basetask_no_network 2131230863,
 * callbase_no_network 2131230845 and et_call_dialog_NoNetWork_msg 2131230760.
 */
public static final int basetask_no_network=2131230863;
public static final int basetask_no_server=2131230866;
public static final int basetask_reason=2131230867;
public static final int basetask_server_error=2131230864;
public static final int call_ban=2131230876;
/**
 * call_callback through call_unknown take 2131230870 to 2131230877 in the order callback, direct,
 * number_error, repeat, call, rusy, ban, unknown.
 */
public static final int call_call=2131230874;
public static final int call_callback=2131230870;
public static final int call_direct=2131230871;
public static final int call_misscall_msg_by_name=2131230755;
public static final int call_number_error=2131230872;
public static final int call_repeat=2131230873;
public static final int call_rusy=2131230875;
public static final int call_unit=2131230761;
public static final int call_unknown=2131230877;
public static final int call_view_none=2131230880;
public static final int callbase_call_error=2131230847;
public static final int callbase_call_login=2131230848;
public static final int callbase_go_setting=2131230846;
public static final int callbase_login=2131230849;
public static final int callbase_no_network=2131230845;
public static final int callbase_setting=2131230844;
/**
 * callbase_ values run 2131230844 to 2131230853 as setting, no_network, go_setting, call_error,
 * call_login, login, video, up_video, video_yes, video_no.
 */
public static final int callbase_up_video=2131230851;
public static final int callbase_video=2131230850;
public static final int callbase_video_no=2131230853;
public static final int callbase_video_yes=2131230852;
public static final int calling_notification_msg=2131230754;
public static final int calling_notification_title=2131230753;
public static final int clear_exit_login=2131230854;
public static final int clear_no=2131230856;
public static final int clear_ok=2131230855;
public static final int clear_success=2131230857;
public static final int config_channel=2131230721;
/**
 * config_debug_activity_channel (2131230720), config_channel and app_name take the three lowest
 * values, in that order.
 */
public static final int config_debug_activity_channel=2131230720;
public static final int d_error=2131230731;
/**
 * date_ values run 2131230732 to 2131230736 in the order today, weekend, a_week, all, no.
 */
public static final int date_a_week=2131230734;
public static final int date_all=2131230735;
public static final int date_no=2131230736;
public static final int date_today=2131230732;
public static final int date_weekend=2131230733;
public static final int debug_all=2131230729;
public static final int debug_clear=2131230730;
public static final int et_call_audio_exception_message=2131230779;
public static final int et_call_audio_exception_okbuttom=2131230780;
public static final int et_call_audio_exception_title=2131230778;
/**
 * Each et_call_dialog_ pair has its _title one below its _msg: CallTaskOnAsk is 2131230770 and
 * 2131230771, NoNetWork 2131230759 and 2131230760.
 */
public static final int et_call_dialog_CallTaskOnAsk_msg=2131230771;
public static final int et_call_dialog_CallTaskOnAsk_title=2131230770;
public static final int et_call_dialog_NoNetWork_msg=2131230760;
public static final int et_call_dialog_NoNetWork_title=2131230759;
public static final int et_call_dialog_PstnToStop_msg=2131230765;
public static final int et_call_dialog_PstnToStop_title=2131230764;
/**
 * SipOnlyDialog2G3G runs title, msg, ok, cancel as 2131230772 to 2131230775, though the fields are
 * declared cancel, msg, ok, title.
 */
public static final int et_call_dialog_SipOnlyDialog2G3G_cancel=2131230775;
public static final int et_call_dialog_SipOnlyDialog2G3G_msg=2131230773;
public static final int et_call_dialog_SipOnlyDialog2G3G_ok=2131230774;
public static final int et_call_dialog_SipOnlyDialog2G3G_title=2131230772;
public static final int et_call_dialog_SipToPstn_msg=2131230763;
public static final int et_call_dialog_SipToPstn_title=2131230762;
public static final int et_call_dialog_SipToStop_msg=2131230767;
public static final int et_call_dialog_SipToStop_title=2131230766;
public static final int et_call_dialog_account_fail_msg=2131230769;
public static final int et_call_dialog_account_fail_title=2131230768;
/**
 * isUserLogin adds a third entry, okbut, after title and msg: 2131230756, 2131230757 and
 * 2131230758.
 */
public static final int et_call_dialog_isUserLogin_msg=2131230757;
public static final int et_call_dialog_isUserLogin_okbut=2131230758;
public static final int et_call_dialog_isUserLogin_title=2131230756;
/**
 * et_call_error_100 (2131230782) follows et_call_error_100_1 (2131230781) by value, although it is
 * declared first.
 */
public static final int et_call_error_100=2131230782;
public static final int et_call_error_1001=2131230812;
/**
 * Name sorting places 10010, 10011 and 10012 right after 1001, yet by value they follow 1009: 1001
 * to 1009 are 2131230812 to 2131230820 and 10010 to 10012 continue at 2131230821 to 2131230823.
 */
public static final int et_call_error_10010=2131230821;
public static final int et_call_error_10011=2131230822;
public static final int et_call_error_10012=2131230823;
public static final int et_call_error_1002=2131230813;
public static final int et_call_error_1003=2131230814;
public static final int et_call_error_1004=2131230815;
public static final int et_call_error_1005=2131230816;
public static final int et_call_error_1006=2131230817;
public static final int et_call_error_1007=2131230818;
public static final int et_call_error_1008=2131230819;
public static final int et_call_error_1009=2131230820;
public static final int et_call_error_100_1=2131230781;
public static final int et_call_error_101=2131230783;
public static final int et_call_error_1011=2131230824;
public static final int et_call_error_1012=2131230825;
public static final int et_call_error_102=2131230784;
/**
 * Codes and values disagree in order here: et_call_error_1020 is 2131230839 while 1021 to 1023 are
 * 2131230826 to 2131230828, and 1061 (2131230830) comes before 1041 (2131230831).
 */
public static final int et_call_error_1020=2131230839;
public static final int et_call_error_1021=2131230826;
public static final int et_call_error_1022=2131230827;
public static final int et_call_error_1023=2131230828;
public static final int et_call_error_103=2131230785;
public static final int et_call_error_1031=2131230829;
public static final int et_call_error_104=2131230786;
public static final int et_call_error_1041=2131230831;
public static final int et_call_error_1051=2131230832;
public static final int et_call_error_1061=2131230830;
public static final int et_call_error_1071=2131230833;
public static final int et_call_error_1072=2131230834;
public static final int et_call_error_1106=2131230840;
public static final int et_call_error_1111=2131230841;
public static final int et_call_error_201=2131230787;
public static final int et_call_error_202=2131230788;
/**
 * et_call_error_203 is 2131230837, far from 202 (2131230788) and 204 (2131230789), sitting between
 * 901 (2131230836) and 505 (2131230838).
 */
public static final int et_call_error_203=2131230837;
public static final int et_call_error_204=2131230789;
public static final int et_call_error_205=2131230790;
public static final int et_call_error_206=2131230791;
public static final int et_call_error_301=2131230792;
public static final int et_call_error_302=2131230793;
public static final int et_call_error_303=2131230794;
public static final int et_call_error_401=2131230796;
public static final int et_call_error_402=2131230797;
public static final int et_call_error_403=2131230798;
public static final int et_call_error_404=2131230799;
public static final int et_call_error_405=2131230800;
public static final int et_call_error_406=2131230801;
public static final int et_call_error_407=2131230802;
public static final int et_call_error_408=2131230803;
public static final int et_call_error_409=2131230804;
public static final int et_call_error_410=2131230805;
public static final int et_call_error_411=2131230806;
public static final int et_call_error_501=2131230835;
public static final int et_call_error_505=2131230838;
public static final int et_call_error_701=2131230807;
public static final int et_call_error_702=2131230808;
public static final int et_call_error_703=2131230809;
/**
 * et_call_error_801 takes 2131230795, between 303 (2131230794) and 401 (2131230796).
 */
public static final int et_call_error_801=2131230795;
public static final int et_call_error_901=2131230836;
public static final int et_call_error_902=2131230810;
public static final int et_call_error_903=2131230811;
/**
 * et_call_error_code, 2131230842, closes the error block that starts at et_call_error_100_1
 * (2131230781), 62 values in all.
 */
public static final int et_call_error_code=2131230842;
/**
 * show_panel_tip1 and tip2 are 2131230776 and 2131230777, just before the audio exception title,
 * message and okbuttom at 2131230778 to 2131230780.
 */
public static final int et_call_show_panel_tip1=2131230776;
public static final int et_call_show_panel_tip2=2131230777;
public static final int et_dlg_cancel=2131230724;
public static final int et_dlg_ok=2131230723;
public static final int et_memlow_cancel=2131230728;
public static final int et_memlow_msg=2131230726;
public static final int et_memlow_notify=2131230725;
public static final int et_memlow_ok=2131230727;
/**
 * etcall_call_ values run packagename_init, packagename_free, t_calling, rate_min at 2131230749 to
 * 2131230752.
 */
public static final int etcall_call_packagename_free=2131230750;
public static final int etcall_call_packagename_init=2131230749;
public static final int etcall_call_rate_min=2131230752;
public static final int etcall_call_t_calling=2131230751;
public static final int ettask_pact_error=2131230747;
public static final int logdebug_send=2131230745;
public static final int logdebug_yes=2131230746;
public static final int meeting=2131230879;
public static final int package_current=2131230741;
public static final int package_default=2131230743;
public static final int package_select=2131230742;
public static final int recommend=2131230881;
public static final int reg_resources=2131230744;
public static final int self_call_error=2131230878;
/**
 * selfcall_error (2131230843) and self_call_error (2131230878) differ only by an underscore yet
 * are separate constants.
 */
public static final int selfcall_error=2131230843;
public static final int sms_context=2131230738;
public static final int sms_shou=2131230737;
public static final int sms_time=2131230739;
public static final int web_browser=2131230740;
}
