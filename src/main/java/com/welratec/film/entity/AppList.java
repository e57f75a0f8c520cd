/*
 * Wraps a list of AppInfo in a BaseEntity reply; the list is null unless set.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * 推荐应用列表
 */
public class AppList extends BaseEntity {
	private List<AppInfo> appList;

	public List<AppInfo> getAppList() {
		return appList;
	}

	public void setAppList(List<AppInfo> appList) {
		this.appList = appList;
	}
}
