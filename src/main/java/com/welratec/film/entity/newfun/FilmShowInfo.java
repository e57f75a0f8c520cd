/*
 * Pairs the upcoming films with a list of year-month strings. The two lists are set separately, so
 * nothing here ties a film to a month or checks that each month has films.
 */
package com.welratec.film.entity.newfun;

import com.welratec.film.entity.FilmInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 即将上映
 */
public class FilmShowInfo implements Serializable {
	private List<FilmInfo> filmList;
	private List<String> yearMonthArr;

	public List<FilmInfo> getFilmList() {
		return filmList;
	}

	public void setFilmList(List<FilmInfo> filmList) {
		this.filmList = filmList;
	}

	public List<String> getYearMonthArr() {
		return yearMonthArr;
	}

	public void setYearMonthArr(List<String> yearMonthArr) {
		this.yearMonthArr = yearMonthArr;
	}
}
