/*
 * Binds ShowTimeInfo showings to nearby_item rows: poster through ImageLoader, film and cinema
 * names, start and predicted end times, hall, language/edition, price, distance and minutes left.
 * selectBy decides whether minutes or distance is the prominent figure. Each clickable area gets a
 * MyOnClick listener and carries the row's ViewHolder as its tag. The listener reads holder.info,
 * the showing last bound to that row, and opens seat selection, film detail or cinema detail.
 * getFilmInfo and getCinemaInfo convert the showing into the objects those screens receive.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.CinemaDetailActivity;
import com.welratec.film.HallSeatActivity;
import com.welratec.film.NewFilmInfoActivity;
import com.welratec.film.R;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.entity.FilmTimeInfo;
import com.welratec.film.entity.ShowTimeInfo;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NearByAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;

	private List<ShowTimeInfo> list;
	/**
	 * "0" gives the minutes-first layout and any other value the distance-first layout; it is read
	 * on every getView, so setSelectBy takes effect on the next redraw.
	 */
	private String selectBy = "0";
	/**
	 * A default-locale NumberFormat, used to render kilometres with at most three fraction digits
	 * and locale grouping separators.
	 */
	private NumberFormat format;

	public NearByAdapter(Context c, List<ShowTimeInfo> datalist, String sel) {
		this.setList(datalist);
		selectBy = sel;
		context = c;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		format = NumberFormat.getInstance();

	}

	public String getSelectBy() {
		return selectBy;
	}

	public void setSelectBy(String selectBy) {
		this.selectBy = selectBy;
	}

	

	public List<ShowTimeInfo> getList() {
		return list;
	}

	public void setList(List<ShowTimeInfo> list) {
		this.list = list;
	}


	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the list is replaced or
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.nearby_item, null);
			holder.image_pic = (ImageView) convertView
					.findViewById(R.id.imageview);
			holder.filmnameTv = (TextView) convertView
					.findViewById(R.id.filmname_textview);
			holder.cinemanameTv = (TextView) convertView
					.findViewById(R.id.cinemaname_textview);
			holder.distanceTv = (TextView) convertView
					.findViewById(R.id.distance_textview);
			holder.split_line = (View) convertView
					.findViewById(R.id.split_line);
			holder.buttonLay = (LinearLayout) convertView
					.findViewById(R.id.button_linearlayout);
			holder.cinemaDetalBtn = (Button) convertView
					.findViewById(R.id.cinema_detal_button);
			holder.filmDetalBtn = (Button) convertView
					.findViewById(R.id.film_detail_button);
			holder.startTimeTv = (TextView) convertView
					.findViewById(R.id.start_time_textview);
			holder.endTimeTv = (TextView) convertView
					.findViewById(R.id.end_time_textview);
			holder.hallnameTv = (TextView) convertView
					.findViewById(R.id.hallname_textview);
			holder.langueTv = (TextView) convertView
					.findViewById(R.id.langue_textview);
			holder.moneyTv = (TextView) convertView
					.findViewById(R.id.money_textview);
			holder.minute_tv = (TextView) convertView
					.findViewById(R.id.minute_textview);
			holder.nearbydis_tv = (TextView) convertView
					.findViewById(R.id.nearbydis_textview);
			holder.distance_lay = (LinearLayout) convertView
					.findViewById(R.id.distance_linearlayout);
			// Hidden at inflation only; getView makes it visible again in both selectBy branches.
			holder.distance_lay.setVisibility(View.GONE);
			holder.filmtime_lay = (RelativeLayout) convertView
					.findViewById(R.id.filmtime_relativelayout);
			holder.click_lay = (RelativeLayout) convertView
					.findViewById(R.id.click_relativelayout);
			holder.minute_help_tv = (TextView) convertView
					.findViewById(R.id.minute_help_textview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		

		// Stored on the holder because click listeners receive only the clicked view; through its
		// tag they reach the showing currently bound to this row.
		holder.info = list.get(position);
		ShowTimeInfo info = list.get(position);
		ImageLoader.getInstance().displayImage(info.getPicture(),
				holder.image_pic, DisplayImageOptionsUtil.getImageOptions());
		// 影片海报

		String startTime = "";
		holder.filmnameTv.setText(info.getFilmName());
		holder.cinemanameTv.setText(info.getCinemaName());
		// Both time labels are cleared first so a recycled row never keeps the previous showing's
		// times if parsing below fails.
		holder.startTimeTv.setText("");
		holder.endTimeTv.setText("");
		try {
			startTime = info.getShowTime();
			// Show times arrive either with a colon and are shown as-is, or as four digits such as
			// "0905", which are parsed and shown as "09:05".
			if (startTime.contains(":")) {
				holder.startTimeTv.setText(startTime);
			} else {
				SimpleDateFormat df = new SimpleDateFormat("HHmm");
				Date date = df.parse(startTime);
				SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");
				startTime = df2.format(date);
				holder.startTimeTv.setText(startTime);
			}
			// 开始和结束时间都要用冒分来处理
			startTime = info.getShowTime();
			if (startTime.contains(":")) {
				String s1 = startTime.substring(0, startTime.indexOf(":"));
				String s2 = startTime.substring(startTime.indexOf(":") + 1,
						startTime.length());
				startTime = s1 + s2;
			}

			String preTime = DateUtil.predictFinishTime(startTime,
					info.getDuration());

			if (preTime == null) {
				holder.endTimeTv.setText("");
			} else {
				holder.endTimeTv.setText(preTime);
			}
		} catch (ParseException e) {
			// On a parse failure the end-time step is skipped, so both labels keep the empty text
			// set above.
			e.printStackTrace();
		}
		holder.hallnameTv.setText(info.getHallName());
		holder.langueTv.setText(info.getLanguage() + "/" + info.getEdition());
		holder.moneyTv.setText(StringUtil.floatToString(info.getUserPrice())
				+ "元购");
		// The distance is taken as metres; for example, 2345 becomes 2.345, is formatted by
		// NumberFormat, trimmed by getPonitNum(2, …) and suffixed with "km".
		double distance = Double.valueOf(info.getDistance());
		String d1 = StringUtil
				.getPonitNum(2, String.valueOf(format.format(distance / 1000)))
				+ "km";
		// With "0", the big figure is the minutes left with a 分钟 unit and the small line shows
		// kilometres; otherwise the two are swapped.
		if (selectBy.equals("0")) {
			holder.minute_tv.setText(info.getLeftTime());
			holder.minute_help_tv.setText("分钟");
			holder.nearbydis_tv.setText(d1);
			holder.distance_lay.setVisibility(View.VISIBLE);
		} else {
			String d2 = StringUtil.getPonitNum(2,
					String.valueOf(format.format(distance / 1000)));
			holder.minute_tv.setText(d2);
			holder.minute_help_tv.setText("km");
			holder.nearbydis_tv.setText(info.getLeftTime() + "分钟");
			holder.distance_lay.setVisibility(View.VISIBLE);

		}

		// The distance label always shows kilometres, whatever selectBy holds.
		holder.distanceTv.setText(d1);

		// 点击区域购票
		holder.click_lay.setOnClickListener(new MyOnClick(position));
		holder.click_lay.setTag(holder);
		// 影片详情
		holder.filmDetalBtn.setOnClickListener(new MyOnClick(position));
		holder.filmDetalBtn.setTag(holder);
		// 影院详情
		holder.cinemaDetalBtn.setOnClickListener(new MyOnClick(position));
		holder.cinemaDetalBtn.setTag(holder);
		// 选座购票
		holder.filmtime_lay.setOnClickListener(new MyOnClick(position));
		holder.filmtime_lay.setTag(holder);

		return convertView;
	}

	/**
	 * Builds a minimal FilmInfo carrying only id, name and price section for the film detail
	 * screen.
	 */
	private FilmInfo getFilmInfo(ShowTimeInfo info) {
		FilmInfo filmInfo = new FilmInfo();
		filmInfo.setFilmId(info.getFilmId());
		filmInfo.setFilmName(info.getFilmName());
		filmInfo.setPriceSection(info.getPriceSection());
		return filmInfo;
	}

	/**
	 * Copies the cinema's location, transport and facility fields from the showing for the
	 * cinema-related screens.
	 */
	private CinemaInfo getCinemaInfo(ShowTimeInfo info) {
		CinemaInfo cinemaInfo = new CinemaInfo();
		cinemaInfo.setCinemaId(info.getCinemaId());
		cinemaInfo.setCinemaName(info.getCinemaName());
		cinemaInfo.setSubstation(info.getSubstation());
		cinemaInfo.setSubwayLines(info.getSubwayLines());
		cinemaInfo.setCinemaAdd(info.getCinemaAdd());
		cinemaInfo.setLatitude(info.getLatitude());
		cinemaInfo.setLongitude(info.getLongitude());
		cinemaInfo.setCinemaTraffic(info.getCinemaTraffic());
		cinemaInfo.setThreedGlasses(info.getThreedGlasses());
		cinemaInfo.setPark(info.getPark());
		cinemaInfo.setEat(info.getEat());
		cinemaInfo.setShop(info.getShop());
		return cinemaInfo;
	}

	class ViewHolder {
		ImageView image_pic;
		TextView filmnameTv, cinemanameTv, distanceTv, startTimeTv, endTimeTv,
				hallnameTv, langueTv, moneyTv, minute_tv, nearbydis_tv;
		LinearLayout buttonLay, distance_lay;
		Button filmDetalBtn, cinemaDetalBtn;
		RelativeLayout filmtime_lay, click_lay;
		View split_line;
		TextView minute_help_tv;
		ShowTimeInfo info;
	}

	/**
	 * 监听事件
	 * 
	 */
	class MyOnClick implements OnClickListener {

		private int index;

		public MyOnClick(int idx) {
			index = idx;
		}

		@Override
		public void onClick(View v) {
			// The clicked view is matched against the holder's fields. click_lay and filmtime_lay
			// both open HallSeatActivity with the same extras: the showing under "data"
			// (ShowTimeInfo is assignable to FilmTimeInfo), the cinema under "cinemainfo", and
			// isFromNearPage set to true.
			final ViewHolder holder = (ViewHolder) v.getTag();
			if (v == holder.click_lay) {
				Intent intent = new Intent(context, HallSeatActivity.class);
				Bundle bundle = new Bundle();
				FilmTimeInfo filmtime = holder.info;
				CinemaInfo cinemaInfo = getCinemaInfo(holder.info);
				bundle.putSerializable("data", filmtime);
				bundle.putSerializable("cinemainfo", cinemaInfo);
				intent.putExtra("isFromNearPage", true);// 是否是附近影片跳转
				intent.putExtras(bundle);
				context.startActivity(intent);
			} else if (v == holder.filmDetalBtn) {
				Intent intent = new Intent(context, NewFilmInfoActivity.class);
				FilmInfo filmInfo = getFilmInfo(holder.info);
				intent.putExtra("data", filmInfo);
				intent.putExtra("isWhitch", true);// 是否是影片详情跳转
				context.startActivity(intent);
			} else if (v == holder.cinemaDetalBtn) {
				Intent intent = new Intent(context, CinemaDetailActivity.class);
				CinemaInfo cinemaInfo = getCinemaInfo(holder.info);
				intent.putExtra("data", cinemaInfo);
				context.startActivity(intent);
			} else if (v == holder.filmtime_lay) {
				Intent intent = new Intent(context, HallSeatActivity.class);
				Bundle bundle = new Bundle();
				FilmTimeInfo filmtime = holder.info;
				CinemaInfo cinemaInfo = getCinemaInfo(holder.info);
				bundle.putSerializable("data", filmtime);
				bundle.putSerializable("cinemainfo", cinemaInfo);
				intent.putExtras(bundle);
				intent.putExtra("isFromNearPage", true);// 是否是附近影片跳转
				context.startActivity(intent);
			}
		}
	}

}
