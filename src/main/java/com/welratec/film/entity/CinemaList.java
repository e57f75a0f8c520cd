package com.welratec.film.entity;

import java.util.List;
import java.util.Map;

/**
 * 影院列表
 */
public class CinemaList extends BaseEntity {
	
	/**
	 * Cinemas grouped under String keys, each holding a list. The flat cinemaInfo list below uses
	 * the same CinemaInfo type, but the two are set independently and are never kept in step.
	 */
	private Map<String, List<CinemaInfo>> cinemaList;
	private String showDate;
	/**
	 * showDateArray is a single String, not a list; any splitting is left to the caller.
	 */
	private String showDateArray;
	/**
	 * @return the showDate
	 */
	public String getShowDate() {
		return showDate;
	}

	/**
	 * @param showDate the showDate to set
	 */
	public void setShowDate(String showDate) {
		this.showDate = showDate;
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

	/**
	 * @return the cinemaList
	 */
	public Map<String, List<CinemaInfo>> getCinemaList() {
		return cinemaList;
	}

	/**
	 * @param cinemaList
	 *            the cinemaList to set
	 */
	public void setCinemaList(Map<String, List<CinemaInfo>> cinemaList) {
		this.cinemaList = cinemaList;
	}

	private List<CinemaInfo> cinemaInfo;

	/**
	 * @return the cinemaInfo
	 */
	public List<CinemaInfo> getCinemaInfo() {
		return cinemaInfo;
	}

	/**
	 * @param cinemaInfo
	 *            the cinemaInfo to set
	 */
	public void setCinemaInfo(List<CinemaInfo> cinemaInfo) {
		this.cinemaInfo = cinemaInfo;
	}
}
