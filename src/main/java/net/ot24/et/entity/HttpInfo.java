/*
 * Timing record for one HTTP exchange, stored in the HttpInfo table. HttpSender fills it step by
 * step through the four recorder methods; each one writes a line to the Http log channel and then
 * sets the matching fields. The rest of the class is plain accessors.
 */
package net.ot24.et.entity;

import java.text.DecimalFormat;
import java.util.Date;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;

@Table(name = "HttpInfo")
public class HttpInfo {

	@Id(column = "id")
	private int id;

	@Property(column = "saveDate")
	private Date saveDate;

	@Property(column = "url")
	private String url;

	/**
	 * Times are milliseconds measured by HttpSender with currentTimeMillis; lengths are byte
	 * counts.
	 */
	@Property(column = "connectSpendTime")
	private long connectSpendTime;
	@Property(column = "writeSpendTime")
	private long writeSpendTime;
	@Property(column = "writeLength")
	private int writeLength;

	@Property(column = "getResponseCodeSpendTime")
	private long getResponseCodeSpendTime;

	@Property(column = "readSpendTime")
	private long readSpendTime;
	@Property(column = "readLength")
	private int readLength;

	/**
	 * Total time leaves out the connect time. With write 10 ms, status 40 ms and read 50 ms, and
	 * 200 bytes written plus 800 read, speed is 1000/100 = 10 bytes per ms, printed with at most
	 * two decimals.
	 */
	public String toString() {
		long totalTime = writeSpendTime + getResponseCodeSpendTime
				+ readSpendTime;
		int totalLen = writeLength + readLength;
		DecimalFormat df = new DecimalFormat("0.##");
		return "url:" + url + ",connect:" + connectSpendTime + ",speed:"
				+ df.format((double) totalLen / totalTime) + ",length:"
				+ totalLen + ",time:" + totalTime;
	}

	/**
	 * Same figure as toString(). When the total time is zero, the double division gives Infinity,
	 * or NaN if no bytes were counted either.
	 */
	public double getSpeed() {
		long totalTime = writeSpendTime + getResponseCodeSpendTime
				+ readSpendTime;
		int totalLen = writeLength + readLength;
		return (double) totalLen / totalTime;
	}

	/**
	 * Each recorder logs before it stores, so the timing shows in the log even if the record is
	 * never saved.
	 */
	public void connectSpendTime(long connectSpendTime) {
		LogWriter.log(LogChannel.Http, "connect耗时：" + connectSpendTime);
		setConnectSpendTime(connectSpendTime);
	}

	public void writeSpendTimeAndLength(long writeSpendTime, int writeLength) {
		LogWriter.log(LogChannel.Http, "写数据耗时：" + writeSpendTime + "__大小："
				+ writeLength);
		setWriteSpendTime(writeSpendTime);
		setWriteLength(writeLength);
	}

	/**
	 * Despite its get prefix, this method stores the time; getGetResponseCodeSpendTime reads it.
	 */
	public void getResponseCodeSpendTime(long getResponseCodeSpendTime) {
		LogWriter.log(LogChannel.Http, "getResponseCode耗时："
				+ getResponseCodeSpendTime);
		setGetResponseCodeSpendTime(getResponseCodeSpendTime);
	}

	public void readSpendTimeAndLength(long readSpendTime, int readLength) {
		LogWriter.log(LogChannel.Http, "读数据耗时：" + readSpendTime + "__大小："
				+ readLength);
		setReadSpendTime(readSpendTime);
		setReadLength(readLength);
	}

	public long getConnectSpendTime() {
		return connectSpendTime;
	}

	public Date getSaveDate() {
		return saveDate;
	}

	public void setSaveDate(Date saveDate) {
		this.saveDate = saveDate;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setConnectSpendTime(long connectSpendTime) {
		this.connectSpendTime = connectSpendTime;
	}

	public long getWriteSpendTime() {
		return writeSpendTime;
	}

	public void setWriteSpendTime(long writeSpendTime) {
		this.writeSpendTime = writeSpendTime;
	}

	public int getWriteLength() {
		return writeLength;
	}

	public void setWriteLength(int writeLength) {
		this.writeLength = writeLength;
	}

	public long getGetResponseCodeSpendTime() {
		return getResponseCodeSpendTime;
	}

	public void setGetResponseCodeSpendTime(long getResponseCodeSpendTime) {
		this.getResponseCodeSpendTime = getResponseCodeSpendTime;
	}

	public long getReadSpendTime() {
		return readSpendTime;
	}

	public void setReadSpendTime(long readSpendTime) {
		this.readSpendTime = readSpendTime;
	}

	public int getReadLength() {
		return readLength;
	}

	public void setReadLength(int readLength) {
		this.readLength = readLength;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
