/*
 * Opens a payment page in WebActivity's web view, and when the user leaves, opens the order detail
 * for the order before finishing. readExtras reads the title, link and order id from the intent.
 * The back row always leaves through finishPay, while the back key leaves that way only once the
 * web view has no history left.
 */
package com.welratec.film;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;

import com.welratec.film.application.MainApplication;

/**
 * 银行/活动支付页：在网页中打开服务端返回的支付链接，离开时转到订单详情查看支付结果
 * Extras: "payname" (支付方式名，作标题), "payurl" (支付链接), "orderId" 或旧页面传的 "parorderId" (订单号).
 */
public class BankPayActivity extends WebActivity {

    public static final String TAG = "BankPayActivity";

    private String orderId;

    @Override
    protected String readExtras(Bundle bundle) {
        String payName = null;
        if (bundle != null) {
            payName = bundle.getString("payname");
            url = bundle.getString("payurl");
            orderId = bundle.getString("orderId");
            // Older callers send the id as parorderId, so that key is read only when orderId is
            // missing or empty.
            if (TextUtils.isEmpty(orderId)) {
                orderId = bundle.getString("parorderId");
            }
        }
        return payName;
    }

    @Override
    protected void initSettings(WebSettings settings) {
        // js 已由 WebActivity 打开；支付网页还要 DOM 存储
        settings.setDomStorageEnabled(true);
    }

    /**
     * 离开支付页：有订单号时打开订单详情（由服务端给出支付状态）
     */
    private void finishPay() {
        // Without an order id the page just closes, with no detail page opened.
        if (!TextUtils.isEmpty(orderId)) {
            OrderPayDetailActivity.start(this, orderId);
        }
        MainApplication.getInstances().finish(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finishPay();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the web view still has history, the key is passed to the superclass; only at the
        // first page does back leave and open the order detail.
        if (keyCode == KeyEvent.KEYCODE_BACK && !webview.canGoBack()) {
            finishPay();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
