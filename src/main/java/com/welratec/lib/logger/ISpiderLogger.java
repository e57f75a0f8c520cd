/*
 * Declares a logger contract with tag-and-message methods for each severity, plus ordered levels
 * from debug (0) to no logging (4).
 */
package com.welratec.lib.logger;

public interface ISpiderLogger {

    /**
     * 设置Log级别
     */
    int LEVEL_DEBUG = 0;
    int LEVEL_INFO = 1;
    int LEVEL_WARN = 2;
    int LEVEL_ERROR = 3;
    int LEVEL_NOLOG = 4;

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, Exception e);
}
