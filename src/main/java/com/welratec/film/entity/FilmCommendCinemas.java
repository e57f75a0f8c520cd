package com.welratec.film.entity;

/**
 * Pairs recommended comments with recommended cinemas. Each part is set on its own, so either may
 * be null while the other is filled.
 */
public class FilmCommendCinemas extends BaseEntity {
	private FilmCommentList recommendFilmComments;

	/**
	 * @return the recommendFilmComments
	 */
	public FilmCommentList getRecommendFilmComments() {
		return recommendFilmComments;
	}

	/**
	 * @param recommendFilmComments
	 *            the recommendFilmComments to set
	 */
	public void setRecommendFilmComments(
			FilmCommentList recommendFilmComments) {
		this.recommendFilmComments = recommendFilmComments;
	}

	private FilmCommendCinemaList recommendCinemas;

	/**
	 * @return the recommendCinemas
	 */
	public FilmCommendCinemaList getRecommendCinemas() {
		return recommendCinemas;
	}

	/**
	 * @param recommendCinemas
	 *            the recommendCinemas to set
	 */
	public void setRecommendCinemas(
			FilmCommendCinemaList recommendCinemas) {
		this.recommendCinemas = recommendCinemas;
	}
}
