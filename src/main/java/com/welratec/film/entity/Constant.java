/*
 * Holds app-wide request pieces, screen-size defaults and cache folder paths as static fields,
 * plus a lookup of the build's channel name from the manifest meta-data. The key, sign and format
 * pieces are concatenated into request URLs, as NoticeService does when it builds its signed check
 * request.
 */
package com.welratec.film.entity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.welratec.film.application.MainApplication;

public class Constant {

	public static final String KEY = "YOUR_API_KEY";
	public static final String SIGN = "YOUR_SIGN_SECRET";
	public static final String XML = "&filetype=xml";
	/**
	 * Evaluated once when the class loads, so MainApplication.getInstances() must already return
	 * the application instance by the first use of any Constant field.
	 */
	public static final String JSON = "&filetype=json&version="
			+ MainApplication.getInstances().getVersion();

	/**
	 * These mutable screen values start at 320x480 pixels with density 1.0.
	 */
	public static float DENSITY = 1.0f;
	public static float WIDTH_PIXELS = 320f;
	public static float HEIGHT_PIXELS = 480f;
	public static String WIDTH = "&width=";
	public static String HEIGHT = "&height=";

	public static final String CACHEPATH_IMGS = Environment
			.getExternalStorageDirectory().getPath() + "/spider.cache/image/";
	public static final String CACHEPATH = Environment
			.getExternalStorageDirectory().getPath() + "/spider.cache/";
	public static boolean disUpdateAPKDialog = false;
	public static boolean updateOrderList = false;
	public static String UMENG_CHANNEL = "test";
	/**
	 * Returns the meta-data value under the channel key, or "test" in three cases: the entry is
	 * absent, the application has no meta-data bundle (metaData is null and the exception is
	 * swallowed), or the package lookup fails.
	 */
	public static String getChannelID(Context ctx) {
		String CHANNELID = "test";
		try {
			PackageManager pm = ctx.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			Object value = appInfo.metaData.get("UMENG_CHANNEL");
			if (value != null) {
				CHANNELID = value.toString();
			}
		} catch (Exception e) {
		}
		return CHANNELID;
	}

}
