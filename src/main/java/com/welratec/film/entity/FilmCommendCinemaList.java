package com.welratec.film.entity;

import java.util.List;

/**
 * Wraps a list of FilmCommendCinema, which stays null until set.
 */
public class FilmCommendCinemaList extends BaseEntity {
	private List<FilmCommendCinema> cinemas;

	/**
	 * @return the cinemas
	 */
	public List<FilmCommendCinema> getCinemas() {
		return cinemas;
	}

	/**
	 * @param cinemas
	 *            the cinemas to set
	 */
	public void setCinemas(List<FilmCommendCinema> cinemas) {
		this.cinemas = cinemas;
	}

}
