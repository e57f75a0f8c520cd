package com.welratec.film.presenter;

import com.welratec.film.OrderView;
import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.apiRefactor.RequestEncoder;
import com.welratec.film.entity.OrderList;
import com.welratec.film.entity.UserOrderListInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import nucleus.presenter.RxPresenter;
import retrofit.Response;

/**
 * 我的订单入口：取用户最近的订单，决定影票订单的红点 <p>The screen gets the order list with the HTTP
 * status; a request that got no reply gives status 0 and no list, which leaves the dot as it was.
 */
public class OrderListPresenter extends RxPresenter<OrderView> {

    public void fetchOrders(UserOrderListInfo userInfo) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("userId", userInfo.getUserId());
        params.put("token", userInfo.getToken());
        params.put("orderId", userInfo.getOrderId());
        params.put("currentPage", userInfo.getCurrentPage());
        params.put("pageSize", userInfo.getPageSize());
        add(RetrofitClient.getUserService().orders(RequestEncoder.encode(params))
                .compose(RetrofitClient.<Response<OrderList>>applySchedulers())
                .compose(this.<Response<OrderList>>deliverFirst())
                .subscribe(split((view, response) -> view.updateRedDot(response.body(), response.code()),
                        (view, e) -> view.updateRedDot(null, 0))));
    }
}
