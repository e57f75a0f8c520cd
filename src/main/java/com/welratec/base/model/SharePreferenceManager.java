/*
 * Opens the private app_setting preferences and defines the themes that can be stored there, each
 * pairing the integer key to save with the style resource to apply.
 */
package com.welratec.base.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.app.base.R;

/**
 * 应用设置（主题等），保存在SharedPreferences中
 */
public class SharePreferenceManager {

    private static final String PREFS_NAME = "app_setting";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 应用设置项
     */
    public static class ApplicationSetting {

        /**
         * 应用主题，key为保存在"KEY_THEME"中的值
         */
        public enum ApplicationTheme {
            /**
             * LIGHT saves key 0 and applies the app's own style; DARK saves key 1 and applies the
             * AppCompat no-action-bar theme, so a stored 0 or 1 maps back to one of them.
             */
            LIGHT(0, R.style.AppTheme),
            DARK(1, android.support.v7.appcompat.R.style.Theme_AppCompat_NoActionBar);

            private final int key;
            private final int resId;

            ApplicationTheme(int key, int resId) {
                this.key = key;
                this.resId = resId;
            }

            public int getKey() {
                return key;
            }

            public int getResId() {
                return resId;
            }
        }
    }
}
