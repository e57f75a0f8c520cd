/*
 * Thin wrappers over the universal-image-loader singleton, all starting from
 * ImageOptions.getDisplayOptions(). Each one either uses those options directly or clones them and
 * adds a placeholder, a rounded displayer or a listener. Only loadRoundedImage uses the Context,
 * for the dp conversion. The singleton must be initialized before any of these run. loadBitmap
 * passes the decoded bitmap to a Glide SimpleTarget, linking the two libraries.
 */
package com.welratec.film.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载，通过 universal-image-loader 加载
 */
public class ImageLoader2 {

	/**
	 * 加载图片到控件
	 */
	public static void displayImage(Context context, String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, ImageOptions.getDisplayOptions());
	}

	public static void loadImage(Context context, String url, ImageView imageView) {
		displayImage(context, url, imageView);
	}

	/**
	 * 加载图片到控件，加载中、失败或地址为空时显示defaultRes
	 */
	public static void displayImage(Context context, String url, ImageView imageView, int defaultRes) {
		// cloneFrom copies the shared cached options, so adding the placeholders does not change
		// the instance that other callers reuse.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cloneFrom(ImageOptions.getDisplayOptions())
				.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes).build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/**
	 * 加载圆角图片
	 * 
	 * @param radius
	 *            圆角半径，单位dp
	 */
	public static void loadRoundedImage(Context context, String url, ImageView imageView, int radius) {
		// The radius is converted from dp to pixels with the given context before the displayer is
		// built.
		int radiusPx = DensityUtils.dp2px(context, radius);
		DisplayImageOptions options = new DisplayImageOptions.Builder().cloneFrom(ImageOptions.getDisplayOptions())
				.displayer(new RoundedBitmapDisplayer(radiusPx)).build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	public static void displayRoundImage(Context context, String url, ImageView imageView, int radius) {
		loadRoundedImage(context, url, imageView, radius);
	}

	/**
	 * 加载图片，加载完成后交给target
	 */
	public static void loadBitmap(Context context, String url, final SimpleTarget<Bitmap> target) {
		// An empty url returns without touching target, so the target never gets a callback.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		ImageLoader.getInstance().loadImage(url, ImageOptions.getDisplayOptions(), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage != null) {
					// onResourceReady is given a null transition argument. Failures never reach
					// the target, because onLoadingFailed is empty.
					target.onResourceReady(loadedImage, null);
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}
		});
	}
}
