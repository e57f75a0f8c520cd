/*
 * Wraps a list of AreaInfo in the regionInfo field on top of BaseEntity; it stays null until set.
 */
package com.welratec.film.entity;

import java.util.List;

public class AreaList extends BaseEntity {

	private List<AreaInfo> regionInfo;

	public List<AreaInfo> getRegionInfo() {
		return regionInfo;
	}

	public void setRegionInfo(List<AreaInfo> regionInfo) {
		this.regionInfo = regionInfo;
	}

}
