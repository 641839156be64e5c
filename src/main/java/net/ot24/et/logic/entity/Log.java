/*
 * One event log row for table "Log": the time, a LogEvent action, the text, the time spent, a
 * group, a oneTimeStr tag and the network name. The full constructor records the network name
 * through NetworkNameProvider when the row is created, not when it is uploaded. toUploadString
 * turns a row into a single tab-separated line of seconds, event ordinal, text and time spent.
 * group, oneTimeStr and net are not part of that line.
 */
package net.ot24.et.logic.entity;

import java.util.Date;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;
import net.ot24.et.policy.LogEvent;
import net.ot24.et.utils.NetworkNameProvider;

@Table(name="Log")
public class Log {
	@Id(column = "id")
	long id;

	@Property(column="logTime")
	Date logTime;

	@Property(column="action")
	LogEvent action;

	@Property(column="log")
	String log = "";

	@Property(column="spendTime")
	long spendTime;

	@Property(column="logGroup")
	int group;
	
	@Property(column="oneTimeStr")
	String oneTimeStr;
	
	@Property(column="net")
	String net;

	public Log()
	{
	}

	public Log(Date time, LogEvent action, String logStr, long spendTime, int group, String oneTime)
	{
		this.logTime = time;
		this.action = action;
		this.log = logStr;
		this.spendTime = spendTime;
		this.group = group;
		this.oneTimeStr = oneTime;
		net = NetworkNameProvider.getNetworkName();
	};

	/**
	 * 拼写为上传格式ts action str spendTime
	 */
	public String toUploadString()
	{
		// logTime and action must be set. The no-arg constructor leaves both null, and a null here
		// throws.
		long time = logTime.getTime();
		// Converts milliseconds to whole seconds by integer division; for example, 1500 becomes 1.
		time /=1000;
		String logString = log;
		// Text longer than 4000 characters is cut to its first 4000, and shorter text passes
		// through unchanged.
		if(log.length() > 4000)
			logString = log.substring(0,4000);
		// The event is sent as its ordinal, its position in LogEvent, so reordering that enum
		// changes the uploaded codes.
		return  time+ "\t" + action.ordinal() + "\t" + logString + "\t" + spendTime;
	}

	public String getNet() {
		return net;
	}

	public void setNet(String net) {
		this.net = net;
	}

	public String getOneTimeStr() {
		return oneTimeStr;
	}

	public void setOneTimeStr(String oneTimeStr) {
		this.oneTimeStr = oneTimeStr;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}


	public Date getLogTime() {
		return logTime;
	}

	public void setLogTime(Date logTime) {
		this.logTime = logTime;
	}

	public LogEvent getAction() {
		return action;
	}

	public void setAction(LogEvent action) {
		this.action = action;
	}

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public long getSpendTime() {
		return spendTime;
	}

	public void setSpendTime(long spendTime) {
		this.spendTime = spendTime;
	}

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}
}
