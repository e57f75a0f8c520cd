/*
 * Groups one UserInfo with a list of DatingWallInfo entries; both are stored by reference, so the
 * getters return the same objects that were set.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我发起的约会
 */
public class MySendDateInfo implements Serializable {
	private UserInfo userInfo;
	private List<DatingWallInfo> datingList;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public List<DatingWallInfo> getDatingList() {
		return datingList;
	}

	public void setDatingList(List<DatingWallInfo> datingList) {
		this.datingList = datingList;
	}
}
