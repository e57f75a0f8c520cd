/*
 * Subclass of SystemBarTintManager that only passes the activity to its constructor and adds no
 * behaviour.
 */
package com.welratec.lib.widget;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 透明状态栏下的状态栏着色
 */
public class TintManager extends SystemBarTintManager {

    public TintManager(Activity activity) {
        super(activity);
    }
}
