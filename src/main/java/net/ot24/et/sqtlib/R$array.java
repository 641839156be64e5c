package net.ot24.et.sqtlib;

/**
 * array相关资源ID类
 */
public final class R$array {
	/**
	 * 设置选择呼叫处理
	 */
	public static final int setting_select_call_handle_items = 0x7f0b0000;
	/**
	 * 设置选择呼叫对话框选项
	 */
	public static final int setting_select_call_dialog_items = 0x7f0b0001;
	/**
	 * 用户年龄
	 */
	public static final int UMageList = 0x7f0b0002;
	/**
	 * 用户性别
	 */
	public static final int UMgenderList = 0x7f0b0003;
}
