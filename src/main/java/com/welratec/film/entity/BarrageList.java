package com.welratec.film.entity;

import java.util.List;

/**
 * Carries queryDuration and a BarrageInfo list. Both stay null until set, and the list reference
 * is stored as given.
 */
public class BarrageList extends BaseEntity {
	private String queryDuration;

	/**
	 * @return the queryDuration
	 */
	public String getQueryDuration() {
		return queryDuration;
	}

	/**
	 * @param queryDuration the queryDuration to set
	 */
	public void setQueryDuration(String queryDuration) {
		this.queryDuration = queryDuration;
	}

	private List<BarrageInfo> barrageinfo;

	/**
	 * @return the barrageinfo
	 */
	public List<BarrageInfo> getBarrageinfo() {
		return barrageinfo;
	}

	/**
	 * @param barrageinfo
	 *            the barrageinfo to set
	 */
	public void setBarrageinfo(List<BarrageInfo> barrageinfo) {
		this.barrageinfo = barrageinfo;
	}
}
