/*
 * Binds DatingWallInfo entries to rows of a date wall, filling in the poster's sex-coloured age,
 * nickname, note, film, ticket state, wanted sex, sign-up count, avatar, show date and time range,
 * badges, status, distance, last login, and region with cinema. The user's own coordinates come
 * from SharedPreferencesUtil once, in the constructor. `width` sizes the user-info block and the
 * square avatar only when a row is first inflated, so `setWidth` has to come before rows are
 * created. `isVisible` records per position whether the famous badge was shown. Tapping the avatar
 * opens UserInfoActivity. Tapping a badge shows one shared popup above it for one second.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.UserInfoActivity;
import com.welratec.film.entity.DatingWallInfo;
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
 * 约电影墙
 * 
 */

@SuppressLint({ "InflateParams", "UseSparseArrays" })
public class DateFilmWallAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<DatingWallInfo> list;
	// Limited to one fraction digit in the constructor and used only to format kilometres.
	private NumberFormat format = NumberFormat.getInstance();
	private Context context;
	// Both coordinates are read once at construction, so a location stored later is not seen by
	// this adapter.
	private double user_longitude;// 自己的经度
	private double user_latitude;// 自己的纬度
	private int width;// 宽度
	private PopupWindow window;
	// Position to whether the famous badge has been shown; `setList` seeds `false` for every index
	// of the list it receives.
	private HashMap<Integer, Boolean> isVisible=new HashMap<Integer,Boolean>();
	private TextView textView;
	// Measured size of the popup text, set by `popupWindow` just before showing and used to place
	// it.
	private int heightT;
	private int widthT;
	// This is a field rather than a local. It is set for every row bound and picks the avatar
	// image options.
	private String userSex;

	@SuppressWarnings("static-access")
	public DateFilmWallAdapter(Context context, List<DatingWallInfo> list) {
		this.context = context;
		// Goes through `setList` rather than assigning the field, so the `isVisible` entries exist
		// before any row is bound.
		setList(list);
		inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		user_longitude = SharedPreferencesUtil.getLocationLongitude(context);
		user_latitude = SharedPreferencesUtil.getLocationLatitude(context);
		format.setMaximumFractionDigits(1);
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public List<DatingWallInfo> getList() {
		return list;
	}

	public void setList(List<DatingWallInfo> list) {
		// Writes `false` for indexes 0 to size-1, overwriting any `true` left at those indexes by
		// an earlier list.
		for(int i=0;i<list.size();i++){
			isVisible.put(i, false);
		}
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.datewall_item, null);

			// 描述
			holder.describe_textView = (TextView) convertView
					.findViewById(R.id.describe_tv);
			// 用户昵称
			holder.nick_textView = (TextView) convertView
					.findViewById(R.id.tv_nick);
			//年龄
			holder.age_textView = (TextView) convertView
					.findViewById(R.id.tv_age2);
			//距离
			holder.distance_textView = (TextView) convertView
					.findViewById(R.id.distance_tv);
			// 时间
			holder.time_textView = (TextView) convertView
					.findViewById(R.id.tv_time);
			// 电影名称
			holder.film_name_textView = (TextView) convertView
					.findViewById(R.id.tv_film_name);
			// 电影类型
			holder.ticket_state_textView = (TextView) convertView
					.findViewById(R.id.ticket_state_tv);
			//日期、时间段
			holder.day_textView=(TextView)convertView.findViewById(R.id.day_tv);
			//地区、影院
			holder.address_textView=(TextView)convertView.findViewById(R.id.address_tv);
			//性别
			holder.sex_textView=(TextView)convertView
					.findViewById(R.id.sex_tv);
			// 人数
			holder.count_textView = (TextView) convertView
					.findViewById(R.id.count_tv);
			// 头像
			holder.head_imageView = (ImageView) convertView
					.findViewById(R.id.iv_head);
			//明星
			holder.famous_imageView = (ImageView) convertView
					.findViewById(R.id.iv_famous);
			// 线
			holder.line_view = convertView.findViewById(R.id.line);
			// 状态
			holder.dateStatus_imageView = (ImageView) convertView
					.findViewById(R.id.dateStatus_imageview);
			holder.userInfo_linearLayout = (LinearLayout) convertView
					.findViewById(R.id.user_info_lay);
			// 标签
			holder.label_imageView = (ImageView) convertView
					.findViewById(R.id.iv_label);

			// Applied only here on inflation: the info block gets width `width` and the avatar
			// becomes `width` by `width`; recycled rows keep the size they were built with.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.userInfo_linearLayout
					.getLayoutParams();
			layoutParams.width = this.width;
			holder.userInfo_linearLayout.setLayoutParams(layoutParams);

			LinearLayout.LayoutParams headlayoutParams = (LinearLayout.LayoutParams) holder.head_imageView
					.getLayoutParams();
			headlayoutParams.height = this.width;
			headlayoutParams.width = this.width;
			holder.head_imageView.setLayoutParams(headlayoutParams);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final DatingWallInfo datingWallInfo = list.get(position);
		// An empty sex shows the man background and uses the man avatar options.
		if (TextUtils.isEmpty(datingWallInfo.getSex())) {
			holder.age_textView.setBackgroundResource(R.drawable.bg_man);
			userSex="m";
		} else {
			if ("f".equals(datingWallInfo.getSex())) {
				holder.age_textView.setBackgroundResource(R.drawable.bg_woman);
				userSex="f";
			} else {
				holder.age_textView.setBackgroundResource(R.drawable.bg_man);
				userSex="m";
			}
		}
		// 昵称
		holder.nick_textView.setText(StringUtil.formatString(datingWallInfo
				.getNickname()));
		//年龄
		if (TextUtils.isEmpty(datingWallInfo.getAge())||Integer.valueOf(datingWallInfo.getAge())<=0) {
			holder.age_textView.setText(context.getResources().getString(R.string.user_age_default));
		} else {
			holder.age_textView.setText(datingWallInfo.getAge());
		}
		//内容描述
		if (!TextUtils.isEmpty(datingWallInfo.getDateNote())) {
			holder.describe_textView.setText(StringUtil.formatString(datingWallInfo
					.getDateNote()));
		} else {
			holder.describe_textView.setText(context.getResources().getString(R.string.date_note_default));
		}
		//电影名称
		holder.film_name_textView.setText(StringUtil.formatString(datingWallInfo
				.getFilmName()));
		
		// 电影类型
		if (!TextUtils.isEmpty(datingWallInfo.getDateFlag())) {
			holder.ticket_state_textView.setVisibility(View.VISIBLE);
			// The text comes from `getTickeyState`, which receives the flag, this view and the
			// context.
			holder.ticket_state_textView.setText(StringUtil.getTickeyState(datingWallInfo.getDateFlag(), holder.ticket_state_textView, context));
		} else {
			holder.ticket_state_textView.setVisibility(View.GONE);
		}
		
		// 性别
				if (!TextUtils.isEmpty(datingWallInfo.getDateSex())) {
					holder.sex_textView.setText(context.getString(R.string.date_num, StringUtil.getSex(datingWallInfo.getDateSex())));
				} else {
					// An empty wanted sex is shown as whatever `getSex` returns for "n".
					holder.sex_textView.setText(context.getString(R.string.date_num, StringUtil.getSex("n")));
				}
				
				// 人数
				if (!TextUtils.isEmpty(datingWallInfo.getSignNum())) {
					holder.count_textView.setText(context.getString(R.string.date_sign_up, datingWallInfo.getSignNum()));
				} else {
					holder.count_textView.setText(context.getString(R.string.date_sign_up, "0"));
				}
				
		// 头像
				ImageLoader.getInstance().displayImage(datingWallInfo.getHead(),
						holder.head_imageView, DisplayImageOptionsUtil.getImageOptions(userSex));
				 String showTime="";
				 if (!TextUtils.isEmpty(datingWallInfo.getShowTime())) {
					 // The start time comes from the raw show time via `formatSign`, and the end
					 // time from `predictFinishTime` using that start and the film duration.
					 String startTime = StringUtil.formatSign(
							datingWallInfo.getShowTime(), ":");
					 String endTime=StringUtil.formatString(DateUtil.predictFinishTime(startTime, datingWallInfo.getFilmDuration()));

					// Without a show date the day row is hidden even though the times were already
					// computed.
					if (TextUtils.isEmpty(datingWallInfo.getShowDate())) {
						holder.day_textView.setVisibility(View.GONE);
					} else {
						SimpleDateFormat simpleDateFormat;
						SimpleDateFormat simpleDateFormat2;
						// Re-parses the raw show time as "HHmm" into "HH:mm", for example "1930"
						// to "19:30"; on a parse error `showTime` stays empty and the text becomes
						// "-" followed by the end time.
						try {
							simpleDateFormat = new SimpleDateFormat("HHmm");
							simpleDateFormat2 = new SimpleDateFormat("HH:mm");
							showTime=simpleDateFormat2.format(simpleDateFormat.parse(datingWallInfo.getShowTime()));
						} catch (ParseException e) {
							showTime="";
						}
						
						holder.day_textView.setVisibility(View.VISIBLE);
						
						// The date is converted from "yyyy-MM-dd" to the "MM月-dd日" pattern and
						// placed with "start-end" into the `date_film_time` string.
						holder.day_textView.setText(context.getString(
								R.string.date_film_time,
								DateUtil.formatDate(datingWallInfo.getShowDate(),
										"yyyy-MM-dd", "MM月-dd日"),
										showTime+"-"+endTime));
					}
					
				} else {
					holder.day_textView.setVisibility(View.GONE);
				}
		
		//明星（1为明星）
				if (!TextUtils.isEmpty(datingWallInfo.getFamous())) {
					// "1" marks the position in `isVisible` and shows the badge. For a position
					// already marked true, the other branches skip hiding, so the row keeps
					// whatever visibility it had.
					if("1".equals(datingWallInfo.getFamous())){
						isVisible.put(position, true);
						holder.famous_imageView.setVisibility(View.VISIBLE);
					}else{
						if(!isVisible.get(position)){
							holder.famous_imageView.setVisibility(View.GONE);
						}
					}
					
				} else {
					if(!isVisible.get(position)){
						holder.famous_imageView.setVisibility(View.GONE);
					}
				}
				// Final copy so the anonymous listener can use the badge as the popup anchor.
				final View famous=holder. famous_imageView;
		//点击放大明星
				holder.famous_imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						popupWindow(context.getString(R.string.famous_star), famous);
					}
				});
				
				//标签(1为超级约电影用户,2为嘉宾)
				String label=StringUtil.formatString(datingWallInfo.getLabelType());
				if(!TextUtils.isEmpty(label)){
					holder.label_imageView.setVisibility(View.VISIBLE);
					// Any label value other than "1" or "2" hides the label image as well.
					if("1".equals(label)){
						holder.label_imageView.setBackgroundResource(R.drawable.super_icon);
					}else if("2".equals(label)){
						holder.label_imageView.setBackgroundResource(R.drawable.guest_icon);
					}else{
						holder.label_imageView.setVisibility(View.GONE);
					}
				}else{
					holder.label_imageView.setVisibility(View.GONE);
				}
				
				final View view=holder.label_imageView;
		//点击放大标签
				holder.label_imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The popup shows this row's label description, read when the tap happens.
						popupWindow(StringUtil.formatString(datingWallInfo.getLabelDesc()), view);
					}
				});
				
				// 状态
				if (!TextUtils.isEmpty(datingWallInfo.getDateStatus())) {
					// The status image is shown only for status "0"; empty or any other value
					// hides it.
					if("0".equals(datingWallInfo.getDateStatus())){
						holder.dateStatus_imageView.setVisibility(View.VISIBLE);
					}else{
						holder.dateStatus_imageView.setVisibility(View.GONE);
					}
				} else {
					holder.dateStatus_imageView.setVisibility(View.GONE);
				}
				
		//距离
				String herLatitude=datingWallInfo.getDateLatitude();
				String herLongitude=datingWallInfo.getDateLongtitude();
				// The divider line is hidden and shown together with the distance text.
				if(TextUtils.isEmpty(herLatitude)||TextUtils.isEmpty(herLongitude)){
					holder.distance_textView.setVisibility(View.GONE);
					holder.line_view.setVisibility(View.GONE);
				}else{
					holder.distance_textView.setVisibility(View.VISIBLE);
					holder.line_view.setVisibility(View.VISIBLE);
					
					String km="";
					// Coordinates equal to "0.0", or a latitude equal to the listed literal, hide
					// the distance; `km` stays empty and is still written to the hidden view.
					if ("0.0".equals(herLatitude)||"0.0".equals(herLongitude)
							||"4.9E-324".equals(herLatitude)) {
						holder.distance_textView.setVisibility(View.GONE);
						holder.line_view.setVisibility(View.GONE);
					} else {
						// The result is divided by 1000 and labelled km. Above 50 it shows
						// ">50km"; otherwise it is formatted to one decimal, for example 12345
						// becomes "12.3km".
						double diatance =GeoUtil.getDistance(user_latitude, user_longitude,
								Double.valueOf(herLatitude), Double
										.valueOf(herLongitude));
						if(diatance/1000>50){
							km=">50km";
						}else{
							km=format.format((diatance/1000))+"km";
						}
					}
					holder.distance_textView.setText(km);
				}
				
		// 用户登陆时间
				holder.time_textView.setText(DateUtil
						.formatLastLoginDate(datingWallInfo.getDate()));
				
				//地区+影院
				String counts="";
				// An empty cinema name leaves `counts` empty, so only the region fills the first
				// slot.
				if(!TextUtils.isEmpty(datingWallInfo.getCinemaName())){
					counts=StringUtil.formatString(datingWallInfo.getCinemaName());
				}
						// Reuses the `date_film_time` format string with region and cinema as its
						// two arguments.
						holder.address_textView.setText(context.getString(
								R.string.date_film_time, StringUtil.formatString(datingWallInfo
								.getDateRegion()), counts));

		
		holder.head_imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// `user_whitch` is 0 when the row's user id matches the logged-in user id and 1
				// otherwise. It is sent with the user id and a UserInfo carrying the id and
				// nickname.
				if (list.get(position) != null && !TextUtils.isEmpty(list.get(position).getUserId())) {
					int user_whitch = -1;
					if (SharedPreferencesUtil.getUserId(context).equals(
							list.get(position).getUserId())) {
						user_whitch = 0;
					} else {
						user_whitch = 1;
					}
					UserInfo info = new UserInfo();
					info.setUserId(list.get(position).getUserId());
					info.setNickname(list.get(position).getNickname());
					Intent intent = new Intent(context,
							UserInfoActivity.class);
					intent.putExtra("userId",
							list.get(position).getUserId());
					intent.putExtra("userInfo", info);
					intent.putExtra("user_whitch", user_whitch);
					context.startActivity(intent);

				}
			}
		});

		return convertView;
	}

	// Creates the popup on first use and then reuses it for every badge. While it is showing,
	// further taps are ignored. The text is measured with UNSPECIFIED specs so its size is known
	// before showing. The offsets centre it horizontally over the anchor and lift it above: for an
	// anchor 40 wide and text 100 wide, x = -50 + 20 = -30, and y = -(anchor height + text
	// height).
	private void popupWindow(String text, View view) {
		if(window==null){
			View viewLay=LayoutInflater.from(context).inflate(R.layout.window_lay, null);
			window=new PopupWindow(viewLay, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
			window.setOutsideTouchable(true);
			textView=(TextView)viewLay.findViewById(R.id.tv_window);
		}
		
			if(!window.isShowing()){
				textView.setText(text);
				int w = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int h = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				textView.measure(w, h);
				heightT =textView.getMeasuredHeight();  
				widthT =textView.getMeasuredWidth();  
				window.showAsDropDown(view, -widthT/2+view.getWidth()/2, -view.getHeight()-heightT);
				//1秒自动消失
				view.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if(window!=null){
							window.dismiss();
						}
						
					}
				}, 1000);
			}
	}

	// Holds the row's child views in the row tag so rebinding avoids repeated lookups.
	class ViewHolder {
		ImageView dateStatus_imageView;// 状态
		ImageView head_imageView;// 头像
		ImageView famous_imageView;// 名人
		TextView describe_textView;// 描述
		TextView film_name_textView;// 电影名称
		ImageView label_imageView;// 标签
		TextView ticket_state_textView;// 电影票类型
		TextView nick_textView;// 昵称
		TextView age_textView;// 年龄
		TextView distance_textView;// 距离
		TextView time_textView;// 提交时间
		TextView day_textView;//日期
		TextView address_textView;//剧院
		TextView sex_textView;//性别
		TextView count_textView;//人数
		LinearLayout userInfo_linearLayout;// 个人信息
		View line_view;// 线
	}
}
