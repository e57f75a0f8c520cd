package com.welratec.film.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 显示Toast的工具类，需要设置Context
 */
public class ToastUtil {

    /**
     * Toast工具类
     * 
     * @param context
     * @param s
     *            String类型
     * @param duration
     *            持续时间
     */
    public static void showToast(Context context, String s, int duration) {
        // The toast is centered with no offset. Pass Toast.LENGTH_SHORT or LENGTH_LONG, and call
        // from a thread with a Looper.
        Toast toast = Toast.makeText(context, s, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Toast工具类
     * 
     * @param context
     * @param resId
     *            int类型
     * @param duration
     *            持续时间
     */
    public static void showToast(Context context, int resId, int duration) {
        // resId must be a string resource, and the toast is centered in the same way as the String
        // overload.
        Toast toast = Toast.makeText(context, resId, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示Toast
     * 
     * @param duration
     *            毫秒数（如2000）或Toast.LENGTH_xxx，超过2000毫秒或LENGTH_LONG时长显示
     */
    public static void show(Context context, String s, int duration) {
        showToast(context, s, (duration == Toast.LENGTH_LONG || duration > 2000) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

}
