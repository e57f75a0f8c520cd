/*
 * Account-security screen that shows the stored login account and sends taps on its two rows to
 * the phone-binding and phone-verified password flows through ActivityController. The account text
 * is read in onResume rather than onCreate, so it is refreshed each time the user comes back from
 * one of those flows.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welratec.film.util.ActivityController;
import com.welratec.film.util.SharedPreferencesUtil;

/**
 * 账户安全：显示登录账号，进入绑定手机和修改登录密码（手机验证）
 */
public class SafeSettingActivity extends BaseActivity {

    public static final String TAG = "SafeSettingActivity";

    /**
     * 跳转到账户安全页（调用方已确认登录）
     */
    public static void start(FragmentActivity context) {
        // This is a plain launch with no extras, because the page reads everything it shows from
        // SharedPreferencesUtil.
        Intent intent = new Intent(context, SafeSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safe_setting_activity);
        setTitle("账户安全", R.color.eva_unselect, false);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_binding_phone).setOnClickListener(this);
        findViewById(R.id.ll_modify_pwd).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 绑定手机后返回时刷新显示的账号
        String userName = SharedPreferencesUtil.getUserName(this);
        ((TextView) findViewById(R.id.tv_phone)).setText(TextUtils.isEmpty(userName) ? "" : userName);
    }

    @Override
    public void onClick(View v) {
        // Only the two row ids are handled here. Any other click, including ll_back registered in
        // onCreate, goes to the inherited onClick.
        switch (v.getId()) {
            case R.id.ll_binding_phone:// 绑定手机
                ActivityController.startBindingPhoneActivity(this);
                break;
            case R.id.ll_modify_pwd:// 修改登录密码
                ActivityController.startActivityForPhone(this);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
