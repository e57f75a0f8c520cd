package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 卖品支付信息
 */
public class ProductInfoPay implements Serializable {
}
