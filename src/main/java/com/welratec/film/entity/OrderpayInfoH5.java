package com.welratec.film.entity;

import java.io.Serializable;

/**
 * H5支付信息
 */
public class OrderpayInfoH5 implements Serializable {
}
