/*
 * Carries the user's available points as the string orderpoints; parse it before doing arithmetic.
 */
package com.welratec.film.entity;

/**
 * @ClassName: UserJiFen
 * @功能 :我的可用积分
 */
public class UserJiFen extends BaseEntity {
	/**
	 * 我的可用积分
	 */
	private String orderpoints;

	public String getOrderpoints() {
		return orderpoints;
	}

	public void setOrderpoints(String orderpoints) {
		this.orderpoints = orderpoints;
	}

}
