/*
 * Holds the state of an invitation after it is sent: the invited user (ID, IM ID, alias), the
 * application, date and film-order IDs, the response flag, the film, and the profile of the user
 * the reply is addressed to. Every field is a String with a plain getter and setter and no
 * validation, so codes such as dateFlag and isInviteUser are stored exactly as received. The two
 * ISINVITEUSER constants give the string values whose names match the isInviteUser field.
 */
package com.welratec.film.entity;

/**
 * @ClassName: InviteStatus
 * @:发送邀请后的状态
 */
public class InviteStatus extends BaseEntity {

	/**
	 * 1:返回给此线下约会的信息
	 */
	public static final String ISINVITEUSER_1 = "1";
	/**
	 * 2:返回给邀请此线下约会的用户信息
	 */
	public static final String ISINVITEUSER_2 = "2";

	/**
	 * 被邀请的用户ID
	 */
	private String dateUserId;
	/**
	 * 被邀请者的IMID
	 */
	private String imDateUserId;
	/**
	 * 被邀请的用户的昵称
	 */
	private String dateUserAlias;
	/**
	 * 发送邀请的信息ID
	 */
	private String dateApplyId;
	
	/**
	 * 约会id
	 */
	private String dateId;
	/**
	 * 约会订单id
	 */
	private String dateOrderFilmId;
	/**
	 * 约会的状态 N:待响应 A:已接受
	 */
	private String dateFlag;

	/**
	 * 电影ID
	 */
	private String filmId;
	/**
	 * 电影名称
	 */
	private String filmName;
	/**
	 * 请求接受方的用户id 1:代表此线下约会的信息 2:返回给邀请此线下约会的用户信息
	 */
	private String userId;

	/**
	 * IMId
	 */
	private String imUserId;

	/**
	 * 用户头像
	 */
	private String userHead;

	/**
	 * 用户昵称
	 */
	private String userNickname;

	/**
	 * 是否是座驾返回给用户
	 */
	private String userIsPublishCustomer;

	/**
	 * 是否是接受返回给用户
	 */
	private String isInviteUser;

	
	/**
	 * The dateUser* and imDateUserId accessors describe the invited party, while userId, imUserId,
	 * userHead and userNickname further down describe the user the response is addressed to.
	 */
	public String getDateUserId() {
		return dateUserId;
	}

	public void setDateUserId(String dateUserId) {
		this.dateUserId = dateUserId;
	}

	public String getImDateUserId() {
		return imDateUserId;
	}

	public void setImDateUserId(String imDateUserId) {
		this.imDateUserId = imDateUserId;
	}

	public String getDateUserAlias() {
		return dateUserAlias;
	}

	public void setDateUserAlias(String dateUserAlias) {
		this.dateUserAlias = dateUserAlias;
	}

	public String getDateApplyId() {
		return dateApplyId;
	}

	public void setDateApplyId(String dateApplyId) {
		this.dateApplyId = dateApplyId;
	}

	public String getDateId() {
		return dateId;
	}

	public void setDateId(String dateId) {
		this.dateId = dateId;
	}

	public String getDateOrderFilmId() {
		return dateOrderFilmId;
	}

	public void setDateOrderFilmId(String dateOrderFilmId) {
		this.dateOrderFilmId = dateOrderFilmId;
	}

	/**
	 * Returns dateFlag as stored; the setter accepts any string, so values other than the
	 * documented N and A pass through unchanged.
	 */
	public String getDateFlag() {
		return dateFlag;
	}

	public void setDateFlag(String dateFlag) {
		this.dateFlag = dateFlag;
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

	public String getUserHead() {
		return userHead;
	}

	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getUserIsPublishCustomer() {
		return userIsPublishCustomer;
	}

	public void setUserIsPublishCustomer(String userIsPublishCustomer) {
		this.userIsPublishCustomer = userIsPublishCustomer;
	}

	/**
	 * isInviteUser holds a string code; compare it with ISINVITEUSER_1 or ISINVITEUSER_2 using
	 * equals, since == on strings compares references and can miss equal values.
	 */
	public String getIsInviteUser() {
		return isInviteUser;
	}

	public void setIsInviteUser(String isInviteUser) {
		this.isInviteUser = isInviteUser;
	}
	

}
