/*
 * Lists delivery addresses kept only in memory for this screen: the list starts empty, and each
 * address returned by EditAddressActivity is appended and shown. The static fromGoodsOrder flag,
 * shared by every instance, is set from the intent in onCreate and reset in onDestroy. It decides
 * whether a selection from the adapter returns the chosen id and address to the caller.
 * showAddresses switches between the list and the empty view after each change.
 */
package com.welratec.film;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welratec.film.adapter.DeliveryAddressAdapter;
import com.welratec.film.entity.DeliveryAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表：显示本页新增的地址（请求工具中没有收货地址的接口），
 * 从卖品订单进入（"fromGoodsOrder"）时选中一项即返回其 id（"deliveryId"）和地址（"addressinfosBean"）
 */
public class DeliveryAddressActivity extends BaseActivity implements DeliveryAddressAdapter.AddressSelectListener {

    public static final String TAG = "DeliveryAddressActivity";

    /**
     * 是否从卖品订单确认页进入
     */
    public static boolean fromGoodsOrder = false;
    private static final int REQUEST_ADD_ADDRESS = 1;

    LinearLayout llDatefimlBack;
    TextView tvAdd;
    ListView lvContent;
    LinearLayout llEmpty;
    LinearLayout llReload;
    ImageView ivProgressbar;

    /**
     * The adapter is built on this same list, so adding to it and calling notifyDataSetChanged is
     * enough to refresh the rows.
     */
    private List<DeliveryAddress.RespparamBean.AddressinfosBean> addresses =
            new ArrayList<DeliveryAddress.RespparamBean.AddressinfosBean>();
    private DeliveryAddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_address_activity);
        fromGoodsOrder = getIntent().getBooleanExtra("fromGoodsOrder", false);
        llDatefimlBack.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        // The progress and reload views are hidden from the start because nothing is loaded from a
        // server.
        ivProgressbar.setVisibility(View.GONE);
        llReload.setVisibility(View.GONE);
        adapter = new DeliveryAddressAdapter(this, addresses);
        adapter.setListener(this);
        lvContent.setAdapter(adapter);
        showAddresses();
    }

    private void showAddresses() {
        if (addresses.isEmpty()) {
            lvContent.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            lvContent.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddressSelected(String deliveryId) {
        // Outside the goods-order flow, a selection does nothing.
        if (fromGoodsOrder) {
            Intent intent = new Intent();
            intent.putExtra("deliveryId", deliveryId);
            for (DeliveryAddress.RespparamBean.AddressinfosBean bean : addresses) {
                // Every address with a matching id is put under the same key, so the last match
                // wins; a null id matches none, and only deliveryId is returned.
                if (deliveryId != null && deliveryId.equals(bean.getId())) {
                    intent.putExtra("addressinfosBean", bean);
                }
            }
            // RESULT_OK is returned even when no address matched the id.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_datefiml_back:
                finish();
                break;
            case R.id.tv_add:// 新增地址
                startActivityForResult(new Intent(this, EditAddressActivity.class), REQUEST_ADD_ADDRESS);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the list unchanged.
        if (requestCode == REQUEST_ADD_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            DeliveryAddress.RespparamBean.AddressinfosBean bean =
                    (DeliveryAddress.RespparamBean.AddressinfosBean) data.getSerializableExtra("addressinfosBean");
            if (bean != null) {
                // 本页新增的地址按序号编号，供选择时返回
                if (TextUtils.isEmpty(bean.getId())) {
                    // Addresses without an id get their position in the list, counting from 1;
                    // e.g. when two addresses are already listed, the new one gets "3".
                    bean.setId(String.valueOf(addresses.size() + 1));
                }
                addresses.add(bean);
                adapter.notifyDataSetChanged();
                showAddresses();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fromGoodsOrder = false;
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
