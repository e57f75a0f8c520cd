/*
 * Holds one activity category, its name and the activities under it, through plain getters and
 * setters.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 活动分类
 */
public class AcplateListInfo implements Serializable {
	private String acName;
	/**
	 * May be null; nothing here creates an empty list.
	 */
	private List<ActivityInfo> activityList;

	public String getAcName() {
		return acName;
	}

	public void setAcName(String acName) {
		this.acName = acName;
	}

	public List<ActivityInfo> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<ActivityInfo> activityList) {
		this.activityList = activityList;
	}
}
