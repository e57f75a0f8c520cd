/*
 * Describes one hall's seat layout: cinema and hall ids, a maximum row and column, lmSeatNum, a
 * list of Seat rows and a list of Seats.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 座位
 */
public class SeatInfo implements Serializable {
	private String cinemaId;
	private String hallId;
	/**
	 * maxrowNum and maxcolumn are strings; parse them before sizing any grid, because nothing here
	 * checks them against the lists.
	 */
	private String maxrowNum;
	private String maxcolumn;
	private String lmSeatNum;
	/**
	 * row holds Seat objects and seat holds plain Seats; because Seat extends Seats, entries in
	 * both lists share rowId and columnIds.
	 */
	private List<Seat> row;
	private List<Seats> seat;

	public String getCinemaId() {
		return cinemaId;
	}

	public void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public String getHallId() {
		return hallId;
	}

	public void setHallId(String hallId) {
		this.hallId = hallId;
	}

	public String getMaxrowNum() {
		return maxrowNum;
	}

	public void setMaxrowNum(String maxrowNum) {
		this.maxrowNum = maxrowNum;
	}

	public String getMaxcolumn() {
		return maxcolumn;
	}

	public void setMaxcolumn(String maxcolumn) {
		this.maxcolumn = maxcolumn;
	}

	public String getLmSeatNum() {
		return lmSeatNum;
	}

	public void setLmSeatNum(String lmSeatNum) {
		this.lmSeatNum = lmSeatNum;
	}

	public List<Seat> getRow() {
		return row;
	}

	public void setRow(List<Seat> row) {
		this.row = row;
	}

	public List<Seats> getSeat() {
		return seat;
	}

	public void setSeat(List<Seats> seat) {
		this.seat = seat;
	}
}
