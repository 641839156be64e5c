/*
 * Names string resources as int constants for the app name, config channels, dialog buttons,
 * low-memory prompts, date filters, debug and log actions, package choices and SMS fields. The 29
 * values fill every number from 2131230720 to 2131230748, with no gaps or duplicates.
 */
package net.ot24.etcall;

public final class R$string {
	  /**
	   * app_name is 2131230722, above both config constants listed after it, so listed order says
	   * nothing about value order.
	   */
	  public static final int app_name = 2131230722;
	  public static final int aop_view_aop =
	  2131230748;
	  public static final int config_channel =
	  2131230721;
	  public static final int config_debug_activity_channel =
	  2131230720;

	  public static final int d_error =
	  2131230731;

	  public static final int date_a_week =
	  2131230734;

	  public static final int date_all =
	  2131230735;

	  public static final int date_no =
	  2131230736;

	  /**
	   * Among the date_ strings, date_today has the lowest value, 2131230732, although it is
	   * listed fourth.
	   */
	  public static final int date_today =
	  2131230732;

	  public static final int date_weekend =
	  2131230733;

	  public static final int debug_all =
	  2131230729;

	  public static final int debug_clear =
	  2131230730;

	  public static final int et_dlg_cancel =
	  2131230724;

	  public static final int et_dlg_ok =
	  2131230723;

	  public static final int et_memlow_cancel =
	  2131230728;

	  public static final int et_memlow_msg =
	  2131230726;

	  public static final int et_memlow_notify =
	  2131230725;

	  public static final int et_memlow_ok =
	  2131230727;
	  
	  public static final int ettask_pact_error=
			  2131230747;

	  public static final int logdebug_send =
	  2131230745;

	  public static final int logdebug_yes =
	  2131230746;

	  public static final int package_current =
	  2131230741;

	  public static final int package_default =
	  2131230743;

	  public static final int package_select =
	  2131230742;

	  public static final int reg_resources =
	  2131230744;

	  public static final int sms_context =
	  2131230738;

	  public static final int sms_shou =
	  2131230737;

	  public static final int sms_time =
	  2131230739;

	  public static final int web_browser =
	  2131230740;

}
