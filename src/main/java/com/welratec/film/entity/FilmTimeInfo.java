/*
 * Describes one showing: its cinema and hall, its film, edition and language, its date and time,
 * five price strings, and a list of SpiderActivityInfo entries. It extends BaseEntity and only
 * stores values. Nothing here computes a price or checks that its cinemaId and filmId match those
 * of a FilmCommendCinema whose shows list holds it.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * 场次信息
 */
public class FilmTimeInfo extends BaseEntity {
	private String showId;
	private String cinemaId;
	private String cinemaName;
	private String filmId;
	private String filmName;
	private String hallId;
	private String hallName;
	/**
	 * showDate, showDateDes and showTime are three separate strings. Changing showDate does not
	 * refresh showDateDes, so a producer must set both together.
	 */
	private String showDate;
	private String showDateDes;
	private String showTime;
	private String duration;
	private String edition;
	private String language;
	/**
	 * staPrice, userPrice, merPrice, feePrice and lowprice are independent strings, and none is
	 * derived from another. Any sum or comparison between them must be parsed and computed by the
	 * caller, and a null price means it was never set.
	 */
	private String staPrice;
	private String userPrice;
	private String merPrice;
	private String feePrice;
	private String lowprice;
	/**
	 * Under the JavaBeans naming rule, getSFlag and setSFlag name the property SFlag, not sFlag,
	 * because a name whose first two letters are capitals keeps its case. Tools that map by
	 * property name therefore see SFlag.
	 */
	private String sFlag;
	/**
	 * coupon and exchange are plain strings, and no method here interprets them.
	 */
	private String coupon;
	private String exchange;
	/**
	 * activityInfo is stored and returned by reference, with no copy and no null check.
	 */
	private List<SpiderActivityInfo> activityInfo;

	public String getShowId() {
		return showId;
	}

	public void setShowId(String showId) {
		this.showId = showId;
	}

	public String getCinemaId() {
		return cinemaId;
	}

	public void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}

	public String getFilmId() {
		return filmId;
	}

	public void setFilmId(String filmId) {
		this.filmId = filmId;
	}

	public String getFilmName() {
		return filmName;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public String getHallId() {
		return hallId;
	}

	public void setHallId(String hallId) {
		this.hallId = hallId;
	}

	public String getHallName() {
		return hallName;
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public String getShowDateDes() {
		return showDateDes;
	}

	public void setShowDateDes(String showDateDes) {
		this.showDateDes = showDateDes;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getEdition() {
		return edition;
	}

	public void setEdition(String edition) {
		this.edition = edition;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getStaPrice() {
		return staPrice;
	}

	public void setStaPrice(String staPrice) {
		this.staPrice = staPrice;
	}

	public String getUserPrice() {
		return userPrice;
	}

	public void setUserPrice(String userPrice) {
		this.userPrice = userPrice;
	}

	public String getMerPrice() {
		return merPrice;
	}

	public void setMerPrice(String merPrice) {
		this.merPrice = merPrice;
	}

	public String getFeePrice() {
		return feePrice;
	}

	public void setFeePrice(String feePrice) {
		this.feePrice = feePrice;
	}

	public String getLowprice() {
		return lowprice;
	}

	public void setLowprice(String lowprice) {
		this.lowprice = lowprice;
	}

	public String getSFlag() {
		return sFlag;
	}

	public void setSFlag(String sFlag) {
		this.sFlag = sFlag;
	}

	public String getCoupon() {
		return coupon;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public List<SpiderActivityInfo> getActivityInfo() {
		return activityInfo;
	}

	public void setActivityInfo(List<SpiderActivityInfo> activityInfo) {
		this.activityInfo = activityInfo;
	}
}
