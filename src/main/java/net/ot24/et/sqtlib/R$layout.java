package net.ot24.et.sqtlib;

/**
 * layout相关资源ID类
 */
public final class R$layout {

	/**
	 * 关于我们
	 */
	public static final int activity_about_us = 0x7f030000;
	/**
	 * 支付宝充值
	 */
	public static final int activity_alipay_charge = 0x7f030001;
	/**
	 * 设置自动应答号码
	 */
	public static final int activity_answer_number = 0x7f030002;
	/**
	 * 应用商店
	 */
	public static final int activity_application_store = 0x7f030003;
	/**
	 * 设置自动应答
	 */
	public static final int activity_auto_answer = 0x7f030004;
	/**
	 * 余额
	 */
	public static final int activity_balance = 0x7f030005;
	/**
	 * 显示网页界面
	 */
	public static final int activity_base_webview = 0x7f030006;
	/**
	 * 通话
	 */
	public static final int activity_call = 0x7f030007;
	/**
	 * 通话计数
	 */
	public static final int activity_call_conunt = 0x7f030008;
	/**
	 * 通话结束
	 */
	public static final int activity_call_end = 0x7f030009;
	/**
	 * 通话反馈
	 */
	public static final int activity_call_feedback = 0x7f03000a;
	/**
	 * 呼叫处理
	 */
	public static final int activity_call_handle = 0x7f03000b;
	/**
	 * 视频通话界面
	 */
	public static final int activity_call_layout_vidoe = 0x7f03000c;
	/**
	 * 新的通话界面
	 */
	public static final int activity_call_new = 0x7f03000d;
	/**
	 * 通话统计
	 */
	public static final int activity_call_statistics = 0x7f03000e;
	/**
	 * 键盘界面
	 */
	public static final int activity_calling_keyboard = 0x7f03000f;
	/**
	 * 充值
	 */
	public static final int activity_charge = 0x7f030010;
	/**
	 * 充值方式
	 */
	public static final int activity_charge_entry = 0x7f030011;
	/**
	 * 充值列表
	 */
	public static final int activity_charge_list = 0x7f030012;
	/**
	 * 联系人
	 */
	public static final int activity_contact = 0x7f030014;
	/**
	 * 联系人明细
	 */
	public static final int activity_contact_detail = 0x7f030015;
	/**
	 * 联系人详细信息
	 */
	public static final int activity_contact_dt = 0x7f030016;
	/**
	 * 客服
	 */
	public static final int activity_customer = 0x7f030017;
	/**
	 * 拨号
	 */
	public static final int activity_dial = 0x7f030018;
	/**
	 * 意见建议
	 */
	public static final int activity_feed_back = 0x7f030019;
	/**
	 * 意见建议列表
	 */
	public static final int activity_feedback_list = 0x7f03001a;
	/**
	 * 获取密码
	 */
	public static final int activity_get_pwd = 0x7f03001b;
	/**
	 * 帮助
	 */
	public static final int activity_help = 0x7f03001c;
	/**
	 * 简版帮助
	 */
	public static final int activity_help_simple = 0x7f03001d;
	/**
	 * 高级设置
	 */
	public static final int activity_highersetting = 0x7f03001e;
	/**
	 * 登录界面
	 */
	public static final int activity_login = 0x7f03001f;
	/**
	 * 主界面
	 */
	public static final int activity_main = 0x7f030020;
	/**
	 * 迁移
	 */
	public static final int activity_migrate = 0x7f030021;
	/**
	 * 设置界面修改密码界面
	 */
	public static final int activity_modify_pwd = 0x7f030022;
	/**
	 * 资金咨询
	 */
	public static final int activity_money_advisory = 0x7f030023;
	/**
	 * 更多应用
	 */
	public static final int activity_more_app = 0x7f030024;
	/**
	 * 消息中心
	 */
	public static final int activity_msg_center = 0x7f030025;
	/**
	 * 新手引导
	 */
	public static final int activity_newer_guide = 0x7f030026;
	/**
	 * 资费方案套餐
	 */
	public static final int activity_package = 0x7f030027;
	/**
	 * 购买
	 */
	public static final int activity_purchase = 0x7f030028;
	/**
	 * 购买充值
	 */
	public static final int activity_purchase_charge = 0x7f030029;
	/**
	 * 推荐提示
	 */
	public static final int activity_recommed_tip = 0x7f03002b;
	/**
	 * 推荐
	 */
	public static final int activity_recommend = 0x7f03002c;
	/**
	 * 注册引导
	 */
	public static final int activity_registed_guide = 0x7f03002d;
	/**
	 * 注册界面
	 */
	public static final int activity_register_manu = 0x7f03002e;
	/**
	 * 注册验证
	 */
	public static final int activity_register_verify = 0x7f03002f;
	/**
	 * 设置界面
	 */
	public static final int activity_setting = 0x7f030030;
	/**
	 * 设置界面
	 */
	public static final int activity_setting_new = 0x7f030031;
	/**
	 * 商城
	 */
	public static final int activity_shop = 0x7f030032;
	/**
	 * 设置显示自定义号码
	 */
	public static final int activity_show_number = 0x7f030033;
	/**
	 * 任务详细信息
	 */
	public static final int activity_task_detail = 0x7f030034;
	/**
	 * 任务
	 */
	public static final int activity_task_south = 0x7f030035;
	/**
	 * 测试主界面
	 */
	public static final int activity_test = 0x7f030036;
	/**
	 * 设置VIP号码
	 */
	public static final int activity_vipnum = 0x7f030037;
	/**
	 * 网页抽奖
	 */
	public static final int activity_web_lottery = 0x7f030038;
	/**
	 * 欢迎界面
	 */
	public static final int activity_welcome = 0x7f030039;
	/**
	 * 欢迎界面（CN landspace）
	 */
	public static final int activity_welcome_cn_land = 0x7f03003a;
	/**
	 * 联系人列表头部
	 */
	public static final int contact_header = 0x7f03003b;
	/**
	 * 客服消息（左侧）
	 */
	public static final int customer_item_msg_text_left = 0x7f03003c;
	/**
	 * 客服消息（右侧）
	 */
	public static final int customer_item_msg_text_right = 0x7f03003d;
	/**
	 * 调试主界面
	 */
	public static final int et_activity_debug = 0x7f03003e;
	/**
	 * 通话外呼界面
	 */
	public static final int et_call_interface = 0x7f03003f;
	/**
	 * 通用警告对话框
	 */
	public static final int et_dialog = 0x7f030040;
	/**
	 * 输入警告对话框
	 */
	public static final int et_dialog_utils_input = 0x7f030041;
	/**
	 * 通用测量工具
	 */
	public static final int et_measuretool = 0x7f030042;
	/**
	 * measuretool的侧边栏
	 */
	public static final int et_measuretool_bar = 0x7f030043;
	/**
	 * 通知栏
	 */
	public static final int et_notification = 0x7f030044;
	/**
	 * 过程显示面板
	 */
	public static final int et_show_panel = 0x7f030045;
	/**
	 * 点击遮盖屏
	 */
	public static final int include_clickscreen = 0x7f030046;
	/**
	 * 选择条目
	 */
	public static final int item_auto_answer_menu_mode = 0x7f030047;
	/**
	 * 呼叫记录对话框
	 */
	public static final int item_call_log_dialog = 0x7f030048;
	/**
	 * 通话群组成员
	 */
	public static final int item_calling_group_people = 0x7f030049;
	/**
	 * 呼叫记录
	 */
	public static final int item_calllog = 0x7f03004a;
	/**
	 * 充值列表
	 */
	public static final int item_charge_list = 0x7f03004b;
	/**
	 * 单个联系人
	 */
	public static final int item_contact = 0x7f03004c;
	/**
	 * 推荐联系人
	 */
	public static final int item_contact_recommend = 0x7f03004d;
	/**
	 * 扩展号码
	 */
	public static final int item_expand_num = 0x7f03004e;
	/**
	 * 意见反馈列表
	 */
	public static final int item_feedback_list_single = 0x7f03004f;
	/**
	 * 联系人视图
	 */
	public static final int item_lcontacts_layout = 0x7f030050;
	/**
	 * 下载列表条目
	 */
	public static final int item_list_down = 0x7f030051;
	/**
	 * 消息详细
	 */
	public static final int item_msg_dialog = 0x7f030052;
	/**
	 * 消息列表
	 */
	public static final int item_msg_list = 0x7f030053;
	/**
	 * 购买对话框
	 */
	public static final int item_purchase_dialog = 0x7f030054;
	/**
	 * 购买对话框号码
	 */
	public static final int item_purchase_dialognum = 0x7f030055;
	/**
	 * 设置条目
	 */
	public static final int item_setting = 0x7f030056;
	/**
	 * 自定义提醒界面
	 */
	public static final int remindsetting = 0x7f03005a;
	/**
	 * 高级设置条目视图
	 */
	public static final int setting_higher_item_menu = 0x7f03005b;
	/**
	 * 高级设置条目OEM 视图
	 */
	public static final int setting_higher_item_menu_oem = 0x7f03005c;
	/**
	 * 高级设置条目视图带音量设置
	 */
	public static final int setting_higher_item_menu_volume = 0x7f03005d;
	/**
	 * 高级设置条目视图
	 */
	public static final int setting_higher_item_menu_vq = 0x7f03005e;
	/**
	 * 任务中心条目（south）
	 */
	public static final int task_south_item = 0x7f03005f;
	/**
	 * 测试通话界面
	 */
	public static final int test_activity_call = 0x7f030060;
	/**
	 * 通话记录子条目
	 */
	public static final int view_call_log_children_layout = 0x7f030061;
	/**
	 * 通话记录条目
	 */
	public static final int view_call_log_group_layout = 0x7f030062;
	/**
	 * 通话记录MENU
	 */
	public static final int view_call_log_menu = 0x7f030063;
	/**
	 * 拨号通话界面
	 */
	public static final int view_dial_calling = 0x7f030064;
	/**
	 * 拨号键盘界面
	 */
	public static final int view_dial_pad = 0x7f030065;
	/**
	 * 拨号用户信息标题
	 */
	public static final int view_dial_user_info_title = 0x7f030066;
	/**
	 * 结束
	 */
	public static final int view_end = 0x7f030067;
	/**
	 * 指导页
	 */
	public static final int view_guide = 0x7f030068;
	/**
	 * 指导页两个
	 */
	public static final int view_guide_two = 0x7f030069;
	/**
	 * 加载信息
	 */
	public static final int view_loading_msg = 0x7f03006a;
	/**
	 * 主菜单条目
	 */
	public static final int view_main_tab_indicator = 0x7f03006b;
	/**
	 * 套餐子条目
	 */
	public static final int view_package_child_item = 0x7f03006c;
	/**
	 * 套餐分组条目
	 */
	public static final int view_package_group_item = 0x7f03006d;
	/**
	 * 右边用户第一条目
	 */
	public static final int view_right_user_first_item = 0x7f03006e;
	/**
	 * 右边用户条目
	 */
	public static final int view_right_user_item = 0x7f03006f;
	/**
	 * 设置
	 */
	public static final int view_setting = 0x7f030070;
	/**
	 * 商城界面
	 */
	public static final int view_shop_menu = 0x7f030071;
	/**
	 * 下拉菜单条目
	 */
	public static final int view_spinner_amount_list = 0x7f030072;
	/**
	 * 下拉菜单条目
	 */
	public static final int view_spinner_charge_list = 0x7f030073;
	/**
	 * 下拉菜单条目
	 */
	public static final int view_spinner_charge_list_purchase = 0x7f030074;
	/**
	 * 下拉菜单条目
	 */
	public static final int view_spinner_purchase_list = 0x7f030075;
	/**
	 * 标题返回
	 */
	public static final int view_title_back = 0x7f030076;
	/**
	 * 双按钮标题
	 */
	public static final int view_title_two_btn = 0x7f030077;
	/**
	 * 天气
	 */
	public static final int view_weather = 0x7f030078;
	/**
	 * XListView头部
	 */
	public static final int xlistview_header = 0x7f030079;
}
