package com.welratec.film.entity;

/**
 * Carries one payid String, which is null until set.
 */
public class CnPayInfo extends BaseEntity {
	private String payid;

	/**
	 * @return the payid
	 */
	public String getPayid() {
		return payid;
	}

	/**
	 * @param payid the payid to set
	 */
	public void setPayid(String payid) {
		this.payid = payid;
	}
	
}
