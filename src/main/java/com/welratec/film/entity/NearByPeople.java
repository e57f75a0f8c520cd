/*
 * Holds one nearby user's id, nickname, sex, age, signature, distance and head as plain strings,
 * with no conversion or checks.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 附近的人
 */
public class NearByPeople implements Serializable {
	private String userId;
	private String nickname;
	private String sex;
	/**
	 * age is a String, so numeric comparisons need parsing first.
	 */
	private String age;
	private String signature;
	/**
	 * distance goes in and comes out as text; any unit or sort order is the caller's concern,
	 * since nothing here parses it.
	 */
	private String distance;
	private String head;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}
}
