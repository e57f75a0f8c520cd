package com.welratec.film.apiRefactor;

import com.welratec.film.entity.OrderDataH5;
import com.welratec.film.entity.newshow.ShowCategoryList;
import com.welratec.film.entity.newshow.ShowDeliverarea;
import com.welratec.film.entity.newshow.ShowHalls;

import java.util.Map;

import retrofit.Response;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

/**
 * 演出相关接口 <p>Fields come from {@link RequestEncoder}; replies carry errCode ("0" success) and
 * errMsg.
 */
public interface ShowService {

    /**
     * 演出分类
     */
    @FormUrlEncoded
    @POST("showCategoryList.html")
    Observable<ShowCategoryList> categories(@FieldMap Map<String, String> fields);

    /**
     * 有货配送区域
     */
    @FormUrlEncoded
    @POST("showDeliverArea.html")
    Observable<ShowDeliverarea> deliverArea(@FieldMap Map<String, String> fields);

    /**
     * 分类下的演出：id（分类编号）, page（从1开始，每页10条）, displaytag, city
     */
    @FormUrlEncoded
    @POST("showProductList.html")
    Observable<ShowHalls> showHalls(@FieldMap Map<String, String> fields);

    /**
     * 演出订单的支付参数：orderId, platformId, payType
     */
    @FormUrlEncoded
    @POST("showOrderPay.html")
    Observable<Response<OrderDataH5>> payOrder(@FieldMap Map<String, String> fields);
}
