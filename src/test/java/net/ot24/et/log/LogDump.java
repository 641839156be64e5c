package net.ot24.et.log;

public class LogDump {
	public static void dump() {
		for (LogChannel c : new LogChannel[] { LogChannel.Sip, LogChannel.Call, LogChannel.BSK }) {
			System.out.println("==== " + c);
			for (String s : new java.util.ArrayList<String>(LogWriter.channelLogs[c.ordinal()])) {
				System.out.println(s.replace("\n", " | "));
			}
		}
	}
}
