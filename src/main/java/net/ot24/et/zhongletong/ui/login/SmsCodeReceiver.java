/*
 * Broadcast receiver for the verify screen that scans incoming SMS for a verification code and
 * writes it into the activity's code field. It rebuilds each message from the raw PDUs in the
 * "pdus" extra and logs only the sender and time. It fills the field only when a body contains the
 * fixed code phrase. Registration is up to the activity, which calls unregisterSmsReceiver once
 * verification succeeds.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 接收短信验证码的广播接收器
class SmsCodeReceiver extends BroadcastReceiver {

    final SimpleRegisterVerifyActivity activity;

    SmsCodeReceiver(SimpleRegisterVerifyActivity activity) {
        this.activity = activity;
    }

    // 监控短信，从短信中获得验证码
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.i("see", "bundle is " + bundle);
        if (null != bundle) {
            Object[] myObjects = (Object[]) bundle.get("pdus");
            SmsMessage[] messages = new SmsMessage[myObjects.length];
            Log.i("see", "messages is " + messages);
            Log.i("see", "messages.length is " + messages.length);
            for (int z = 0; z < messages.length; z++) {
                // Each PDU becomes its own SmsMessage, so every part of a multipart SMS is matched
                // on its own.
                messages[z] = SmsMessage.createFromPdu((byte[]) myObjects[z]);
            }
            for (SmsMessage sms : messages) {
                String body = sms.getMessageBody();
                String numbers = sms.getOriginatingAddress();
                Date date = new Date(sms.getTimestampMillis());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dataTime = format.format(date).toString();
                // 短信内容含验证码，不写入日志
                Log.i("see", "收到:" + numbers + "时间:" + dataTime);
                try {
                    // The phrase reads "Your verification code is". A message without it is
                    // skipped even if it contains digits.
                    Pattern pattern = Pattern.compile("您的验证码是");
                    Matcher matcher = pattern.matcher(body);
                    if (matcher.find()) {
                        // 从短信中获得验证码并填入输入框
                        pattern = Pattern.compile("[0-9]{6,}");
                        // The first run of six or more digits is taken greedily. For "您的验证码是
                        // 123456" the field gets "123456"; a five-digit code never matches, and a
                        // seven-digit run is taken whole.
                        matcher = pattern.matcher(body);
                        if (matcher.find()) {
                            activity.codeInput.setText(matcher.group());
                        }
                    }
                } catch (Exception e) {
                    // Errors are caught per message, so a failure on one message does not stop the
                    // loop over the rest.
                    e.printStackTrace();
                }
            }
        }
    }
}
