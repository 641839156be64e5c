/*
 * Typed static accessors over the Settings key-value store. Each getter reads one fixed key and
 * returns the given default when nothing is stored under it, and each setter writes that same key.
 * The class also inherits uid, password and session setters from EtSetting, and resetAccount uses
 * them. resetAccount blanks the login values, puts the three version markers back to their getter
 * defaults through resetVersions, and then pauses calls through CallManager. Key strings do not
 * always match method names, so a stored value is found only by the exact literal used here.
 */
package net.ot24.et.logic.db;

import net.ot24.et.db.EtSetting;
import net.ot24.et.db.Settings;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.ResourceIds;

public class AppSettings extends EtSetting{
	/**
	 * Writes an empty uid, password "000000" and session "0". The empty uid matters to
	 * Msg.getNewMsg, which only queries when the uid is longer than two characters, so after this
	 * it reports 0 unread messages. Calls are paused only after every stored value has been reset.
	 */
	public static void resetAccount(){
		setUid("");
		setPwd("000000");
		setSession("0");
		resetVersions();
		CallManager.pauseCalls();
	}

	/**
	 * Each value written equals the default its getter returns ("0|0", "0.0.0", "0.0.0"), so after
	 * a reset these keys read the same as in a store where they were never set.
	 */
	public static void resetVersions(){
		setGiftTaskVer("0|0");
		setPayPrefVer("0.0.0");
		setSmsPayVer("0.0.0");
	}


	/**
	 * Returns an empty string when no image URL has been stored.
	 */
	public static String getUserImageUrl() {return Settings.getString("UserImageUrl", "");}

	public static void setUserImageUrl(String value) {
		Settings.putString("UserImageUrl", value);
	}

	/**
	 * The four pay image and message setters have no matching getter here, so reading them back
	 * needs Settings with the same key strings.
	 */
	public static void setNewUserPayImageUrl(String value) {Settings.putString("newUserPayImageUrl", value);}
	public static void setNewUserPayMsg(String value) {Settings.putString("newUserPayMsg", value);}
	public static void setOldUserPayImageUrl(String value) {Settings.putString("oldUserPayImageUrl", value);}
	public static void setOldUserPayMsg(String value) {Settings.putString("oldUserPayMsg", value);}
	/**
	 * Empty string when unset; resetAccount does not write this key directly, since it goes
	 * through setUid instead.
	 */
	public static String getAccountUid() {return Settings.getString("account_uid", "");}

	public static void setAccountUid(String value) {
		Settings.putString("account_uid", value);
	}

	public static String getAccountPwd() {return Settings.getString("account_pwd", "");}

	public static void setAccountPwd(String value) {
		Settings.putString("account_pwd", value);
	}

	/**
	 * The default "0|0" is the same value resetVersions writes.
	 */
	public static String getGiftTaskVer() {return Settings.getString("giftTaskVer", "0|0");}

	public static void setGiftTaskVer(String value) {
		Settings.putString("giftTaskVer", value);
	}

	public static void setTencentBar(String value) {Settings.putString("tencentbar", value);}

	/**
	 * Defaults to false. Of the seven call flags that follow, four default to true.
	 */
	public static boolean getCallNoUseIgnoreSetting() {return Settings.getBoolean("callNoUseIgnoreSetting", false);}

	public static void setCallNoUseIgnoreSetting(boolean value) {
		Settings.putBoolean("callNoUseIgnoreSetting", value);
	}

	//遇2G3G时给用户显示暂停服务的提示
	public static boolean getCallSipOnlyDialog2G3G() {return Settings.getBoolean("callSipOnlyDialog2G3G", true);}

	//以为被叫方式呼出
	public static boolean getCallAsBeCall() {return Settings.getBoolean("callAsBeCall", true);}

	//可以以电话下行呼出
	public static boolean getCallCanUsePstn() {return Settings.getBoolean("callCanUsePstn", true);}

	public static void setCallCanUsePstn(boolean value) {
		Settings.putBoolean("callCanUsePstn", value);
	}

	//可以切换到电话下行
	public static boolean getCallSipCanChangeToPstn() {return Settings.getBoolean("callSipCanChangeToPstn", true);}

	public static void setCallSipCanChangeToPstn(boolean value) {
		Settings.putBoolean("callSipCanChangeToPstn", value);
	}

	//自动切换到电话下行
	public static boolean getCallAutoSipToPstn() {return Settings.getBoolean("callAutoSipToPstn", false);}

