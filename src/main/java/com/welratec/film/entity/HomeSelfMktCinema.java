/*
 * Holds one cinema entry for the home page: its id, a picture and two lists of CinemaOdd items, an
 * ordinary one and a special one. Both lists use the same nested type, which pairs an id with a
 * title, so the list an item sits in is the only thing that marks it as special.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

public class HomeSelfMktCinema implements Serializable {

	private String cinemaId;
	private String cinemaPic;
	private List<CinemaOdd> cinemaOdds;
	private List<CinemaOdd> cinemaSpecialOdds;

	public String getCinemaId() {
		return cinemaId;
	}

	public void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public String getCinemaPic() {
		return cinemaPic;
	}

	public void setCinemaPic(String cinemaPic) {
		this.cinemaPic = cinemaPic;
	}

	public List<CinemaOdd> getCinemaOdds() {
		return cinemaOdds;
	}

	public void setCinemaOdds(List<CinemaOdd> cinemaOdds) {
		this.cinemaOdds = cinemaOdds;
	}

	public List<CinemaOdd> getCinemaSpecialOdds() {
		return cinemaSpecialOdds;
	}

	public void setCinemaSpecialOdds(List<CinemaOdd> cinemaSpecialOdds) {
		this.cinemaSpecialOdds = cinemaSpecialOdds;
	}

	public static class CinemaOdd implements Serializable {
		private String cOddId;
		private String cOddTitle;

		/**
		 * The accessor names keep the lowercase c right after get and set, as in getcOddId.
		 */
		public String getcOddId() {
			return cOddId;
		}

		public void setcOddId(String cOddId) {
			this.cOddId = cOddId;
		}

		public String getcOddTitle() {
			return cOddTitle;
		}

		public void setcOddTitle(String cOddTitle) {
			this.cOddTitle = cOddTitle;
		}
	}
}
