/*
 * Grid adapter for still pictures, one center-cropped ImageView per URL, with images loaded by the
 * shared ImageLoader. Cell height is fixed when a cell is created, so recycled cells keep the size
 * they were made with.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.util.DisplayImageOptionsUtil;

/**
 * 影片剧照表格，每格一张图片
 */
public class ImageAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Picture URLs.
	 */
	private String[] images;

	public ImageAdapter(Context context, String[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		// A null array counts as empty.
		return images == null ? 0 : images.length;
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
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			// Cells are as high as the grid's columns are wide, or 100dp before it is measured.
			int size = (int) (100 * context.getResources().getDisplayMetrics().density);
			// Example: at density 3.0 the fallback is 300px, and once the grid reports a 240px
			// column, new cells are 240px high.
			if (parent instanceof GridView && ((GridView) parent).getColumnWidth() > 0) {
				size = ((GridView) parent).getColumnWidth();
			}
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, size));
			// CENTER_CROP fills the cell and trims whichever side of the picture is longer.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView = imageView;
		} else {
			imageView = (ImageView) convertView;
		}
		ImageLoader.getInstance().displayImage(images[position], imageView,
				DisplayImageOptionsUtil.getImageOptions());
		return convertView;
	}
}