	public static void setCallAutoSipToPstn(boolean value) {
		Settings.putBoolean("callAutoSipToPstn", value);
	}

	//拨打电话时显示面板
	public static boolean getPstnCallShowPanel() {return Settings.getBoolean("pstnCallShowPanel", false);}

	public static void setPstnCallShowPanel(boolean value) {
		Settings.putBoolean("pstnCallShowPanel", value);
	}

	//保持pstn界面权限
	public static boolean getPstnCallKeepPage() {return Settings.getBoolean("pstnCallKeepPage", false);}

	//获取最后提交的电话反馈编号
	public static int getCallSuccess() {return Settings.getInt("callSuccess", 0);}

	public static void setCallSuccess(int value) {
		Settings.putInt("callSuccess", value);
	}

	//获取快捷方式是否创建
	public static boolean getShortcutCreated() {return Settings.getBoolean("shortcutCreated", false);}

	public static void setShortcutCreated(boolean value) {
		Settings.putBoolean("shortcutCreated", value);
	}

	//获取是否是第一次打开程序
	public static boolean getShowGuide()
	{
	  return Settings.getBoolean("showGuide", true);
	}

	public static void setShowGuide(boolean value)
	{
		Settings.putBoolean("showGuide", value);
	}

	//获取引导页面已经显示到第几步
	public static int getGuideStatic()
	{
	  return Settings.getInt("guideStatic", 0);
	}

	public static void setGuideStatic(int value)
	{
		Settings.putInt("guideStatic", value);
	}

	//我要反馈
	public static int getCallFeekback()
	{
	  return Settings.getInt("callFeekback", 0);
	}

	public static void setCallFeekback(int value) {
		Settings.putInt("callFeekback", value);
	}

	/**
	 * String with default "0", stored apart from the int under "callFeekback".
	 */
	public static String getShowCallFeedback()
	{
	  return Settings.getString("showCallFeedback", "0");
	}

	public static void setShowCallFeedback(String value) {
		Settings.putString("showCallFeedback", value);
	}

	//自动应答
	public static boolean getAutoAnswer() {return Settings.getBoolean("autoAnswer", true);}

	public static void setAutoAnswer(boolean value) {
		Settings.putBoolean("autoAnswer", value);
	}
	//是否限制好友（开关）
	public static boolean getFriendLimit() {return Settings.getBoolean("friendLimit", false);}

	public static void setFriendLimit(boolean value) {
		Settings.putBoolean("friendLimit", value);
	}
	//记住上次回拨通话的手机号
	public static void setCallLastBPhone(String value) {Settings.putString("callLastBPhone", value);}
	/**
	 * The default is the string "0", not an empty string.
	 */
	public static String getShowNum() {return Settings.getString("showNum", "0");}

	public static void setShowNum(String value) {
		Settings.putString("showNum", value);
	}
	//自动应答白名单
	public static String getAnswerNum() {return Settings.getString("answerNum", "");}

	public static void setAnswerNum(String value) {
		Settings.putString("answerNum", value);
	}

	//是否可以发短信
	public static int getCallSmsCharge() {return Settings.getInt("callSmsCharge", 0);}

	public static void setCallSmsCharge(int value) {
		Settings.putInt("callSmsCharge", value);
	}

	//短信等待标志
	public static void setSmsWait(boolean value) {Settings.putBoolean("smsWait", value);}
	//是否有新的推荐
	public static boolean getIsNewRecommend() {return Settings.getBoolean("isNewRecommend", false);}

	public static void setIsNewRecommend(boolean value) {Settings.putBoolean("isNewRecommend", value);}
	//推荐版本
	public static String getRecommendVer() {return Settings.getString("recommendVer", "0");}

	public static void setRecommendVer(String value) {
		Settings.putString("recommendVer", value);
	}
	//推荐的显示标题
	public static String getRecommendTitle() {return Settings.getString("recommendTitle", DeviceUtils.getContext().getString(ResourceIds.getStringId("recommend")));}

	public static void setRecommendTitle(String value) {
		Settings.putString("recommendTitle", value);
	}

	public static String getRecommendUrl() {return Settings.getString("recommendUrl", "");}

	public static void setRecommendUrl(String value) {
		Settings.putString("recommendUrl", value);
	}

	/**
	 * The default is the literal "sms" rather than an empty string.
	 */
	public static String getRecommendSms() {return Settings.getString("recommendSms", "sms");}

	public static void setRecommendSms(String value) {
		Settings.putString("recommendSms", value);
	}
	//是否显示性价比的页面
	public static boolean getNewPrefView() {return Settings.getBoolean("newPrefView", false);}

