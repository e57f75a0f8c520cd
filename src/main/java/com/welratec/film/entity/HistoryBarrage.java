package com.welratec.film.entity;

import java.util.List;

/**
 * Holds barrages as a list of UserInfo, not BarrageInfo; it is null until set.
 */
public class HistoryBarrage extends BaseEntity {

	private List<UserInfo> barrages;

	/**
	 * @return the barrages
	 */
	public List<UserInfo> getBarrages() {
		return barrages;
	}

	/**
	 * @param barrages
	 *            the barrages to set
	 */
	public void setBarrages(List<UserInfo> barrages) {
		this.barrages = barrages;
	}

}
