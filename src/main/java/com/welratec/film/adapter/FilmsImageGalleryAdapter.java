/*
 * Feeds an endlessly scrolling gallery of full-size images from a list of URLs. getCount reports
 * Integer.MAX_VALUE, and getView maps each position back onto the list with a modulo, so the
 * images repeat in order. Each item is a bare ImageView tagged with its URL, so a late loader
 * callback can find it inside the container view and skip views that have since been rebound.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.welratec.film.entity.Constant;
import com.welratec.film.util.AsyncBitmapLoader;
import com.welratec.film.util.StringUtils;

import java.util.List;

public class FilmsImageGalleryAdapter extends BaseAdapter {
	private List<String> list;
	private Context context;
	private LayoutInflater layoutInflater;
	private View view;

	private AsyncBitmapLoader asyncImageLoader;

	public FilmsImageGalleryAdapter(Context context, List<String> list, View view) {
		this.list = list;
		this.context = context;
		this.layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.view = view;
		if (asyncImageLoader == null)
			asyncImageLoader = new AsyncBitmapLoader(Constant.CACHEPATH_IMGS);
	}

	@Override
	public int getCount() {

		// Reported as near-infinite so the gallery can keep scrolling; getView folds positions
		// back onto the list.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	class hodler {
		ImageView imageView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		hodler holder;
		if (convertView == null) {
			holder = new hodler();

			holder.imageView = new ImageView(context);
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.imageView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.FILL_PARENT,
					Gallery.LayoutParams.FILL_PARENT));
			convertView = holder.imageView;
			convertView.setTag(holder);
		} else {
			holder = new hodler();
			holder.imageView = (ImageView) convertView;
		}
		// With three URLs, position 7 maps to 7 % 3 = 1; the list must hold at least one URL,
		// because a modulo by zero throws ArithmeticException.
		final String imgUrl = list.get(position % list.size());
		if (!StringUtils.isEmpty(imgUrl)) { // imgurl不空
			// The URL tag is what the callback searches for, so only a view still bound to this
			// URL receives the loaded bitmap.
			holder.imageView.setTag(imgUrl);
			Bitmap bitmap = asyncImageLoader.loadDrawableFormSDCard(
					Constant.CACHEPATH_IMGS, imgUrl, new AsyncBitmapLoader.ImageCallback() {

						public void imageLoaded(Bitmap bitmap,
								String imageUrl, String tag) {
							ImageView imageView = (ImageView) view
									.findViewWithTag(imageUrl);
							if (null != imageView) { // 如果ImageView存在
								imageView.setImageBitmap(bitmap);
							}
						}
					});
			// A non-null bitmap is usable right away. Otherwise the image and background are cleared
			// until the callback sets the image.
			if (null != bitmap) { // bitmap存在
				holder.imageView.setImageBitmap(bitmap);
			} else {
				holder.imageView.setImageDrawable(null);
				holder.imageView
						.setBackgroundDrawable(null);
			}
		} else { // imgurl为空
			// An empty URL leaves the item blank, with both the image and the background cleared
			// so no earlier picture remains.
			holder.imageView.setImageDrawable(null);
			holder.imageView
					.setBackgroundDrawable(null);
		}
		return convertView;
	}
}
