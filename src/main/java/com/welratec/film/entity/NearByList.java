/*
 * Carries a list of ShowTimeInfo entries, named showInfo, on top of the fields inherited from
 * BaseEntity.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * @ClassName: NearByList
 */
public class NearByList extends BaseEntity {
	
	private List<ShowTimeInfo> showInfo;

	public List<ShowTimeInfo> getShowInfo() {
		return showInfo;
	}

	public void setShowInfo(List<ShowTimeInfo> showInfo) {
		this.showInfo = showInfo;
	}
}
