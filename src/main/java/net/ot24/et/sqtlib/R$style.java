/*
 * Maps style and theme names to int IDs for screens, dialogs, text, separators and screen
 * transition animations. Each value is a static final int, so Java inlines it at compile time into
 * every class that reads it; a changed number here reaches callers only after they are rebuilt.
 * The IDs cover 0x7f0a0000 through 0x7f0a002e with no gaps or repeats, but declaration order is
 * not numeric: BaseThemeforAnimbyfade (0x7f0a0006) precedes animForActivityCover (0x7f0a0005), and
 * NavPage (0x7f0a0025) comes last, so find the next free value by scanning the numbers, not by
 * reading the last line.
 */
package net.ot24.et.sqtlib;

/**
 * style相关资源ID类
 */
public final class R$style {
	/**
	 * 应用默认风格
	 */
	public static final int AppTheme = 0x7f0a0000;
	/**
	 * 欢迎界面默认风格
	 */
	public static final int EtWelcomeTheme = 0x7f0a0001;
	/**
	 * 提示框界面默认风格
	 */
	public static final int EtDialog = 0x7f0a0002;
	/**
	 * 提示框标题默认风格
	 */
	public static final int EtDialogWindowTitle = 0x7f0a0003;
	/**
	 * 动画封面风格
	 */
	public static final int BaseThemeforAnimbyCover = 0x7f0a0004;
	/**
	 * 动画淡入淡出风格
	 */
	public static final int BaseThemeforAnimbyfade = 0x7f0a0006;
	/**
	 * 界面切换动画（覆盖）
	 */
	public static final int animForActivityCover = 0x7f0a0005;
	/**
	 * 界面切换动画（淡入淡出）
	 */
	public static final int animForActivityfade = 0x7f0a0007;
	/**
	 * 界面切换动画（缩放）
	 */
	public static final int animForActivityScale = 0x7f0a0008;
	/**
	 * 通用标题
	 */
	public static final int common_title_style = 0x7f0a0009;
	/**
	 * 登录文字
	 */
	public static final int login_texts_style = 0x7f0a000a;
	/**
	 * Takes 0x7f0a000b, one past login_texts_style at 0x7f0a000a and one before Theme_Transparent
	 * at 0x7f0a000c, so it fills its slot in the gapless style sequence even though it has no
	 * description.
	 */
	public static final int img_dial_attr = 0x7f0a000b;
	/**
	 * 透明界面
	 */
	public static final int Theme_Transparent = 0x7f0a000c;
	/**
	 * 通用输入号码输入框
	 */
	public static final int common_num_input_style = 0x7f0a000d;
	/**
	 * 通用积分输入框
	 */
	public static final int score_num_input_style = 0x7f0a000e;
	/**
	 * 列表进度条风格
	 */
	public static final int qZoneListProgressStyle = 0x7f0a000f;
	/**
	 * 通用充值条目背景
	 */
	public static final int commmon_pop_charge_item = 0x7f0a0010;
	/**
	 * Takes 0x7f0a0011, directly after commmon_pop_charge_item at 0x7f0a0010; like every field in
	 * this class it is inlined into its readers, so renumbering it needs those classes recompiled.
	 */
	public static final int contact_hotword_textview = 0x7f0a0011;
	/**
	 * IpcallDialog takes 0x7f0a0012; with the field above it fills the span between
	 * commmon_pop_charge_item (0x7f0a0010) and setting_user_info_bg_style (0x7f0a0013), so the
	 * next value, 0x7f0a0013, is already taken.
	 */
	public static final int IpcallDialog = 0x7f0a0012;
	/**
	 * 设置界面用户信息背景
	 */
	public static final int setting_user_info_bg_style = 0x7f0a0013;
	/**
	 * 设置界面背景图
	 */
	public static final int setting_group_bg_style = 0x7f0a0014;
	/**
	 * 设置界面背景图第二种
	 */
	public static final int setting_group_bg2_style = 0x7f0a0015;
	/**
	 * 水平分隔线图（实线）
	 */
	public static final int common_horizontal_line_style = 0x7f0a0016;
	/**
	 * 水平分隔线图（实虚线）
	 */
	public static final int dial_pad_horizontal_line_style1 = 0x7f0a0017;
	/**
	 * 水平分隔线图（虚线）
	 */
	public static final int dial_pad_horizontal_line_style2 = 0x7f0a0018;
	/**
	 * 垂直分隔线图（虚线）
	 */
	public static final int dial_pad_vertical_line_style1 = 0x7f0a0019;
	/**
	 * 垂直分隔线图（虚线）
	 */
	public static final int dial_pad_vertical_line_style2 = 0x7f0a001a;
	/**
	 * 标题横线
	 */
	public static final int common_title_line_style = 0x7f0a001b;
	/**
	 * 标题文字
	 */
	public static final int common_title_text_style = 0x7f0a001c;
	/**
	 * 中等标题文字（蓝色）
	 */
	public static final int common_blue_medium_text_style = 0x7f0a001d;
	/**
	 * 充值支付顶部文字
	 */
	public static final int recharge_pay_top_text = 0x7f0a001e;
	/**
	 * 图像按钮样式
	 */
	public static final int common_image_style = 0x7f0a001f;
	/**
	 * 确定按钮样式
	 */
	public static final int common_ok_btn_style = 0x7f0a0020;
	/**
	 * 类别提示标题
	 */
	public static final int common_class_gray_style = 0x7f0a0021;
	/**
	 * 中等标题文字（黑色）
	 */
	public static final int common_black_medium_text_style = 0x7f0a0022;
	/**
	 * 定制的对话框
	 */
	public static final int custom_dialog = 0x7f0a0023;
	/**
	 * 全屏主题
	 */
	public static final int fullscreen = 0x7f0a0024;
	/**
	 * 高级设置条目
	 */
	public static final int higher_item = 0x7f0a0026;
	/**
	 * 高级设置条目信息
	 */
	public static final int higher_item_info = 0x7f0a0027;
	/**
	 * 通话拨号数字布局
	 */
	public static final int calling_dial_digit_lyt = 0x7f0a0029;
	/**
	 * 通话拨号数字
	 */
	public static final int calling_dial_digit = 0x7f0a0028;
	/**
	 * 透明背景
	 */
	public static final int Transparentactivity = 0x7f0a002a;
	/**
	 * 阴影文字
	 */
	public static final int TextViewshadow = 0x7f0a002b;
	/**
	 * 好友聊天内容的创建时间
	 */
	public static final int chat_content_date_style = 0x7f0a002c;
	/**
	 * 聊天日期文字
	 */
	public static final int chat_text_date_style = 0x7f0a002d;
	/**
	 * 聊天名字文字
	 */
	public static final int chat_text_name_style = 0x7f0a002e;
	/**
	 * 指引页
	 */
	public static final int NavPage = 0x7f0a0025;
}
