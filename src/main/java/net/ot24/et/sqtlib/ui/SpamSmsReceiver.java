package net.ot24.et.sqtlib.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ot24.et.logic.db.AppSettings;

class SpamSmsReceiver extends BroadcastReceiver {
    final MainActivity activity;

    SpamSmsReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
        public void onReceive(Context context, Intent intent) {
	        //---get the SMS message passed in---
	        Bundle bundle = intent.getExtras();        
	        SmsMessage[] msgs = null;
	        if (bundle != null)
	            {
	                //---retrieve the SMS message received---
	                Object[] pdus = (Object[]) bundle.get("pdus");
	                msgs = new SmsMessage[pdus.length];            
	                for (int i=0; i<msgs.length; i++){
	                    msgs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);                
	                }
	                
	                for (SmsMessage msg : msgs) {
	                	String content = msg.getMessageBody();
						String from = msg.getOriginatingAddress();
						Date date = new Date(msg.getTimestampMillis());
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String dateStr = format.format(date);
                        
                        String blacks[] = AppSettings.getSmsPayMtNum().split(";");
                        for(int i=0;i<blacks.length;i++){
                        	if(blacks[i].equals(from)){
                        		abortBroadcast();
                        	}
                        }
                        
                        String rules[] = AppSettings.getSpamRules().split(";");
                        for(int i=0;i<rules.length;i++){
                        	Pattern pattern = null;
                        	if(rules[i].length() == 0){
                        		continue;
                        	}
                        	try{
                        		pattern = Pattern.compile(rules[i]);
                        	  	Matcher matcher = pattern.matcher(content);
                        	  	if (matcher.find()) {
                        	    	abortBroadcast();
                        	  	} 
                        	}catch(Exception e){
                        		e.printStackTrace();
                        	}
                        }
	                }
	            }                        
	    } 	
}
