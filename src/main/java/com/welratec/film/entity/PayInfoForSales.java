package com.welratec.film.entity;

/**
 * 卖品支付方式，与 PayListForShow.PayListBean 同一结构(payName, payType, description, image)
 */
public class PayInfoForSales extends PayListForShow.PayListBean {
}
