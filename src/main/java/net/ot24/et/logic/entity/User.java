/*
 * Models the signed-in account as one row of the user table keyed by uid. It holds login, balance,
 * package, VIP, SIP, push, friend-list and locale values, almost all as strings with text
 * defaults. getFromDB loads the row for the uid kept in EtSetting and falls back to a fresh
 * default instance. isNoLogin checks that same stored uid, while login and registerManu hand off
 * to EtSdkManager.upgradeListener. Apart from getAnswerPhone, which fills itself from phone, the
 * accessors read and write fields without checks.
 */
package net.ot24.et.logic.entity;

import android.content.Context;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.EtSetting;
import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;
import net.ot24.et.utils.StringUtils;

@Table(name = "user")
public class User {
	/**
	 * Key column; getFromDB looks rows up by the uid taken from EtSetting.getUid().
	 */
	@Id(column = "uid")
	private String uid = "";

	/**
	 * A fresh instance, including the fallback returned by getFromDB, carries this default until
	 * setPwd replaces it.
	 */
	@Property(column = "pwd")
	private String pwd = "000000";

	/**
	 * Starts at 0 and changes only through setPwdtimes.
	 */
	@Property(column = "pwdtimes")
	private int pwdtimes = 0;

	@Property(column = "phone")
	private String phone = "";

	@Property(column = "unit")
	private String unit = "";

	// 接听号码 默认是号码
	@Property(column = "answerPhone")
	private String answerPhone = "";

	@Property(column = "msgver")
	private String msgver = "1";

	@Property(column = "packageId")
	private String packageId = "0";

	/**
	 * Money-like values such as balance, amount and wallet are strings defaulting to "0", so any
	 * arithmetic needs the caller to parse them and to handle text that is not a number.
	 */
	@Property(column = "balance")
	private String balance = "0";
	
	//套餐剩余分钟数
	@Property(column = "mbalance")
	private String mbalance = "";
	
	@Property(column = "point")
	private String point = "";

	@Property(column = "packageSum")
	private String packageSum = "";

	/**
	 * vip starts at "0", while viplimit, limitmsg and vipnum start empty.
	 */
	@Property(column = "vip")
	private String vip = "0";

	// vip 限制
	@Property(column = "viplimit")
	private String viplimit = "";

	// vip 说明
	@Property(column = "limitmsg")
	private String limitmsg = "";

	@Property(column = "vipnum")
	private String vipnum = "";
	
	//是否有礼物币
	@Property(column = "hasGift")
	private String hasGift;
	
	//是否有礼物币到期时间
	@Property(column = "hasEnd")
	private String hasEnd;
	
	//是否有套餐
	@Property(column="mpackage")
	private String mpackage;
	
	/**
	 * Unlike hasGift, hasEnd and mpackage above, which stay null until set, amount and wallet
	 * start at "0"; amountunit below has no default.
	 */
	@Property(column = "amount")
	private String amount="0";
	
	@Property(column = "wallet")
	private String wallet="0";

	// 账户余额单位
	@Property(column = "amountunit")
	private String amountunit;

	/**
	 * Defaults to "0" on a fresh instance.
	 */
	@Property(column = "usertype")
	private String usertype = "0";

	/**
	 * The SIP and push values have no defaults and are null on a fresh instance.
	 */
	@Property(column = "sipip")
	private String sipip;

	@Property(column = "sipid")
	private String sipid;

	@Property(column = "sippwd")
	private String sippwd;

	@Property(column = "puship")
	private String puship;

	@Property(column = "pushid")
	private String pushid;

	@Property(column = "pushpwd")
	private String pushpwd;

	@Property(column = "pushtoken")
	private String pushtoken;

	@Property(column = "pushtopic")
	private String pushtopic;

	@Property(column = "payListVer")
	private String payListVer = "0.0.0";

	@Property(column = "verify")
	private String verify = "0";

	// 华为Token信息
	private String huaweiAuthToken = "";

	@Property(column = "friendID")
	private String friendID = "";

	/**
	 * Both friend flags start false.
	 */
	@Property(column = "friendIsModify")
	private boolean friendIsModify = false;

	@Property(column = "friendInit")
	private boolean friendInit = false;

	// 好友列表与通讯录关系
	@Property(column = "friendMD5")
	private String friendMD5 = "";
	/**
	 * Starts at "0", the same default as balance, amount and wallet.
	 */
	@Property(column = "contactbackupver")
	private String contactbackupver = "0";

	// 国家
	@Property(column = "country")
	private String country = "";

