/*
 * Shows a fixed empty state for show orders: after the layout and title are set, the reload panel
 * is hidden and the empty panel shown, and no order data is ever requested.
 */
package com.welratec.film;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 我的订单-演出订单。请求工具中没有演出订单的接口，本页只显示缺省图
 */
public class OrderShowActivity extends BaseActivity {

    public static final String TAG = "OrderShowActivity";

    LinearLayout llEmpty;
    LinearLayout llReload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_show_activity);
        setTitle("演出订单", R.color.eva_unselect, false);
        findViewById(R.id.ll_back).setOnClickListener(this);
        // Both panels are set explicitly, so only the empty placeholder is visible whatever the
        // layout's defaults are.
        llReload.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
