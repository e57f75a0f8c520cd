/*
 * Gathers what one show booking needs into a single object: show and hall details, customer and
 * order ids, a seat count and seat strings, display values, and three nested objects for film
 * time, order and seat-lock results. Fields are set one at a time with no checks, so code that
 * reads this object must allow for any of them still being null.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 选座下单信息
 */
public class ShowDetail implements Serializable {
	private String showId;
	private String showDate;
	private String showTime;
	private String hallId;
	private String hallName;
	private String changCi;
	private String customerId;
	private String partnerOrderId;
	/**
	 * seatCount is the only primitive field: it starts at 0 rather than null and is not kept in
	 * step with the seats string.
	 */
	private int seatCount;
	private String seats;
	/**
	 * seatInfo here is a String, not the SeatInfo class, and is set independently of seats above.
	 */
	private String seatInfo;
	/**
	 * totalPriceTv is text and is not computed from seatCount or from any nested amount.
	 */
	private String totalPriceTv;
	private String formClass;
	private String activity;
	/**
	 * filmTimeInfo, orderInfo and seatLockInfo are held by reference, since the setters only
	 * assign; they are not linked to the flat fields above.
	 */
	private FilmTimeInfo filmTimeInfo;
	private OrderInfo orderInfo;
	private SeatLockInfo seatLockInfo;

	public String getShowId() {
		return showId;
	}

	public void setShowId(String showId) {
		this.showId = showId;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getHallId() {
		return hallId;
	}

	public void setHallId(String hallId) {
		this.hallId = hallId;
	}

	public String getHallName() {
		return hallName;
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	public String getChangCi() {
		return changCi;
	}

	public void setChangCi(String changCi) {
		this.changCi = changCi;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setPartnerOrderId(String partnerOrderId) {
		this.partnerOrderId = partnerOrderId;
	}

	public int getSeatCount() {
		return seatCount;
	}

	public void setSeatCount(int seatCount) {
		this.seatCount = seatCount;
	}

	public String getSeats() {
		return seats;
	}

	public void setSeats(String seats) {
		this.seats = seats;
	}

	public String getSeatInfo() {
		return seatInfo;
	}

	public void setSeatInfo(String seatInfo) {
		this.seatInfo = seatInfo;
	}

	public String getTotalPriceTv() {
		return totalPriceTv;
	}

	public void setTotalPriceTv(String totalPriceTv) {
		this.totalPriceTv = totalPriceTv;
	}

	public String getFormClass() {
		return formClass;
	}

	public void setFormClass(String formClass) {
		this.formClass = formClass;
	}

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public FilmTimeInfo getFilmTimeInfo() {
		return filmTimeInfo;
	}

	public void setFilmTimeInfo(FilmTimeInfo filmTimeInfo) {
		this.filmTimeInfo = filmTimeInfo;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

	public SeatLockInfo getSeatLockInfo() {
		return seatLockInfo;
	}

	public void setSeatLockInfo(SeatLockInfo seatLockInfo) {
		this.seatLockInfo = seatLockInfo;
	}
}
