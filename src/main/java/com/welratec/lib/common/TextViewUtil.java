package com.welratec.lib.common;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewUtil {
    private static final String TAG = TextViewUtil.class.getSimpleName();

    public static void setTextView(TextView tv, String text) {
        if (tv != null) {
            // The literal "null", in any case, is shown as empty text.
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
                // Keeps only the part before the first dot, e.g. "12:30:45.0" gives "12:30:45".
                tv.setText(text.split("\\.")[0]);
            }
        }

    }

    //添加中划线
    public static void setMiddleLine(TextView tv) {
        if (tv != null) {
            // This replaces all paint flags with these two, clearing any set before.
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }
}
