/*
 * Assorted helpers: great-circle distance by the haversine formula, swapping two list entries,
 * reading and applying EXIF rotation, decoding a photo at bounded size, and a blocking multipart
 * upload. readPictureDegree, decodeBitmapFromPicture and rotaingImageView can be chained to load a
 * photo upright at a bounded size. uploadFile reports its outcome only through a Message sent to
 * the given Handler.
 */
package com.welratec.film.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.entity.UserImageInfo;
import com.welratec.lib.logger.SpiderLogger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;

/**
 * 距离计算、图片方向处理与头像上传
 */
public class GeoUtil {

	private static final String TAG = "GeoUtil";

	/**
	 * 地球平均半径（米）
	 */
	private static final double EARTH_RADIUS = 6371008.8;

	/**
	 * 两个经纬度之间的球面大圆距离
	 * 
	 * @return 距离（米）
	 */
	public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double dLat = radLat2 - radLat1;
		double dLng = Math.toRadians(lng2) - Math.toRadians(lng1);
		// Haversine term a = sin²(Δφ/2) + cosφ1·cosφ2·sin²(Δλ/2), and the distance is 2R·asin(√a).
		// Example: (0,0) to (0,1) gives √a ≈ 0.0087265, so the distance is about
		// 2·6371008.8·0.0087265 ≈ 111195 m.
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(radLat1) * Math.cos(radLat2)
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		// min(1, …) keeps rounding error near antipodal points from pushing the asin argument past
		// 1, which would give NaN.
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	/**
	 * 交换列表中两个位置的影院
	 */
	public static void swap(List<CinemaInfo> list, int i, int j) {
		// Indices are not checked here; out-of-range values throw from List.get or List.set.
		CinemaInfo temp = list.get(i);
		list.set(i, list.get(j));
		list.set(j, temp);
	}

	/**
	 * 读取照片的旋转角度
	 * 
	 * @return 0、90、180或270
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			// A missing tag defaults to NORMAL and so gives 0; mirrored and other orientations
			// also fall to the default and give 0.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			// An unreadable file is logged and reported as 0 rather than thrown.
			SpiderLogger.getLogger().e(TAG, e.toString());
		}
		return degree;
	}

	/**
	 * 按角度旋转图片
	 * 
	 * @return 旋转后的图片，角度为0或图片为null时返回原图
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// Multiples of 360, including -360, skip the rotation and return the same object, so
		// callers cannot count on getting a new bitmap.
		if (bitmap == null || angle % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// createBitmap with a matrix sizes the result to the rotated bounds, so a 90° turn swaps
		// width and height; filter true smooths the resampling.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 读取本地照片，边长超过1280像素时按2的倍数缩小
	 * 
	 * @return 图片，读取失败时为null
	 */
	public static Bitmap decodeBitmapFromPicture(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles the sample size until the longer side divided by it is at most 1280. A 4000x3000
		// photo goes 4000, 2000, 1000, so the size is 4 and the bitmap about 1000x750. Unreadable
		// bounds leave -1, so the size stays 1.
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1280) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 以multipart/form-data上传文件，在调用线程上执行。成功（HTTP 200）时发送what=1、obj为解析出的UserImageInfo，
	 * 失败时发送what=2；arg1均为index
	 * 
	 * @param url
	 *            上传地址
	 * @param fileName
	 *            上传的文件名
	 * @param filePath
	 *            本地文件路径
	 */
	public static void uploadFile(String url, String fileName, String filePath, Handler handler, int index) {
		// A random UUID without dashes, 32 hex characters, is used as the multipart boundary, so
		// it is unlikely to appear inside the file bytes.
		String boundary = UUID.randomUUID().toString().replace("-", "");
		HttpURLConnection conn = null;
		// The message starts as failure and is switched to what=1 only after a 200 response
		// parses, so any other outcome sends what=2.
		Message msg = Message.obtain();
		msg.arg1 = index;
		msg.what = 2;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			// Part header: boundary line, then a disposition naming form field "file" and the
			// given file name, then a blank line before the raw bytes. The declared type is
			// image/jpeg whatever the file holds.
			out.writeBytes("--" + boundary + "\r\n");
			out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n");
			out.writeBytes("Content-Type: image/jpeg\r\n\r\n");
			InputStream fileIn = new FileInputStream(new File(filePath));
			try {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = fileIn.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				fileIn.close();
			}
			// The closing delimiter is the boundary followed by two dashes; the stream is closed
			// before getResponseCode so the whole body is sent before the response is read.
			out.writeBytes("\r\n--" + boundary + "--\r\n");
			out.flush();
			out.close();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					bytes.write(buffer, 0, len);
				}
				in.close();
				// The body is decoded as UTF-8 and parsed into UserImageInfo; a parse error jumps
				// to the catch, which resets the message to failure.
				msg.obj = JSON.parseObject(new String(bytes.toByteArray(), "UTF-8"), UserImageInfo.class);
				msg.what = 1;
			}
		} catch (Exception e) {
			SpiderLogger.getLogger().e(TAG, e.toString());
			msg.what = 2;
			msg.obj = null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// Everything above runs on the calling thread, so the handler gets the message only after
		// the whole blocking upload; with a null handler the outcome is dropped.
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}
}
