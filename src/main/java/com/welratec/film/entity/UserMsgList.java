/*
 * Wraps one MsgList, lastMsgList, on top of BaseEntity; the field is package-private, so
 * same-package code can reach it directly.
 */
package com.welratec.film.entity;

/**
 * @ClassName: UserMsgList
 * @功能：用户上次访问消息中心的时间，和新去直接消息列表
 */
public class UserMsgList extends BaseEntity {
	/**
	 * 消息中心
	 */
	MsgList lastMsgList;

	public MsgList getLastMsgList() {
		return lastMsgList;
	}

	public void setLastMsgList(MsgList lastMsgList) {
		this.lastMsgList = lastMsgList;
	}

	

}
