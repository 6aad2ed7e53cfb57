package com.briverex.library.android;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Formats exceptions for crash and error logs.
 */
public class CrashHandler {

    /**
     * The full stack trace, causes included, as printed by printStackTrace.
     */
    public static String getStackTrace(Throwable exception) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        exception.printStackTrace(printWriter);
        printWriter.flush();
        printWriter.close();
        return writer.toString();
    }
}
