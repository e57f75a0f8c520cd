/*
 * Holds the unread message count as a String, so callers must parse it before comparing or
 * summing.
 */
package com.welratec.film.entity;

/**
 * 未读消息数
 */
public class UnReadCount extends BaseEntity {
	private String unreadMsgCount;

	public String getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(String unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}
}
