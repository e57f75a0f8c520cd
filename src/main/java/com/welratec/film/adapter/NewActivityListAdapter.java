/*
 * Binds activity entries into inflated rows: title, date range, participant count, meeting star, a
 * highlighted day count and a picture. A row is inflated only when no convertView is passed, and
 * its square picture frame takes picWidth at that moment, so setPicWidth must be called before
 * rows are made. Dates are shortened by forMatTime, and the day count is chosen by whether the
 * begin date is still after today.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.entity.ActivityInfo;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.view.SpecifiedTexts;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 影片详情"活动"页卡的活动列表，行与活动页的普通行相同（方形图片）。
 * ActivityLinearLayout逐行取getView(i, null, null)，所以每行都新建。
 */
@SuppressLint("InflateParams")
public class NewActivityListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<ActivityInfo> activityList;
	/**
	 * Side of the square picture frame in px.
	 */
	private int picWidth;
	/**
	 * Format strings read once in the constructor; activityTime takes two arguments, begin and
	 * end, while date_before and date_remain take one day count.
	 */
	private String activityTime;
	private String date_before;
	private String date_remain;

	public NewActivityListAdapter(Context context, List<ActivityInfo> activityList) {
		this.mContext = context;
		this.activityList = activityList;
		mInflater = LayoutInflater.from(context);
		activityTime = context.getResources().getString(R.string.activity_time);
		date_before = context.getResources().getString(R.string.date_before);
		date_remain = context.getResources().getString(R.string.date_remain);
	}

	public void setActivityList(List<ActivityInfo> activityList) {
		this.activityList = activityList;
		notifyDataSetChanged();
	}

	public void setPicWidth(int picWidth) {
		this.picWidth = picWidth;
	}

	@Override
	public int getCount() {
		return activityList == null ? 0 : activityList.size();
	}

	@Override
	public Object getItem(int position) {
		return activityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_list_item, null);
			FrameLayout picLayout = (FrameLayout) convertView.findViewById(R.id.rl_pic);
			// At zero, the default, the frame keeps the size from the layout; the cast requires
			// rl_pic's parent to be a LinearLayout.
			if (picWidth > 0) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) picLayout.getLayoutParams();
				layoutParams.width = picWidth;
				layoutParams.height = picWidth;
				picLayout.setLayoutParams(layoutParams);
			}
		}
		ActivityInfo actInfo = activityList.get(position);
		// Views are looked up on every call; there is no holder tag.
		TextView titleTv = (TextView) convertView.findViewById(R.id.acti_title_tv);
		TextView timeTv = (TextView) convertView.findViewById(R.id.acti_time_textview);
		TextView pNumberTv = (TextView) convertView.findViewById(R.id.acti_pnumber_textview);
		TextView star = (TextView) convertView.findViewById(R.id.acti_star_tv);
		SpecifiedTexts dateRem = (SpecifiedTexts) convertView.findViewById(R.id.acti_date_textview);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.activity_imageview);

		titleTv.setText(StringUtil.formatString(actInfo.getTitle()));
		// Each date is shortened to "yyyy/MM/dd" when it parses; otherwise the raw string is
		// shown.
		timeTv.setText(String.format(activityTime, forMatTime(actInfo.getBegindate()), forMatTime(actInfo.getEnddate())));
		pNumberTv.setText(StringUtil.formatString(actInfo.getPNumber()));
		// The star marks a meeting activity, ismeeting "y".
		star.setVisibility("y".equals(actInfo.getIsmeeting()) ? View.VISIBLE : View.GONE);
		// Days until the start, or once started, days until the end; the number is highlighted.
		if (DateUtil.judgeDateIsAfter(actInfo.getBegindate())) {
			String date = String.valueOf(DateUtil.getGapCount(DateUtil.getDateDay(), actInfo.getBegindate()));
			// The same day-count string is passed as the text to highlight, so it must appear
			// verbatim in the formatted sentence for the color and size to apply.
			dateRem.setSpecifiedTextsColor(String.format(date_before, date), date,
					mContext.getResources().getColor(R.color.acti_date_text),
					mContext.getResources().getDimension(R.dimen.activity_date_textview));
		} else {
			String date = String.valueOf(DateUtil.getGapCount(DateUtil.getDateDay(), actInfo.getEnddate()));
			dateRem.setSpecifiedTextsColor(String.format(date_remain, date), date,
					mContext.getResources().getColor(R.color.acti_date_text),
					mContext.getResources().getDimension(R.dimen.activity_date_textview));
		}
		// The picture URL is formatted before loading; there is no placeholder branch here.
		ImageLoader.getInstance().displayImage(StringUtil.formatString(actInfo.getPicture()), imageView,
				DisplayImageOptionsUtil.getImageOptions());
		return convertView;
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" to "yyyy/MM/dd"; anything else is returned as it is.
	 */
	private String forMatTime(String dateTime) {
		try {
			// A null, empty or differently shaped string makes parse throw, and the catch returns
			// the input as it is, so a null date reaches String.format as null.
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime);
			return new SimpleDateFormat("yyyy/MM/dd").format(date);
		} catch (Exception e) {
			return dateTime;
		}
	}
}
