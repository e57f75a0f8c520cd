/*
 * Loads bitmaps in three steps: a URL-keyed in-memory cache of soft references, then a file named
 * by FileUtil.getFileName under the given directory, then a download on a new thread. Cache and
 * disk hits are returned at once; otherwise the method returns null and the bitmap later reaches
 * the ImageCallback through a Handler. Downloaded bytes that decode are also written to disk, so
 * the next call finds them there.
 */
package com.welratec.film.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

public class AsyncBitmapLoader {
	private String filePath;

	/**
	 * Tuned only by the filePath constructor; the no-argument constructor leaves decoding at
	 * platform defaults.
	 */
	BitmapFactory.Options options = new BitmapFactory.Options();

	/**
	 * The garbage collector may clear these entries under memory pressure; a cleared entry falls
	 * through to the disk lookup.
	 */
	private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

	public AsyncBitmapLoader() {

	}

	public AsyncBitmapLoader(String filePath) {
		// RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}
	
	public void clearCache(){
		imageCache.clear();
		System.gc();
	}

	/**
	 * 自动下载图片并保存
	 */
	public Bitmap loadDrawableFormSDCard(final String DIR, final String imageUrl,
			final ImageCallback imageCallback) {

		// A key whose reference was cleared is not removed; the lookup simply continues to disk.
		if (imageCache.containsKey(imageUrl)) {
			SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
			Bitmap d = softReference.get();
			if (d != null) {
				return d;
			}
		}
		// DIR is concatenated directly, so it must end with a path separator.
		File file = new File(DIR + FileUtil.getFileName(imageUrl));
		if (file.exists()) {
			Bitmap map = BitmapFactory.decodeFile(file.getAbsolutePath(),
					options);
			// If the file exists but cannot be decoded, the image is downloaded again below.
			if (map != null) {
				imageCache.put(imageUrl, new SoftReference<Bitmap>(map));
				return map;
			}
		}
		// The no-argument Handler binds to the calling thread's Looper, so this method must be
		// called from a Looper thread such as the UI thread; handleMessage caches the bitmap and
		// calls back there.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				imageCache.put(imageUrl, new SoftReference<Bitmap>((Bitmap) message.obj));
				imageCallback.imageLoaded((Bitmap) message.obj, imageUrl,null);
			}
		};
		new Thread() {
			@Override
			public void run() {
				SoftReference<Bitmap> bitmap = loadImageFromUrlSaveSDCard(
						imageUrl, DIR);
				// When the download or decode fails no message is sent and the callback is never
				// invoked.
				if (bitmap != null) {
					Message message = handler.obtainMessage(0, bitmap.get());
					handler.sendMessage(message);
				}
			};
		}.start();
		// Null tells the caller to wait for imageLoaded.
		return null;
	}

	/**
	 * Decodes straight from the network with the shared options; nothing is cached or saved, and
	 * failures return null.
	 */
	public SoftReference<Bitmap> loadImageFromUrl(String url) {
		InputStream i = null;
		try {
			URL m = new URL(url);
			i = (InputStream) m.getContent();
			if (i == null) {
				return null;
			}
			return new SoftReference<Bitmap>(BitmapFactory.decodeStream(i,
					null, options));
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				i.close();
			} catch (Exception e2) {
			}
		}
		return null;
	}

	public SoftReference<Bitmap> loadImageFromUrlSaveSDCard(String url, String path) {
		InputStream i = null;
		ByteArrayOutputStream baos = null;
		try {
			URL m = new URL(url);

			i = (InputStream) m.getContent();
			if (i == null) {
				return null;
			}

			// The whole body is buffered so the same bytes can be both decoded and written to
			// disk.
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
			// Only data that decodes successfully is saved, and only when a non-empty path is
			// given.
			if (bitmap != null) {
				String name = FileUtil.getFileName(url);
				if (null != bitmap && !StringUtils.isEmpty(path)) {
					FileUtil.saveDataToSD(data, path, name);
				}
				return new SoftReference<Bitmap>(bitmap);
			}

			return null;
		} catch (Exception e) {
			// Any exception gives null without logging.
			return null;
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
	}

	/**
	 * The loaders here always pass null as param.
	 */
	public interface ImageCallback {
		public void imageLoaded(Bitmap imageDrawable, String imageUrl,String param);
	}
}
