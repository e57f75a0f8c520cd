/*
 * Extends BaseEntity with a list of SeatInfo, stored and returned by the same reference.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * 座位图
 */
public class SeatList extends BaseEntity {
	private List<SeatInfo> seatInfo;

	public List<SeatInfo> getSeatInfo() {
		return seatInfo;
	}

	public void setSeatInfo(List<SeatInfo> seatInfo) {
		this.seatInfo = seatInfo;
	}
}
