/*
 * Keeps at most one toast through a static field, cancelling the previous one before each show.
 * Durations are reduced to SHORT or LONG.
 */
package com.welratec.lib.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类，同一时间只显示一个Toast，新的替换旧的
 */
public class ToastUtil2 {

    /**
     * Shared by all callers and threads; each show replaces it.
     */
    private static Toast toast;

    /**
     * @param duration 毫秒数（如2000）或Toast.LENGTH_xxx，超过2000毫秒或LENGTH_LONG时长显示
     */
    public static void show(Context context, String text, int duration) {
        cancel();
        // Uses the application context, so the static toast does not keep an Activity alive.
        toast = Toast.makeText(context.getApplicationContext(), text, toLength(duration));
        toast.show();
    }

    public static void show(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 取消正在显示的Toast
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    static int toLength(int duration) {
        // 2000 gives SHORT, 2001 gives LONG, and LENGTH_LONG itself stays LONG.
        return (duration == Toast.LENGTH_LONG || duration > 2000) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }
}
