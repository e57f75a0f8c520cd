/*
 * Lists cinemas in film_info_item rows. Each row shows the cinema name, business text, show times
 * and subway details from the CinemaInfo at its position. getView inflates and looks up views only
 * for a new row and reuses a recycled row through the ViewHolder stored as its tag. The list is
 * held by reference, so after setCinemaBeans the caller must notify the adapter before the rows
 * change.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.util.StringUtil;

import java.text.NumberFormat;
import java.util.List;

public class ActivityFilmInfoAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<CinemaInfo> cinemaBeans;
	private NumberFormat format;

	public ActivityFilmInfoAdapter(Context context,
			List<CinemaInfo> cinemaBeans) {
		super();
		this.context = context;
		setCinemaBeans(cinemaBeans);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		format = NumberFormat.getInstance();
		// Caps fractions at one digit, so 1.26 formats as "1.3".
		format.setMaximumFractionDigits(1);
	}

	public List<CinemaInfo> getCinemaBeans() {
		return cinemaBeans;
	}

	public void setCinemaBeans(List<CinemaInfo> cinemaBeans) {
		this.cinemaBeans = cinemaBeans;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows.
		return cinemaBeans != null ? cinemaBeans.size() : 0;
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		CinemaInfo bean = cinemaBeans.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.film_info_item, arg2, false);
			viewHolder.substationTV = (TextView) convertView
					.findViewById(R.id.cinema_item_substation_textview);
			viewHolder.subwayTV = (TextView) convertView
					.findViewById(R.id.cinema_item_subway_textview);
			viewHolder.filmnameTV = (TextView) convertView
					.findViewById(R.id.film_item_name_textview);
			viewHolder.addTV = (TextView) convertView
					.findViewById(R.id.film_item_add_textview);
			viewHolder.disTV = (TextView) convertView
					.findViewById(R.id.film_item_dis_textview);
			viewHolder.showtimeTV = (TextView) convertView
					.findViewById(R.id.showtime_textview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.filmnameTV.setText(StringUtil.formatNullString(bean
				.getCinemaName()));

		viewHolder.addTV.setText(StringUtil.formatNullString(bean
				.getBusiness()));

		// Show times arrive separated by "|", and each bar becomes three spaces, so "10:00|12:30"
		// shows as "10:00   12:30".
		viewHolder.showtimeTV.setText(StringUtil.formatNullString(bean
				.getShowTimes()).replace("|", "   "));

		viewHolder.substationTV.setText(StringUtil.formatNullString(bean
				.getSubwayLines()));
		
		//添加地铁线路+"号线"
		String str = bean.getSubwayLines();
		// Null or empty subway lines clear the field, so a recycled row keeps no old text.
		// Otherwise the suffix 号线 is appended, so "2" becomes "2号线".
		if(str != null && !"".equals(str)){
			viewHolder.subwayTV.setText(str+"号线");
		} else {
			viewHolder.subwayTV.setText("");
		}

		return convertView;
	}

	class ViewHolder {
		TextView substationTV;
		TextView subwayTV;
		TextView filmnameTV;
		TextView addTV;
		TextView disTV;
		TextView showtimeTV;
	}

}
