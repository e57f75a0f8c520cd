/*
 * Extends AreaInfo with a business-area name and a list of BussnessEntity entries, so one object
 * carries a region and its business areas.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * 区域及其商圈：AreaInfo 加上商圈列表
 */
public class AreaDescEntity extends AreaInfo {
	private String busiName;
	/**
	 * Null unless set.
	 */
	private List<BussnessEntity> busiInfo;

	public String getBusiName() {
		return busiName;
	}

	public void setBusiName(String busiName) {
		this.busiName = busiName;
	}

	public List<BussnessEntity> getBusiInfo() {
		return busiInfo;
	}

	public void setBusiInfo(List<BussnessEntity> busiInfo) {
		this.busiInfo = busiInfo;
	}
}
