/*
 * Wraps the city list in a BaseEntity reply, with a flag beside it.
 */
package com.welratec.film.entity;

import java.util.List;
import java.util.Map;

/**
 * 城市列表
 */
public class CityInfoList extends BaseEntity {
	private String flag;
	/**
	 * Each list element maps a String key to the cities filed under it, so reading means walking
	 * maps, not one flat list.
	 */
	private List<Map<String,List<CityInfo>>> cityInfo;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public List<Map<String,List<CityInfo>>> getCityInfo() {
		return cityInfo;
	}

	public void setCityInfo(List<Map<String,List<CityInfo>>> cityInfo) {
		this.cityInfo = cityInfo;
	}
}
