/*
 * Helpers for TextView that do nothing for a null view; the text helpers show an empty string for
 * null, empty or "null" text in any letter case.
 */
package com.welratec.lib.common;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewUtil {
    private static final String TAG = TextViewUtil.class.getSimpleName();

    public static void setTextView(TextView tv, String text) {
        if (tv != null) {
            if (TextUtils.isEmpty(text) || text.equalsIgnoreCase("null")) {
                tv.setText("");
            } else {
                tv.setText(text);
            }
        }

    }

    public static void setTimeTextView(TextView tv, String text) {
        if (tv != null) {
            if (TextUtils.isEmpty(text) || text.equalsIgnoreCase("null")) {
                tv.setText("");
            } else {
                // Keeps only the part before the first dot, so "12:30:45.0" shows "12:30:45".
                tv.setText(text.split("\\.")[0]);
            }
        }

    }

    //添加中划线
    public static void setMiddleLine(TextView tv) {
        if (tv != null) {
            // setFlags replaces every existing paint flag with strike-through plus anti-aliasing.
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * 设置文字，null或"null"显示为空
     */
    public static void setText(TextView tv, String text) {
        setTextView(tv, text);
    }

    /**
     * 在文字右侧显示图片
     */
    public static void setDrawable(int drawableRes, TextView tv) {
        if (tv != null) {
            // The drawable goes on the right at its intrinsic size, and any left, top or bottom
            // drawable is cleared.
            Drawable drawable = tv.getResources().getDrawable(drawableRes);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }
}
