package com.welratec.film.entity;

import java.util.List;

public class FilmCommentList extends BaseEntity {

	private List<FilmComment> filmCommentInfo;
	/**
	 * total, posiNum and negaNum are Strings set separately. Nothing here checks that posiNum plus
	 * negaNum equals total, or that total matches the list size.
	 */
	private String total;
	private String posiNum;
	private String negaNum;

	/**
	 * @return the total
	 */
	public String getTotal() {
		return total;
	}

	/**
	 * @param total
	 *            the total to set
	 */
	public void setTotal(String total) {
		this.total = total;
	}

	/**
	 * @return the posiNum
	 */
	public String getPosiNum() {
		return posiNum;
	}

	/**
	 * @param posiNum
	 *            the posiNum to set
	 */
	public void setPosiNum(String posiNum) {
		this.posiNum = posiNum;
	}

	/**
	 * @return the negaNum
	 */
	public String getNegaNum() {
		return negaNum;
	}

	/**
	 * @param negaNum
	 *            the negaNum to set
	 */
	public void setNegaNum(String negaNum) {
		this.negaNum = negaNum;
	}

	/**
	 * @return the filmCommentInfo
	 */
	public List<FilmComment> getFilmCommentInfo() {
		return filmCommentInfo;
	}

	/**
	 * @param filmCommentInfo
	 *            the filmCommentInfo to set
	 */
	public void setFilmCommentInfo(List<FilmComment> filmCommentInfo) {
		this.filmCommentInfo = filmCommentInfo;
	}

}
