/*
 * Extends the film record with an English name, a running-time string and a release-date string,
 * all held as plain text with simple accessors.
 */
package com.welratec.film.entity;

/**
 * @ClassName: HitMoviesInfo
 */
public class HitMoviesInfo extends FilmInfo {
	
	private String englishName;
	
	private String showTimes;//放映时长
	/**
	 * 上映日期
	 */
	private String showDate;
	/**
	 * Overrides the inherited accessor pair so both read and write this class's own englishName
	 * field.
	 */
	@Override
	public String getEnglishName() {
		return englishName;
	}
	@Override
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}
	public String getShowTimes() {
		return showTimes;
	}
	public void setShowTimes(String showTimes) {
		this.showTimes = showTimes;
	}
	public String getShowDate() {
		return showDate;
	}
	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}
	
}
