package com.welratec.lib.common;

import android.content.Context;

/**
 * Toast工具类
 */
public class ToastHelper {

    /**
     * @param resId    文字资源id
     * @param duration 毫秒数（如2000）或Toast.LENGTH_xxx
     */
    public static void toast(Context context, int resId, int duration) {
        ToastUtil2.show(context, resId, duration);
    }
}