	// 货币
	@Property(column = "currency")
	private String currency = "";

	// 货币 符号
	@Property(column = "symbol")
	private String symbol = "";

	// 是否合并号码
	@Property(column = "migrate")
	private String migrate = "";
	
	// 存放合并前旧的ID
	@Property(column = "usedid")
	private String usedid = "";
	
	//套餐剩余分钟数
	@Property(column = "packageminute")
	private String packageminute = "";

	// 从数据库获取用户信息
	public static User getFromDB() {
		// Looks up the row whose key is the uid held in EtSetting; when the lookup yields null, a
		// new User with all defaults is returned instead, so this method never returns null.
		User user = EtSdkManager.messageHandler.findById(EtSetting.getUid(), User.class);
		if (null == user)
			user = new User();
		return user;
	}

	// 登陆入口标识判断
	public static boolean isNoLogin(Context context) {

		// Reads the uid from EtSetting rather than from any User row, so the answer does not
		// depend on getFromDB having run.
		String uid = EtSetting.getUid();

		// 未登录
		if ((StringUtils.isEmpty(uid)) || "" == uid) {
			// A uid that StringUtils.isEmpty reports as empty counts as not logged in.
			return true;
		}
		return false;
	}

	// 快速登录
	public static void login(Context context) {
		// Delegates entirely to EtSdkManager.upgradeListener.onInit(); no login work happens in
		// this class.
		EtSdkManager.upgradeListener.onInit();
	}

	public static void registerManu(Context context) {
		// Delegates to onPrepare on the same listener that login uses.
		EtSdkManager.upgradeListener.onPrepare();
	}

	/**
	 * Builds a debug string from most fields. It reads answerPhone directly, so it shows an empty
	 * value where getAnswerPhone would fall back to phone, and it leaves out amount, wallet,
	 * mbalance, packageminute, symbol, usertype and several others.
	 */
	@Override
	public String toString() {
		return "User [uid=" + uid + ", pwd=" + pwd + ", pwdtimes=" + pwdtimes
				+ ", phone=" + phone + ", unit=" + unit + ", answerPhone="
				+ answerPhone + ", msgver=" + msgver + ", packageId="
				+ packageId + ", balance=" + balance + ", point=" + point
				+ ", packageSum=" + packageSum + ", vip=" + vip + ", viplimit="
				+ viplimit + ", vipnum=" + vipnum + ", sipip=" + sipip
				+ ", sipid=" + sipid + ", sippwd=" + sippwd + ", puship="
				+ puship + ", pushid=" + pushid + ", pushpwd=" + pushpwd
				+ ", pushtoken=" + pushtoken + ", pushtopic=" + pushtopic
				+ ", verify=" + verify + ", huaweiAuthToken=" + huaweiAuthToken
				+ ", friendID=" + friendID + ", friendIsModify="
				+ friendIsModify + ", friendInit=" + friendInit
				+ ", friendMD5=" + friendMD5 + ", contactbackupver="
				+ contactbackupver + ", country=" + country + ", currency="
				+ currency + ", migrate=" + migrate + ", usedid=" + usedid + "]";
	}

	
	/**
	 * mbalance and packageminute are separate fields with their own columns; setting one does not
	 * change the other.
	 */
	public String getMbalance() {
		return mbalance;
	}

	public void setMbalance(String mbalance) {
		this.mbalance = mbalance;
	}

	public String getPackageminute() {
		return packageminute;
	}

	public void setPackageminute(String packageminute) {
		this.packageminute = packageminute;
	}

	public String getPayListVer() {
		return payListVer;
	}

