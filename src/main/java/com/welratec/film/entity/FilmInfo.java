/*
 * Describes one film for lists and detail pages: names, pictures, credits, release and scoring
 * data, sales counts, comment state, two Evaluate counters and a list of DatingWallInfo dates tied
 * to the film. It extends BaseEntity and adds only private fields with direct getters and setters.
 * Every value is stored and returned as given, with no parsing, defaults or cross-field checks.
 * The nested Evaluate class is the one type in this file that declares Serializable.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 影片信息
 */
public class FilmInfo extends BaseEntity {
	private String filmId;
	private String filmName;
	private String englishName;
	private String picture;
	/**
	 * picture, pictureforphone and pictures are three unrelated strings. pictures is one String
	 * despite its plural name, so any splitting into several images happens outside this class.
	 */
	private String pictureforphone;
	private String pictures;
	private String director;
	private String actor;
	private String catalog;
	private String duration;
	/**
	 * edition, imax and filmType are free text with no enum or check on them. Comparisons must
	 * match whatever strings the data source sends.
	 */
	private String edition;
	private String imax;
	private String language;
	private String filmType;
	private String openingDate;
	/**
	 * score and rank are strings, so sorting films by them as stored compares text. For example,
	 * "10.0" sorts before "9.5" because '1' comes before '9', unless the values are parsed first.
	 */
	private String score;
	private String rank;
	private String sentence;
	private String recommend;
	private String status;
	private String sourceclass;
	/**
	 * priceSection holds a price range as one string. No lower or upper bound is extracted or
	 * checked here.
	 */
	private String priceSection;
	/**
	 * ticketsCount, screenCount, screenFilmCount and oddsCinemaCount are counts kept as text.
	 * Arithmetic on them needs parsing, and null means never set, not zero.
	 */
	private String ticketsCount;
	private String screenCount;
	private String screenFilmCount;
	private String oddsCinemaCount;
	/**
	 * commentDesc and commentStatus are independent, so changing one does not update the other.
	 */
	private String commentDesc;
	private String commentStatus;
	/**
	 * positive and negative are separate Evaluate objects, both null until set. Calling
	 * getPositive().getCount() on a fresh FilmInfo therefore throws NullPointerException.
	 */
	private Evaluate positive;
	private Evaluate negative;
	private String filmIndex;
	private String wapFilmUrl;
	/**
	 * datings holds the exact list reference passed to setDatings. Callers share that list, so
	 * changes through either reference show up through the getter.
	 */
	private List<DatingWallInfo> datings;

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

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getPictureforphone() {
		return pictureforphone;
	}

	public void setPictureforphone(String pictureforphone) {
		this.pictureforphone = pictureforphone;
	}

	public String getPictures() {
		return pictures;
	}

	public void setPictures(String pictures) {
		this.pictures = pictures;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getActor() {
		return actor;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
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

	public String getImax() {
		return imax;
	}

	public void setImax(String imax) {
		this.imax = imax;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getFilmType() {
		return filmType;
	}

	public void setFilmType(String filmType) {
		this.filmType = filmType;
	}

	public String getOpeningDate() {
		return openingDate;
	}

	public void setOpeningDate(String openingDate) {
		this.openingDate = openingDate;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getSentence() {
		return sentence;
	}

	public void setSentence(String sentence) {
		this.sentence = sentence;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSourceclass() {
		return sourceclass;
	}

	public void setSourceclass(String sourceclass) {
		this.sourceclass = sourceclass;
	}

	public String getPriceSection() {
		return priceSection;
	}

	public void setPriceSection(String priceSection) {
		this.priceSection = priceSection;
	}

	public String getTicketsCount() {
		return ticketsCount;
	}

	public void setTicketsCount(String ticketsCount) {
		this.ticketsCount = ticketsCount;
	}

	public String getScreenCount() {
		return screenCount;
	}

	public void setScreenCount(String screenCount) {
		this.screenCount = screenCount;
	}

	public String getScreenFilmCount() {
		return screenFilmCount;
	}

	public void setScreenFilmCount(String screenFilmCount) {
		this.screenFilmCount = screenFilmCount;
	}

	public String getOddsCinemaCount() {
		return oddsCinemaCount;
	}

	public void setOddsCinemaCount(String oddsCinemaCount) {
		this.oddsCinemaCount = oddsCinemaCount;
	}

	public String getCommentDesc() {
		return commentDesc;
	}

	public void setCommentDesc(String commentDesc) {
		this.commentDesc = commentDesc;
	}

	public String getCommentStatus() {
		return commentStatus;
	}

	public void setCommentStatus(String commentStatus) {
		this.commentStatus = commentStatus;
	}

	public Evaluate getPositive() {
		return positive;
	}

	public void setPositive(Evaluate positive) {
		this.positive = positive;
	}

	public Evaluate getNegative() {
		return negative;
	}

	public void setNegative(Evaluate negative) {
		this.negative = negative;
	}

	public String getFilmIndex() {
		return filmIndex;
	}

	public void setFilmIndex(String filmIndex) {
		this.filmIndex = filmIndex;
	}

	public String getWapFilmUrl() {
		return wapFilmUrl;
	}

	public void setWapFilmUrl(String wapFilmUrl) {
		this.wapFilmUrl = wapFilmUrl;
	}

	public List<DatingWallInfo> getDatings() {
		return datings;
	}

	public void setDatings(List<DatingWallInfo> datings) {
		this.datings = datings;
	}

	/** 赞或踩的人数 */
	public static class Evaluate implements Serializable {
		/**
		 * count is text, so displaying it needs no parsing but adding or comparing counts does. It
		 * is null until setCount is called.
		 */
		private String count;

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}
	}
}
