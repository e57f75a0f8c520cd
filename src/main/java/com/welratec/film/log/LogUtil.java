/*
 * Writes debug messages through android.util.Log from one lazily created shared instance.
 * getInstance is synchronized, so concurrent first calls still create only one instance.
 */
package com.welratec.film.log;

import android.util.Log;

/**
 * 日志输出类，通过 android.util.Log 输出
 */
public class LogUtil {

    private static LogUtil instance;

    private LogUtil() {
    }

    public static synchronized LogUtil getInstance() {
        if (instance == null) {
            instance = new LogUtil();
        }
        return instance;
    }

    public void d(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null" before Log.d is called.
        Log.d(tag, String.valueOf(msg));
    }
}
