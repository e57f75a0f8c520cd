/*
 * Shows thumbnail URLs as square cells in a grid, reusing the applicants' cell layout with its dot
 * hidden. The ImageView is kept as the cell's tag, so recycled cells only reload the picture, and
 * an empty URL shows a placeholder.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.util.DisplayImageOptionsUtil;

/**
 * 约会详情中发布者的相册缩略图
 */
@SuppressLint("InflateParams")
public class SendDateGridViewAdapter extends BaseAdapter {

	/**
	 * Thumbnail URLs.
	 */
	private String[] images;
	private LayoutInflater inflater;
	/**
	 * Side of the square cell in px; applied when a cell is inflated, so set it before the grid draws.
	 */
	private int width;

	public SendDateGridViewAdapter(String[] images, Context context) {
		this.images = images;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public int getCount() {
		// The array must not be null, or counting the cells throws.
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView photoImageView;
		if (null == convertView) {
			// The same cell as the applicants' heads, without their red dot.
			convertView = inflater.inflate(R.layout.friend_apply_gridview_item, null);
			FrameLayout frameLayout = (FrameLayout) convertView.findViewById(R.id.rl_pic);
			// The cast requires rl_pic's parent to be a LinearLayout; if setWidth was never
			// called, width is 0 and the cell has no size.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = width;
			frameLayout.setLayoutParams(layoutParams);
			// Hidden once at inflation; it stays gone when the cell is recycled.
			convertView.findViewById(R.id.circle_image).setVisibility(View.GONE);
			photoImageView = (ImageView) convertView.findViewById(R.id.photo_image);
			convertView.setTag(photoImageView);
		} else {
			photoImageView = (ImageView) convertView.getTag();
		}
		// A null or empty URL sets the placeholder directly, which also replaces a picture left on
		// a recycled cell.
		if (TextUtils.isEmpty(images[position])) {
			photoImageView.setImageResource(R.drawable.nopicture);
		} else {
			ImageLoader.getInstance().displayImage(images[position], photoImageView,
					DisplayImageOptionsUtil.getImageOptions());
		}
		return convertView;
	}
}
