package com.welratec.film.entity;

import java.util.List;

/**
 * Selector data holding business, region and line lists plus show dates. Every field is null until
 * its setter runs.
 */
public class CinemaSeletorList extends BaseEntity {

	private List<BusinessInfo> busiInfo;

	/**
	 * @return the busiInfo
	 */
	public List<BusinessInfo> getBusiInfo() {
		return busiInfo;
	}

	/**
	 * @param busiInfo
	 *            the busiInfo to set
	 */
	public void setBusiInfo(List<BusinessInfo> busiInfo) {
		this.busiInfo = busiInfo;
	}

	private String showDateDes;
	/**
	 * showDates is a plain String. showDateDes is kept apart from it, and the two are never
	 * checked against each other.
	 */
	private String showDates;

	/**
	 * @return the showDateDes
	 */
	public String getShowDateDes() {
		return showDateDes;
	}

	/**
	 * @param showDateDes
	 *            the showDateDes to set
	 */
	public void setShowDateDes(String showDateDes) {
		this.showDateDes = showDateDes;
	}

	/**
	 * @return the showDates
	 */
	public String getShowDates() {
		return showDates;
	}

	/**
	 * @param showDates
	 *            the showDates to set
	 */
	public void setShowDates(String showDates) {
		this.showDates = showDates;
	}

	/**
	 * Also declared in AreaList; the two hold separate references.
	 */
	private List<AreaInfo> regionInfo;
	private List<LineInfo> lineInfo;

	/**
	 * @return the regionInfo
	 */
	public List<AreaInfo> getRegionInfo() {
		return regionInfo;
	}

	/**
	 * @param regionInfo
	 *            the regionInfo to set
	 */
	public void setRegionInfo(List<AreaInfo> regionInfo) {
		this.regionInfo = regionInfo;
	}

	/**
	 * @return the lineInfo
	 */
	public List<LineInfo> getLineInfo() {
		return lineInfo;
	}

	/**
	 * @param lineInfo
	 *            the lineInfo to set
	 */
	public void setLineInfo(List<LineInfo> lineInfo) {
		this.lineInfo = lineInfo;
	}

}
