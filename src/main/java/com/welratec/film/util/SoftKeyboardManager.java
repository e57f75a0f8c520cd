/*
 * Static helpers that drive the soft keyboard through the system InputMethodManager, which each
 * call looks up from the given Context. Hiding works by window token. Showing works by target View
 * after a 100 ms delay on a Timer thread. hide() goes through isShowing(), which itself sends a
 * hide request.
 */
package com.welratec.film.util;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 键盘相关工具管理
 */
public class SoftKeyboardManager {
    /**
     * 键盘是否显示（调用时会隐藏键盘）
     * 
     * @param context 上下文
     * @param hideToken 窗口标识
     * @return true 显示 false 未显示
     */
    public static boolean isShowing(Context context, IBinder hideToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Callers read the result of this hide request as "showing", so every check also hides the
        // keyboard.
        return imm.hideSoftInputFromWindow(hideToken, 0);
    }

    /**
     * 显示与隐藏
     * 
     * @param context
     *            上下文
     */
    public static void operKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flips the current state: the keyboard is shown if hidden and hidden if shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 延迟100毫秒显示
     * 
     * @param context
     *            上下文
     * @param view
     *            获取输入的View
     */
    public static void show(final Context context, final View view) {
        final Timer timer = new Timer();
        // The task runs once on the Timer's own background thread; cancel() then ends that thread
        // so it does not linger.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 100);
    }

    /**
     * 隐藏
     * 
     * @param context
     *            上下文
     * @param hideToken
     *            窗口标识
     */
    public static void hide(Context context, IBinder hideToken) {
        try {
            // isShowing() has already sent one hide request; when it returns true, a second
            // request is sent for the same token.
            if (isShowing(context, hideToken)) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(hideToken, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
