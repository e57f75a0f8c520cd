/*
 * Static helpers: swapping two list items, measuring the distance between two coordinates in
 * metres, opening a cinema's location in the installed Google Maps app or else in
 * CinemaWebMapActivity, and tiling a bitmap across the screen width or height. Both tiling methods
 * read the screen size from MainApplication and fall back to fixed values when it cannot be read.
 */
package com.welratec.film.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.net.Uri;

import com.welratec.film.CinemaWebMapActivity;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseBean;

import java.net.URLEncoder;
import java.util.List;

public class Utils {
	/**
	 * 交换集合中的2个位置
	 * @param data
	 * @param x
	 * @param y
	 */
	public static void swap(List<BaseBean> data, int x, int y) {
		// Both indices must be valid or List throws IndexOutOfBoundsException; equal indices leave
		// the list unchanged.
		BaseBean t = data.get(x);
		data.set(x, data.get(y));
		data.set(y, t);
	}

	public static double getDistance(double lat_a, double lng_a,
			double lat_b, double lng_b) {
		float[] result = new float[3];
		// Element 0 of result receives the distance in metres (elements 1 and 2 receive bearings);
		// the float is widened to double.
		Location.distanceBetween(lat_a, lng_a,
				lat_b, lng_b, result);

		return result[0];
	}
	
	/**
	 * 跳去谷歌地图
	 * @param context
	 * @param addr
	 * @param longitude
	 * @param latitude
	 */
	public static void startMap(Context context, final String addr, String cinemaName, final String longitude, final String latitude) {
		StringBuilder url = new StringBuilder();
		url.append("http://ditu.google.cn/maps?");
		url.append("hl=zh&mrt=loc");
		// The query becomes "lat,lng(label)"; each branch appends the label and closing
		// parenthesis.
		url.append("&q=" + latitude + "," + longitude +"(");
		
		Intent intent;
		if (Utils.isInstalledMaps(context)) {
			// In the app branch the address is appended unencoded; the web branch encodes it and
			// keeps the raw text if encoding throws.
			url.append(addr + ")");
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
			intent.addFlags(0);
			// The explicit component sends the intent straight to the Maps activity instead of
			// letting the system choose.
			intent.setClassName("com.google.android.apps.maps",
					"com.google.android.maps.MapsActivity");
		} else {
			String encoderAddr = addr;
			try {
				encoderAddr = URLEncoder.encode(addr, "utf-8");
			}catch(Exception e) {
				e.printStackTrace();
			}

			url.append(encoderAddr + ")");
			intent = new Intent(context, CinemaWebMapActivity.class);
			intent.putExtra("cinemaName", cinemaName);
			intent.putExtra("url", url.toString());
		}
		context.startActivity(intent);
	}
	
	/**
	 * 是否安装了谷歌地图
	 * @return
	 */
	public static boolean isInstalledMaps(Context context) {
		boolean isInstalled = false;
		
		PackageManager packageManager = context.getPackageManager();
		// Scans every installed package for the Maps package name and stops at the first match.
		List<PackageInfo> packages = packageManager.getInstalledPackages(0);
		for(PackageInfo info : packages) {
			if("com.google.android.apps.maps".equals(info.packageName)) {
				isInstalled = true;
				break;
			}
		}
		return isInstalled;
	}
	
	/***
	 * 根据源Bitmap来创建一个屏幕宽度的重复X方向的Bitmap(新生成的Bitmap不在源图片的中间)
	 * 
	 * @param sourceBitmap
	 * @return
	 */
	public static Bitmap createRepeatXBitmap(Bitmap sourceBitmap) {
		// 480 is used when the screen width cannot be read, since any exception is swallowed.
		int deviceWidth = 480;
		try {
			deviceWidth = MainApplication.getInstances().getMobileInfo()
					.getWidthPixels();
		} catch (Exception e) {
		}

		// Ceiling division: source width 100 with screen width 480 gives (100 + 479) / 100 = 5
		// tiles at x = 0 to 400, the last clipped at 480. The source width must be non-zero.
		int repeatNum = (sourceBitmap.getWidth() + deviceWidth - 1)
				/ sourceBitmap.getWidth();
		// The result is always ARGB_8888, whatever the source's config.
		Bitmap newSourceBitmap = Bitmap.createBitmap(deviceWidth, sourceBitmap
				.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newSourceBitmap);
		for (int numx = 0; numx < repeatNum; numx++) {
			canvas.drawBitmap(sourceBitmap, numx * sourceBitmap.getWidth(), 0,
					null);
		}
		return newSourceBitmap;
	}

	/***
	 * 根据源Bitmap来创建一个屏幕高度的重复Y方向的Bitmap(新生成的Bitmap不在源图片的中间)
	 * 
	 * @param sourceBitmap
	 * @return
	 */
	public static Bitmap createRepeatYBitmap(Bitmap sourceBitmap) {
		// 800 is used when the screen height cannot be read.
		int deviceHeight = 800;
		try {
			deviceHeight = MainApplication.getInstances().getMobileInfo()
					.getHeightPixels();
		} catch (Exception e) {
		}
		// Ceiling division: source height 300 with screen height 800 gives (300 + 799) / 300 = 3
		// tiles at y = 0, 300 and 600, the last clipped to 200 rows.
		int repeatNum = (sourceBitmap.getHeight() + deviceHeight - 1)
				/ sourceBitmap.getHeight();
		Bitmap newSourceBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
				deviceHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newSourceBitmap);
		for (int numy = 0; numy < repeatNum; numy++) {
			canvas.drawBitmap(sourceBitmap, 0, numy * sourceBitmap.getHeight(),
					null);
		}
		return newSourceBitmap;
	}
}
