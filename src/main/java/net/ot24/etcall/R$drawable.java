/*
 * Holds int constants for the drawables this package names, mostly dialog backgrounds and button
 * states, plus a few icons.
 */
package net.ot24.etcall;

public final class R$drawable {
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
    /**
     * et_trans ends a consecutive run that starts at et_dialog_botton_bg_click, covering
     * 2130837687 to 2130837700.
     */
    public static final int et_trans = 2130837700;
    /**
     * transparent sits far above the other drawables at 2130838002, so only its name, not a
     * neighbour's number, identifies it.
     */
    public static final int transparent=2130838002;
    public static final int ic_launcher=2130837726;
    public static final int ic_contact_picture=2130837724;


}
