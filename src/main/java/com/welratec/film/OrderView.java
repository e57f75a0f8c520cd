/*
 * A screen with three rows that each open a separate order list, plus a red-dot image. The image's
 * visibility follows the most recent order fetch. Each time the screen resumes, it asks
 * OrderListPresenter for page "1" of five orders, using the user id and token from AppPrefs.
 * updateRedDot takes such a reply and shows or hides the dot from its first order's status. Views
 * are bound right after the layout is set, so ivRedDot and the row clicks work from onCreate
 * onwards.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welratec.base.ui.activity.BaseActivity;
import com.welratec.film.presenter.OrderListPresenter;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.entity.OrderList;
import com.welratec.film.entity.UserOrderListInfo;
import com.welratec.film.util.AppPrefs;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(OrderListPresenter.class)
public class OrderView extends BaseActivity<OrderListPresenter> {


    @Bind(R.id.iv_red_dot)
    ImageView ivRedDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_view);
        // Must follow setContentView, because binding searches the inflated layout and fails on a
        // required id that is not there yet.
        ButterKnife.bind(this);
        initTitle("我的订单", R.color.eva_unselect,false);
    }

    @OnClick({R.id.ll_order_film, R.id.ll_order_merchant, R.id.ll_order_show})
    void click(View view) {
        // An id outside the three bound rows matches no case and does nothing.
        switch (view.getId()) {
            case R.id.ll_order_film:
                Intent intent = new Intent();
                intent.setClass(this, OrderListSplitActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_order_merchant:
                startActivity(new Intent(this, OrderListGoodsActivity.class));
                break;
            case R.id.ll_order_show:
                startActivity(new Intent(this, OrderShowActivity.class));
                break;
        }
    }

    /**
     * Page size "5" and page "1" are sent as strings. Only the first reply entry is later read by
     * updateRedDot.
     */
    private void loadOrders() {
        String userId = AppPrefs.getUserId(this);
        String token = AppPrefs.getToken(this);
        UserOrderListInfo userInfo = new UserOrderListInfo();
        userInfo.setOrderId("");
        userInfo.setPageSize("5");
        userInfo.setCurrentPage("1");
        userInfo.setUserId(userId);
        userInfo.setToken(token);
        getPresenter().fetchOrders(userInfo);
    }

    @Override
    protected String getActionBarTitle() {
        return null;
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first after onCreate, so the dot is refreshed
        // whenever the user comes back to this screen.
        loadOrders();
        super.onResume();
    }

    /**
     * Changes the dot only when result is "0", at least one order exists and the first order's
     * status is non-empty. A status of "2" shows it, and any other status such as "1" hides it. A
     * failed result, an empty list or a blank status leaves the dot as it was; for example, result
     * "0" with no orders keeps the previous visibility.
     */
    public void updateRedDot(OrderList response, int typeStatus){
        if(response != null && "0".equals(response.getResult())) {
            if (response.getOrderinfo() != null && response.getOrderinfo().size() > 0) {
                OrderInfo orderInfo = response.getOrderinfo().get(0);
                if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getOrderStatus())) {
                    if ("2".equals(orderInfo.getOrderStatus())) {
                        ivRedDot.setVisibility(View.VISIBLE);
                    } else {
                        ivRedDot.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