	public void setPayListVer(String payListVer) {
		this.payListVer = payListVer;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public String getHuaweiAuthToken() {
		return huaweiAuthToken;
	}

	public void setHuaweiAuthToken(String huaweiAuthToken) {
		this.huaweiAuthToken = huaweiAuthToken;
	}

	/**
	 * symbol and currency each start empty; their setters come later in the class.
	 */
	public String getSymbol() {
		return symbol;
	}

	public String getCurrency() {
		return currency;
	}

	public String getHasGift() {
		return hasGift;
	}

	public void setHasGift(String hasGift) {
		this.hasGift = hasGift;
	}

	public String getHasEnd() {
		return hasEnd;
	}

	public void setHasEnd(String hasEnd) {
		this.hasEnd = hasEnd;
	}

	/**
	 * getMyPackage and setMyPackage read and write the mpackage field and column, not a MyPackage
	 * object.
	 */
	public String getMyPackage() {
		return mpackage;
	}

	public void setMyPackage(String mpackage) {
		this.mpackage = mpackage;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getWallet() {
		return wallet;
	}

	public void setWallet(String wallet) {
		this.wallet = wallet;
	}

	/**
	 * getMigrate and getMigrateStatus, with their setters, share the one migrate field, so a write
	 * through either pair is seen by both.
	 */
	public String getMigrate() {
		return migrate;
	}

	public void setMigrate(String migrate) {
		this.migrate = migrate;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * When answerPhone is null or empty, copies phone into it and keeps that value, so later calls
	 * return it without checking again. For example, answerPhone "" and phone "123" return "123"
	 * and leave answerPhone as "123". A null phone makes the result null, and an empty phone
	 * leaves the check to run again next time.
	 */
	public String getAnswerPhone() {
		if (null == answerPhone || answerPhone.equals("")) {
			answerPhone = phone;
			setAnswerPhone(answerPhone);
		}
		return answerPhone;
	}

	public void setAnswerPhone(String answerPhone) {
		this.answerPhone = answerPhone;
	}

	public String getViplimit() {
		return viplimit;
	}

	public void setViplimit(String viplimit) {
		this.viplimit = viplimit;
	}

	public String getLimitmsg() {
		return limitmsg;
	}

	public void setLimitmsg(String limitmsg) {
		this.limitmsg = limitmsg;
	}

	public String getVipnum() {
		return vipnum;
	}

	public void setVipnum(String vipnum) {
		this.vipnum = vipnum;
	}

	public String getAmountunit() {
		return amountunit;
	}

	public void setAmountunit(String amountunit) {
		this.amountunit = amountunit;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getPackageSum() {
		return packageSum;
	}

	public void setPackageSum(String packageSum) {
		this.packageSum = packageSum;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Returns the default "000000" until setPwd has been called.
	 */
	public String getPwd() {
		return pwd;
	}
	
	public String getPackageId() {
		return packageId;
	}
	
	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMsgver() {
		return msgver;
	}

	public void setMsgver(String msgver) {
		this.msgver = msgver;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getSipip() {
		return sipip;
	}

	public void setSipip(String sipip) {
		this.sipip = sipip;
	}

	public String getSipid() {
		return sipid;
	}

	public void setSipid(String sipid) {
		this.sipid = sipid;
	}

	public String getSippwd() {
		return sippwd;
	}

	public void setSippwd(String sippwd) {
		this.sippwd = sippwd;
	}

	public String getPuship() {
		return puship;
	}

	public void setPuship(String puship) {
		this.puship = puship;
	}

	public String getPushid() {
		return pushid;
	}

	public void setPushid(String pushid) {
		this.pushid = pushid;
	}

	public String getPushpwd() {
		return pushpwd;
	}

	public void setPushpwd(String pushpwd) {
		this.pushpwd = pushpwd;
	}

	public String getPushtoken() {
		return pushtoken;
	}

	public void setPushtoken(String pushtoken) {
		this.pushtoken = pushtoken;
	}

	public String getPushtopic() {
		return pushtopic;
	}

	public void setPushtopic(String pushtopic) {
		this.pushtopic = pushtopic;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public String getFriendID() {
		return friendID;
	}

	public void setFriendID(String friendID) {
		this.friendID = friendID;
	}

	public boolean isFriendIsModify() {
		return friendIsModify;
	}

	public void setFriendIsModify(boolean friendIsModify) {
		this.friendIsModify = friendIsModify;
	}

	public boolean isFriendInit() {
		return friendInit;
	}

	public void setFriendInit(boolean friendInit) {
		this.friendInit = friendInit;
	}

	public String getFriendMD5() {
		return friendMD5;
	}

	public void setFriendMD5(String friendMD5) {
		this.friendMD5 = friendMD5;
	}

	/**
	 * Plain int counter with no bounds kept by this class.
	 */
	public int getPwdtimes() {
		return pwdtimes;
	}

	public void setPwdtimes(int pwdtimes) {
		this.pwdtimes = pwdtimes;
	}

	public String getMigrateStatus() {
		return migrate;
	}

	public void setMigrateStatus(String migrate) {
		this.migrate = migrate;
	}

	/**
	 * usedid starts empty and is only changed through setUsedid.
	 */
	public String getUsedid() {
		return usedid;
	}

	public void setUsedid(String usedid) {
		this.usedid = usedid;
	}

	public String getContactbackupver() {
		return contactbackupver;
	}

	public void setContactbackupver(String contactbackupver) {
		this.contactbackupver = contactbackupver;
	}

}
