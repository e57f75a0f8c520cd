/*
 * Carries a login reply: the PassPortLogin data, a desc text, dyqNumber and tgkNumber as strings,
 * and a cinema list. cinemaList is a list of maps, each from a String key to a list of CinemaInfo.
 * To reach the cinemas, a reader walks the list, then each map's entries, then each entry's list.
 */
package com.welratec.film.entity;

import java.util.List;
import java.util.Map;

/**
 * 登录结果
 */
public class UserList extends BaseEntity {
	private String desc;
	private String dyqNumber;
	private String tgkNumber;
	private PassPortLogin data;
	private List<Map<String,List<CinemaInfo>>> cinemaList;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDyqNumber() {
		return dyqNumber;
	}

	public void setDyqNumber(String dyqNumber) {
		this.dyqNumber = dyqNumber;
	}

	public String getTgkNumber() {
		return tgkNumber;
	}

	public void setTgkNumber(String tgkNumber) {
		this.tgkNumber = tgkNumber;
	}

	public PassPortLogin getData() {
		return data;
	}

	public void setData(PassPortLogin data) {
		this.data = data;
	}

	public List<Map<String,List<CinemaInfo>>> getCinemaList() {
		return cinemaList;
	}

	public void setCinemaList(List<Map<String,List<CinemaInfo>>> cinemaList) {
		this.cinemaList = cinemaList;
	}
}
