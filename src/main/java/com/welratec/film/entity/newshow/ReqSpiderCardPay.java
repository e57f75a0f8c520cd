package com.welratec.film.entity.newshow;

import java.io.Serializable;

import lombok.Data;

/**
 * 卡券支付实体
 *
 */
@Data
public class ReqSpiderCardPay implements Serializable
{
	/**
	 * All fields are plain strings, so ids and card numbers are neither parsed nor validated here.
	 */
	private String customerid;//会员编号
	private String orderid;//订单编号
	private String cardpaytype;//卡种类型
	private String type;//类型
	private String cardnumber;//卡号
	private String paypassword;//支付密码

}
