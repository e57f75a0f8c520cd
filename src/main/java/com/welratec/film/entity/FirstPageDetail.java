package com.welratec.film.entity;

import java.util.List;

/**
 * 首页数据
 */
public class FirstPageDetail extends BaseEntity {
	/**
	 * futureFilms and hotFilms share a type but are separate lists. Nothing stops a film from
	 * appearing in both.
	 */
	private List<FilmInfo> futureFilms;
	private List<FilmInfo> hotFilms;
	/**
	 * A FirstPageCinemaList wrapper rather than a plain list, so it adds one more null check.
	 */
	private FirstPageCinemaList recentCinemas;
	private List<FirstPageBanner> advertisement;
	/**
	 * A single DatingWallInfo, not a list; it is null when unset.
	 */
	private DatingWallInfo datingInfo;

	/**
	 * @return the futureFilms
	 */
	public List<FilmInfo> getFutureFilms() {
		return futureFilms;
	}

	/**
	 * @param futureFilms
	 *            the futureFilms to set
	 */
	public void setFutureFilms(List<FilmInfo> futureFilms) {
		this.futureFilms = futureFilms;
	}

	/**
	 * @return the hotFilms
	 */
	public List<FilmInfo> getHotFilms() {
		return hotFilms;
	}

	/**
	 * @param hotFilms
	 *            the hotFilms to set
	 */
	public void setHotFilms(List<FilmInfo> hotFilms) {
		this.hotFilms = hotFilms;
	}

	/**
	 * @return the recentCinemas
	 */
	public FirstPageCinemaList getRecentCinemas() {
		return recentCinemas;
	}

	/**
	 * @param recentCinemas
	 *            the recentCinemas to set
	 */
	public void setRecentCinemas(FirstPageCinemaList recentCinemas) {
		this.recentCinemas = recentCinemas;
	}

	/**
	 * @return the advertisement
	 */
	public List<FirstPageBanner> getAdvertisement() {
		return advertisement;
	}

	/**
	 * @param advertisement
	 *            the advertisement to set
	 */
	public void setAdvertisement(List<FirstPageBanner> advertisement) {
		this.advertisement = advertisement;
	}

	/**
	 * @return the datingInfo
	 */
	public DatingWallInfo getDatingInfo() {
		return datingInfo;
	}

	/**
	 * @param datingInfo
	 *            the datingInfo to set
	 */
	public void setDatingInfo(DatingWallInfo datingInfo) {
		this.datingInfo = datingInfo;
	}

}
