/*
 * Flattens one ticket order into thirty-eight string fields: order state, film, cinema location,
 * show and seats, payment amounts and methods, and two groups of p- and i-prefixed fields. Every
 * value is text, so amounts, times and coordinates must be parsed by whoever uses them. No field
 * is derived from another here. Accessors are plain pass-throughs with no validation, so any field
 * may be null.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 订单
 */
public class OrderInfo implements Serializable {
	private String orderId;
	private String orderTime;
	/**
	 * orderStatus holds the raw status and orderStatusDesc holds its text; the class does not keep
	 * them in step, so set both together.
	 */
	private String orderStatus;
	private String orderStatusDesc;
	/**
	 * systemTime is a separate string beside orderTime; comparing the two means parsing both in
	 * the same format.
	 */
	private String systemTime;
	private String filmId;
	private String filmName;
	private String picture;
	private String cinemaId;
	private String cinemaName;
	private String cinemaAddress;
	private String cinemaTraffic;
	/**
	 * Latitude and longitude are strings and must be converted before use as coordinates; the
	 * longitude field keeps the spelling cinemaLongtitude, and its accessors match it.
	 */
	private String cinemaLatitude;
	private String cinemaLongtitude;
	private String seqNo;
	private String showDate;
	/**
	 * seatinfo is one string for the whole order; any split into single seats happens outside this
	 * class.
	 */
	private String seatinfo;
	private String mobile;
	/**
	 * amount, paidamount and discount are independent strings; nothing here computes paidamount
	 * from the other two, so a caller that changes one must update the others itself.
	 */
	private String amount;
	private String paidamount;
	private String discount;
	private String coupon;
	private String exchange;
	/**
	 * paytype and paystatus are free text, and this class enforces no fixed set of values for
	 * either.
	 */
	private String paytype;
	private String paystatus;
	private String confirmationId;
	private String activityId;
	private String colourEgg;
	/**
	 * pFlag, pcount, pprice and ptitle form one group; pcount and pprice stay text and are never
	 * combined here.
	 */
	private String pFlag;
	private String pcount;
	private String pprice;
	private String ptitle;
	/**
	 * The i-prefixed group follows the p-prefixed one and adds iName and iStatus; its values are
	 * likewise stored and returned unchanged.
	 */
	private String iFlag;
	private String iName;
	private String iStatus;
	private String icount;
	private String iprice;
	private String ititle;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderStatusDesc() {
		return orderStatusDesc;
	}

	public void setOrderStatusDesc(String orderStatusDesc) {
		this.orderStatusDesc = orderStatusDesc;
	}

	public String getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}

	public String getFilmId() {
		return filmId;
	}

	public void setFilmId(String filmId) {
		this.filmId = filmId;
	}

	public String getFilmName() {
		return filmName;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getCinemaId() {
		return cinemaId;
	}

	public void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}

	public String getCinemaAddress() {
		return cinemaAddress;
	}

	public void setCinemaAddress(String cinemaAddress) {
		this.cinemaAddress = cinemaAddress;
	}

	public String getCinemaTraffic() {
		return cinemaTraffic;
	}

	public void setCinemaTraffic(String cinemaTraffic) {
		this.cinemaTraffic = cinemaTraffic;
	}

	public String getCinemaLatitude() {
		return cinemaLatitude;
	}

	public void setCinemaLatitude(String cinemaLatitude) {
		this.cinemaLatitude = cinemaLatitude;
	}

	public String getCinemaLongtitude() {
		return cinemaLongtitude;
	}

	public void setCinemaLongtitude(String cinemaLongtitude) {
		this.cinemaLongtitude = cinemaLongtitude;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public String getSeatinfo() {
		return seatinfo;
	}

	public void setSeatinfo(String seatinfo) {
		this.seatinfo = seatinfo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPaidamount() {
		return paidamount;
	}

	public void setPaidamount(String paidamount) {
		this.paidamount = paidamount;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getCoupon() {
		return coupon;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getPaystatus() {
		return paystatus;
	}

	public void setPaystatus(String paystatus) {
		this.paystatus = paystatus;
	}

	public String getConfirmationId() {
		return confirmationId;
	}

	public void setConfirmationId(String confirmationId) {
		this.confirmationId = confirmationId;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getColourEgg() {
		return colourEgg;
	}

	public void setColourEgg(String colourEgg) {
		this.colourEgg = colourEgg;
	}

	/**
	 * The accessor keeps the field's lowercase first letter, getpFlag rather than getPFlag. Under
	 * the JavaBeans naming rule this resolves to property pFlag, while getPFlag would resolve to
	 * PFlag, so keep this spelling when renaming.
	 */
	public String getpFlag() {
		return pFlag;
	}

	public void setpFlag(String pFlag) {
		this.pFlag = pFlag;
	}

	public String getPcount() {
		return pcount;
	}

	public void setPcount(String pcount) {
		this.pcount = pcount;
	}

	public String getPprice() {
		return pprice;
	}

	public void setPprice(String pprice) {
		this.pprice = pprice;
	}

	public String getPtitle() {
		return ptitle;
	}

	public void setPtitle(String ptitle) {
		this.ptitle = ptitle;
	}

	/**
	 * getiFlag follows the same naming as getpFlag, as do getiName and getiStatus; under the
	 * JavaBeans rule they resolve to iFlag, iName and iStatus.
	 */
	public String getiFlag() {
		return iFlag;
	}

	public void setiFlag(String iFlag) {
		this.iFlag = iFlag;
	}

	public String getiName() {
		return iName;
	}

	public void setiName(String iName) {
		this.iName = iName;
	}

	public String getiStatus() {
		return iStatus;
	}

	public void setiStatus(String iStatus) {
		this.iStatus = iStatus;
	}

	public String getIcount() {
		return icount;
	}

	public void setIcount(String icount) {
		this.icount = icount;
	}

	public String getIprice() {
		return iprice;
	}

	public void setIprice(String iprice) {
		this.iprice = iprice;
	}

	public String getItitle() {
		return ititle;
	}

	public void setItitle(String ititle) {
		this.ititle = ititle;
	}
}
