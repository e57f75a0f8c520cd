/*
 * Holds the home page data as a plain bean: an advertisement list, a recent-cinema block,
 * dating-wall info, hot films, three counts, two HomeAdvInfo slots and a list of HomeSelfMktCinema
 * entries. Every field is read and written only through its matching getter and setter, with no
 * checks or defaults, so any field stays null until something sets it.
 */
package com.welratec.film.entity;

import com.welratec.film.entity.newfun.AdvertiseArray;

import java.util.List;

/**
 * 首页UI
 */
public class HomeEntraData extends BaseEntity {

	private List<AdvertiseArray> advertiseArray;
	private HomeRecentCinema recentCinemas;
	private DatingWallInfo datingInfo;
	private List<FilmInfo> hotFilms;

	/**
	 * The three counts are kept as strings, so they are passed through as given and are never
	 * parsed or range-checked here.
	 */
	private String hotPlayingCount;
	private String comingSoonCount;
	private String nearbyCount;

	/**
	 * middleAdv and endAdv share the HomeAdvInfo type but are separate slots, so setting one
	 * leaves the other unchanged.
	 */
	private HomeAdvInfo middleAdv;
	private List<HomeSelfMktCinema> selfMktCinemas;
	private HomeAdvInfo endAdv;

	/**
	 * Returns the stored list reference itself, so changes a caller makes to that list show up in
	 * this object.
	 */
	public List<AdvertiseArray> getAdvertiseArray() {
		return advertiseArray;
	}

	public void setAdvertiseArray(List<AdvertiseArray> advertiseArray) {
		this.advertiseArray = advertiseArray;
	}

	public HomeRecentCinema getRecentCinemas() {
		return recentCinemas;
	}

	public void setRecentCinemas(HomeRecentCinema recentCinemas) {
		this.recentCinemas = recentCinemas;
	}

	public DatingWallInfo getDatingInfo() {
		return datingInfo;
	}

	public void setDatingInfo(DatingWallInfo datingInfo) {
		this.datingInfo = datingInfo;
	}

	public List<FilmInfo> getHotFilms() {
		return hotFilms;
	}

	public void setHotFilms(List<FilmInfo> hotFilms) {
		this.hotFilms = hotFilms;
	}

	public String getHotPlayingCount() {
		return hotPlayingCount;
	}

	public void setHotPlayingCount(String hotPlayingCount) {
		this.hotPlayingCount = hotPlayingCount;
	}

	public String getComingSoonCount() {
		return comingSoonCount;
	}

	public void setComingSoonCount(String comingSoonCount) {
		this.comingSoonCount = comingSoonCount;
	}

	public String getNearbyCount() {
		return nearbyCount;
	}

	public void setNearbyCount(String nearbyCount) {
		this.nearbyCount = nearbyCount;
	}

	public HomeAdvInfo getMiddleAdv() {
		return middleAdv;
	}

	public void setMiddleAdv(HomeAdvInfo middleAdv) {
		this.middleAdv = middleAdv;
	}

	public List<HomeSelfMktCinema> getSelfMktCinemas() {
		return selfMktCinemas;
	}

	public void setSelfMktCinemas(List<HomeSelfMktCinema> selfMktCinemas) {
		this.selfMktCinemas = selfMktCinemas;
	}

	public HomeAdvInfo getEndAdv() {
		return endAdv;
	}

	public void setEndAdv(HomeAdvInfo endAdv) {
		this.endAdv = endAdv;
	}
}
