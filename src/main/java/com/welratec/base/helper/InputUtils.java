/*
 * Hides the soft keyboard through the input method service, using the given view's window token
 * or, when no view is given, the activity's decor view.
 */
package com.welratec.base.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class InputUtils {

    /**
     * 隐藏软键盘
     *
     * @param view 当前获得焦点的控件，为null时使用界面的窗口
     */
    public static void hideSoftInput(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; nothing is hidden then.
        if (imm == null) {
            return;
        }
        View target = view != null ? view : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }
}
