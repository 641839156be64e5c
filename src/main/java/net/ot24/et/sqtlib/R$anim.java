package net.ot24.et.sqtlib;

/**
 * anim相关资源ID类
 */
public final class R$anim {

	/**
	 * 入场左滑效果
	 */
	public static final int anim_left = 0x7f040000;
	/**
	 * 入场放大效果
	 */
	public static final int anim_scale_enter = 0x7f040001;
	/**
	 * 离场缩小效果
	 */
	public static final int anim_scale_exit = 0x7f040002;
	/**
	 * 入场上滑效果
	 */
	public static final int anim_up = 0x7f040003;
	/**
	 * 扩展动画
	 */
	public static final int extandble_in = 0x7f040004;
	/**
	 * 透明界面入场效果
	 */
	public static final int translucent_enter = 0x7f040005;
	/**
	 * 透明界面入场结束效果
	 */
	public static final int translucent_enter_destory = 0x7f040006;
	/**
	 * 透明界面退场效果
	 */
	public static final int translucent_exit = 0x7f040007;
	/**
	 * 透明界面退场结束效果
	 */
	public static final int translucent_exit_destory = 0x7f040008;
	/**
	 * 升级加载动画
	 */
	public static final int update_loading = 0x7f040009;
}
