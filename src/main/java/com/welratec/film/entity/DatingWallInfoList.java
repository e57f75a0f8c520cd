package com.welratec.film.entity;

import java.util.List;

/**
 * Holds the dating list and the finallyRequestData String.
 */
public class DatingWallInfoList extends BaseEntity {
	/**
	 * finallyRequestData is stored as given, and nothing in this class reads it.
	 */
	private String finallyRequestData;

	/**
	 * @return the finallyRequestData
	 */
	public String getFinallyRequestData() {
		return finallyRequestData;
	}

	/**
	 * @param finallyRequestData
	 *            the finallyRequestData to set
	 */
	public void setFinallyRequestData(String finallyRequestData) {
		this.finallyRequestData = finallyRequestData;
	}

	private List<DatingWallInfo> datingList;

	/**
	 * @return the datingList
	 */
	public List<DatingWallInfo> getDatingList() {
		return datingList;
	}

	/**
	 * @param datingList
	 *            the datingList to set
	 */
	public void setDatingList(List<DatingWallInfo> datingList) {
		this.datingList = datingList;
	}
}
