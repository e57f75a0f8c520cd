/*
 * Shows the password recovery choices: by phone, which starts the phone flow through
 * ActivityController, or by email, which only shows a message dialog. A static weak reference to
 * the latest instance lets getContext hand it out without keeping a finished activity alive.
 */
package com.welratec.film;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;

import com.welratec.film.util.ActivityController;

public class ForgetActivity extends BaseActivity{
    private static WeakReference<Activity> sContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = new WeakReference<Activity>(this);
        setContentView(R.layout.activity_forget);
        setTitle(getString(R.string.findpwd),R.color.item_color2,false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_findbytel:
                ActivityController.startActivityForPhone(this);
                break;
            case R.id.tv_findbyemail:
                msgDialog("提示","请登录影票网www.ticket-site.example使用邮箱找回密码");
                break;
        }
        super.onClick(v);
    }
    public static Activity getContext() {
        // Returns null before any instance is created or once the last one has been collected.
        return sContext == null ? null : sContext.get();
    }

    @Override
    protected String getPage() {
        return null;
    }
}
