/*
 * Message row for table "msg" with head and body text, a type, time strings, a read flag, a
 * sender, a recipient and the owning uid. isOpen is marked @Transient, and status, isReply and
 * isShowTime start at 0, false and true. getNewMsg counts unread rows for the current uid, and
 * isMessage checks whether this msgid already exists for that uid. Both query through
 * EtSdkManager.messageHandler with a where clause built from strings escaped by escapeSql. Several
 * accessors are aliases over a single field.
 */
package net.ot24.et.logic.entity;

import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;
import net.ot24.et.db.annotation.sqlite.Transient;
import net.ot24.et.logic.db.AppSettings;

@Table(name="msg")
public class Msg {
	@Id(column = "id")
	long _id;

	@Property(column="uid")
	private String uid = "";
	
	private int status = 0;
	
	//是否是回复信息
	private boolean isReply = false;
	
	//是否显示时间
	private boolean isShowTime = true;
    
	@Property(column="msgid")
	String msgid;
	
	//topic
	@Property(column="head")
	String head;
	
	//message
	@Property(column="body")
	String body;

	@Property(column="type")
	String type;
	
	//时间
	@Property(column="whentime")
	String whenTime;

	@Property(column="endtime")
	String endTime;
	
	//是否已读
	@Property(column="isread")
	String isRead;
	
	/**
	 * Has no column annotation, unlike the fields mapped around it.
	 */
	boolean isNew;
	
	@Property(column="mfrom")
	String mfrom;
	
	@Property(column="mto")
	String mto;

	
	@Transient
	boolean isOpen;
	
	public Msg() {
		
	}
	
	public Msg(String msgid, String head,String body,String type, String whenTime, String endTime, String isRead, String from, String to){
		this.msgid = msgid;
		this.head = head;
		this.body = body;
		this.type = type;
		this.whenTime = whenTime;
		this.endTime = endTime;
		this.isRead = isRead;
		this.mfrom = from;
		this.mto = to;
	}

	// doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSql(String value) {
		// For example, it's becomes it''s. A null is returned as is and then appears in the query
		// as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	public static int getNewMsg() {
		int ret = 0;
		String uid = AppSettings.getUid();
		// An empty uid, or one of up to two characters such as the empty value resetAccount
		// writes, skips the query and returns 0.
		if(uid.length()>2)
		{
			// A row counts as unread when its isread column holds the string "0". The count is the
			// number of rows returned.
			List<Msg> msglist = EtSdkManager.messageHandler.findAllByWhere(Msg.class, "uid like '" + escapeSql(uid) + "' and isread like '0' ");
			ret = msglist.size();
		}
		return ret;
	}

	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public String getMfrom() {
		return mfrom;
	}

	public void setMfrom(String mfrom) {
		this.mfrom = mfrom;
	}

	public String getMto() {
		return mto;
	}

	public void setMto(String mto) {
		this.mto = mto;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	/**
	 * setNew and setIsNew both write the same isNew field.
	 */
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
	
	public boolean isReply(){
		return this.isReply;
	}
	

	public void setReply(boolean isReply) {
		this.isReply = isReply;
	}
	

	public int getStatus(){
		return this.status;
	}
	
	public void setStatus(int status){
		this.status = status;
	}
	
	public boolean isShowTime(){
		return this.isShowTime;
	}
	
	public void setShowTime(boolean isShow) {
		this.isShowTime = isShow;
	}
	
	public boolean isOpen() {
		return isOpen;
	}
	
	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	
	
	public String getIsRead() {
		return isRead;
	}
	
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	


	public long get_id() {
		return _id;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	/**
	 * Returns msgid, the message identifier, not the database key, which get_id returns.
	 */
	public String getId() {
		return msgid;
	}


	public String getHead() {
		return head;
	}

	public void setHead(String topic) {
		this.head = topic;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getWhenTime() {
		return whenTime;
	}

	public void setWhenTime(String whenTime) {
		this.whenTime = whenTime;
	}

	public boolean isNew() {
		return isNew;
	}
	
	public void setIsNew(boolean isNew) {
		this.isNew = isNew;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public String getEndTime() {
		return endTime;
	}
	
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * getFrom/setFrom and getTo/setTo are aliases of getMfrom/setMfrom and getMto/setMto over the
	 * same two fields.
	 */
	public String getFrom() {
		return mfrom;
	}

	public void setFrom(String mfrom) {
		this.mfrom = mfrom;
	}

	public String getTo() {
		return mto;
	}

	public void setTo(String mto) {
		this.mto = mto;
	}

	/**
	 * Unlike getNewMsg, this has no uid length check, so it queries even with an empty uid. It
	 * returns true when at least one row matches both the uid and this message's msgid.
	 */
	public boolean isMessage() {
		boolean ret = false;
		String uid = AppSettings.getUid();
		List<Msg> msglist = EtSdkManager.messageHandler.findAllByWhere(Msg.class, "uid like '" + escapeSql(uid) + "'and msgid like '"+escapeSql(msgid)+"'");
		// A null result from the handler counts as no match.
		if (null != msglist && msglist.size() != 0) {
			ret = true;
		}
		return ret;
	}
	
	
	

}
