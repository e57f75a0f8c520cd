/*
 * Holds one row id and a columnIds string; Seat extends this class, and SeatInfo keeps lists of
 * both types.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 座位行
 */
public class Seats implements Serializable {
	private String rowId;
	/**
	 * columnIds is a single string for the whole row; nothing here splits it into columns.
	 */
	private String columnIds;

	public String getRowId() {
		return rowId;
	}

	public void setRowId(String rowId) {
		this.rowId = rowId;
	}

	public String getColumnIds() {
		return columnIds;
	}

	public void setColumnIds(String columnIds) {
		this.columnIds = columnIds;
	}
}
