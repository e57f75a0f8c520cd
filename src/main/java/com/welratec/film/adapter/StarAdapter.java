/*
 * Feeds the grid users from the fourth entry on, offsetting every position by TOP_COUNT so cell 0
 * draws entry 3. Cells are inflated from the face wall layout with a ViewHolder tag, and the
 * picture frame takes height at inflation. Each bind sets name, crown, sex-colored age and icon,
 * and the head picture.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.entity.UserInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;

import java.util.List;

/**
 * 名人堂表格：前三名显示在页面顶部，表格从第四名开始
 */
public class StarAdapter extends BaseAdapter {

	/**
	 * The first three users are drawn above the grid by FamousStarActivity.
	 */
	private static final int TOP_COUNT = 3;

	private Context context;
	private List<UserInfo> userinfo;
	/**
	 * Height of the picture in px; applied when a cell is inflated.
	 */
	private int height;

	public StarAdapter(Context context, List<UserInfo> userinfo) {
		this.context = context;
		this.userinfo = userinfo;
	}

	/**
	 * The full list, including the three users above the grid; grid cell p is entry p + 3.
	 */
	public List<UserInfo> getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(List<UserInfo> userinfo) {
		// Does not call notifyDataSetChanged; the grid shows the new list only once the caller
		// refreshes it.
		this.userinfo = userinfo;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public int getCount() {
		// Ten users give 7 cells; three or fewer give 0 through Math.max, and null gives 0.
		return userinfo == null ? 0 : Math.max(0, userinfo.size() - TOP_COUNT);
	}

	@Override
	public Object getItem(int position) {
		// Cell 0 returns entry 3, matching getView.
		return userinfo.get(position + TOP_COUNT);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The same cell as the face wall.
			convertView = LayoutInflater.from(context).inflate(R.layout.facewall_gridview_item, parent, false);
			holder = new ViewHolder();
			holder.face_frameLayout = (FrameLayout) convertView.findViewById(R.id.face_lay);
			holder.face_imageView = (ImageView) convertView.findViewById(R.id.face_imageview);
			holder.sex_imageView = (ImageView) convertView.findViewById(R.id.face_sex_icon);
			holder.age_textView = (TextView) convertView.findViewById(R.id.face_age);
			holder.crown_imageView = (ImageView) convertView.findViewById(R.id.face_crown);
			holder.name_textView = (TextView) convertView.findViewById(R.id.face_name);
			// At 0 the frame keeps the layout's height; since it is applied only at inflation,
			// setHeight must come before cells are made.
			if (height > 0) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.face_frameLayout.getLayoutParams();
				params.height = height;
				holder.face_frameLayout.setLayoutParams(params);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserInfo user = userinfo.get(position + TOP_COUNT);
		holder.name_textView.setText(StringUtil.formatString(user.getNickname()));
		// The crown shows for famous "1", as on the face wall.
		holder.crown_imageView.setVisibility("1".equals(user.getFamous()) ? View.VISIBLE : View.GONE);
		// Only "f" gets the woman color and icon; any other value, null included, gets the man's.
		if ("f".equals(user.getSex())) {
			holder.age_textView.setTextColor(context.getResources().getColor(R.color.face_wall_woman));
			holder.sex_imageView.setImageResource(R.drawable.icon_woman);
		} else {
			holder.age_textView.setTextColor(context.getResources().getColor(R.color.face_wall_man));
			holder.sex_imageView.setImageResource(R.drawable.icon_man);
		}
		String age = user.getAge();
		// Only a non-empty, all-digit age above zero is shown, so "0", "" or "abc" show the
		// default; the empty check comes first because TextUtils.isDigitsOnly returns true for "".
		if (!TextUtils.isEmpty(age) && TextUtils.isDigitsOnly(age) && Integer.valueOf(age) > 0) {
			holder.age_textView.setText(age);
		} else {
			holder.age_textView.setText(context.getResources().getString(R.string.user_age_default));
		}
		// Both branches set the image, so a recycled cell never keeps the previous user's head.
		if (!TextUtils.isEmpty(user.getHead())) {
			ImageLoader.getInstance().displayImage(user.getHead(), holder.face_imageView,
					DisplayImageOptionsUtil.getImageOptions());
		} else {
			holder.face_imageView.setImageResource(R.drawable.nopicture);
		}
		return convertView;
	}

	/**
	 * Holds the cell's child views, found once at inflation and stored as the cell's tag.
	 */
	class ViewHolder {
		FrameLayout face_frameLayout;
		ImageView face_imageView;
		ImageView sex_imageView;
		TextView age_textView;
		ImageView crown_imageView;
		TextView name_textView;
	}
}
