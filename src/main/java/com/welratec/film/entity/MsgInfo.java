/*
 * Records one private message by id, sender and receiver customer ids, text and time, all strings
 * with plain accessors.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 私信
 */
public class MsgInfo implements Serializable {
	private String id;
	private String sendCustomerId;
	private String receiverCustomerId;
	private String msg;
	/**
	 * time is stored as raw text, so sorting messages by it depends on the format the setter was
	 * given.
	 */
	private String time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSendCustomerId() {
		return sendCustomerId;
	}

	public void setSendCustomerId(String sendCustomerId) {
		this.sendCustomerId = sendCustomerId;
	}

	public String getReceiverCustomerId() {
		return receiverCustomerId;
	}

	public void setReceiverCustomerId(String receiverCustomerId) {
		this.receiverCustomerId = receiverCustomerId;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
