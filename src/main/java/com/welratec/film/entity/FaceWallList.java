/*
 * Adds a list of UserInfo to BaseEntity. The list is stored and returned by reference and is null
 * until set.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * 颜值墙
 */
public class FaceWallList extends BaseEntity {
	private List<UserInfo> userList;

	public List<UserInfo> getUserList() {
		return userList;
	}

	public void setUserList(List<UserInfo> userList) {
		this.userList = userList;
	}
}
