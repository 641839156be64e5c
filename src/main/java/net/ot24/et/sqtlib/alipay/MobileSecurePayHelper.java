/*
 * Finds the payment plugin service by resolving PAY_ACTION through the package manager;
 * detectMobile_sp tells the user with a toast when nothing resolves.
 */
package net.ot24.et.sqtlib.alipay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import net.ot24.et.sqtlib.R;

/**
 * 安全支付服务检测<br>
 * 安全支付服务是手机上另装的支付插件（外部计费服务），通过 {@link #PAY_ACTION} 绑定。
 */
public class MobileSecurePayHelper {

	/**
	 * 支付插件服务的 action（本项目的支付插件约定）
	 */
	public static final String PAY_ACTION = "net.ot24.et.pay.PLUGIN";

	Context context;

	public MobileSecurePayHelper(Context context) {
		this.context = context;
	}

	/**
	 * 检测安全支付服务是否已安装，未安装时提示用户先安装
	 * 
	 * @return 已安装返回true
	 */
	public boolean detectMobile_sp() {
		boolean installed = findService(context) != null;
		if (!installed) {
			// The toast is the only feedback; callers just see false.
			Toast.makeText(context, R.string.alipay_point_out, Toast.LENGTH_LONG).show();
		}
		return installed;
	}

	/**
	 * 查找支付插件的服务，没有安装时返回null
	 */
	static ComponentName findService(Context context) {
		// Flags 0 returns the best matching service or null when none is installed; a result
		// without serviceInfo is treated the same as none.
		ResolveInfo info = context.getPackageManager().resolveService(new Intent(PAY_ACTION), 0);
		if (info == null || info.serviceInfo == null) {
			return null;
		}
		// An explicit component lets MobileSecurePayer bind exactly this service.
		return new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
	}
}
