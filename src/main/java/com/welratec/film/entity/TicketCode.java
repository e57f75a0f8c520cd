/*
 * Describes a ticket pickup record: the pickup code, order number and mobile number, the cinema's
 * name, address, transport notes and coordinates, and the film, hall, seat, picture, show times
 * and sales list. All values are strings stored as received, including coordinates and times, so
 * callers parse them where numbers or dates are needed. The TRANSSTAUS_* constants give lowercase
 * status codes p, y and n for transStatus.
 */
package com.welratec.film.entity;

import java.io.Serializable;

public class TicketCode implements Serializable {
	/**
	 * 可更改 p(待支付)
	 */
	public static final String TRANSSTAUS_P = "p";
	/**
	 * 不可更改 Y(支付成功)
	 */
	public static final String TRANSSTAUS_Y = "y";
	/**
	 * 不可更改  n(支付失敗)
	 */
	public static final String TRANSSTAUS_N = "n";

	/**
	 * 取票码
	 */
	private String confirmation;
	
	/**
	 * 订单编号
	 */
	private String orderId;
	
	/**
	 * 电话号码,为进入取票码页面的手机号码
	 */
	private String mobile;
	
	/**
	 * 影城名称
	 */
	private String cinemaName;
	
	/**
	 * 影城地址
	 */
	private String cinemaAddress;
	
	/**
	 * 影城交通
	 */
	private String cinemaTraffic;
	
	/**
	 * 影城经度
	 */
	private String cinemaLongtitude;
	
	/**
	 * 影城纬度
	 */
	private String cinemaLatitude;
	/**
	 * 电影名称
	 */
	private String filmName;
	
	/**
	 * 座位地址,X排Y座之类
	 */
	private String seatInfo;
	
	/**
	 * 影厅名称
	 */
	private String hallName;
	
	/**
	 * 电影图片url
	 */
	private String filmPicture;
	
	/**
	 * 交易状态(Y/N/P) Y:表示交易成功；N:表示交易失败(失败之后此状态将显示为交易时间)；P:表示待处理
	 */
	private String transStatus;
	
	/**
	 * 上映时间
	 */
	private String showDate;
	
	/**
	 * 星期
	 */
	private String showWeek;
	
	/**
	 * 上映时间,XX月XX日 时,分
	 */
	private String showTime;
	
	/**
	 * 上映日期星期时间,周三 11月12日 10:30
	 */
	private String showDateInfo;

	
	/**
	 * 带销售编码的列表
	 */
	private String salesList;
	
	/**
	 * salesList is typed String, not a List, so any list structure stays encoded in the text.
	 */
	public String getSalesList() {
		return salesList;
	}

	public void setSalesList(String salesList) {
		this.salesList = salesList;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getHallName() {
		return hallName;
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public String getShowWeek() {
		return showWeek;
	}

	public void setShowWeek(String showWeek) {
		this.showWeek = showWeek;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getFilmPicture() {
		return filmPicture;
	}

	public void setFilmPicture(String filmPicture) {
		this.filmPicture = filmPicture;
	}

	/**
	 * The TRANSSTAUS_* constants are lowercase while the field comment uses Y/N/P; equals against
	 * a constant matches only the exact case, so use equalsIgnoreCase when both may occur.
	 */
	public String getTransStatus() {
		return transStatus;
	}

	public void setTransStatus(String transStatus) {
		this.transStatus = transStatus;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}

	public String getFilmName() {
		return filmName;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getConfirmation() {
		return confirmation;
	}

	public void setConfirmation(String confirmation) {
		this.confirmation = confirmation;
	}

	/**
	 * showDateInfo is a separate combined display string, documented as weekday plus date and
	 * time; it is not built from showDate, showWeek and showTime here, so keep them in step when
	 * setting.
	 */
	public String getShowDateInfo() {
		return showDateInfo;
	}

	public void setShowDateInfo(String showDateInfo) {
		this.showDateInfo = showDateInfo;
	}


	public String getSeatInfo() {
		return seatInfo;
	}

	public void setSeatInfo(String seatInfo) {
		this.seatInfo = seatInfo;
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

	/**
	 * Longitude and latitude are text; Double.parseDouble converts them and throws on null or
	 * non-numeric input.
	 */
	public String getCinemaLongtitude() {
		return cinemaLongtitude;
	}

	public void setCinemaLongtitude(String cinemaLongtitude) {
		this.cinemaLongtitude = cinemaLongtitude;
	}

	public String getCinemaLatitude() {
		return cinemaLatitude;
	}

	public void setCinemaLatitude(String cinemaLatitude) {
		this.cinemaLatitude = cinemaLatitude;
	}
	
}
