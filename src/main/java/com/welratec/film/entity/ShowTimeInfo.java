/*
 * Holds one nearby showing as the inherited FilmTimeInfo fields plus the cinema's picture,
 * address, transit, coordinates and facilities, and the showing's leftTime, priceSection and
 * status. Every added field is a String with a plain getter and setter, so nothing is validated,
 * parsed or defaulted here. A value arrives exactly as it was set, and an unset one stays null.
 */
package com.welratec.film.entity;

/**
 * 附近场次，带影院位置与设施
 */
public class ShowTimeInfo extends FilmTimeInfo {
	private String picture;
	private String cinemaAdd;
	private String cinemaTraffic;
	/**
	 * distance is kept as text with whatever unit or formatting it was given, so sort or compare
	 * only after parsing it.
	 */
	private String distance;
	/**
	 * Latitude and longitude are strings too, so a map or distance calculation must parse them and
	 * handle null or malformed values itself.
	 */
	private String latitude;
	private String longitude;
	private String subwayLines;
	private String substation;
	/**
	 * threedGlasses, park, eat and shop are stored as received, with no check of their values.
	 */
	private String threedGlasses;
	private String park;
	private String eat;
	private String shop;
	/**
	 * leftTime and priceSection are text, so no arithmetic is done on them here.
	 */
	private String leftTime;
	private String priceSection;
	private String status;

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getCinemaAdd() {
		return cinemaAdd;
	}

	public void setCinemaAdd(String cinemaAdd) {
		this.cinemaAdd = cinemaAdd;
	}

	public String getCinemaTraffic() {
		return cinemaTraffic;
	}

	public void setCinemaTraffic(String cinemaTraffic) {
		this.cinemaTraffic = cinemaTraffic;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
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

	public String getLeftTime() {
		return leftTime;
	}

	public void setLeftTime(String leftTime) {
		this.leftTime = leftTime;
	}

	public String getPriceSection() {
		return priceSection;
	}

	public void setPriceSection(String priceSection) {
		this.priceSection = priceSection;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
