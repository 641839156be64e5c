package net.ot24.et.sqtlib;

/**
 * color相关资源ID类
 */
public final class R$color {

	/**
	 * 蓝色1
	 */
	public static final int blue_1 = 0x7f060000;
	/**
	 * 蓝色2
	 */
	public static final int blue_2 = 0x7f060001;
	/**
	 * 蓝色3
	 */
	public static final int blue_3 = 0x7f060002;
	/**
	 * 蓝色4
	 */
	public static final int blue_4 = 0x7f060003;
	/**
	 * 蓝色5
	 */
	public static final int blue_5 = 0x7f060004;
	/**
	 * 蓝色6
	 */
	public static final int blue_6 = 0x7f060005;
	/**
	 * 紫色1
	 */
	public static final int purple_1 = 0x7f060006;
	/**
	 * 紫色2
	 */
	public static final int purple_2 = 0x7f060007;
	/**
	 * 紫色3
	 */
	public static final int purple_3 = 0x7f060008;
	/**
	 * 紫色4
	 */
	public static final int purple_4 = 0x7f060009;
	/**
	 * 紫色5
	 */
	public static final int purple_5 = 0x7f06000a;
	/**
	 * 紫色6
	 */
	public static final int purple_6 = 0x7f06000b;

	/**
	 * 绿色1
	 */
	public static final int green_1 = 0x7f06000c;
	/**
	 * 绿色2
	 */
	public static final int green_2 = 0x7f06000d;
	/**
	 * 绿色3
	 */
	public static final int green_3 = 0x7f06000e;
	/**
	 * 绿色4
	 */
	public static final int green_4 = 0x7f06000f;
	/**
	 * 绿色5
	 */
	public static final int green_5 = 0x7f060010;
	/**
	 * 绿色6
	 */
	public static final int green_6 = 0x7f060011;
	/**
	 * 橙色1
	 */
	public static final int orange_1 = 0x7f060012;
	/**
	 * 橙色2
	 */
	public static final int orange_2 = 0x7f060013;
	/**
	 * 橙色3
	 */
	public static final int orange_3 = 0x7f060014;
	/**
	 * 橙色4
	 */
	public static final int orange_4 = 0x7f060015;
	/**
	 * 橙色5
	 */
	public static final int orange_5 = 0x7f060016;
	/**
	 * 橙色6
	 */
	public static final int orange_6 = 0x7f060017;
	/**
	 * 红色1
	 */
	public static final int red_1 = 0x7f060018;
	/**
	 * 红色2
	 */
	public static final int red_2 = 0x7f060019;
	/**
	 * 红色3
	 */
	public static final int red_3 = 0x7f06001a;
	/**
	 * 红色4
	 */
	public static final int red_4 = 0x7f06001b;
	/**
	 * 红色5
	 */
	public static final int red_5 = 0x7f06001c;
	/**
	 * 红色6
	 */
	public static final int red_6 = 0x7f06001d;
	/**
	 * 红色7
	 */
	public static final int red_7 = 0x7f06001e;
	/**
	 * 灰色1
	 */
	public static final int gray_1 = 0x7f060020;
	/**
	 * 灰色2
	 */
	public static final int gray_2 = 0x7f060021;
	/**
	 * 灰色3
	 */
	public static final int gray_3 = 0x7f060022;
	/**
	 * 灰色4
	 */
	public static final int gray_4 = 0x7f060023;
	/**
	 * 灰色5
	 */
	public static final int gray_5 = 0x7f060024;
	/**
	 * 灰色6
	 */
	public static final int gray_6 = 0x7f060025;
	/**
	 * 灰色7
	 */
	public static final int gray_7 = 0x7f060026;
	/**
	 * 其他1
	 */
	public static final int top_green_light = 0x7f060027;
	/**
	 * 其他2
	 */
	public static final int top_green_dark = 0x7f060028;
	/**
	 * 其他3
	 */
	public static final int top_blue_medium = 0x7f060029;
	/**
	 * 其他4
	 */
	public static final int top_blue = 0x7f06002a;
	/**
	 * 其他5
	 */
	public static final int top_blue_dark = 0x7f06002b;
	/**
	 * 其他6
	 */
	public static final int dark_blue = 0x7f06001f;
	/**
	 * 其他7
	 */
	public static final int top_purple_light = 0x7f06002d;
	/**
	 * 其他8
	 */
	public static final int top_purple_dark = 0x7f06002c;
	/**
	 * 其他9
	 */
	public static final int top_pink = 0x7f06002e;
	/**
	 * 其他10
	 */
	public static final int top_red = 0x7f06002f;
	/**
	 * 其他11
	 */
	public static final int top_orange = 0x7f060030;
	/**
	 * 其他12
	 */
	public static final int top_yellow = 0x7f060031;
	/**
	 * 其他13
	 */
	public static final int top_gray = 0x7f060032;
	/**
	 * 网页色1
	 */
	public static final int web_blue1 = 0x7f060033;
	/**
	 * 网页色2
	 */
	public static final int web_blue2 = 0x7f060034;
	/**
	 * 网页色3
	 */
	public static final int web_yellow1 = 0x7f060035;
	/**
	 * 网页色4
	 */
	public static final int web_yellow2 = 0x7f060036;
	/**
	 * 网页色5
	 */
	public static final int web_green1 = 0x7f060037;
	/**
	 * 网页色6
	 */
	public static final int web_green2 = 0x7f060038;
	/**
	 * 网页色7
	 */
	public static final int web_pink1 = 0x7f060039;
	/**
	 * 网页色8
	 */
	public static final int web_pink2 = 0x7f06003a;
	/**
	 * 网页色9
	 */
	public static final int web_gray1 = 0x7f06003b;
	/**
	 * 网页色10
	 */
	public static final int web_gray2 = 0x7f06003c;
	/**
	 * 透明
	 */
	public static final int transparent = 0x7f06003f;
	/**
	 * 白色
	 */
	public static final int text_white = 0x7f060041;
	/**
	 * 黑色1
	 */
	public static final int text_black = 0x7f060040;
	/**
	 * 白色2
	 */
	public static final int white = 0x7f06003e;
	/**
	 * 黑色2
	 */
	public static final int black = 0x7f06003d;
	/**
	 * 提示框标题
	 */
	public static final int text_alert_title = 0x7f060042;
	/**
	 * 提示框内容
	 */
	public static final int text_alert_message = 0x7f060043;
	/**
	 * 灰色文字
	 */
	public static final int text_gray = 0x7f060044;
	/**
	 * 主要文字
	 */
	public static final int textColor_super = 0x7f060045;
	/**
	 * 标题
	 */
	public static final int textColor_title = 0x7f060046;
	/**
	 * 突出
	 */
	public static final int textColor_extrude = 0x7f060047;
	/**
	 * 一般
	 */
	public static final int textColor_normal = 0x7f060048;
	/**
	 * 一般子文字
	 */
	public static final int textColor_normal_child = 0x7f060049;
	/**
	 * 不重要
	 */
	public static final int textColor_notimportant = 0x7f06004a;
	/**
	 * 通话界面背景色
	 */
	public static final int call_screen_bg = 0x7f06004b;
	/**
	 * 通话界面电话号码背景色
	 */
	public static final int call_inputnum_bg = 0x7f06004c;
	/**
	 * 拨号键背景色
	 */
	public static final int call_pad_bg_normal = 0x7f06004d;
	/**
	 * 日志记录背景色
	 */
	public static final int call_log_bg = 0x7f06004e;
	/**
	 * 辉金色
	 */
	public static final int glod_yellow = 0x7f060050;
	/**
	 * 绿色
	 */
	public static final int green = 0x7f060051;
	/**
	 * 线 色
	 */
	public static final int line = 0x7f060052;
	/**
	 * 蓝色
	 */
	public static final int blue = 0x7f060053;
	/**
	 * 红色
	 */
	public static final int red = 0x7f060054;
	/**
	 * 橙色
	 */
	public static final int orange = 0x7f060055;
	/**
	 * 咖啡色
	 */
	public static final int brown = 0x7f060058;
	/**
	 * 黑色透明
	 */
	public static final int black_transparent = 0x7f06004f;
	/**
	 * 灰色透明
	 */
	public static final int gray_transparent = 0x7f060056;
	/**
	 * 浅咖啡色
	 */
	public static final int light_brown = 0x7f060057;
	/**
	 * 主菜单中间色
	 */
	public static final int main_tab_medium = 0x7f060059;
	/**
	 * 主菜单深色
	 */
	public static final int main_tab_dark = 0x7f06005a;
	/**
	 * 主菜单叠加透明色
	 */
	public static final int main_tab_transparent = 0x7f06005b;
	/**
	 * 主界面拨号盘字体色
	 */
	public static final int main_dial_pad = 0x7f06005c;
	/**
	 * 通讯录界面点击背景色
	 */
	public static final int contactscreen_item_click_color = 0x7f06005e;
	/**
	 * 通讯录界面条目背景色
	 */
	public static final int contactscreen_item_color = 0x7f06005f;
	/**
	 * 主菜单文字色
	 */
	public static final int main_tab_text = 0x7f06005d;
	/**
	 * 充值特权色
	 */
	public static final int charge_privilege_background = 0x7f060060;
	/**
	 * 主界面背景底纹色
	 */
	public static final int main_bg = 0x7f060061;
	/**
	 * 亮蓝色
	 */
	public static final int light_blue = 0x7f060062;
	/**
	 * 跨度蓝色
	 */
	public static final int span_blue = 0x7f060063;
	/**
	 * 黄色
	 */
	public static final int yellow = 0x7f060064;
	/**
	 * 灰色
	 */
	public static final int gray = 0x7f060066;
	/**
	 * 浅灰色
	 */
	public static final int light_gray = 0x7f060065;
	/**
	 * 深黑色
	 */
	public static final int dark_black = 0x7f060067;
	/**
	 * 全屏
	 */
	public static final int fullscreen = 0x7f060069;
	/**
	 * 指引页
	 */
	public static final int navpage = 0x7f06006a;
	/**
	 * 抽奖
	 */
	public static final int lottery = 0x7f06006b;
	/**
	 * 文字黑色
	 */
	public static final int text_dark_black = 0x7f060068;
	/**
	 * 抽奖规则
	 */
	public static final int lottery_rule_bg = 0x7f06006c;
	/**
	 * 主菜单文字色-浅色
	 */
	public static final int main_tab_text_light = 0x7f06006d;
	/**
	 * 套餐标题
	 */
	public static final int package_title = 0x7f06006e;
	/**
	 * 套餐分组背景
	 */
	public static final int package_group_bg = 0x7f06006f;
	/**
	 * 套餐文字浅色
	 */
	public static final int package_text_light = 0x7f060070;
	/**
	 * 套餐文字
	 */
	public static final int package_text = 0x7f060071;
	/**
	 * 套餐展开背景
	 */
	public static final int package_extend_bg = 0x7f060072;
	/**
	 * 展开文字
	 */
	public static final int package_extend_text = 0x7f060073;
	/**
	 * 套餐余额
	 */
	public static final int package_balance = 0x7f060074;
	/**
	 * 键盘输入框
	 */
	public static final int keyboard_input_bg = 0x7f060076;
	/**
	 * 号码输入提示文字
	 */
	public static final int call_number_hint = 0x7f060075;
	/**
	 * 条目绿色
	 */
	public static final int item_green = 0x7f060077;
	/**
	 * 条目绿色按下
	 */
	public static final int item_green_click = 0x7f060078;
	/**
	 * 用户条目背景
	 */
	public static final int user_item_bg_n = 0x7f060079;
	/**
	 * 按键触碰背景色
	 */
	public static final int call_pad_bg_press = 0x7f06007a;
	/**
	 * 通话圆形线条
	 */
	public static final int calling_round_line = 0x7f06007b;
	/**
	 * 通话拨号输入框背景
	 */
	public static final int calling_dial_input_bg = 0x7f06007c;
	/**
	 * 拨号键
	 */
	public static final int calling_dial_key = 0x7f06007d;
	/**
	 * 拨号键点击时的颜色
	 */
	public static final int calling_dial_key_click = 0x7f06007e;
	/**
	 * 拨号界面拨打按钮
	 */
	public static final int calling_dial_right_def_up = 0x7f06007f;
	/**
	 * 拨号界面拨打按钮
	 */
	public static final int calling_dial_right_def_donw = 0x7f060080;
	/**
	 * 拨号界面拨打按钮
	 */
	public static final int calling_dial_right_click_up = 0x7f060083;
	/**
	 * 拨号界面拨打按钮
	 */
	public static final int calling_dial_right_click_donw = 0x7f060084;
	/**
	 * 拨号界面删除按钮
	 */
	public static final int calling_dial_left_def_up = 0x7f060081;
	/**
	 * 拨号界面删除按钮
	 */
	public static final int calling_dial_left_def_donw = 0x7f060082;
	/**
	 * 拨号界面删除按钮
	 */
	public static final int calling_dial_left_click_up = 0x7f060085;
	/**
	 * 拨号界面删除按钮
	 */
	public static final int calling_dial_left_click_donw = 0x7f060086;
	/**
	 * 来电界面接听按钮
	 */
	public static final int calling_receive_right_def_up = 0x7f06008a;
	/**
	 * 来电界面接听按钮
	 */
	public static final int calling_receive_right_def_donw = 0x7f06008b;
	/**
	 * 来电界面接听按钮
	 */
	public static final int calling_receive_right_click_up = 0x7f06008c;
	/**
	 * 来电界面接听按钮
	 */
	public static final int calling_receive_right_click_donw = 0x7f06008d;
	/**
	 * 清除
	 */
	public static final int clear = 0x7f06008e;
	/**
	 * 视图标题
	 */
	public static final int view_titile = 0x7f06008f;
	/**
	 * 编辑框文字色
	 */
	public static final int edit_text = 0x7f060090;
	/**
	 * 赚积分
	 */
	public static final int earn_point_title = 0x7f060087;
	/**
	 * 提示文字
	 */
	public static final int earn_point_info = 0x7f060088;
	/**
	 * 积分
	 */
	public static final int earn_point_ponit = 0x7f060089;
	/**
	 * 通话退出按钮
	 */
	public static final int s_call_exit_but = 0x7f060092;
	/**
	 * 通话记录文字颜色
	 */
	public static final int s_call_log_text = 0x7f060093;
	/**
	 * 联系人文字
	 */
	public static final int s_contact_text = 0x7f060094;
	/**
	 * 主选项卡文字
	 */
	public static final int s_tabhost_text = 0x7f060095;
}
