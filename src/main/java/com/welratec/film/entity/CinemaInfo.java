/*
 * Holds one cinema: its name, address, index and score, location and transit fields, facility
 * fields, two flags, show date and times, and a list of feature signs. Apart from getters and
 * setters, transferFromHitMoviesList merges the non-empty fields of a HitMoviesList into this
 * object and leaves the rest as they were. The object can be filled first and then updated from
 * detail data without losing fields that the detail leaves empty.
 */
package com.welratec.film.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 影院信息
 */
public class CinemaInfo implements Serializable {
	private String cinemaId;
	private String cinemaName;
	private String cinemaAdd;
	private String cinemaIndex;
	private String cinemaScore;
	private String cinemaTraffic;
	private List<CinemaSignEntity> cinemaSign;
	private String announcement;
	private String business;
	/**
	 * distance is the only double here; every other scalar field is a String, latitude and
	 * longitude included, so numeric use needs parsing.
	 */
	private double distance;
	private String latitude;
	private String longitude;
	private String subwayLines;
	private String substation;
	private String threedGlasses;
	private String park;
	private String eat;
	private String shop;
	/**
	 * The accessors are getbFlag/setbFlag and getpFlag/setpFlag, with a lowercase b and p after
	 * get and set.
	 */
	private String bFlag;
	private String pFlag;
	private String showDate;
	private String showTimes;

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

	public String getCinemaAdd() {
		return cinemaAdd;
	}

	public void setCinemaAdd(String cinemaAdd) {
		this.cinemaAdd = cinemaAdd;
	}

	public String getCinemaIndex() {
		return cinemaIndex;
	}

	public void setCinemaIndex(String cinemaIndex) {
		this.cinemaIndex = cinemaIndex;
	}

	public String getCinemaScore() {
		return cinemaScore;
	}

	public void setCinemaScore(String cinemaScore) {
		this.cinemaScore = cinemaScore;
	}

	public String getCinemaTraffic() {
		return cinemaTraffic;
	}

	public void setCinemaTraffic(String cinemaTraffic) {
		this.cinemaTraffic = cinemaTraffic;
	}

	public List<CinemaSignEntity> getCinemaSign() {
		return cinemaSign;
	}

	public void setCinemaSign(List<CinemaSignEntity> cinemaSign) {
		this.cinemaSign = cinemaSign;
	}

	public String getAnnouncement() {
		return announcement;
	}

	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getSubwayLines() {
		return subwayLines;
	}

	public void setSubwayLines(String subwayLines) {
		this.subwayLines = subwayLines;
	}

	public String getSubstation() {
		return substation;
	}

	public void setSubstation(String substation) {
		this.substation = substation;
	}

	public String getThreedGlasses() {
		return threedGlasses;
	}

	public void setThreedGlasses(String threedGlasses) {
		this.threedGlasses = threedGlasses;
	}

	public String getPark() {
		return park;
	}

	public void setPark(String park) {
		this.park = park;
	}

	public String getEat() {
		return eat;
	}

	public void setEat(String eat) {
		this.eat = eat;
	}

	public String getShop() {
		return shop;
	}

	public void setShop(String shop) {
		this.shop = shop;
	}

	public String getbFlag() {
		return bFlag;
	}

	public void setbFlag(String bFlag) {
		this.bFlag = bFlag;
	}

	public String getpFlag() {
		return pFlag;
	}

	public void setpFlag(String pFlag) {
		this.pFlag = pFlag;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public String getShowTimes() {
		return showTimes;
	}

	public void setShowTimes(String showTimes) {
		this.showTimes = showTimes;
	}

	/**
	 * 用影院详情(HitMoviesList)中有值的项覆盖本对象的同名项，与 CinemaInfoNew 的同名方法一致；
	 * 空串、null 或空列表保留原值。
	 */
	public void transferFromHitMoviesList(HitMoviesList hitMoviesList) {
		// A null hitMoviesList throws NullPointerException here, before anything changes. The sign
		// list is taken only when it is non-empty, and the list itself is assigned, so both
		// objects then share it.
		if (hitMoviesList.getCinemaSign() != null && !hitMoviesList.getCinemaSign().isEmpty()) {
			cinemaSign = hitMoviesList.getCinemaSign();
		}
		// TextUtils.isEmpty is true only for null and "", so " " still overwrites. With cinemaName
		// "A", an incoming "" keeps "A" while "B" replaces it.
		cinemaId = TextUtils.isEmpty(hitMoviesList.getCinemaId()) ? cinemaId : hitMoviesList.getCinemaId();
		cinemaName = TextUtils.isEmpty(hitMoviesList.getCinemaName()) ? cinemaName : hitMoviesList.getCinemaName();
		cinemaAdd = TextUtils.isEmpty(hitMoviesList.getCinemaAdd()) ? cinemaAdd : hitMoviesList.getCinemaAdd();
		latitude = TextUtils.isEmpty(hitMoviesList.getLatitude()) ? latitude : hitMoviesList.getLatitude();
		longitude = TextUtils.isEmpty(hitMoviesList.getLongitude()) ? longitude : hitMoviesList.getLongitude();
		subwayLines = TextUtils.isEmpty(hitMoviesList.getSubwayLines()) ? subwayLines : hitMoviesList.getSubwayLines();
		cinemaTraffic = TextUtils.isEmpty(hitMoviesList.getCinemaTraffic()) ? cinemaTraffic : hitMoviesList.getCinemaTraffic();
		threedGlasses = TextUtils.isEmpty(hitMoviesList.getThreedGlasses()) ? threedGlasses : hitMoviesList.getThreedGlasses();
		park = TextUtils.isEmpty(hitMoviesList.getPark()) ? park : hitMoviesList.getPark();
		eat = TextUtils.isEmpty(hitMoviesList.getEat()) ? eat : hitMoviesList.getEat();
		shop = TextUtils.isEmpty(hitMoviesList.getShop()) ? shop : hitMoviesList.getShop();
		cinemaScore = TextUtils.isEmpty(hitMoviesList.getCinemaScore()) ? cinemaScore : hitMoviesList.getCinemaScore();
		// cinemaIndex, business, distance, substation, bFlag, pFlag, showDate and showTimes are
		// not touched by this merge and keep their values whatever hitMoviesList holds.
		announcement = TextUtils.isEmpty(hitMoviesList.getAnnouncement()) ? announcement : hitMoviesList.getAnnouncement();
	}
}
