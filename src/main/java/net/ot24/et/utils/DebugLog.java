/*
 * Writes Android log lines and toasts for debugging, and tags each log line with the caller's
 * source file name. Each log method first checks debugEnabled. getCallerTag then finds the calling
 * frame on the current thread's stack, logs its location at debug level, and returns the file name
 * without its extension as the tag. formatValues renders argument lists, printing arrays element
 * by element. Only debugToast checks the flag; the other toast methods always show.
 */
package net.ot24.et.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Array;

/**
 * 使用该类打印日志，会在每一行日志打印之前列出该日志所在代码的位置
 *
 */
public class DebugLog {

    // 是否开启调试模式
    private static boolean debugEnabled = false;

	/**
	 * Appending an empty string makes a null message print as the text null rather than handing
	 * null to Log.
	 */
	public static void logInfo(String msg) {

        if (DebugLog.debugEnabled) {
            Log.i(getCallerTag(), msg + "");
        }
    }

    /** 仅当在调试模式下才打印 */
	public static void logValues(Object... values) {
        if (DebugLog.debugEnabled) {
            Log.i(getCallerTag(), formatValues(null, values));
        }
    }

	/**
	 * @param names logValues的变量名称，名称字符串使用英文逗号进行分隔
	 * @param values 值数组
	 * 如果变量名称与变量值个数不同，则打印未标注变量名称的值列表
	 */
	public static void logNamedValues(String names, Object... values) {
        if (DebugLog.debugEnabled) {
            String tag = getCallerTag();
            // Null names or values log the raw names followed by an empty value list.
            if (names == null || values == null) {
                Log.i(tag, names + "   " + formatValues(new String[]{}, new Object[]{}));
            } else {
                // Names pair with values by position, so "a,b" with values 1 and 2 gives "a:1
                // b:2   ". A count mismatch logs the raw names and then the unnamed values.
                String[] segs = names.split(",");
                if (segs == null || segs.length != values.length) {
                    Log.i(tag, names + "   "
                            + formatValues(new String[]{}, values));
                } else {
                    Log.i(tag, formatValues(segs, values));
                }
            }
        }
    }

	/**
	 * Each value becomes one segment ending in three spaces. Names are prefixed only when the
	 * array is non-empty, and it must then be at least as long as values. An int array {1,2}
	 * renders as [1,2].
	 */
	private static <T> String formatValues(String[] names, Object... values) {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < values.length; i++) {
			Object value = values[i];
			if (names != null && names.length > 0) {
				s.append(names[i]);
				s.append(":");
			}
			if (value == null) {
				s.append("null");
			} else if (value.getClass().isArray()) {
				int length = Array.getLength(value);
				s.append("[");
				for (int j = 0; j < length; j++) {
					Object obj = Array.get(value, j);
					if (j != 0) {
						s.append(",");
					}
					s.append(obj.toString());
				}
				s.append("]");
			} else {
				s.append(value.toString());
			}
			s.append("   ");
		}
		return s.toString();
	}

	public static void logError(String msg) {

        if (DebugLog.debugEnabled) {
            Log.e(getCallerTag(), msg + "");
        }
    }

	public static void toastShort(Context context, String msg) {
        Toast.makeText(context, msg + "", Toast.LENGTH_SHORT).show();
    }

	public static void toastLong(Context context, String msg) {
        Toast.makeText(context, msg + "", Toast.LENGTH_LONG).show();
    }

    public static void toastResource(Context context, int strId) {
        Toast.makeText(context, context.getString(strId) + "", Toast.LENGTH_LONG).show();
    }

	public static void debugToast(Context context, String message) {

        if (DebugLog.debugEnabled) {
            Toast.makeText(context, "debug\uff1a" + message, Toast.LENGTH_SHORT).show();
        }
    }

	/**
	 * index counts frames upward from the method that called this one; the added 3 skips the
	 * stack-query frames and this method. A negative index returns the d_error string, which needs
	 * ResourceIds.init to have run.
	 */
	public static String getCallerLocation(int index) {
        if (DebugLog.debugEnabled) {
            if (index < 0) {
                return DeviceUtils.getContext().getString(
                        ResourceIds.getStringId("d_error"));
            } else {
                StackTraceElement[] stack = Thread.currentThread().getStackTrace();
                return " \tat " + formatStackFrame(stack[index + 3]);
            }
        } else {
            return "no debug";
        }
	}

	private static String getCallerTag() {
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		// Index 4 is the frame that called the public log method, so getCallerTag has to be called
		// directly from one of those methods.
		StackTraceElement callerStackFrame = stack[4];
		String fileName = callerStackFrame.getFileName();
		// For example, MainActivity.java gives the tag MainActivity.
		String tag = fileName.substring(0, fileName.lastIndexOf("."));
		Log.d(tag, "\tat " + formatStackFrame(callerStackFrame));
		return tag;
	}

    public static String formatStackTrace(StackTraceElement[] stack) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0, n = stack.length; i < n; i++) {
            sb.append("\tat " + formatStackElement(stack[i]));
        }

        return sb.toString();
    }

    /**
     * Produces Class.method()(File.java:42) plus a newline; a negative line number is left out.
     */
    private static String formatStackElement(StackTraceElement stackFrame) {
        StringBuilder locationBuilder = new StringBuilder(50);
        String fileName = stackFrame.getFileName();
        locationBuilder.append(stackFrame.getClassName());
        locationBuilder.append(".");
        locationBuilder.append(stackFrame.getMethodName());
        locationBuilder.append("()");
        if (fileName == null) {
            locationBuilder.append("(Unknown Source)");
        } else {
            int lineNumber = stackFrame.getLineNumber();
            locationBuilder.append('(');
            locationBuilder.append(fileName);
            if (lineNumber >= 0) {
                locationBuilder.append(':');
                locationBuilder.append(lineNumber);
            }
            locationBuilder.append(')');
        }
        return locationBuilder.append("\n").toString();
    }

    /**
     * Puts the location first and the method in brackets, for example (File.java:42)[onCreate],
     * with no class name.
     */
    public static String formatStackFrame(StackTraceElement stackFrame) {
        StringBuilder locationBuilder = new StringBuilder(50);
        String fileName = stackFrame.getFileName();
        if (fileName == null) {
            locationBuilder.append("(Unknown Source)");
        } else {
            int lineNumber = stackFrame.getLineNumber();
            locationBuilder.append('(');
            locationBuilder.append(fileName);
            if (lineNumber >= 0) {
                locationBuilder.append(':');
                locationBuilder.append(lineNumber);
            }
            locationBuilder.append(')');
        }
        locationBuilder.append('[');
        locationBuilder.append(stackFrame.getMethodName());
        locationBuilder.append(']');
        locationBuilder.append("\n");
        return locationBuilder.toString();
    }
}
