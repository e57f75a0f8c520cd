/*
 * Wraps a list of ActivityInfo in a BaseEntity reply; the list is null unless set.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * 活动列表
 */
public class ActivityList extends BaseEntity {
	private List<ActivityInfo> activityList;

	public List<ActivityInfo> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<ActivityInfo> activityList) {
		this.activityList = activityList;
	}
}
