package com.welratec.film.entity;

/**
 * leftCount is a String, so it must be parsed before any arithmetic.
 */
public class DateCount extends BaseEntity {
	private String leftCount;

	/**
	 * @return the leftCount
	 */
	public String getLeftCount() {
		return leftCount;
	}

	/**
	 * @param leftCount
	 *            the leftCount to set
	 */
	public void setLeftCount(String leftCount) {
		this.leftCount = leftCount;
	}

}
