/*
 * Passes log lines to android.util.Log only when AppConfigInfo.isDebug() is true, and puts
 * TAG_INFO in front of every message. The untagged overloads log under the fixed TAG, while the
 * tagged ones use the caller's tag. printThrowable writes a stack trace between separator lines,
 * and getStackTrace turns an exception into a string.
 */
package com.briverex.library.android;

import android.util.Log;

import com.briverex.library.AppConfigInfo;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * FileName:    LogHelper
 * Explain:     日志帮助类；1：在Release 时不输出任何日志；2：在Debug下输出信息；在日志信息前；增加====info===
 **/
public class LogHelper {

    private static final String TAG = "LogHelper_wisdom";

    private static final String TAG_INFO = "wisdom======info===========";

    /**
     * The prefix comes first, so conTag("x") gives TAG_INFO followed by x. In debug builds a null
     * message throws NullPointerException, because concat rejects null.
     */
    private static String conTag(String lastTag) {
        return TAG_INFO.concat(lastTag);
    }

    public static void info(String info) {
        if (AppConfigInfo.isDebug()) {
            Log.i(TAG, conTag(info));
        }
    }

    public static void error(String info) {
        if (AppConfigInfo.isDebug()) {
            Log.e(TAG, conTag(info));
        }
    }

    public static void debug(String info) {
        if (AppConfigInfo.isDebug()) {
            Log.d(TAG, conTag(info));
        }
    }

    //----------日志信息带有TAG------------------

    public static void info(String TAG, String info) {
        // Here TAG is the parameter, which hides the class constant, so the caller's tag is used.
        if (AppConfigInfo.isDebug()) {
            Log.i(TAG, conTag(info));
        }
    }

    public static void error(String TAG, String info) {
        if (AppConfigInfo.isDebug()) {
            Log.e(TAG, conTag(info));
        }
    }

    public static void debug(String TAG, String info) {
        if (AppConfigInfo.isDebug()) {
            Log.d(TAG, conTag(info));
        }
    }

    /**
     * Checks the same condition every logging method here checks, so callers can test it before
     * building a message.
     */
    public static boolean canLog() {
        return AppConfigInfo.isDebug();
    }

    /**
     * 错误信息输出
     */
    public static void printThrowable(Throwable e, Thread t) {
        if (AppConfigInfo.isDebug()) {
            Log.e(TAG, "----------------------------------------------------------");
            // A null thread only leaves out the state line; the stack trace is still written.
            if (t != null)
                Log.e(TAG, t.getState().toString());
            // A failure while building the trace is printed to stderr rather than passed to the
            // caller.
            try {
                String stack = CrashHandler.getStackTrace(e);
                Log.e(TAG, stack);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            Log.e(TAG, "----------------------------------------------------------");
        }
    }

    /**
     * Prints the stack trace through a PrintWriter into a StringWriter and returns the buffered
     * text. Closing a StringWriter does not discard its content, so toString still works after the
     * finally block.
     */
    public static String getStackTrace(Exception excp) {
        PrintWriter pw = null;
        StringWriter sw = null;

        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            excp.printStackTrace(pw);
            pw.flush();
            sw.flush();
        } finally {
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }
        return sw.toString();
    }

}
