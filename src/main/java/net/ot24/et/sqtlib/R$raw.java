/*
 * Maps raw resource names (text bodies and sounds, per their descriptions) to int IDs that run
 * without gaps from 0x7f050000 to 0x7f05000b in declaration order, so a field's zero-based
 * position equals its low byte.
 */
package net.ot24.et.sqtlib;

/**
 * raw相关资源ID类
 */
public final class R$raw {

	/**
	 * 关于内容
	 */
	public static final int about_txt = 0x7f050000;
	/**
	 *  声明
	 */
	public static final int declare_txt = 0x7f050001;
	/**
	 * 拨号音
	 */
	public static final int dialling = 0x7f050002;
	/**
	 * 帮助简版
	 */
	public static final int help_simple_txt = 0x7f050003;
	/**
	 * 帮助
	 */
	public static final int help_txt = 0x7f050004;
	/**
	 * Sixth entry, 0x7f050005, keeps that run gapless; unlike its neighbours it carries no
	 * description.
	 */
	public static final int lintenexe = 0x7f050005;
	/**
	 * 抽奖规则
	 */
	public static final int lottery_rule_txt = 0x7f050006;
	/**
	 * 用户迁移说明
	 */
	public static final int migrate_info_txt = 0x7f050007;
	/**
	 * 合作伙伴
	 */
	public static final int partener_txt = 0x7f050008;
	/**
	 * 隐私说明
	 */
	public static final int secret_txt = 0x7f050009;
	/**
	 * 升级迁移说明
	 */
	public static final int upgrade_migrate_info_txt = 0x7f05000a;
	/**
	 * 通话保持声音
	 */
	public static final int voip_hold = 0x7f05000b;
}
