/*
 * Extends Seats with a row number and a loveIndex string, so each instance also carries the
 * inherited rowId and columnIds.
 */
package com.welratec.film.entity;

/**
 * 座位图的一行：Seats(rowId, columnIds) 加上排号与情侣座位置
 */
public class Seat extends Seats {
	private String rowNum;
	private String loveIndex;

	public String getRowNum() {
		return rowNum;
	}

	public void setRowNum(String rowNum) {
		this.rowNum = rowNum;
	}

	public String getLoveIndex() {
		return loveIndex;
	}

	public void setLoveIndex(String loveIndex) {
		this.loveIndex = loveIndex;
	}
}
