/*
 * Shows the balance top-up agreement. Both the title and the body text come from string resources,
 * so the wording can change without any code change.
 */
package com.welratec.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 余额充值协议
 */
public class ZYAgreementActivity extends BaseActivity {

    public static final String TAG = "ZYAgreementActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zy_agreement_activity);
        setTitle(getString(R.string.zy_agreement_title), R.color.eva_unselect, false);
        findViewById(R.id.ll_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_agreement)).setText(getString(R.string.zy_agreement_content));
    }

    @Override
    protected String getPage() {
        return TAG;
    }

    /**
     * 跳转余额充值协议
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // No extras are passed, because the page depends only on resources.
        context.startActivity(new Intent(context, ZYAgreementActivity.class));
    }
}
