/*
 * Gives eight layout names consecutive int values from 2131296256-free range 2130903102
 * (et_activity_debug) to 2130903109 (et_show_panel), declared in the same order as their values.
 */
package net.ot24.et.logic;

public final class R$layout {
public static final int et_activity_debug=2130903102;
public static final int et_call_interface=2130903103;
public static final int et_dialog=2130903104;
public static final int et_dialog_utils_input=2130903105;
public static final int et_measuretool=2130903106;
public static final int et_measuretool_bar=2130903107;
public static final int et_notification=2130903108;
public static final int et_show_panel=2130903109;
}
