/*
 * Describes a login result: a PassPortLogin carrying time and token, the customer code and phone
 * username, a new-user flag, the most recent cinema, two card counts and a list of CinemaInfo.
 * Every scalar is a string passed through unchanged, so flags and counts are interpreted by the
 * caller.
 */
package com.welratec.film.entity;

import java.util.List;

public class OtherLogin extends BaseEntity {
	/**
	 * 返回时间和token值
	 */
	private PassPortLogin data;
	/**
	 * 用户代码
	 */
	private String customerid;

	/**
	 * 用户名手机号码
	 */
	private String username;

	/**
	 * 是否为新用户 如果为新用户的话(Y/N)
	 */

	private String isnuewuser;
	/**
	 * 最近交易影院id
	 */
	private String recentcinemaid;

	/**
	 * 团购卡个数
	 */
	private String tgkNumber;
	/**
	 * 代金券个数
	 */
	private String dyqNumber;

	/**
	 * 影院列表
	 */
	private List<CinemaInfo> cinemaList;

	public PassPortLogin getData() {
		return data;
	}

	public void setData(PassPortLogin data) {
		this.data = data;
	}

	public String getCustomerid() {
		return customerid;
	}

	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * isnuewuser is documented as Y or N, but the setter stores any value, so compare with equals
	 * rather than assuming one of the two.
	 */
	public String getIsnuewuser() {
		return isnuewuser;
	}

	public void setIsnuewuser(String isnuewuser) {
		this.isnuewuser = isnuewuser;
	}

	public String getRecentcinemaid() {
		return recentcinemaid;
	}

	public void setRecentcinemaid(String recentcinemaid) {
		this.recentcinemaid = recentcinemaid;
	}

	public String getTgkNumber() {
		return tgkNumber;
	}

	public void setTgkNumber(String tgkNumber) {
		this.tgkNumber = tgkNumber;
	}

	public String getDyqNumber() {
		return dyqNumber;
	}

	public void setDyqNumber(String dyqNumber) {
		this.dyqNumber = dyqNumber;
	}

	public List<CinemaInfo> getCinemaList() {
		return cinemaList;
	}

	public void setCinemaList(List<CinemaInfo> cinemaList) {
		this.cinemaList = cinemaList;
	}

}
