/*
 * Abstract base for location lookups: subclasses implement doApnPost using the activity and post
 * type kept by the constructor, and return the result as an MLocation pair.
 */
package com.welratec.film.util;

import android.app.Activity;

/**
 * 获取设备位置的任务
 */
public abstract class IAddressTask {

	/**
	 * 通过GPS方式
	 */
	public static final int DO_GPS = 3;

	protected Activity context;
	/**
	 * Set once in the constructor; DO_GPS is the only value defined here.
	 */
	protected int postType;

	public IAddressTask(Activity context, int postType) {
		this.context = context;
		this.postType = postType;
	}

	/**
	 * 获取位置，取不到时为null
	 */
	public abstract MLocation doApnPost() throws Exception;

	/**
	 * 经纬度，toString为"Longitude:经度:Latitude:纬度"
	 */
	public static class MLocation {
		public double Latitude;
		public double Longitude;

		public MLocation(double latitude, double longitude) {
			this.Latitude = latitude;
			this.Longitude = longitude;
		}

		@Override
		public String toString() {
			return "Longitude:" + Longitude + ":Latitude:" + Latitude;
		}
	}
}
