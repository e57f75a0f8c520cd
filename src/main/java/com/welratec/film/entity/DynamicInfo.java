package com.welratec.film.entity;

import java.io.Serializable;

/**
 * Serializable snapshot of a user's counts and latest dating film. A null field can mean it was
 * never set or was set to null; neither case is turned into zero.
 */
public class DynamicInfo implements Serializable {
	/**
	 * Holds the lower-case "y". String.equals is case-sensitive, so "Y" would not match this
	 * value.
	 */
	public static final String ISMOBILEVERIFY = "y";
	private String mobile;
	private String ismobileverify;
	private String allPublishDatingCount;
	private String latestDatingFilmname;
	/**
	 * The show time, show date and duration of the latest film are kept as separate Strings.
	 * Nothing here combines or checks them.
	 */
	private String latestDatingFilmshowTime;
	private String latestDatingFilmshowDate;
	private String latestDatingFilmDuration;
	private String latestDatingFilmpicture;
	/**
	 * Counts such as this one and the unread counts are Strings. Integer.parseInt throws
	 * NumberFormatException on null or non-numeric text, so check the value before parsing.
	 */
	private String applyDatingCount;
	private String customerUnreadMsgCount;
	private String customerJiFen;
	private String customerZhuYuan;
	/**
	 * The system and chat unread counts are set apart from customerUnreadMsgCount, and nothing
	 * here makes their sum equal it.
	 */
	private String customerUnreadSysMsgCount;
	private String customerUnreadChatMsgCount;
	private String imUserId;
	/**
	 * A String, not a boolean, stored exactly as received.
	 */
	private String isGetEveryDayPoint;
	private String quannum;
	private String cardnum;
	
	/**
	 * @return the quannum
	 */
	public String getQuannum() {
		return quannum;
	}

	/**
	 * @param quannum the quannum to set
	 */
	public void setQuannum(String quannum) {
		this.quannum = quannum;
	}
	
	
	/**
	 * @return the cardnum
	 */
	public String getCardnum() {
		return cardnum;
	}

	/**
	 * @param cardnum the cardnum to set
	 */
	public void setCardnum(String cardnum) {
		this.cardnum = cardnum;
	}

	/**
	 * @return the isGetEveryDayPoint
	 */
	public String getIsGetEveryDayPoint() {
		return isGetEveryDayPoint;
	}

	/**
	 * @param isGetEveryDayPoint the isGetEveryDayPoint to set
	 */
	public void setIsGetEveryDayPoint(String isGetEveryDayPoint) {
		this.isGetEveryDayPoint = isGetEveryDayPoint;
	}

	/**
	 * @return the imUserId
	 */
	public String getImUserId() {
		return imUserId;
	}

	/**
	 * @param imUserId
	 *            the imUserId to set
	 */
	public void setImUserId(String imUserId) {
		this.imUserId = imUserId;
	}

	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * @param mobile
	 *            the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @return the ismobileverify
	 */
	public String getIsmobileverify() {
		return ismobileverify;
	}

	/**
	 * @param ismobileverify
	 *            the ismobileverify to set
	 */
	public void setIsmobileverify(String ismobileverify) {
		// Stores any value as given, with no check against ISMOBILEVERIFY and no case folding.
		this.ismobileverify = ismobileverify;
	}

	/**
	 * @return the allPublishDatingCount
	 */
	public String getAllPublishDatingCount() {
		return allPublishDatingCount;
	}

	/**
	 * @param allPublishDatingCount
	 *            the allPublishDatingCount to set
	 */
	public void setAllPublishDatingCount(String allPublishDatingCount) {
		this.allPublishDatingCount = allPublishDatingCount;
	}

	/**
	 * @return the latestDatingFilmname
	 */
	public String getLatestDatingFilmname() {
		return latestDatingFilmname;
	}

	/**
	 * @param latestDatingFilmname
	 *            the latestDatingFilmname to set
	 */
	public void setLatestDatingFilmname(String latestDatingFilmname) {
		this.latestDatingFilmname = latestDatingFilmname;
	}

