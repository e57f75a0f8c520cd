/*
 * Serializable reply to an order cancellation, holding a result code and a message.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;

import lombok.Data;

/**
 * 取消订单返回实体
 *
 */
@Data
public class ShowCancelOrderInfo implements Serializable
{
	
	private String message;//信息
	private String result;//返回码

}
