/*
 * Builds the data shown on a map page: a title plus a place name, longitude, latitude and address.
 * Lombok supplies the accessors, equality and the all-field constructor.
 */
package com.welratec.film.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 地图页面信息
 */
@Data
@AllArgsConstructor
public class MapPageInfo implements Serializable{
	private String title;
	private String name;
	private String lng;
	private String lat;
	private String address;

	/**
	 * Arguments follow the field order, so longitude must come before latitude; a null ticketCode
	 * throws NullPointerException on its first getter call.
	 */
	public static MapPageInfo transfer(String title, TicketCode ticketCode){
		return new MapPageInfo(title
			,ticketCode.getCinemaName()
			,ticketCode.getCinemaLongtitude()
			,ticketCode.getCinemaLatitude()
			,ticketCode.getCinemaAddress());
	}

	public static MapPageInfo transfer(String title, CinemaInfo cinemaInfo){
		return new MapPageInfo(title
				,cinemaInfo.getCinemaName()
				,cinemaInfo.getLongitude()
				,cinemaInfo.getLatitude()
				,cinemaInfo.getCinemaAdd());
	}
}