	/**
	 * @return the latestDatingFilmshowTime
	 */
	public String getLatestDatingFilmshowTime() {
		return latestDatingFilmshowTime;
	}

	/**
	 * @param latestDatingFilmshowTime
	 *            the latestDatingFilmshowTime to set
	 */
	public void setLatestDatingFilmshowTime(String latestDatingFilmshowTime) {
		this.latestDatingFilmshowTime = latestDatingFilmshowTime;
	}

	/**
	 * @return the latestDatingFilmshowDate
	 */
	public String getLatestDatingFilmshowDate() {
		return latestDatingFilmshowDate;
	}

	/**
	 * @param latestDatingFilmshowDate
	 *            the latestDatingFilmshowDate to set
	 */
	public void setLatestDatingFilmshowDate(String latestDatingFilmshowDate) {
		this.latestDatingFilmshowDate = latestDatingFilmshowDate;
	}

	/**
	 * @return the latestDatingFilmDuration
	 */
	public String getLatestDatingFilmDuration() {
		return latestDatingFilmDuration;
	}

	/**
	 * @param latestDatingFilmDuration
	 *            the latestDatingFilmDuration to set
	 */
	public void setLatestDatingFilmDuration(String latestDatingFilmDuration) {
		this.latestDatingFilmDuration = latestDatingFilmDuration;
	}

	/**
	 * @return the latestDatingFilmpicture
	 */
	public String getLatestDatingFilmpicture() {
		return latestDatingFilmpicture;
	}

	/**
	 * @param latestDatingFilmpicture
	 *            the latestDatingFilmpicture to set
	 */
	public void setLatestDatingFilmpicture(String latestDatingFilmpicture) {
		this.latestDatingFilmpicture = latestDatingFilmpicture;
	}

	/**
	 * @return the applyDatingCount
	 */
	public String getApplyDatingCount() {
		return applyDatingCount;
	}

	/**
	 * @param applyDatingCount
	 *            the applyDatingCount to set
	 */
	public void setApplyDatingCount(String applyDatingCount) {
		this.applyDatingCount = applyDatingCount;
	}

	/**
	 * @return the customerUnreadMsgCount
	 */
	public String getCustomerUnreadMsgCount() {
		return customerUnreadMsgCount;
	}

	/**
	 * @param customerUnreadMsgCount
	 *            the customerUnreadMsgCount to set
	 */
	public void setCustomerUnreadMsgCount(String customerUnreadMsgCount) {
		this.customerUnreadMsgCount = customerUnreadMsgCount;
	}

	/**
	 * @return the customerJiFen
	 */
	public String getCustomerJiFen() {
		return customerJiFen;
	}

	/**
	 * @param customerJiFen
	 *            the customerJiFen to set
	 */
	public void setCustomerJiFen(String customerJiFen) {
		this.customerJiFen = customerJiFen;
	}

	/**
	 * @return the customerZhuYuan
	 */
	public String getCustomerZhuYuan() {
		return customerZhuYuan;
	}

	/**
	 * @param customerZhuYuan
	 *            the customerZhuYuan to set
	 */
	public void setCustomerZhuYuan(String customerZhuYuan) {
		this.customerZhuYuan = customerZhuYuan;
	}

	/**
	 * @return the customerUnreadSysMsgCount
	 */
	public String getCustomerUnreadSysMsgCount() {
		return customerUnreadSysMsgCount;
	}

	/**
	 * @param customerUnreadSysMsgCount
	 *            the customerUnreadSysMsgCount to set
	 */
	public void setCustomerUnreadSysMsgCount(String customerUnreadSysMsgCount) {
		this.customerUnreadSysMsgCount = customerUnreadSysMsgCount;
	}

	/**
	 * @return the customerUnreadChatMsgCount
	 */
	public String getCustomerUnreadChatMsgCount() {
		return customerUnreadChatMsgCount;
	}

	/**
	 * @param customerUnreadChatMsgCount
	 *            the customerUnreadChatMsgCount to set
	 */
	public void setCustomerUnreadChatMsgCount(String customerUnreadChatMsgCount) {
		this.customerUnreadChatMsgCount = customerUnreadChatMsgCount;
	}
	
}
