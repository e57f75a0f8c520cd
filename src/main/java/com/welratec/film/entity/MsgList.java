/*
 * Groups a response status, date counts, a date status and message text with a list of MsgInfo
 * items for the message center. It does not extend BaseEntity, so it declares its own status field
 * and implements Serializable directly.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: MsgList
 */
public class MsgList implements Serializable {
	
	private String status;
	
	private String dateCount;
	
	private String dateContactCount;
	
	private String dateStatus;
	
	private String stausMsg;
		
	private List<MsgInfo> msgList;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Counts arrive as strings; parse them before arithmetic, as a null or non-numeric value makes
	 * Integer.parseInt throw.
	 */
	public String getDateCount() {
		return dateCount;
	}

	public void setDateCount(String dateCount) {
		this.dateCount = dateCount;
	}

	public String getDateContactCount() {
		return dateContactCount;
	}

	public void setDateContactCount(String dateContactCount) {
		this.dateContactCount = dateContactCount;
	}

	public List<MsgInfo> getMsgList() {
		return msgList;
	}

	public void setMsgList(List<MsgInfo> msgList) {
		this.msgList = msgList;
	}

	public String getDateStatus() {
		return dateStatus;
	}

	public void setDateStatus(String dateStatus) {
		this.dateStatus = dateStatus;
	}

	public String getStausMsg() {
		return stausMsg;
	}

	public void setStausMsg(String stausMsg) {
		this.stausMsg = stausMsg;
	}
	
	
	
	
}
