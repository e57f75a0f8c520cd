/*
 * Holds one contact's chat-user id, nickname, head value and an application marker, all as strings
 * with plain accessors and no checks.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 好友
 */
public class ImUserInfo implements Serializable {
	private String imUserId;
	private String nickname;
	private String head;
	/**
	 * isApplyUser is a String rather than a boolean; this class fixes none of the values it may
	 * take.
	 */
	private String isApplyUser;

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

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getIsApplyUser() {
		return isApplyUser;
	}

	public void setIsApplyUser(String isApplyUser) {
		this.isApplyUser = isApplyUser;
	}
}
