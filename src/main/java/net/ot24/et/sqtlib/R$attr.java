/*
 * Holds int IDs for custom view attributes, each unique under the 0x7f01 high half but declared
 * out of numeric order (position 0x7f010001 follows linearFlying 0x7f010002).
 */
package net.ot24.et.sqtlib;

/**
 * 自定义属性类
 */
public final class R$attr {
	/**
	 * 动画间隔时间
	 */
	public static final int animationDuration = 0x7f010000;
	/**
	 * 方向
	 */
	public static final int linearFlying = 0x7f010002;
	/**
	 * 位置
	 */
	public static final int position = 0x7f010001;
	/**
	 * 关闭把手
	 */
	public static final int closedHandle = 0x7f010004;
	/**
	 * 打开把手
	 */
	public static final int openedHandle = 0x7f010003;
	/**
	 * 过渡Drawable
	 */
	public static final int transitionDrawable = 0x7f010005;
	/**
	 * 过渡Drawable长度
	 */
	public static final int transitionDrawableLength = 0x7f010006;
	/**
	 * Next ID after transitionDrawableLength, 0x7f010006.
	 */
	public static final int transitionTextColorUp = 0x7f010007;
	/**
	 * Ends the attribute run at 0x7f010008.
	 */
	public static final int transitionTextColorDown = 0x7f010008;
}
