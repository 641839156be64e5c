package net.ot24.et.sqtlib.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用运行期间共享的数据
 */
public class AppData {

	/** 客服消息通知的id，打开客服咨询时全部取消 */
	public static List<Integer> notificationIds = new ArrayList<Integer>();
}
