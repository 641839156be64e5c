/*
 * Keeps recent network samples through EtSdkManager.messageHandler and reads them back within a
 * ten-minute saveDate window. HttpInfo rows feed both the report built in uploadReport and the
 * dial choice made in shouldCallDirect. saveCallInfo turns one call's flow samples into a summary
 * CallInfo row, which the report appends. Both readers rank requests by connect time, drop the
 * slowest and average the rest.
 */
package net.ot24.et.call;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.entity.CallInfo;
import net.ot24.et.entity.HttpInfo;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.policy.LogEvent;
import net.ot24.et.utils.DateUtils;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.NetworkNameProvider;

/**
 * Stores HTTP and call-flow samples, builds quality reports, and chooses between direct dial and
 * callback.
 */
public class CallQualityStatistics {

    /** 保存Http请求数据 */
    public static void saveHttpInfo(HttpInfo httpInfo) {
        // The ten-minute windows below select rows by this saveDate, compared as a millisecond
        // count.
        httpInfo.setSaveDate(new Date());
        EtSdkManager.messageHandler.save(httpInfo);
    }


    /** 保存通话质量数据 */
    public static void saveCallInfo(double seqTotalTime, List<Long> netFlowList) {
        // An empty netFlowList divides by zero, which gives NaN or Infinity rather than an
        // exception.
        StringBuffer sb = new StringBuffer();
        // 计算流量均值
        double netFlowAvg = seqTotalTime / netFlowList.size();
        // 计算流量方差
        double netFlowVarVal = 0;
        // seqTotalTime is treated as the sum of the samples, so samples 2 and 4 need seqTotalTime
        // 6 to give the mean 3.00, printed here with two decimals.
        DecimalFormat df = new DecimalFormat("0.00");
        for (Long time : netFlowList) {
            // This is the population variance, divided by n and not by n-1. For samples 2 and 4
            // with mean 3, it is (1+1)/2 = 1.00.
            netFlowVarVal += Math.pow(time - netFlowAvg, 2);
            sb.append(time).append(",");
        }
        netFlowVarVal /= netFlowList.size();
        // Yields text such as avg:3.00##var:1.00##data:2,4,##net:…##mobile:…, where the data list
        // keeps a trailing comma; the same text is logged and stored.
        String netFlowData = new StringBuffer("avg:").append(df.format(netFlowAvg))
                .append("##var:").append(df.format(netFlowVarVal)).append("##data:")
                .append(sb.toString())
                .append("##net:").append(DeviceUtils.getNetworkTypeName())
                .append("##mobile:").append(DeviceUtils.getNetworkExtraInfo(DeviceUtils.getContext()))
                .toString();

        LogWriter.log(LogChannel.Call, netFlowData);
        CallInfo callInfo = new CallInfo();
        callInfo.setSaveDate(new Date());
        callInfo.setFlowTwoMin(netFlowData);
        // flowSec holds the sample count, which uploadReport passes on as the logged duration.
        callInfo.setFlowSec(netFlowList.size());
        EtSdkManager.messageHandler.save(callInfo);
    }

