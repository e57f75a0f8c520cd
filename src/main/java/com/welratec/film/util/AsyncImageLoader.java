/*
 * Loads images as Drawables through a URL-keyed soft-reference cache, then a file under the given
 * directory, then a download on a new thread whose result reaches the ImageCallback on the
 * Handler's thread. Cache and disk hits return at once; a download returns null now and calls back
 * later. Unlike the bitmap loader, cache access is synchronized because the download thread writes
 * to the cache itself, and the filePath constructor also halves each decoded dimension.
 */
package com.welratec.film.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

public class AsyncImageLoader {
	private String filePath;

	BitmapFactory.Options options = new BitmapFactory.Options();
	/**
	 * Guarded by synchronizing on itself, since both the caller's thread and download threads read
	 * and write it.
	 */
	private HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

	public AsyncImageLoader() {

	}

	public AsyncImageLoader(String filePath) {
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// A sample size of 2 halves width and height: an 800x600 image decodes to 400x300, a
		// quarter of the pixels.
		options.inSampleSize = 2;
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}

	/**
	 * 自动下载图片并保存
	 */
	public Drawable loadDrawableFormSDCard(final String DIR,
			final String imageUrl, final ImageCallback imageCallback) {
		// handler用于后台线程返回处理结果，处理结果时调用imageCallback.imageLoaded方法
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				imageCallback.imageLoaded((Drawable) message.obj, imageUrl,
						null);
			}
		};
		SoftReference<Drawable> softReference;
		synchronized (imageCache) {
			softReference = imageCache.get(imageUrl);
		}
		if (softReference != null) {
			Drawable d = softReference.get();
			if (d != null) {
				return d;
			}
		}
		// DIR is concatenated directly, so it must end with a path separator; an undecodable file
		// falls through to a new download.
		File file = new File(DIR + FileUtil.getFileName(imageUrl));
		if (file.exists()) {
			Bitmap map = BitmapFactory.decodeFile(file.getAbsolutePath(),
					options);
			// A file that exists but cannot be decoded falls through to a new download.
			if (map != null) {
				Drawable drawable = new BitmapDrawable(map);
				synchronized (imageCache) {
					imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
				}
				return drawable;
			}
		}
		new Thread() {
			@Override
			public void run() {
				SoftReference<Drawable> drawable = loadImageFromUrlSaveSDCard(
						imageUrl, DIR);
				if (drawable != null) {
					// The worker caches the result before posting it, so a later call can hit the
					// cache even before the callback runs.
					synchronized (imageCache) {
						imageCache.put(imageUrl, drawable);
					}
					Message message = handler.obtainMessage(0, drawable
							.get());
					handler.sendMessage(message);
				}
			};
		}.start();
		return null;
	}

	/**
	 * Decodes with Drawable.createFromStream, so the sample size and colour options are not
	 * applied; failures return null.
	 */
	public SoftReference<Drawable> loadImageFromUrl(String url) {
		InputStream i = null;
		try {
			URL m = new URL(url);
			i = (InputStream) m.getContent();
			if (i != null) {
				SoftReference softReference = new SoftReference<Drawable>(
						Drawable.createFromStream(i, "src"));
				return softReference;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if (i != null) {
					i.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public SoftReference<Drawable> loadImageFromUrlSaveSDCard(String url,
			String path) {

		InputStream i = null;
		ByteArrayOutputStream baos = null;

		try {

			URL m = new URL(url);

			i = (InputStream) m.getContent();
			if (i == null) {
				return null;
			}
			baos = new ByteArrayOutputStream();

			byte[] buffer = new byte[1024];
			int len = -1;

			while ((len = i.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			baos.flush();

			byte[] data = baos.toByteArray();

			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
					options);
			// Only data that decodes is saved to disk, and only when path is non-empty.
			if (bitmap != null) {
				String name = FileUtil.getFileName(url);
				if (null != bitmap && !StringUtils.isEmpty(path)) {
					FileUtil.saveDataToSD(data, path, name);
				}
				return new SoftReference<Drawable>(new BitmapDrawable(bitmap));
			}

			return null;
		} catch (Exception e) {
			// The exception is printed and the method falls through to return null.
			e.printStackTrace();
		} finally {
			try {
				i.close();
			} catch (Exception e) {
			}
			try {
				baos.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl,
				String param);
	}

}
