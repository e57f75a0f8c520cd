package com.welratec.film.entity;

import java.util.List;

/**
 * Holds the fuserList of UserInfo; the reference is stored as given.
 */
public class FamousStarList extends BaseEntity {
	private List<UserInfo> fuserList;

	/**
	 * @return the fuserList
	 */
	public List<UserInfo> getFuserList() {
		return fuserList;
	}

	/**
	 * @param fuserList
	 *            the fuserList to set
	 */
	public void setFuserList(List<UserInfo> fuserList) {
		this.fuserList = fuserList;
	}

}