    /** 上传通话数据 */
    public static void uploadReport(CallQuality callQuality) {
        // 最近10分钟内的http记录
        int httpCharNum = 10;
        // Only records saved in the last 10 minutes are used.
        Date firstDate = DateUtils.getDateAfterOffset(0, 0, 0, 0, -httpCharNum, 0);

        // Takes at most 6 non-"call" requests, slowest connect time first.
        List<HttpInfo> httpInfoList = EtSdkManager.messageHandler.findAllByWhere(HttpInfo.class,
                "url not like 'call%' and saveDate > " + firstDate.getTime(), "connectSpendTime desc", "6");
        // Ordered by saveDate ascending, so the last element is the newest call summary.
        List<CallInfo> callInfoList = EtSdkManager.messageHandler.findAllByWhere(CallInfo.class,
                "saveDate > " + firstDate.getTime(), "saveDate");

        StringBuffer sb = new StringBuffer();
        // The report is one string of lines separated by \r: quality name, network name, the two
        // averages, the request entries, then the call flow summary.
        sb.append(callQuality.name()).append("\r");
        sb.append(NetworkNameProvider.getNetworkName()).append("\r");
        double httpConnectAvg = 0;
        double httpSpeedAvg = 0;
        StringBuffer httpConstructor = new StringBuffer();
        // The loop stops at index 1, so the slowest record (index 0) is left out of both the text
        // and the averages. Because i is never 0 inside the loop, every entry is followed by "##".
        for (int i = httpInfoList.size() - 1; i >= 1; i--) {
            // Walking from the end writes the entries in rising connect time. For example, times
            // 1200, 900 and 700 give entries 700 then 900.
            HttpInfo httpInfo = httpInfoList.get(i);
            httpConstructor.append(httpInfo.toString());
            if (i != 0) {
                httpConstructor.append("##");
            }
            httpConnectAvg += httpInfo.getConnectSpendTime();
            httpSpeedAvg += httpInfo.getSpeed();
        }
        // With fewer than 2 records nothing is counted, and the averages stay 0.
        if (httpInfoList.size() > 1) {
            // Dividing by size-1 counts only the kept records: times 1200, 900 and 700 average
            // (900+700)/2 = 800.
            httpConnectAvg = httpConnectAvg / (httpInfoList.size() - 1);
            httpSpeedAvg = httpSpeedAvg / (httpInfoList.size() - 1);
        }
        sb.append("connectAvg:" + httpConnectAvg).append(",");
        sb.append("speedAvg:" + httpSpeedAvg).append("\r");
        sb.append(httpConstructor.toString()).append("\r");
        CallInfo callInfo = new CallInfo();
        // If no CallInfo was saved in the window, a new empty one is reported instead.
        if (callInfoList != null && callInfoList.size() > 0) {
            callInfo = callInfoList.get(callInfoList.size() - 1);
        }
        sb.append(callInfo.getFlowTwoMin());

        // The chosen CallInfo's sample count goes along as the event's duration.
        EtSdkManager.deviceInfoProvider.logWithDuration(LogEvent.callInfo, sb.toString(),
                callInfo.getFlowSec());
    }

    /** 在拨打电话时是否直拨 */
    public static boolean shouldCallDirect() {
        // 最近10分钟内的http记录
        int httpCharNum = 10;
        Date firstDate = DateUtils.getDateAfterOffset(0, 0, 0, 0, -httpCharNum, 0);
        // Runs the same query as uploadReport, so the report and the dial choice see the same
        // requests.
        List<HttpInfo> httpInfoList = EtSdkManager.messageHandler.findAllByWhere(HttpInfo.class,
                "url not like 'call%' and saveDate > " + firstDate.getTime(),
                "connectSpendTime desc", "6");
        // At least 2 records are needed, because the slowest one is dropped.
        if (httpInfoList != null && httpInfoList.size() > 1) {
            double httpConnectAvg = 0;
            double httpSpeedAvg = 0;
            StringBuffer sb = new StringBuffer();
            for (int i = httpInfoList.size() - 1; i >= 1; i--) {
                HttpInfo httpInfo = httpInfoList.get(i);
                httpConnectAvg += httpInfo.getConnectSpendTime();
                httpSpeedAvg += httpInfo.getSpeed();
                sb.append(httpInfo).append("\n");
            }
            httpConnectAvg = httpConnectAvg / (httpInfoList.size() - 1);
            httpSpeedAvg = httpSpeedAvg / (httpInfoList.size() - 1);
            // Callback is chosen only when both conditions hold: average connect time of at least
            // 800 and average speed of at most 0.6. Otherwise the call is dialed directly.
            if (httpConnectAvg >= 800 && httpSpeedAvg <= 0.6) {
                // Both bounds are inclusive. Connect times 900 and 700 with speeds 0.5 and 0.7
                // average exactly 800 and 0.6, so they choose callback.
                LogWriter.log(LogChannel.Call, "自动策略：回拨，httpConnectAvg=" + httpConnectAvg
                        + ",httpSpeedAvg=" + httpSpeedAvg + "\n" + sb.toString());
                // Throughout this method, false means callback and true means direct dial.
                return false;
            } else {
                LogWriter.log(LogChannel.Call, "自动策略：直拨，httpConnectAvg=" + httpConnectAvg
                        + ",httpSpeedAvg=" + httpSpeedAvg);
                return true;
            }
        } else {
            LogWriter.log(LogChannel.Call, "自动策略：半小时内少于2个请求，无法判断");
            // With too little data, the default is direct dial.
            return true;
        }
    }
}
