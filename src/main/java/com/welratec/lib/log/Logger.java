/*
 * Process-wide logger that passes every message to android.util.Log at the matching priority, with
 * no level filter. getInstance creates the single instance on first use and is synchronized, so
 * concurrent first calls get the same object.
 */
package com.welratec.lib.log;

import android.util.Log;

/**
 * 日志输出类，通过 android.util.Log 输出
 */
public class Logger {

    private static Logger instance;

    private Logger() {
    }

    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void verbose(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.v(tag, String.valueOf(msg));
    }

    public void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void d(String tag, String msg) {
        // Short alias of debug with the same output.
        debug(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
