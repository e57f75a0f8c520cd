/*
 * Binds a list of DatingWallInfo records to rows of the myapply_item layout, one row per record.
 * Each getView call fills the cached views of one row: nickname, age, film, note, meeting day and
 * hour range, address, cinema, ticket state, sign-up counts, and a distance computed from the
 * device location read once in the constructor. The row's contact state comes from the record's
 * status string. The isVisible map, keyed by row position, records which rows have reached status
 * "1"; it decides whether a recycled row's chat block is hidden again. Tapping the avatar opens
 * UserInfoActivity, and tapping the chat button opens SpiderChatActivity, each fed from the record
 * at click time.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.SpiderChatActivity;
import com.welratec.film.UserInfoActivity;
import com.welratec.film.entity.DatingWallInfo;
import com.welratec.film.entity.ImUserInfo;
import com.welratec.film.entity.UserInfo;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.GeoUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 结伴看电影
 */
@SuppressLint("InflateParams")
public class ApplyDateAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;
	/**
	 * Must only be replaced through setList, which also seeds isVisible; getView unboxes
	 * isVisible.get(position) and throws NullPointerException for any position without an entry.
	 */
	private List<DatingWallInfo> list;

	// 格式化数字
	private NumberFormat format = NumberFormat.getInstance();
	/**
	 * Device coordinates are read from SharedPreferencesUtil only in the constructor, so a later
	 * location change is not reflected until a new adapter is built.
	 */
	private double longitude;
	private double latitude;
	/**
	 * Pixel size used for the user-info column width and for both sides of the square avatar; it
	 * is applied only when a row is first inflated, so set it before the list first draws.
	 */
	private int width;
	/**
	 * Scratch value written for each row in getView and read a few lines later to pick the avatar
	 * placeholder options; it carries no meaning between calls.
	 */
	private String userSex;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public List<DatingWallInfo> getList() {
		return list;
	}

	/**
	 * Resets every index from 0 to size-1 to false, so rows marked by an earlier status "1" lose
	 * that mark. Keys beyond the new size are left in the map. A null list throws here.
	 */
	public void setList(List<DatingWallInfo> list) {
		this.list = list;
		for (int i = 0; i < list.size(); i++) {
			isVisible.put(i, false);
		}
	}

	/**
	 * Position-to-flag map: true once the row at that position has been bound with status "1".
	 * Rows still false have their chat block or famous icon hidden by getView.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Boolean> isVisible = new HashMap<Integer, Boolean>();

	public ApplyDateAdapter(List<DatingWallInfo> list, Context context) {
		this.context = context;
		setList(list);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		longitude = SharedPreferencesUtil.getLocationLongitude(context);
		latitude = SharedPreferencesUtil.getLocationLatitude(context);
		// At most one fractional digit, so a distance of 12.345 km prints as "12.3km".
		format.setMaximumFractionDigits(1);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// Views are looked up and sized only for freshly inflated rows; recycled rows reuse the
		// holder stored in the tag, and any later setWidth does not reach them.
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.myapply_item, null);
			viewHolder.address_textView = (TextView) convertView
					.findViewById(R.id.address_tv);
			viewHolder.describe_textView = (TextView) convertView
					.findViewById(R.id.describe_tv);
			viewHolder.age_textView = (TextView) convertView
					.findViewById(R.id.tv_age2);
			viewHolder.distance_textView = (TextView) convertView
					.findViewById(R.id.distance_tv);
			viewHolder.time_textView = (TextView) convertView
					.findViewById(R.id.tv_time);
			viewHolder.filmName_textView = (TextView) convertView
					.findViewById(R.id.tv_film_name);
			viewHolder.ticketState_textView = (TextView) convertView
					.findViewById(R.id.ticket_state_tv);
			viewHolder.day_textView = (TextView) convertView
					.findViewById(R.id.day_tv);
			viewHolder.hour_textView = (TextView) convertView
					.findViewById(R.id.hour_tv);
			viewHolder.cinema_textView = (TextView) convertView
					.findViewById(R.id.cinema_tv);
			viewHolder.inviteCount_textView = (TextView) convertView
					.findViewById(R.id.invite_count_tv);
			viewHolder.sex_textView = (TextView) convertView
					.findViewById(R.id.sex_tv);

			viewHolder.count_textView = (TextView) convertView
					.findViewById(R.id.count_tv);
			viewHolder.nochat_textView = (TextView) convertView
					.findViewById(R.id.nochat_tv);
			viewHolder.chat_textView = (TextView) convertView
					.findViewById(R.id.chat_tv);
			viewHolder.nick_textView = (TextView) convertView
					.findViewById(R.id.tv_nick);
			viewHolder.time_relativeLayout = (LinearLayout) convertView
					.findViewById(R.id.time_lay);
			viewHolder.chat_linearLayout = (LinearLayout) convertView
					.findViewById(R.id.chat_lay);
			viewHolder.famous_imageView = (ImageView) convertView
					.findViewById(R.id.iv_famous);
			viewHolder.chat_button = (Button) convertView
					.findViewById(R.id.chat_btn);
			viewHolder.line_view = convertView.findViewById(R.id.line);
			viewHolder.space_view = convertView.findViewById(R.id.space_view);

			/*
			 * 用户信息布局
			 */
			viewHolder.userInfo_linearLayout = (LinearLayout) convertView
					.findViewById(R.id.user_info_lay);
			// 设置布局宽度
			LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) viewHolder.userInfo_linearLayout
					.getLayoutParams();
			layoutParams1.width = width;
			viewHolder.userInfo_linearLayout.setLayoutParams(layoutParams1);
			/*
			 * 设置头像布局
			 */
			viewHolder.head_imageView = (ImageView) convertView
					.findViewById(R.id.iv_head);
			// 设置大小
			LinearLayout.LayoutParams headlayoutParams = (LinearLayout.LayoutParams) viewHolder.head_imageView
					.getLayoutParams();
			headlayoutParams.height = width;
			headlayoutParams.width = width;
			viewHolder.head_imageView.setLayoutParams(headlayoutParams);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		DatingWallInfo datingWallInfo = list.get(position);

		// The spacer shows only under the last row, for example row 4 of a 5-item list.
		if (position == list.size() - 1) {
			viewHolder.space_view.setVisibility(View.VISIBLE);
		} else {
			viewHolder.space_view.setVisibility(View.GONE);
		}

		// An empty sex or any value other than "f" counts as male, for both the age badge
		// background and the avatar placeholder chosen by userSex.
		if (TextUtils.isEmpty(datingWallInfo.getSex())) {
			viewHolder.age_textView.setBackgroundResource(R.drawable.bg_man);
			userSex = "m";
		} else if ("f".equals(datingWallInfo.getSex())) {
			viewHolder.age_textView.setBackgroundResource(R.drawable.bg_woman);
			userSex = "f";
		} else {
			viewHolder.age_textView.setBackgroundResource(R.drawable.bg_man);
			userSex = "m";
		}
		// 显示昵称
		viewHolder.nick_textView.setText(StringUtil.formatString(datingWallInfo
				.getNickname()));

		// 显示年龄
		if (TextUtils.isEmpty(datingWallInfo.getAge())
				|| Integer.valueOf(datingWallInfo.getAge()) <= 0) {
			// A missing or non-positive age shows the default string; a non-numeric age makes
			// Integer.valueOf throw NumberFormatException.
			viewHolder.age_textView.setText(context.getResources().getString(
					R.string.user_age_default));
		} else {
			viewHolder.age_textView.setText(datingWallInfo.getAge());
		}

		// 显示发起时的寄语
		if (!TextUtils.isEmpty(datingWallInfo.getDateNote())) {
			viewHolder.describe_textView.setText(StringUtil
					.formatString(datingWallInfo.getDateNote()));
		} else {
			viewHolder.describe_textView.setText(context.getResources()
					.getString(R.string.date_note_default));
		}

		// 显示电影名称
		viewHolder.filmName_textView.setText(StringUtil
				.formatString(datingWallInfo.getFilmName()));

		// 显示购票状态
		if (!TextUtils.isEmpty(datingWallInfo.getDateFlag())) {
			viewHolder.ticketState_textView.setVisibility(View.VISIBLE);
			viewHolder.ticketState_textView.setText(StringUtil.getTickeyState(
					datingWallInfo.getDateFlag(),
					viewHolder.ticketState_textView, context));
		} else {
			viewHolder.ticketState_textView.setVisibility(View.GONE);
		}

		// 显示性别
		if (!TextUtils.isEmpty(datingWallInfo.getDateSex())) {
			viewHolder.sex_textView.setText(StringUtil.getSex(datingWallInfo
					.getDateSex()));
		} else {
			viewHolder.sex_textView.setText(StringUtil
					.getSex("n"));
		}

		// 显示邀约人数
		if (!TextUtils.isEmpty(datingWallInfo.getDateNum())
				&& Integer.valueOf(datingWallInfo.getDateNum()) > 0) {
			viewHolder.inviteCount_textView.setVisibility(View.VISIBLE);
			viewHolder.inviteCount_textView.setText(context.getString(
					R.string.date_num, datingWallInfo.getDateNum()));
		} else {
			viewHolder.inviteCount_textView.setVisibility(View.GONE);
		}

		// 显示报名人数
		if (!TextUtils.isEmpty(datingWallInfo.getSignNum())) {
			viewHolder.count_textView.setText(context.getString(
					R.string.date_sign_up, datingWallInfo.getSignNum()));
		} else {
			viewHolder.count_textView.setText(context.getString(
					R.string.date_sign_up, "0"));
		}

		// 显示发布人头像
		ImageLoader.getInstance().displayImage(datingWallInfo.getHead(),
				viewHolder.head_imageView,
				DisplayImageOptionsUtil.getImageOptions(userSex));

		// 显示线下见面的时间
		if (TextUtils.isEmpty(datingWallInfo.getShowDate())) {
			viewHolder.time_relativeLayout.setVisibility(View.GONE);
		} else {
			viewHolder.time_relativeLayout.setVisibility(View.VISIBLE);
			// The stored meeting day is re-formatted from a year-month-day pattern into a
			// month/day pattern for display.
			viewHolder.day_textView.setText(DateUtil.formatDate(
					datingWallInfo.getShowDate(), "yyyy-MM-dd", "MM月-dd日"));
		}

		if (!TextUtils.isEmpty(datingWallInfo.getShowTime())) {
			// 电影开始时间
			String show_time = StringUtil.formatSign(
					datingWallInfo.getShowTime(), ":");
			// 电影持续时间
			String film_duration = datingWallInfo.getFilmDuration();
			// 预估结束时间
			String finish_time = StringUtil.formatString(DateUtil
					.predictFinishTime(show_time, film_duration));
			// 格式化开始时间
			SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HHmm");
			SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
			String startTime = datingWallInfo.getShowTime();
			try {
				startTime = simpleDateFormat2.format(simpleDateFormat1.parse(startTime));
			} catch (ParseException e) {
				startTime = "";
			}
			viewHolder.hour_textView.setText(startTime + "-" + finish_time);
		} else {
			viewHolder.hour_textView.setText("");
		}

		// 显示见面地点
		viewHolder.address_textView.setText(StringUtil
				.formatString(datingWallInfo.getDateRegion()));

		// 显示名人图标
		if (!TextUtils.isEmpty(datingWallInfo.getFamous())) {
			if ("1".equals(datingWallInfo.getFamous())) {
				viewHolder.famous_imageView.setVisibility(View.VISIBLE);
			} else {
				// With no famous flag of "1", the icon is hidden only for rows not yet marked in
				// isVisible.
				if (!isVisible.get(position)) {
					viewHolder.famous_imageView.setVisibility(View.GONE);
				}
			}
		} else {
			if (!isVisible.get(position)) {
				viewHolder.famous_imageView.setVisibility(View.GONE);
			}
		}

		// 按约会状态显示图标
		if (!TextUtils.isEmpty(datingWallInfo.getDateStatus())) {
			if ("0".equals(datingWallInfo.getDateStatus())) {
				viewHolder.famous_imageView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.famous_imageView.setVisibility(View.GONE);
			}
		} else {
			viewHolder.famous_imageView.setVisibility(View.GONE);
		}

		// 显示距离
		String herLatitude = datingWallInfo.getDateLatitude();// 纬度
		String herLongitude = datingWallInfo.getDateLongtitude();// 经度
		if (!TextUtils.isEmpty(herLatitude) && !TextUtils.isEmpty(herLongitude)) {
			// 显示距离条目
			viewHolder.distance_textView.setVisibility(View.VISIBLE);
			viewHolder.line_view.setVisibility(View.VISIBLE);

			String distance = "";
			// These coordinate strings count as no location, so the distance and its divider line
			// are hidden even though both values are non-empty.
			if ("0.0".equals(herLatitude) || "0.0".equals(herLongitude)
					|| "4.9E-324".equals(herLatitude)) {
				// 隐藏距离条目,没有经纬度时
				viewHolder.distance_textView.setVisibility(View.GONE);
				viewHolder.line_view.setVisibility(View.GONE);
			} else {
				// The result is divided by 1000 and labelled km, so it is treated as metres. For
				// example, 60000 gives 60, which prints ">50km"; exactly 50000 gives 50, which is
				// not over 50 and prints "50km". Non-numeric coordinates make Double.valueOf
				// throw.
				double diatance = GeoUtil.getDistance(latitude, longitude,
						Double.valueOf(herLatitude),
						Double.valueOf(herLongitude));
				if (diatance / 1000 > 50) {
					distance = ">" + "50" + "km";
				} else {
					distance = format.format(diatance / 1000) + "km";
				}
			}
			viewHolder.distance_textView.setText(distance);
		} else {
			// 隐藏距离条目,没有经纬度时
			viewHolder.distance_textView.setVisibility(View.GONE);
			viewHolder.line_view.setVisibility(View.GONE);
		}

		// 显示最后一次登录的时间
		viewHolder.time_textView.setText(DateUtil
				.formatLastLoginDate(datingWallInfo.getDate()));

		// 显示影院
		if (TextUtils.isEmpty(datingWallInfo.getCinemaName())) {
			viewHolder.cinema_textView.setVisibility(View.GONE);
		} else {
			viewHolder.cinema_textView.setVisibility(View.VISIBLE);
			viewHolder.cinema_textView.setText(StringUtil
					.formatString(datingWallInfo.getCinemaName()));
		}

		// Only statuses "0" to "3" are handled. Any other value, or an empty one, leaves the
		// contact views as the recycled row last had them.
		if (!TextUtils.isEmpty(datingWallInfo.getStatus())) {

			if ("0".equals(datingWallInfo.getStatus())) {
				// 未有人选中，可以搭讪
				viewHolder.nochat_textView.setVisibility(View.VISIBLE);
				viewHolder.nochat_textView.setText(context.getResources()
						.getString(R.string.have_say));
				// The chat block is hidden only if this position was never bound with status "1".
				// A row once marked keeps whatever visibility its view already has.
				if (!isVisible.get(position)) {
					viewHolder.chat_linearLayout.setVisibility(View.GONE);
				}

			} else if ("1".equals(datingWallInfo.getStatus())) {
				// Marks this position so that later binds under other statuses do not hide its
				// chat block or famous icon. The mark lasts until the next setList.
				isVisible.put(position, true);
				viewHolder.nochat_textView.setVisibility(View.GONE);
				viewHolder.chat_linearLayout.setVisibility(View.VISIBLE);
				// Content type "1" uses the specially_date wording and any other non-empty type
				// uses have_specially_date, both filled with the nickname. An empty type clears
				// the text.
				if (!TextUtils.isEmpty(datingWallInfo.getDateContentType())) {
					if ("1".equals(datingWallInfo.getDateContentType())) {
						viewHolder.chat_textView.setText(context.getResources()
								.getString(R.string.specially_date,
										StringUtil.formatString(datingWallInfo.getNickname())));
					} else {
						viewHolder.chat_textView.setText(context.getResources()
								.getString(R.string.have_specially_date,
										StringUtil.formatString(datingWallInfo.getNickname())));
					}
				} else {
					viewHolder.chat_textView.setText("");
				}
			} else if ("2".equals(datingWallInfo.getStatus())) {
				// 已过期不可搭讪
				if (!isVisible.get(position)) {
					viewHolder.chat_linearLayout.setVisibility(View.GONE);
				}
				viewHolder.nochat_textView.setVisibility(View.VISIBLE);
				viewHolder.nochat_textView.setText(context.getResources()
						.getString(R.string.date_end));
			} else if ("3".equals(datingWallInfo.getStatus())) {
				// 行程结束不可搭讪

				if (!isVisible.get(position)) {
					viewHolder.chat_linearLayout.setVisibility(View.GONE);
				}
				viewHolder.nochat_textView.setVisibility(View.VISIBLE);
				viewHolder.nochat_textView.setText(context.getResources()
						.getString(R.string.come_on));
			}
		}

		// position is captured when the row is bound, but the record is read from list when the
		// tap happens, so a list replaced in between yields that position's new record or an
		// IndexOutOfBoundsException.
		viewHolder.head_imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DatingWallInfo myMessage = list.get(position);
				Intent intent = new Intent(context, UserInfoActivity.class);
				UserInfo userInfo = new UserInfo();
				userInfo.setUserId(myMessage.getUserId());
				userInfo.setNickname(myMessage.getNickname());
				userInfo.setSex(myMessage.getSex());
				userInfo.setAge(myMessage.getAge());
				userInfo.setFamous(myMessage.getFamous());
				// The receiving screen reads the "user_whitch" flag and the "userInfo" extra.
				// UserInfo therefore has to be storable in an Intent extra, as putExtra requires.
				intent.putExtra("user_whitch", 1);
				intent.putExtra("userInfo", userInfo);
				context.startActivity(intent);
			}
		});

		viewHolder.chat_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DatingWallInfo myMessage = list.get(position);
				Intent intent = new Intent(context, SpiderChatActivity.class);
				// The chat screen reads the other user as an ImUserInfo, and the sign-up's id
				// beside it.
				ImUserInfo messageInfo = new ImUserInfo();
				messageInfo.setImUserId(myMessage.getImUserId());
				// 设置约见人的昵称
				messageInfo.setNickname(myMessage.getNickname());
				messageInfo.setHead(myMessage.getHead());
				intent.putExtra("messageInfo",
						messageInfo);
				intent.putExtra("dateApplyId", myMessage.getDateApplyId());
				// Tells SpiderChatActivity which screen started it. The extra keys "fromWhicth"
				// and "user_whitch" must keep their current spelling to be found.
				intent.putExtra("fromWhicth",
						"myApplyFragment");
				context.startActivity(intent);
			}
		});
		
		
		return convertView;
	}

	/*
	 * 结伴看电影的显示控件
	 */
	class ViewHolder {
		TextView nick_textView;
		TextView filmName_textView;
		TextView age_textView;
		TextView cinema_textView;
		TextView inviteCount_textView;
		TextView sex_textView;
		TextView describe_textView;

		TextView chat_textView;
		TextView time_textView;
		TextView ticketState_textView;
		TextView count_textView;

		TextView hour_textView;
		TextView day_textView;
		TextView address_textView;
		TextView distance_textView;
		TextView nochat_textView;

		LinearLayout time_relativeLayout;
		LinearLayout chat_linearLayout;

		ImageView famous_imageView;
		ImageView head_imageView;

		Button chat_button;

		View line_view;
		View space_view;

		LinearLayout userInfo_linearLayout;
	}

}
