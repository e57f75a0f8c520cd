/*
 * Describes one system message as seventeen flat string fields: who it concerns, who sent what and
 * when, a read state, a group of date-prefixed fields and a film id and name. Nothing here ties
 * the fields together, so a message may leave any subset of them null. Every accessor is a plain
 * pass-through with no checks.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 系统消息
 */
public class MessageInfo implements Serializable {
	private String msgId;
	/**
	 * type is free text; which of the other fields get filled for a given type is not decided in
	 * this class.
	 */
	private String type;
	private String userId;
	private String userNickname;
	private String userHead;
	private String sendUserId;
	private String sendContent;
	private String sendDate;
	/**
	 * readed holds the read state as a String rather than a boolean, so callers compare its text.
	 */
	private String readed;
	/**
	 * dateId, dateApplyId, dateFlag, dateUserAlias and dateOrderFilmId form one group, set
	 * independently of each other and of filmId and filmName below.
	 */
	private String dateId;
	private String dateApplyId;
	private String dateFlag;
	private String dateUserAlias;
	private String dateOrderFilmId;
	private String filmId;
	private String filmName;
	/**
	 * userIsPublishCustomer is another string-typed flag with no default, so it reads null until
	 * set.
	 */
	private String userIsPublishCustomer;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getUserHead() {
		return userHead;
	}

	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}

	public String getSendUserId() {
		return sendUserId;
	}

	public void setSendUserId(String sendUserId) {
		this.sendUserId = sendUserId;
	}

	public String getSendContent() {
		return sendContent;
	}

	public void setSendContent(String sendContent) {
		this.sendContent = sendContent;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getReaded() {
		return readed;
	}

	public void setReaded(String readed) {
		this.readed = readed;
	}

	public String getDateId() {
		return dateId;
	}

	public void setDateId(String dateId) {
		this.dateId = dateId;
	}

	public String getDateApplyId() {
		return dateApplyId;
	}

	public void setDateApplyId(String dateApplyId) {
		this.dateApplyId = dateApplyId;
	}

	public String getDateFlag() {
		return dateFlag;
	}

	public void setDateFlag(String dateFlag) {
		this.dateFlag = dateFlag;
	}

	public String getDateUserAlias() {
		return dateUserAlias;
	}

	public void setDateUserAlias(String dateUserAlias) {
		this.dateUserAlias = dateUserAlias;
	}

	public String getDateOrderFilmId() {
		return dateOrderFilmId;
	}

	public void setDateOrderFilmId(String dateOrderFilmId) {
		this.dateOrderFilmId = dateOrderFilmId;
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

	public String getUserIsPublishCustomer() {
		return userIsPublishCustomer;
	}

	public void setUserIsPublishCustomer(String userIsPublishCustomer) {
		this.userIsPublishCustomer = userIsPublishCustomer;
	}
}
