package com.welratec.film.entity;

import java.util.List;

/**
 * Show times for a film, together with date labels and a date array.
 */
public class FilmTimeList extends BaseEntity {
	private String showDateDes;
	/**
	 * showDateArray is one String, not a list. showDateDes is set independently and is never
	 * checked against it.
	 */
	private String showDateArray;

	/**
	 * @return the showDateDes
	 */
	public String getShowDateDes() {
		return showDateDes;
	}

	/**
	 * @param showDateDes the showDateDes to set
	 */
	public void setShowDateDes(String showDateDes) {
		this.showDateDes = showDateDes;
	}

	/**
	 * @return the showDateArray
	 */
	public String getShowDateArray() {
		return showDateArray;
	}

	/**
	 * @param showDateArray the showDateArray to set
	 */
	public void setShowDateArray(String showDateArray) {
		this.showDateArray = showDateArray;
	}

	private List<FilmTimeInfo> showInfo;

	/**
	 * @return the showInfo
	 */
	public List<FilmTimeInfo> getShowInfo() {
		return showInfo;
	}

	/**
	 * @param showInfo
	 *            the showInfo to set
	 */
	public void setShowInfo(List<FilmTimeInfo> showInfo) {
		this.showInfo = showInfo;
	}

}
