package com.welratec.film.entity;

/**
 * 支付宝登录
 */
public class AliPayLoginInfo extends BaseEntity {
}
