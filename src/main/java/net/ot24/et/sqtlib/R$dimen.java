package net.ot24.et.sqtlib;

/**
 * dimen相关资源ID类
 */
public final class R$dimen {

	/**
	 * 超大文字
	 */
	public static final int textSize_super = 0x7f07001a;
	/**
	 * 标题
	 */
	public static final int textSize_title = 0x7f07001b;
	/**
	 * 突出文字
	 */
	public static final int textSize_extrude = 0x7f07001c;
	/**
	 * 一般文字
	 */
	public static final int textSize_normal = 0x7f07001d;
	/**
	 * 一般子文字
	 */
	public static final int textSize_normal_child = 0x7f07001e;
	/**
	 * 不重要文字
	 */
	public static final int textSize_notimportant = 0x7f07001f;
	/**
	 * 按钮
	 */
	public static final int textSize_button = 0x7f070020;
	/**
	 * 返回按钮
	 */
	public static final int textSize_button_back = 0x7f070021;
	/**
	 * 用户条目文字
	 */
	public static final int textSize_user_item = 0x7f070022;
	/**
	 * 主界面文字大小
	 */
	public static final int textSize_maintext = 0x7f070023;
	/**
	 * 小边距
	 */
	public static final int padding_small = 0x7f070024;
	/**
	 * 中边距
	 */
	public static final int padding_medium = 0x7f070025;
	/**
	 * 大边距
	 */
	public static final int padding_large = 0x7f070026;
	/**
	 * 菜单页圆脚的尺寸
	 */
	public static final int main_tab_corner_radius = 0x7f070027;
	/**
	 * 菜单页Tab栏顶部空白尺寸
	 */
	public static final int main_tab_space_top = 0x7f070028;
	/**
	 * 菜单页Tab栏空隙尺寸
	 */
	public static final int main_tab_space = 0x7f070029;
	/**
	 * 菜单页Tab栏空隙尺寸+1
	 */
	public static final int main_tab_space_plus1 = 0x7f07002a;
	/**
	 * 菜单页Tab栏底部线尺寸
	 */
	public static final int main_tab_space_bottom_line = 0x7f07002b;
	/**
	 * 菜单页Tab栏空隙没选中的尺寸
	 */
	public static final int main_tab_space_unselected_top = 0x7f07002c;
	/**
	 * 联系人行高
	 */
	public static final int contact_item_height = 0x7f07002d;
	/**
	 * 联系人明细行高
	 */
	public static final int contact_detail_item_height = 0x7f07002e;
	/**
	 * 呼叫记录高度
	 */
	public static final int call_log_item_height = 0x7f07002f;
	/**
	 * 呼叫记录子项分隔线
	 */
	public static final int call_log_child_divider = 0x7f070030;
	/**
	 * 抽奖注释文字
	 */
	public static final int lottery_note_text = 0x7f070031;
	/**
	 * 抽奖注释文字行高
	 */
	public static final int lottery_note_text_height = 0x7f070032;
	/**
	 * 拨号界面字母大小
	 */
	public static final int dial_letter_size = 0x7f070033;
	/**
	 * 拨号界面数字大小
	 */
	public static final int dial_digit_size = 0x7f070034;
	/**
	 * 拨号输入框字体大小
	 */
	public static final int dial_input_text_size = 0x7f070035;
	/**
	 * 高级设置标题字体大小
	 */
	public static final int highersetting_title_size = 0x7f070036;
	/**
	 * 用户背景
	 */
	public static final int user_bg = 0x7f070037;
	/**
	 * 用户信息高
	 */
	public static final int user_info_bg_height = 0x7f070038;
	/**
	 * 键盘高
	 */
	public static final int keybord_phone_height = 0x7f070039;
	/**
	 * 拨号界面第一条信息
	 */
	public static final int calling_phone_first = 0x7f07003a;
	/**
	 * 拨号界面第二条信息
	 */
	public static final int calling_phone_second = 0x7f07003b;
	/**
	 * 通话内容高度
	 */
	public static final int calling_context_height = 0x7f07003c;
	/**
	 * 主界面底部高度
	 */
	public static final int maim_bottom_height = 0x7f07003d;
	/**
	 * 赚积分提示文字大小
	 */
	public static final int earn_point_info_textSize = 0x7f07003e;
	/**
	 * 赚积分上边沿
	 */
	public static final int earn_point_mtop = 0x7f07003f;
	/**
	 * 赚积分上边沿2
	 */
	public static final int earn_point_mtop2 = 0x7f070040;
	/**
	 * 赚积分字体间距
	 */
	public static final int earn_point_test_spacing_extra = 0x7f070041;
	/**
	 * 相对320*480 16px 转屏幕字体大小
	 */
	public static final int rel_320x480_px_16_to_dip = 0x7f070011;
	/**
	 * 相对320*480 16px 转屏幕字体大小(系统根据Dpi转换)
	 */
	public static final int rel_320x480_px_16_to_sp = 0x7f070006;
	/**
	 * 相对320*480 18px 转屏幕字体大小
	 */
	public static final int rel_320x480_px_18_to_dip = 0x7f070012;
	/**
	 * 相对320*480 18px 转屏幕字体大小(系统根据Dpi转换)
	 */
	public static final int rel_320x480_px_18_to_sp = 0x7f070007;
	/**
	 * 相对320*480 20px 转屏幕字体大小
	 */
	public static final int rel_320x480_px_20_to_dip = 0x7f070013;
	/**
	 * 相对320*480 20px 转屏幕字体大小(系统根据Dpi转换)
	 */
	public static final int rel_320x480_px_20_to_sp = 0x7f070008;
	/**
	 * 相对320*480 22px 转屏幕字体大小
	 */
	public static final int rel_320x480_px_22_to_dip = 0x7f070014;
	/**
	 * 相对320*480 22px 转屏幕字体大小(系统根据Dpi转换)
	 */
	public static final int rel_320x480_px_22_to_sp = 0x7f070009;
	/**
	 * 相对320*480 24px 转屏幕字体大小
	 */
	public static final int rel_320x480_px_24_to_dip = 0x7f070015;
	/**
	 * 相对320*480 24px 转屏幕字体大小(系统根据Dpi转换)
	 */
	public static final int rel_320x480_px_24_to_sp = 0x7f07000a;
	/**
	 * 相对480*800 18px 转屏幕字体大小
	 */
	public static final int rel_480x800_px_18_to_dip = 0x7f07000b;
	/**
	 * 相对480*800 18px 转屏幕字体大小(系统根据Dpi转换)
	 */
	public static final int rel_480x800_px_18_to_sp = 0x7f070000;
	/**
	 * 相对480*800 24px 转屏幕字体大小
	 */
	public static final int rel_480x800_px_24_to_dip = 0x7f07000c;
	/**
	 * 相对480*800 24px 转屏幕字体大小(系统根据Dpi转换)
	 */
	public static final int rel_480x800_px_24_to_sp = 0x7f070001;
	/**
	 * 相对480*800 30px 转屏幕字体大小
	 */
	public static final int rel_480x800_px_30_to_dip = 0x7f07000d;
	/**
	 * 相对480*800 30px 转屏幕字体大小(系统根据Dpi转换)
	 */
	public static final int rel_480x800_px_30_to_sp = 0x7f070002;
	/**
	 * 相对480*800 36px 转屏幕字体大小
	 */
	public static final int rel_480x800_px_36_to_dip = 0x7f07000e;
	/**
	 * 相对480*800 36px 转屏幕字体大小(系统根据Dpi转换)
	 */
	public static final int rel_480x800_px_36_to_sp = 0x7f070003;
	/**
	 * 相对480*800 42px 转屏幕字体大小
	 */
	public static final int rel_480x800_px_42_to_dip = 0x7f07000f;
	/**
	 * 相对480*800 42px 转屏幕字体大小(系统根据Dpi转换)
	 */
	public static final int rel_480x800_px_42_to_sp = 0x7f070004;
	/**
	 * 相对480*800 48px 转屏幕字体大小
	 */
	public static final int rel_480x800_px_48_to_dip = 0x7f070010;
	/**
	 * 相对480*800 48px 转屏幕字体大小(系统根据Dpi转换)
	 */
	public static final int rel_480x800_px_48_to_sp = 0x7f070005;
	/**
	 * 左边沿
	 */
	public static final int margin_left = 0x7f070016;
	/**
	 * 右边沿
	 */
	public static final int margin_right = 0x7f070017;
	/**
	 * 上边沿
	 */
	public static final int margin_up = 0x7f070018;
	/**
	 * 下边沿
	 */
	public static final int margin_dowm = 0x7f070019;
}
