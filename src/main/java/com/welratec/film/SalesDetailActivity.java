/*
 * Sales-item detail page that never loads product data. onCreate reads the salesId and isEntity
 * extras, sets a fixed title, and hides the share icon, the progress layout and the attribute area
 * before showing the no-product view. The buy button only shows a toast, so nothing can be ordered
 * from this screen.
 */
package com.welratec.film;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 卖品详情。Extras: "salesId"（卖品/周边 id）、"isEntity"（是否实物）。
 * 请求工具中没有卖品详情的接口，本页显示标题和“暂无商品信息”，购买按钮不下单
 */
public class SalesDetailActivity extends BaseActivity {

    public static final String TAG = "SalesDetailActivity";

    View topTabHost;
    View headerTabView;
    View headerTabHost;
    ImageView slider;
    View newTitle;
    ImageView mImgBack;
    ImageView mImgShare;
    LinearLayout mLayoutAttri;
    View progressView;
    LinearLayout progressView_layout;
    TextView tv_salesname;
    TextView tvPrice;
    TextView tvPriceOrigin;
    TextView tv_title;

    private String salesId;
    private String isEntity;

    /**
     * 跳转到卖品详情
     */
    public static void start(Activity activity, String salesId) {
        // Only salesId is put into the intent. When the page is started through this method,
        // getStringExtra returns null for isEntity.
        Intent intent = new Intent(activity, SalesDetailActivity.class);
        intent.putExtra("salesId", salesId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_detail_activity);
        salesId = getIntent().getStringExtra("salesId");
        isEntity = getIntent().getStringExtra("isEntity");
        tv_title.setText("商品详情");
        // 没有可分享的商品链接
        mImgShare.setVisibility(View.GONE);
        progressView_layout.setVisibility(View.GONE);
        mLayoutAttri.setVisibility(View.GONE);
        showNoProduct();
    }

    /**
     * 没有商品信息
     */
    private void showNoProduct() {
        // Clears the name and both price fields, then makes progressView visible to mark that
        // there is no product.
        tv_salesname.setText("");
        tvPrice.setText("");
        tvPriceOrigin.setText("");
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * This method does not override onClick, so it runs only if something routes back_image or
     * btn_buy to it. Clicks from any other view are ignored.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.btn_buy:
                toast("暂无商品信息");
                break;
            default:
                break;
        }
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
