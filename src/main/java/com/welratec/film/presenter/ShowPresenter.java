/*
 * Requests payment parameters for an order placed from the show H5 page and passes the raw
 * Retrofit response to ShowFragment, which reads the status and body itself.
 */
package com.welratec.film.presenter;

import com.welratec.film.apiRefactor.RetrofitClient;
import com.welratec.film.apiRefactor.RequestEncoder;
import com.welratec.film.entity.OrderDataH5;
import com.welratec.film.fragment.ShowFragment;

import nucleus.presenter.RxPresenter;
import retrofit.Response;

/**
 * 演出H5页面的支付：按页面传来的订单取支付参数 <p>The fragment gets the whole reply with its HTTP
 * status and starts the payment control itself.
 */
public class ShowPresenter extends RxPresenter<ShowFragment> {

    public void makeOrder(String orderId, String platformId, String payType) {
        // The three fields are encoded as key/value pairs in this order; a thrown failure goes to
        // onOrderError with the throwable, never to onOrderResponse.
        add(RetrofitClient.getShowService().payOrder(RequestEncoder.encode("orderId", orderId, "platformId", platformId,
                "payType", payType))
                .compose(RetrofitClient.<Response<OrderDataH5>>applySchedulers())
                .compose(this.<Response<OrderDataH5>>deliverFirst())
                .subscribe(split(ShowFragment::onOrderResponse, ShowFragment::onOrderError)));
    }
}
