/*
 * Names six layout resources as int constants. The values climb from 2130903102 but skip one
 * number between et_activity_debug and et_dialog.
 */
package net.ot24.etcall;

public final class R$layout {
	 public static final int et_activity_debug = 2130903102;
	 public static final int et_dialog = 2130903104;
	 public static final int et_dialog_utils_input = 2130903105;
	 public static final int et_measuretool = 2130903106;
	 public static final int et_measuretool_bar = 2130903107;
     public static final int et_notification = 2130903108;

}
