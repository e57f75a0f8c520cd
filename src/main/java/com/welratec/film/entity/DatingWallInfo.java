/*
 * Carries one date posting with three groups of data: the user fields (userId, imUserId, nickname,
 * dateUserAlias, head, age, sex, famous, label fields, latestLoginDate), the film and showing it
 * refers to, and the date's own settings. All thirty-two fields are strings with plain getters and
 * setters and no validation, so numbers, coordinates and times stay text until a caller parses
 * them. Nothing ties one field to another.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 约会信息
 */
public class DatingWallInfo implements Serializable {
	/**
	 * id, userId and imUserId are three separate identifiers. Nothing here keeps them consistent,
	 * so each must be filled from its own source.
	 */
	private String id;
	private String userId;
	private String imUserId;
	private String nickname;
	private String dateUserAlias;
	private String head;
	/**
	 * age is text, not a number, so sorting or range checks on it need parsing first. An empty or
	 * non-numeric value is stored as is.
	 */
	private String age;
	private String sex;
	private String famous;
	private String labelType;
	private String labelDesc;
	private String latestLoginDate;
	private String filmId;
	private String filmName;
	/**
	 * filmName and filmname are two independent properties whose names differ only in case.
	 * Setting one leaves the other null, so a reader must use the same one the producer filled.
	 */
	private String filmname;
	private String filmDuration;
	private String cinemaName;
	/**
	 * showDate and showTime are held apart as strings. Combining them into one moment is left to
	 * callers, and nothing checks their format.
	 */
	private String showDate;
	private String showTime;
	private String date;
	private String dateApplyId;
	private String dateContentType;
	private String dateFlag;
	/**
	 * dateLatitude and dateLongtitude are coordinates stored as strings and must be parsed before
	 * any distance math. The accessors keep the dateLongtitude spelling, so renaming them would
	 * change the bean property name seen by anything that maps by getters and setters.
	 */
	private String dateLatitude;
	private String dateLongtitude;
	private String dateNote;
	private String dateNum;
	private String dateRegion;
	private String dateSex;
	private String dateStatus;
	/**
	 * signNum and dateNum are counts held as text, with no link between them or to any list.
	 * Updating one never changes the other.
	 */
	private String signNum;
	/**
	 * status is separate from dateStatus. Each has its own setter, and neither is derived from the
	 * other.
	 */
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getImUserId() {
		return imUserId;
	}

	public void setImUserId(String imUserId) {
		this.imUserId = imUserId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getDateUserAlias() {
		return dateUserAlias;
	}

	public void setDateUserAlias(String dateUserAlias) {
		this.dateUserAlias = dateUserAlias;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getFamous() {
		return famous;
	}

	public void setFamous(String famous) {
		this.famous = famous;
	}

	public String getLabelType() {
		return labelType;
	}

	public void setLabelType(String labelType) {
		this.labelType = labelType;
	}

	public String getLabelDesc() {
		return labelDesc;
	}

	public void setLabelDesc(String labelDesc) {
		this.labelDesc = labelDesc;
	}

	public String getLatestLoginDate() {
		return latestLoginDate;
	}

	public void setLatestLoginDate(String latestLoginDate) {
		this.latestLoginDate = latestLoginDate;
	}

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

	public String getFilmname() {
		return filmname;
	}

	public void setFilmname(String filmname) {
		this.filmname = filmname;
	}

	public String getFilmDuration() {
		return filmDuration;
	}

	public void setFilmDuration(String filmDuration) {
		this.filmDuration = filmDuration;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDateApplyId() {
		return dateApplyId;
	}

	public void setDateApplyId(String dateApplyId) {
		this.dateApplyId = dateApplyId;
	}

	public String getDateContentType() {
		return dateContentType;
	}

	public void setDateContentType(String dateContentType) {
		this.dateContentType = dateContentType;
	}

	public String getDateFlag() {
		return dateFlag;
	}

	public void setDateFlag(String dateFlag) {
		this.dateFlag = dateFlag;
	}

	public String getDateLatitude() {
		return dateLatitude;
	}

	public void setDateLatitude(String dateLatitude) {
		this.dateLatitude = dateLatitude;
	}

	public String getDateLongtitude() {
		return dateLongtitude;
	}

	public void setDateLongtitude(String dateLongtitude) {
		this.dateLongtitude = dateLongtitude;
	}

	public String getDateNote() {
		return dateNote;
	}

	public void setDateNote(String dateNote) {
		this.dateNote = dateNote;
	}

	public String getDateNum() {
		return dateNum;
	}

	public void setDateNum(String dateNum) {
		this.dateNum = dateNum;
	}

	public String getDateRegion() {
		return dateRegion;
	}

	public void setDateRegion(String dateRegion) {
		this.dateRegion = dateRegion;
	}

	public String getDateSex() {
		return dateSex;
	}

	public void setDateSex(String dateSex) {
		this.dateSex = dateSex;
	}

	public String getDateStatus() {
		return dateStatus;
	}

	public void setDateStatus(String dateStatus) {
		this.dateStatus = dateStatus;
	}

	public String getSignNum() {
		return signNum;
	}

	public void setSignNum(String signNum) {
		this.signNum = signNum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
