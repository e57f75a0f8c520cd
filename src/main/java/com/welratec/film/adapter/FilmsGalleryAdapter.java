/*
 * Gallery adapter that shows one poster per URL in an ImageView created in code, reusing the
 * recycled view when offered. Images are fetched by the shared ImageLoader with the app's default
 * options; a null URL list gives no items.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.util.DisplayImageOptionsUtil;

import java.util.List;

/**
 * 影片海报画廊（Gallery），每项一张海报
 */
@SuppressWarnings("deprecation")
public class FilmsGalleryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Poster URLs.
	 */
	private List<String> list;

	public FilmsGalleryAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			// Gallery.LayoutParams is needed because the Gallery is the direct parent; the height
			// fills the gallery and the width wraps the image.
			imageView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// adjustViewBounds keeps the poster's aspect ratio, so the wrapped width follows the
			// image's shape.
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			convertView = imageView;
		} else {
			// Recycled views are always ImageViews, because this adapter creates only those.
			imageView = (ImageView) convertView;
		}
		ImageLoader.getInstance().displayImage(list.get(position), imageView,
				DisplayImageOptionsUtil.getImageOptions());
		return convertView;
	}
}
