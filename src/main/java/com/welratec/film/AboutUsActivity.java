/*
 * Shows the about page with the app version and the service phone number. Tapping the phone row
 * calls ActivityController.startPhone, and any other click, including the back row, goes to
 * BaseActivity's onClick.
 */
package com.welratec.film;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DeviceInfo;

/**
 * 关于我们：显示应用版本和客服电话，点击电话拨号
 */
public class AboutUsActivity extends BaseActivity {

    public static final String TAG = "AboutUsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus_activity);
        setTitle("关于我们", R.color.eva_unselect, false);
        initPage();
    }

    private void initPage() {
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + DeviceInfo.getVersion(this));
        ((TextView) findViewById(R.id.tv_tel)).setText(getString(R.string.tel_content));
        // Both rows use this activity as listener, so their clicks arrive in onClick below.
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_tel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tel:// 客服电话
                ActivityController.startPhone(this);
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
