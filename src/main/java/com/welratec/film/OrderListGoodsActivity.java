/*
 * Goods order list screen: onCreate binds an adapter to a list owned here and hides the reload
 * layout. Depending on whether that list is empty, it then shows either the list or the empty
 * layout.
 */
package com.welratec.film;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welratec.film.adapter.OrderGoodsListAdapter;
import com.welratec.film.entity.AppOrderList;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单-卖品订单。请求工具中没有卖品订单列表的接口，列表为空时显示缺省图
 */
public class OrderListGoodsActivity extends BaseActivity {

    public static final String TAG = "OrderListGoodsActivity";

    ListView lvContent;
    LinearLayout llEmpty;
    LinearLayout llReload;

    /**
     * Starts empty and is handed to the adapter; nothing in this class adds to it.
     */
    private List<AppOrderList.OrdersBean> orders = new ArrayList<AppOrderList.OrdersBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list_goods_activity);
        setTitle("卖品订单", R.color.eva_unselect, false);
        findViewById(R.id.ll_back).setOnClickListener(this);
        llReload.setVisibility(View.GONE);
        lvContent.setAdapter(new OrderGoodsListAdapter(this, orders));
        // Visibility is decided only once, here; filling orders later would need these views
        // switched again.
        if (orders.isEmpty()) {
            lvContent.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            lvContent.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
