/*
 * Single callback the registration flow makes once a uid exists.
 */
package net.ot24.et.logic.friend;

/**
 * 自动注册完成（已登录）时回调。
 */
public interface RegisterListener {
	void onRegisterDone();
}
