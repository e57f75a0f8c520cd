/*
 * Serializable Lombok holder bundling two number-and-amount string pairs, a ShowDetail and two
 * positions that are stored as strings rather than ints.
 */
package com.welratec.film.entity.coupon;

import com.welratec.film.entity.ShowDetail;

import java.io.Serializable;

import lombok.Data;

@Data
public class CouponEventBus implements Serializable {
    private String vqnumber;
    private String vqamount;
    private String wqnumber;
    private String wqamount;
    private ShowDetail showDetail;
    private String ui;
    private String withdrawalPos;  //添加提券的位置
    private String voucherPos;//添加代金券的位置
}
