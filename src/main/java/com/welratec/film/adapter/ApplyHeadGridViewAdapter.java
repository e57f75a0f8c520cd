/*
 * Shows a grid of applicant avatars in square frames, with a circle overlay drawn on the cells
 * whose position maps to true. The position-to-flag map is passed in by the caller and kept by
 * reference, not copied. The caller and setIndexVisble therefore change the same map, and
 * setIndexVisble redraws the grid after clearing one position's flag.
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
import com.welratec.film.entity.ApplyUserInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 发布申请显示的默认头像
 */
@SuppressLint("InflateParams")
public class ApplyHeadGridViewAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<ApplyUserInfo> list;

	private int width;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public List<ApplyUserInfo> getList() {
		return list;
	}

	public void setList(List<ApplyUserInfo> list) {
		this.list = list;
	}

	/**
	 * Shared with the caller. Every position from 0 to getCount()-1 needs an entry, since getView
	 * unboxes the result and a missing key throws NullPointerException.
	 */
	private HashMap<Integer, Boolean> isVisible;

	/**
	 * Clears the overlay flag for one position and triggers a redraw, so the circle on that cell
	 * disappears on the next bind.
	 */
	public void setIndexVisble(int position) {

		isVisible.put(position, false);
		notifyDataSetChanged();
	}

	public ApplyHeadGridViewAdapter(List<ApplyUserInfo> list, Context context,
			HashMap<Integer, Boolean> isVisible) {
		setList(list);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.isVisible = isVisible;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.friend_apply_gridview_item, null);
			viewHolder.photo_imageView = (ImageView) convertView
					.findViewById(R.id.photo_image);
			viewHolder.photo_frameLayout = (FrameLayout) convertView
					.findViewById(R.id.rl_pic);
			// The frame is made square at the current width, and only for newly inflated cells. A
			// width of 0 set before the first bind gives zero-sized frames.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.photo_frameLayout
					.getLayoutParams();
			// 设置头像区域的宽高
			layoutParams.width = width;
			layoutParams.height = width;
			viewHolder.photo_frameLayout.setLayoutParams(layoutParams);

			viewHolder.circle_imageView = (ImageView) convertView
					.findViewById(R.id.circle_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ApplyUserInfo applyUserInfo = list.get(position);
		// An empty or null head URL shows the local nopicture drawable rather than going through
		// ImageLoader.
		if (TextUtils.isEmpty(applyUserInfo.getHead())) {
			viewHolder.photo_imageView.setImageResource(R.drawable.nopicture);
		} else {
			ImageLoader.getInstance().displayImage(applyUserInfo.getHead(),
					viewHolder.photo_imageView,
					DisplayImageOptionsUtil.getImageOptions());
		}

		// The overlay is set explicitly in both branches, so a recycled cell never keeps the
		// previous cell's circle.
		if (isVisible.get(position)) {
			viewHolder.circle_imageView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.circle_imageView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 数据的缓存
	 */
	class ViewHolder {
		ImageView photo_imageView;
		ImageView circle_imageView;
		FrameLayout photo_frameLayout;
	}
}
