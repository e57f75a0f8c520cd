/*
 * Binds a list of cinema beans to film_info_item rows, showing each cinema's name, business area,
 * substation, subway lines, showtimes and distance. It also acts as a StickyListHeadersAdapter.
 * getHeaderId returns the same id for every position, so all rows share one header that shows
 * headerStr. setHeaderStr and setAllCinemaBeans only swap the stored values, so the caller must
 * call notifyDataSetChanged to redraw.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.welratec.film.R;
import com.welratec.film.entity.BaseBean;

import java.text.NumberFormat;
import java.util.List;

public class FilmInfoAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {

	/**
	 * Text of the single sticky header; it is applied each time getHeaderView binds.
	 */
	private String headerStr = "";
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference; getView indexes into it directly, so positions must stay below its size.
	 */
	private List<BaseBean> cinemaBeans;
	private NumberFormat format;

	public FilmInfoAdapter(Context context, List<BaseBean> allCinemaBeans,
			String headerStr) {
		this.context = context;
		this.cinemaBeans = allCinemaBeans;
		this.headerStr = headerStr;
		inflater = LayoutInflater.from(context);

		format = NumberFormat.getInstance();
		// Keeps at most one decimal digit, e.g. a distance of 1.234 is shown as "1.2km".
		format.setMaximumFractionDigits(1);
	}

	@Override
	public int getCount() {
		return cinemaBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return cinemaBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setHeaderStr(String headerStr) {
		this.headerStr = headerStr;
	}

	public void setAllCinemaBeans(List<BaseBean> allCinemaBeans) {
		this.cinemaBeans = allCinemaBeans;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		BaseBean bean = cinemaBeans.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.film_info_item, parent,
					false);
			holder.substationTV = (TextView) convertView
					.findViewById(R.id.cinema_item_substation_tv);
			holder.subwayTV = (TextView) convertView
					.findViewById(R.id.cinema_item_subway_tv);
			holder.filmnameTV = (TextView) convertView
					.findViewById(R.id.film_item_name_tv);
			holder.addTV = (TextView) convertView
					.findViewById(R.id.film_item_add_tv);
			holder.disTV = (TextView) convertView
					.findViewById(R.id.film_item_dis_tv);
			holder.showtimeTV = (TextView) convertView
					.findViewById(R.id.showtime_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置到影院距离
		double distance = Double.parseDouble(bean.getStr("distance"))/1000;
		// Zero, negative or over-100 km distances hide the label instead of showing a number.
		if (distance > 0 && distance <=100) {
			String disString = String.valueOf(format.format(distance)) + "km";
			holder.disTV.setText(disString);
			holder.disTV.setVisibility(View.VISIBLE);
		} else {
			holder.disTV.setVisibility(View.INVISIBLE);
		}
		holder.filmnameTV.setText(bean.getStr("cinemaName"));
		holder.addTV.setText(bean.getStr("business"));
		// Showtimes are separated by "|" and are shown with three spaces instead, e.g.
		// "10:00|12:30" becomes "10:00   12:30".
		holder.showtimeTV.setText(bean.getStr("showTimes").replace("|", "   "));
		holder.substationTV.setText(bean.getStr("substation"));
		// 地铁信息
		String subwayLines = bean.getStr("subwayLines");
		// A line string such as "2" is shown as "2号线"; an empty or missing value clears the text
		// so a recycled row shows nothing.
		if (subwayLines != null && !"".equals(subwayLines)) {
			holder.subwayTV.setText(subwayLines + "号线");
		} else {
			holder.subwayTV.setText("");
		}

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.sticky_listview_header,
					parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.head_tv);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		holder.text.setText(headerStr);
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// A constant id places every row under one header.
		return 1;
	}

	class HeaderViewHolder {
		TextView text;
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
