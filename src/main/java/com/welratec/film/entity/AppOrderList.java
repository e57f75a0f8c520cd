/*
 * Lists orders, each with amounts, states and a list of PaperInfoBean entries holding a title and
 * picture. Lombok's @Data generates accessors, equals, hashCode and toString for all three
 * classes.
 */
package com.welratec.film.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 卖品订单列表
 */
@Data
public class AppOrderList implements Serializable {
	private List<OrdersBean> orders;

	@Data
	public static class OrdersBean implements Serializable {
		private String amount;
		private String count;
		private String createdate;
		private String shipfee;
		private String orderState;
		private String payStatus;
		private List<PaperInfoBean> paperInfo;

		@Data
		public static class PaperInfoBean implements Serializable {
			private String title;
			private String picture;
		}
	}
}
