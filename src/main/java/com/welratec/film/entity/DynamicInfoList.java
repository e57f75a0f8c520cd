package com.welratec.film.entity;

/**
 * Wraps one DynamicInfo, which is null until setCustomerDynamicInfo is called.
 */
public class DynamicInfoList extends BaseEntity {
	private DynamicInfo customerDynamicInfo;

	/**
	 * @return the customerDynamicInfo
	 */
	public DynamicInfo getCustomerDynamicInfo() {
		return customerDynamicInfo;
	}

	/**
	 * @param customerDynamicInfo
	 *            the customerDynamicInfo to set
	 */
	public void setCustomerDynamicInfo(DynamicInfo customerDynamicInfo) {
		this.customerDynamicInfo = customerDynamicInfo;
	}

}
