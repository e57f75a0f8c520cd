package com.welratec.film.entity;

/**
 * Wraps a single DateFilmDetail, not a list; it may be null.
 */
public class DateFilmDetailList extends BaseEntity {
	private DateFilmDetail datingDetail;

	/**
	 * @return the datingDetail
	 */
	public DateFilmDetail getDatingDetail() {
		return datingDetail;
	}

	/**
	 * @param datingDetail
	 *            the datingDetail to set
	 */
	public void setDatingDetail(DateFilmDetail datingDetail) {
		this.datingDetail = datingDetail;
	}

}
