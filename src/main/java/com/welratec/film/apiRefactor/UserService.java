package com.welratec.film.apiRefactor;

import com.welratec.film.entity.OrderList;
import com.welratec.film.entity.SystemMsgListType;
import com.welratec.film.entity.coupon.BaseCouponEntity;
import com.welratec.film.util.InterfaceNameUtil;

import java.util.Map;

import retrofit.Response;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

/**
 * 用户相关接口 <p>Fields come from {@link RequestEncoder}.
 */
public interface UserService {

    /**
     * 用户订单：orderId, currentPage, pageSize
     */
    @FormUrlEncoded
    @POST(InterfaceNameUtil.API_GETUSER_ORDERDATA)
    Observable<Response<OrderList>> orders(@FieldMap Map<String, String> fields);

    /**
     * 系统消息分类列表：userId
     */
    @FormUrlEncoded
    @POST("getSystemMsgList.html")
    Observable<Response<SystemMsgListType>> systemMessages(@FieldMap Map<String, String> fields);

    /**
     * 卡券查询：qtype（1代金券、2提券）, ptypes, qstatus, qrydetails, page, size, count
     */
    @FormUrlEncoded
    @POST("queryCouponVolume.html")
    Observable<BaseCouponEntity> coupons(@FieldMap Map<String, String> fields);
}
