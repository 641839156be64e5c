package net.ot24.et.sqtlib;

/**
 * 菜单相关资源ID类
 */
public final class R$menu {
	/**
	 * 意见反馈列表菜单
	 */
	public static final int feedback_context_menu = 0x7f0c0000;
}
