/*
 * Describes one applicant for a date, with a user id, alias, head and IM user id, through getters
 * and setters only.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 约会申请人
 */
public class ApplyUserInfo implements Serializable {
	private String userId;
	private String userAlias;
	private String head;
	/**
	 * imUserId is kept apart from userId; nothing here links the two.
	 */
	private String imUserId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserAlias() {
		return userAlias;
	}

	public void setUserAlias(String userAlias) {
		this.userAlias = userAlias;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getImUserId() {
		return imUserId;
	}

	public void setImUserId(String imUserId) {
		this.imUserId = imUserId;
	}
}
