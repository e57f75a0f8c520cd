/*
 * Returns the user's IM ID, the dating ID and how many invitations can still be sent, all as
 * strings.
 */
package com.welratec.film.entity;

/**
 * @ClassName: SendDateInfo
 */
public class SendDateInfo extends BaseEntity {

	/**
	 * 用户ID
	 */
	private String imUserId;

	/**
	 * 约会的信息ID
	 */
	private String datingId;

	/**
	 * 还能发送邀请剩余的次数
	 */
	private String leftCount;

	public String getImUserId() {
		return imUserId;
	}

	public void setImUserId(String imUserId) {
		this.imUserId = imUserId;
	}

	public String getDatingId() {
		return datingId;
	}

	public void setDatingId(String datingId) {
		this.datingId = datingId;
	}

	/**
	 * leftCount is a string; parse it before comparing with zero, since string comparison does not
	 * order counts numerically.
	 */
	public String getLeftCount() {
		return leftCount;
	}

	public void setLeftCount(String leftCount) {
		this.leftCount = leftCount;
	}

}
