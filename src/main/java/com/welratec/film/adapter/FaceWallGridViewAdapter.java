/*
 * Fills a grid of user cells from a list of UserInfo, showing each user's nickname, age, sex icon,
 * crown and head image. The cell count is totle, which is cached whenever setUserInfos gets a
 * non-null list. marginTop and hegiht are applied only when a cell is first inflated, so they must
 * be set before the grid first builds its cells. Recycled cells keep the sizes they were built
 * with. Each field in a cell is set on every bind so that a recycled cell shows nothing left over
 * from the previous user.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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
 *
 *	群英荟萃自定义adapter
 *
 */
public class FaceWallGridViewAdapter extends BaseAdapter {

	/**
	 * Cell count. It changes only through setUserInfos, and stays 0 if no list was ever accepted.
	 */
	private int totle = 0;
	private Context context;
	private List<UserInfo> userInfos;
	private int marginTop;
	private int hegiht;


	public int getMarginTop() {
		return marginTop;
	}

	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
	}

	public int getHegiht() {
		return hegiht;
	}

	/**
	 * Read only while a cell is being inflated; changing it later does not resize cells that
	 * already exist.
	 */
	public void setHegiht(int hegiht) {
		this.hegiht = hegiht;
	}

	public List<UserInfo> getUserInfos() {
		return userInfos;
	}

	/**
	 * A null argument is ignored, so the previous list and count are kept.
	 */
	public void setUserInfos(List<UserInfo> userInfos) {
		if(userInfos != null){
			this.userInfos = userInfos;
			this.totle = userInfos.size();
		}
	}

	/**
	 * Given a null list, the count stays 0 and getView is never reached.
	 */
	public FaceWallGridViewAdapter(Context mContext, List<UserInfo> userInfos) {
		this.setUserInfos(userInfos);
		context = mContext;
	}

	@Override
	public int getCount() {
		return totle;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the UserInfo at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.facewall_gridview_item, parent,false);
			holder = new ViewHolder();
			holder.face_frameLayout = (FrameLayout) convertView.findViewById(R.id.face_lay);
			holder.face_imageView = (ImageView) convertView.findViewById(R.id.face_imageview);
			holder.sex_imageView = (ImageView) convertView.findViewById(R.id.face_sex_icon);
			holder.age_textView = (TextView) convertView.findViewById(R.id.face_age);
			holder.crown_imageView = (ImageView) convertView.findViewById(R.id.face_crown);
			holder.name_textView = (TextView) convertView.findViewById(R.id.face_name);
			//设置属性
			RelativeLayout.LayoutParams twoLayParams=(RelativeLayout.LayoutParams) holder.face_frameLayout.getLayoutParams();
			// Assumes face_lay sits inside a RelativeLayout; its height and top margin are copied
			// from the fields at this moment only.
			twoLayParams.height=hegiht;
			twoLayParams.topMargin = marginTop;
			holder.face_frameLayout.setLayoutParams(twoLayParams);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(!TextUtils.isEmpty(userInfos.get(position).getNickname())){
			holder.name_textView.setText(StringUtil.getStringState(userInfos.get(position).getNickname()));
		}else{
			// Cleared explicitly so a recycled cell does not keep the previous nickname.
			holder.name_textView.setText("");
		}

		String userSex = userInfos.get(position).getSex();
		// "f" selects the woman color and icon, and "m" the man style. A null or empty sex also
		// falls back to the man style.
		if(!TextUtils.isEmpty(userSex)){
			if("f".equals(userSex)){//女
				holder.age_textView.setTextColor(context.getResources().getColor(R.color.face_wall_woman));
				holder.sex_imageView.setImageResource(R.drawable.icon_woman);
			}else if("m".endsWith(userSex) || "".equals(userSex)){//男
				holder.age_textView.setTextColor(context.getResources().getColor(R.color.face_wall_man));
				holder.sex_imageView.setImageResource(R.drawable.icon_man);
			}
		}else{
			holder.age_textView.setTextColor(context.getResources().getColor(R.color.face_wall_man));
			holder.sex_imageView.setImageResource(R.drawable.icon_man);
		}

		if(!TextUtils.isEmpty(userInfos.get(position).getFamous())){
			// The crown shows only when famous is exactly "1"; anything else, including empty,
			// hides it.
			if(String.valueOf(1).equals(userInfos.get(position).getFamous())){
				holder.crown_imageView.setVisibility(View.VISIBLE);
			}else{
				holder.crown_imageView.setVisibility(View.GONE);
			}
		}else{
			holder.crown_imageView.setVisibility(View.GONE);
		}

		String userAge = userInfos.get(position).getAge();

		// The age text shows only when it parses to a positive number. For example, "0" or "-3"
		// shows the default age string instead, just as an empty value does.
		if(!TextUtils.isEmpty(userAge)){
			if(Integer.valueOf(userAge) > 0){
				holder.age_textView.setText(userAge);
			}else{
				holder.age_textView.setText(context.getResources().getString(R.string.user_age_default));
			}
		}else{
			holder.age_textView.setText(context.getResources().getString(R.string.user_age_default));
		}

		if(!TextUtils.isEmpty(userInfos.get(position).getHead())){
			ImageLoader.getInstance().displayImage(userInfos.get(position).getHead(), holder.face_imageView,DisplayImageOptionsUtil.getImageOptions());
		}else{
			// Cancels any pending load for this reused ImageView, so a late image from the cell's
			// earlier user cannot land on it; the placeholder is then shown as its background.
			ImageLoader.getInstance().cancelDisplayTask(holder.face_imageView);
			holder.face_imageView.setImageDrawable(null);
			holder.face_imageView.setBackgroundResource(R.drawable.nopicture);
		}
		return convertView;
	} 

	class ViewHolder {
		FrameLayout face_frameLayout;//最外层的控件背景
		ImageView face_imageView;//用户头像
		ImageView sex_imageView;//用户性别图标
		TextView age_textView;//用户年龄
		TextView name_textView;//用户昵称
		ImageView crown_imageView;//皇冠
	}
}
