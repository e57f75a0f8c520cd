/*
 * Carries a list of OrderSalesInfo entries, salesList, on top of the fields inherited from
 * BaseEntity.
 */
package com.welratec.film.entity;

import java.util.List;

public class OrderSalesList extends BaseEntity {
	
	private List<OrderSalesInfo>salesList;

	public List<OrderSalesInfo> getSalesList() {
		return salesList;
	}

	public void setSalesList(List<OrderSalesInfo> salesList) {
		this.salesList = salesList;
	}

}
