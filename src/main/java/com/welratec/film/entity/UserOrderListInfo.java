/*
 * Order-list request fields. Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.welratec.film.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 订单列表请求
 */
@Data
public class UserOrderListInfo implements Serializable {
	private String userId;
	private String token;
	private String orderId;
	private String currentPage;
	private String pageSize;
}
