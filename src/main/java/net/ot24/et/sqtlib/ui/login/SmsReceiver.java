/*
 * Broadcast receiver that RegisterVerifyActivity registers for incoming SMS. It rebuilds each
 * message from the "pdus" extra and logs the sender and send time. When a message body matches the
 * verify_captcha pattern, it copies the first run of six or more digits into the activity's code
 * box.
 */
package net.ot24.et.sqtlib.ui.login;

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

import net.ot24.et.sqtlib.R;

class SmsReceiver extends BroadcastReceiver 
{
    final RegisterVerifyActivity activity;
    
    SmsReceiver(RegisterVerifyActivity activity) 
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) 
    {
        Bundle bundle = intent.getExtras();
        SmsMessage[] msgs = null;

        if (bundle != null) 
        {
            final Object[] pdus = (Object[]) bundle.get("pdus");
            msgs = new SmsMessage[pdus.length];

            for(int i = 0; i < msgs.length; i++)
            {
                // Each PDU becomes one SmsMessage through the single-argument createFromPdu.
                msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            }

            for (SmsMessage msg: msgs) 
            {
                String messageBody      = msg.getMessageBody();
                String originatingAddr  = msg.getOriginatingAddress();

                Date date = new Date(msg.getTimestampMillis());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                String dateStr = format.format(date);

                Log.i("see", activity.getString(R.string.verify_one)+originatingAddr+activity.getString(R.string.verify_time)+dateStr.toString());

                try 
                {
                    // The resource string is compiled as a regular expression, and find only needs
                    // a match somewhere in the body.
                    if (Pattern.compile(activity.getString(R.string.verify_captcha)).matcher(messageBody).find())
                    {                   
                        // 提取验证码，设置到验证码输入框中去
                        Pattern pNum = Pattern.compile("[0-9]{6,}"); 
                        // Example: a body containing "123456" yields "123456"; a five-digit run is
                        // skipped, and a seven-digit run is taken whole.
                        Matcher mNum = pNum.matcher(messageBody);
                        
                        if (mNum.find()) 
                        {
                            String num = mNum.group();
                            activity.codeInput.setText(num);
                        } 
                    }
                } 
                catch (Exception e) 
                {
                    // A failure, such as an invalid pattern resource, is only printed, and the
                    // loop goes on to the next message.
                    e.printStackTrace();
                }
            }
        }
    }
}
