/*
 * Shows news items in a list, each row with a title, a date, some content and a square picture
 * whose side is the width set through setWidth. Only the first row shows the top spacer, and only
 * the last row shows the bottom spacer. setData replaces the backing list, while addData appends
 * to the current one.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.entity.FilmNewsInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.util.List;

public class FilmNewsAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private List<FilmNewsInfo> data;
	private Context context;
	/**
	 * Picture side length in pixels; it is applied only when a row is inflated, so it must be set
	 * before the first getView, and later changes reach only newly inflated rows.
	 */
	private int width;

	public FilmNewsAdapter(Context context, List<FilmNewsInfo> data) {
		super();
		this.data = data;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setData(List<FilmNewsInfo> data) {
		this.data = data;
	}

	/**
	 * Appends into the list object given to the constructor or to setData, so that list must
	 * support addAll.
	 */
	public void addData(List<FilmNewsInfo> data) {
		this.data.addAll(data);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HodlerView hodler;
		if (convertView == null) {
			hodler = new HodlerView();
			convertView = mInflater.inflate(R.layout.filmnews_item, null);
			hodler.titleTv = (TextView) convertView.findViewById(R.id.news_title_textview);
			hodler.timeTv = (TextView) convertView.findViewById(R.id.news_date_textview);
			hodler.contentTv = (TextView) convertView.findViewById(R.id.news_content_textview);
			hodler.imageView = (ImageView) convertView.findViewById(R.id.pic_imageview);
			LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) hodler.imageView
					.getLayoutParams();
			// Width and height both take the same value, which keeps the picture square.
			imageLayoutParams.width = width;
			imageLayoutParams.height = width;
			hodler.imageView.setLayoutParams(imageLayoutParams);
			hodler.space_top_view = convertView.findViewById(R.id.space_top);
			hodler.space_bottom_view = convertView.findViewById(R.id.space_bottom);
			convertView.setTag(hodler);
		} else {
			hodler = (HodlerView) convertView.getTag();
		}
		// With a single item, both spacers show on the same row.
		if (position == 0) {
			hodler.space_top_view.setVisibility(View.VISIBLE);
		} else {
			hodler.space_top_view.setVisibility(View.GONE);
		}
		// Any exception here is logged under the tag "FilmNewsFragment" instead of being thrown,
		// and the bottom spacer keeps its previous visibility.
		try {
			if (position == data.size() - 1) {
				hodler.space_bottom_view.setVisibility(View.VISIBLE);
			} else {
				hodler.space_bottom_view.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			SpiderLogger.getLogger().e("FilmNewsFragment", e.toString());
		}

		FilmNewsInfo info = data.get(position);
		// A null entry skips every update; the text fields pass through StringUtil.formatString.
		if (info != null) {
			hodler.titleTv.setText(StringUtil.formatString(info.getTitle()));
			hodler.timeTv.setText(StringUtil.formatString(info.getCreatedate()));
			hodler.contentTv.setText(StringUtil.formatString(info.getContent()));
			String url = info.getPicture();
			// The picture loads through the shared Universal Image Loader instance with the common
			// display options.
			ImageLoader.getInstance().displayImage(url, hodler.imageView, DisplayImageOptionsUtil.getImageOptions());
		}

		return convertView;
	}

	private class HodlerView {
		TextView titleTv;
		TextView timeTv;
		TextView contentTv;
		ImageView imageView;
		View space_top_view;
		View space_bottom_view;
	}

}
