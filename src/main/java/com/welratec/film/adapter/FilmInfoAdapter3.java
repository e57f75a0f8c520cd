/*
 * Binds a list of key-value beans to cinema rows, one row per bean, showing the cinema name,
 * business area, show times, district and subway line. getView inflates a row once and caches its
 * text views in a ViewHolder stored as the row's tag. When a row is reused, getView reads that
 * holder back and then rewrites every shown field from the bean at that position.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.BaseBean;

import java.text.NumberFormat;
import java.util.List;

public class FilmInfoAdapter3 extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<BaseBean> cinemaBeans;
	private NumberFormat format;

	public FilmInfoAdapter3(Context context, List<BaseBean> cinemaBeans) {
		this.context = context;
		setCinemaBeans(cinemaBeans);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(1);

	}

	public List<BaseBean> getCinemaBeans() {
		return cinemaBeans;
	}

	/**
	 * Only replaces the reference; rows change after the owner calls notifyDataSetChanged.
	 */
	public void setCinemaBeans(List<BaseBean> cinemaBeans) {
		this.cinemaBeans = cinemaBeans;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BaseBean cinemaBean = cinemaBeans.get(position);
		ViewHolder holder;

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
			holder.showtimeTV = (TextView) convertView.findViewById(R.id.showtime_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		holder.filmnameTV.setText(cinemaBean.getStr("cinemaName"));
		holder.addTV.setText(cinemaBean.getStr("business"));
		
		// Show times arrive as one string with "|" between entries, so "10:00|12:30" is shown as
		// "10:00   12:30".
		String date = cinemaBean.getStr("showTimes");
		date = date.replace("|", "   ");
		holder.showtimeTV.setText(date);

		holder.substationTV.setText(cinemaBean.getStr("substation"));
		String subway = cinemaBean.getStr("subwayLines");
		// The else branch clears the field so a reused row does not keep the previous bean's
		// subway text.
		if (subway != null && !"".equals(subway)) {
			holder.subwayTV.setText(subway + "号线");
		} else {
			holder.subwayTV.setText("");
		}
		return convertView;
	}

	/**
	 * Holds the row's views, looked up once per inflated row, so rebinding a recycled row skips
	 * findViewById.
	 */
	class ViewHolder {
		TextView filmnameTV;
		TextView addTV;
		TextView disTV;
		TextView subwayTV;
		TextView substationTV;
		TextView showtimeTV;
	}
}