	public static void setNewPrefView(boolean value) {
		Settings.putBoolean("newPrefView", value);
	}
	//获取性价比的地址
	public static String getPrefUrl() {return Settings.getString("prefUrl", "");}

	public static void setPrefUrl(String value) {Settings.putString("prefUrl", value);}
	//获取性价比版本
	public static String getPreVer() {return Settings.getString("preVer", "0");}

	public static void setPreVer(String value) {Settings.putString("preVer", value);}
	//获取性价比支付添加版本
	public static String getPayPrefVer() {return Settings.getString("payprefver", "0.0.0");}

	public static void setPayPrefVer(String value) {
		Settings.putString("payprefver", value);
	}
	public static void setPreTitle(String value) {Settings.putString("preTitle", value);}
	//APP最新版本
	public static String getOnlineAppVer() {return Settings.getString("onlineAppVer", "0.0.0");}

	public static void setOnlineAppVer(String value) {
		Settings.putString("onlineAppVer", value);
	}

	public static String getAppUrl() {return Settings.getString("appUrl", "");}

	public static void setAppUrl(String value) {
		Settings.putString("appUrl", value);
	}

	public static String getAppHint() {return Settings.getString("appHint", "");}

	public static void setAppHint(String value) {Settings.putString("appHint", value);}
	/**
	 * An int that is 0 when unset.
	 */
	public static int getAppVerTime() {return Settings.getInt("appVerTime", 0);}

	public static void setAppVerTime(int value) {
		Settings.putInt("appVerTime", value);
	}
	//会话流量的大小（跟流量控制相关）
	public static String getStream() {return Settings.getString("stream", "0");}

	public static void setStream(String value) {
		Settings.putString("stream", value);
	}
	//应答方式
	public static String getAnswer() {return Settings.getString("answer", "auto");}

	public static void setAnswer(String value) {
		Settings.putString("answer", value);
	}

	public static String getIdExit() {return Settings.getString("idExit", "");}

	public static void setIdExit(String value) {
		Settings.putString("idExit", value);
	}

	public static String getMigrate() {return Settings.getString("migrate", "");}

	public static void setMigrate(String value) {
		Settings.putString("migrate", value);
	}

	//短信支付
	//获取短信支付版本信息
	public static String getSmsPayVer() {return Settings.getString("smsPayVer", "0.0.0");}

	public static void setSmsPayVer(String value) {
		Settings.putString("smsPayVer", value);
	}

	public static void setSmsPayOrder(String value) {
		Settings.putString("smsPayOrder", value);
	}

	//获取短信支付的默认号码信息
	public static String getSmsPayMtNum() {return Settings.getString("smsPayMtNum", "");}

	public static void setSmsPayMtNum(String value) {
		Settings.putString("smsPayMtNum", value);
	}

	//短信支付默认的回复信息
	public static void setSmsPayMtMsg(String value) {
		Settings.putString("smsPayMtMsg", value);
	}

	//短信支付安全码

	public static void setSmsPaySafe(String value)
	{
		Settings.putString("smsPaySafe", value);
	}

	//短信支付安全码的校验码（“;”分隔；收到的短信含其一即拦截，见 SpamSmsReceiver）
	public static String getSpamRules() {return Settings.getString("smsPaySafeCheck", "");}

	public static void setSmsPaySafeCheck(String value)
	{
		Settings.putString("smsPaySafeCheck", value);
	}

	// 《以下跟通话录音相关》

	//获取是否进行录音

	public static boolean getCallLogRecord()
	{
	  return Settings.getBoolean("CallLogRecord", false);
	}

	public static void setCallLogRecord(boolean value)
	{
		Settings.putBoolean("CallLogRecord", value);
	}

	/**
	 * Writes the key "loingNum". A reader must use that exact spelling, or it will only see its
	 * own default.
	 */
	public static void setLoginNum(String value)
	{
		Settings.putString("loingNum", value);
	}
	
	//广告链接
	public static void setAdUrl(String value)
	{
		Settings.putString("ADUrl", value);
	}
	
	//流量浏览
	public static String getBrowseUrl(){
		return Settings.getString("browseUrl", "");
	}
	
	public static String getBrowseObj(){
		return Settings.getString("browseObj", "");
	}
	
	//重启欢迎页面
	public static void setRestartWelcome(boolean value)
	{
		Settings.putBoolean("restartWelcome", value);
	}
	
	
	
}
