/*
 * Process-wide logger that drops messages below a set threshold and passes the rest to
 * android.util.Log. The single instance from getLogger starts at LEVEL_DEBUG, and init replaces
 * the threshold for every later call. Each of d, i, w and e prints only when the threshold is at
 * or below that method's own level constant. Raising the threshold therefore silences the
 * lower-priority methods first.
 */
package com.welratec.lib.logger;

import android.content.Context;
import android.util.Log;

/**
 * 日志输出类，通过 android.util.Log 输出，低于设置级别的日志不输出
 */
public class SpiderLogger implements ISpiderLogger {

    private static SpiderLogger logger;

    /**
     * Threshold that every output method compares against; it stays at the debug level until init
     * changes it.
     */
    private int level = LEVEL_DEBUG;

    private SpiderLogger() {
    }

    public static synchronized SpiderLogger getLogger() {
        if (logger == null) {
            logger = new SpiderLogger();
        }
        return logger;
    }

    /**
     * 设置Log级别
     *
     * @param context
     * @param level   LEVEL_DEBUG ... LEVEL_NOLOG
     */
    public void init(Context context, int level) {
        // Takes effect at once for all callers of the shared instance.
        this.level = level;
    }

    @Override
    public void d(String tag, String msg) {
        if (level <= LEVEL_DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (level <= LEVEL_INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    @Override
    public void w(String tag, String msg) {
        if (level <= LEVEL_WARN) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    @Override
    public void e(String tag, String msg) {
        if (level <= LEVEL_ERROR) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    @Override
    public void e(String tag, Exception e) {
        if (level <= LEVEL_ERROR) {
            // The exception serves both as the message text, through String.valueOf, and as the
            // throwable, so Log also prints its stack trace.
            Log.e(tag, String.valueOf(e), e);
        }
    }
}
