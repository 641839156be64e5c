package net.ot24.et.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * java 中 Date 与 String 相互转换
 * @see SimpleDateFormat
 */
public class DateUtils {
    /**
     * 格式化字符串为时间格式
     * @param pattern  <table>
	 *              <tr><td>Symbol</td><td>Meaning</td></tr>
	 *              <tr><td><code>G</code></td><td>era designator</td></tr>
	 *              <tr><td><code>y</code></td><td>year</td></tr>
	 *              <tr><td><code>M</code></td><td>month in year</td></tr>
	 *             <tr><td><code>d</code></td><td>day in month</td></tr>
	 *             <tr><td><code>h</code></td><td>hour in am/pm (1~12)</td></tr>
	 *             <tr><td><code>H</code></td><td>hour in day (0~23)</td></tr>
	 *              <tr><td><code>m</code></td><td>minute in hour</td></tr>
	 *              <tr><td><code>s</code></td><td>second in minute</td></tr>
     *              <tr><td><code>S</code></td><td>millisecond</td></tr>
	 *             <tr><td><code>z</code></td><td>general time zone</td></tr>
	 *             <tr><td><code>Z</code></td><td>RFC 822 time zone</td></tr>
	 *             </table>
     *               例如：<br/>
     *               String str;<br/>
     *               Date date;<br/>
     *               如果时间是按照 str="2010-12-18 12:20:18" 的格式表示，则pattern="yyyy-MM-dd HH:mm:ss",<br/>
     *               同理，
     *               如果时间是按照 str="2010/12/22 19:28:18.232" 的格式表示，则pattern="yyyy/MM/dd HH:mm:ss.S"
     * @param dateStr 时间字符串
     * @return
     * @throws java.text.ParseException
     */
    public static Date parseDate(String pattern, String dateStr) throws ParseException {
        return new SimpleDateFormat(pattern).parse(dateStr);
    }
    
    /**
     * 格式化时间为字符串
     * @param pattern 时间格式
     * @param date 时间，为null时返回空字符串
     * @return
     */
    public static String formatDate(String pattern, Date date) {
        // A null date yields "" instead of an exception.
        return date!=null?new SimpleDateFormat(pattern).format(date):"";
    }
    
    /**
     * 获取当前偏离时间
     * @param year 当前的年+年
     * @param month 当前的月+月
     * @param date 当前的日+日
     * @param hr 当前的小时+小时
     * @param min 当前的分钟+分钟
     * @param second 当前的秒+秒
     * @return
     */
    public static Date getDateAfterOffset(int year, int month
    		, int date, int hr, int min, int second) {
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTime(new Date());
    	// Fields are applied one at a time relative to now; the lenient Calendar rolls overflow into
    	// the next field, so month 11 plus 2 becomes January of the following year.
    	calendar.add(Calendar.YEAR, year);
    	calendar.add(Calendar.MONTH, month);
    	calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)+date);
    	calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY)+hr);
    	calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE)+min);
    	calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND)+second);
    	
    	return calendar.getTime();
    }
}
