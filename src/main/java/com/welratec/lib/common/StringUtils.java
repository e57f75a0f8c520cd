/*
 * Tests strings for blankness and maps null-like values to empty display text.
 */
package com.welratec.lib.common;

import android.text.TextUtils;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * null、""或只有空白字符时为true
     */
    public static boolean isEmpty(String str) {
        // trim also removes control characters below space, so a string of tabs or newlines counts
        // as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 用于显示的文字：null或"null"显示为""
     */
    public static String toDisplayText(String str) {
        // The check ignores case, so "NULL" also shows as "".
        if (TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str)) {
            return "";
        }
        return str;
    }
}
