/*
 * Extends BaseEntity with a list of MessageInfo; the list reference is stored and returned as is.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * 系统消息列表
 */
public class MessageList extends BaseEntity {
	private List<MessageInfo> msgList;

	public List<MessageInfo> getMsgList() {
		return msgList;
	}

	public void setMsgList(List<MessageInfo> msgList) {
		this.msgList = msgList;
	}
}
