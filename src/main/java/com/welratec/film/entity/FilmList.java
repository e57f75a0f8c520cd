/*
 * Adds a list of FilmInfo to BaseEntity. The list is stored and returned by reference and is null
 * until set.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * 影片列表
 */
public class FilmList extends BaseEntity {
	private List<FilmInfo> filmInfo;

	public List<FilmInfo> getFilmInfo() {
		return filmInfo;
	}

	public void setFilmInfo(List<FilmInfo> filmInfo) {
		this.filmInfo = filmInfo;
	}
}
