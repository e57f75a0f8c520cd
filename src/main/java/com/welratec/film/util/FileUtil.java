/*
 * Static file helpers: taking names and extensions out of paths, writing bytes or JPEG bitmaps
 * into a directory created on demand, decoding downsampled images, emptying directories,
 * downloading an image on a background thread and storing crash stack traces. Both writers create
 * the directory with createDirsByPath and close their stream with closeQuietly in finally. The
 * download and crash-log paths both end in saveDataToSD, so their write failures show up as a
 * return value and a log line rather than an exception.
 */
package com.welratec.film.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.welratec.lib.logger.SpiderLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件工具类：图片保存、缩略图、缓存清理、崩溃日志
 */
public class FileUtil {

	private static final String TAG = "FileUtil";

	/**
	 * 取地址中最后一个"/"之后的文件名，去掉"?"后的参数
	 */
	public static String getFileName(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		String name = url;
		// The query is cut first so that a slash inside the parameters is not taken as the
		// separator: "a/b.jpg?x=c/d" gives "b.jpg".
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		// With no slash, lastIndexOf is -1 and the +1 keeps the whole string; a trailing slash
		// gives "".
		return name.substring(name.lastIndexOf('/') + 1);
	}

	/**
	 * 文件扩展名（不含"."），如"jpg"；没有时为""
	 */
	public static String getFileFormat(String fileName) {
		if (TextUtils.isEmpty(fileName)) {
			return "";
		}
		int point = fileName.lastIndexOf('.');
		int slash = fileName.lastIndexOf('/');
		// A dot before the last slash belongs to a directory, as in "a.b/c", so it is not an
		// extension. "c.jpg" gives "jpg" and "c." gives "".
		if (point < 0 || point < slash) {
			return "";
		}
		return fileName.substring(point + 1);
	}

	/**
	 * 创建目录（含上级目录）
	 */
	public static File createDirsByPath(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			// The result of mkdirs is not checked here; a directory that could not be made shows
			// up later when the output stream fails to open.
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 把数据写入path目录下的name文件
	 * 
	 * @return 是否写入成功
	 */
	public static boolean saveDataToSD(byte[] data, String path, String name) {
		if (data == null || TextUtils.isEmpty(path) || TextUtils.isEmpty(name)) {
			return false;
		}
		FileOutputStream out = null;
		try {
			File dir = createDirsByPath(path);
			// An existing file with the same name is truncated and overwritten, not appended to.
			out = new FileOutputStream(new File(dir, name));
			out.write(data);
			out.flush();
			return true;
		} catch (IOException e) {
			SpiderLogger.getLogger().e(TAG, e.toString());
			return false;
		} finally {
			closeQuietly(out);
		}
	}

	/**
	 * 把图片以JPEG格式保存到path目录下的name文件
	 * 
	 * @return 保存的文件路径，失败时为""
	 */
	public static String savePhotoToSDCard(String path, String name, Bitmap bitmap) {
		if (bitmap == null || TextUtils.isEmpty(path) || TextUtils.isEmpty(name)) {
			return "";
		}
		FileOutputStream out = null;
		try {
			File file = new File(createDirsByPath(path), name);
			out = new FileOutputStream(file);
			// Quality 100 is the highest JPEG quality; a false return from compress gives "" just
			// like an IOException does.
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
				return "";
			}
			out.flush();
			return file.getAbsolutePath();
		} catch (IOException e) {
			SpiderLogger.getLogger().e(TAG, e.toString());
			return "";
		} finally {
			closeQuietly(out);
		}
	}

	/**
	 * 读取本地图片的缩略图，宽高不超过width、height的两倍
	 * 
	 * @return 缩略图，读取失败时为null
	 */
	public static Bitmap loadImgThumbnail(String filePath, int width, int height) {
		if (TextUtils.isEmpty(filePath)) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int sampleSize = 1;
		if (width > 0 && height > 0) {
			// Doubles the sample size while one more halving still keeps both sides at or above
			// the target. Example: 4000x3000 for a 500x500 target gives 2000x1500, so the size
			// becomes 2; then 1000x750, so it becomes 4; then 500x375, which fails on height. The
			// result is sampleSize 4 and a 1000x750 bitmap. An unreadable file leaves outWidth at
			// -1, so the loop never runs.
			while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
				sampleSize *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * 把图片缩放为width x height
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			return null;
		}
		// The aspect ratio is not kept; true turns on bilinear filtering.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * 删除目录下的所有文件（保留目录本身）
	 */
	public static void removeCache(String dirPath) {
		if (TextUtils.isEmpty(dirPath)) {
			return;
		}
		File dir = new File(dirPath);
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Subdirectories are emptied first because File.delete only removes a directory that
			// is already empty.
			if (file.isDirectory()) {
				removeCache(file.getPath());
			}
			file.delete();
		}
	}

	/**
	 * 在后台线程下载图片，保存到dir目录下的fileName文件
	 */
	public static void loadImageFromUrlSaveSDCard(final String imageUrl, final String dir, final String fileName) {
		if (TextUtils.isEmpty(imageUrl)) {
			return;
		}
		// Returns at once; success or failure is never reported to the caller, only logged.
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				InputStream in = null;
				try {
					conn = (HttpURLConnection) new URL(imageUrl).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					// Any status other than 200 ends the download and writes nothing.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return;
					}
					in = conn.getInputStream();
					// The whole body is buffered in memory before saveDataToSD writes it, so a
					// failed read never creates a partial file.
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int len;
					while ((len = in.read(buffer)) != -1) {
						bytes.write(buffer, 0, len);
					}
					saveDataToSD(bytes.toByteArray(), dir, fileName);
				} catch (Exception e) {
					SpiderLogger.getLogger().e(TAG, e.toString());
				} finally {
					closeQuietly(in);
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

	/**
	 * 把崩溃信息写入缓存目录下的crash目录
	 */
	public static void saveCrashInfoToFile(Context context, Throwable ex) {
		if (context == null || ex == null) {
			return;
		}
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		// printStackTrace also writes the cause chain, so the file holds the full trace.
		ex.printStackTrace(printWriter);
		printWriter.close();
		File crashDir = com.welratec.lib.common.FileUtil.createCrashDir(context);
		saveDataToSD(writer.toString().getBytes(), crashDir.getPath(), StringUtil.getCrashFileName());
	}

	/**
	 * 非标准的文件地址（file:///sdcard/...、file:///mnt/sdcard/...）转为本地路径
	 * 
	 * @return 本地路径，不是这类地址时为""
	 */
	public static String getAbsolutePathFromNoStandardUri(Uri uri) {
		if (uri == null) {
			return "";
		}
		// Decoding first turns escapes such as %20 back into characters, so both the prefix test
		// and the returned path use plain text.
		String uriPath = Uri.decode(uri.toString());
		String pre1 = "file:///sdcard" + File.separator;
		String pre2 = "file:///mnt/sdcard" + File.separator;
		String sdcard = Environment.getExternalStorageDirectory().getPath() + File.separator;
		if (uriPath.startsWith(pre1)) {
			return sdcard + uriPath.substring(pre1.length());
		} else if (uriPath.startsWith(pre2)) {
			return sdcard + uriPath.substring(pre2.length());
		}
		return "";
	}

	/**
	 * 媒体库或文件地址对应的本地路径，取不到时为""
	 */
	public static String getAbsoluteImagePath(Activity context, Uri uri) {
		return com.welratec.lib.common.FileUtil.getAbsoluteFilePath(context, uri);
	}

	/**
	 * Close failures are swallowed so that they neither replace a result already returned nor hide
	 * an exception already in flight.
	 */
	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}
}
