/*
 * Pairs a province with the list of delivery types available there; ProductInfo keeps a list of
 * these for its mailable provinces.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

public class ProvinceCourier extends BaseEntity implements Serializable, Cloneable{

	// 省份
	private String province;
	// 邮寄方式
	private List<DeliveryType> dType;

	public List<DeliveryType> getdType() {
		return dType;
	}

	public void setdType(List<DeliveryType> dType) {
		this.dType = dType;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

}
