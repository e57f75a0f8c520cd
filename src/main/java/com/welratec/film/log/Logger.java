package com.welratec.film.log;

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

    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
