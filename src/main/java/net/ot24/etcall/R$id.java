/*
 * Gives each view id its own int constant. The ids cover debug screen parts, dialog panels and
 * buttons, a measuring tool's controls, notification fields and seven et_tag entries. All 41
 * values are distinct.
 */
package net.ot24.etcall;

public final class R$id {
	public static final int debug_LinearLayout_buttons = 2131296923;
	public static final int debug_log = 2131296925;
    public static final int debug_scrollView = 2131296924;
    /**
     * et_tag1 to et_tag7 take seven consecutive values, 2131296256 to 2131296262, at the low end
     * of the range.
     */
    public static final int et_tag1=2131296256;
    public static final int et_tag2=2131296257;
    public static final int et_tag3=2131296258;
    public static final int et_tag4=2131296259;
    public static final int et_tag5=2131296260;
    public static final int et_tag6=2131296261;
    public static final int et_tag7=2131296262;
    public static final int parentPanel=2131296926;
    public static final int pcenterPanel=2131296927;
    public static final int title_template=2131296928;
    public static final int icon=2131296929;
    public static final int alertTitle=2131296930;
    public static final int message=2131296932;
    public static final int contentPanel=2131296931;
    public static final int customPanel=2131296933;
    public static final int custom=2131296934;
    /**
     * topPanel, at 2131296386, lies outside the run from 2131296926 to 2131296941 that the other
     * dialog panels share.
     */
    public static final int topPanel=2131296386;
    public static final int buttonPanel=2131296935;
    /**
     * dialog_divider's 2131296937 sits between button1 at 2131296936 and button2 at 2131296938, so
     * one button id cannot be computed by adding one to another.
     */
    public static final int button1=2131296936;
    public static final int button2=2131296938;
    public static final int button3=2131296939;
    public static final int dialog_divider=2131296937;
    public static final int dialog_utils_input_edit=2131296940;
    public static final int dialog_utils_input_msg=2131296941;
    public static final int lineView=2131296942;
    /**
     * The nine measuretool_control_ ids run consecutively in listed order, from 2131296943 to
     * 2131296951.
     */
    public static final int measuretool_control_bar=2131296943;
    public static final int measuretool_control_close=2131296944;
    public static final int measuretool_control_change=2131296945;
    public static final int measuretool_control_rotate=2131296946;
    public static final int measuretool_control_next=2131296947;
    public static final int measuretool_control_up=2131296948;
    public static final int measuretool_control_down=2131296949;
    public static final int measuretool_control_left=2131296950;
    public static final int measuretool_control_right=2131296951;
    public static final int notify_imageLog=2131296952;
    public static final int notify_name=2131296953;
    public static final int notify_msg=2131296954;
    public static final int notify_time=2131296955;
}
