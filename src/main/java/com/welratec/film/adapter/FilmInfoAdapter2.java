/*
 * Binds a list of cinema beans to film_info_item rows, showing each cinema's name, business area,
 * substation, subway lines, showtimes and formatted distance. It has no header support.
 * setAllCinemaBeans only replaces the list reference, so the caller must call notifyDataSetChanged
 * to redraw.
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

public class FilmInfoAdapter2 extends BaseAdapter {

	private String headerStr = "";
	private Context context;
	private LayoutInflater inflater;
	private List<BaseBean> cinemaBeans;
	private NumberFormat format;

	public FilmInfoAdapter2(Context context, List<BaseBean> allCinemaBeans) {
		this.context = context;
		this.cinemaBeans = allCinemaBeans;
		inflater = LayoutInflater.from(context);

		format = NumberFormat.getInstance();
		// Keeps at most one decimal digit, e.g. 3.456 km prints as "3.5km".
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
			holder.substationTV = (TextView) convertView.findViewById(R.id.cinema_item_substation_tv);
			holder.subwayTV = (TextView) convertView.findViewById(R.id.cinema_item_subway_tv);
			holder.filmnameTV = (TextView) convertView.findViewById(R.id.film_item_name_tv);
			holder.addTV = (TextView) convertView.findViewById(R.id.film_item_add_tv);
			holder.disTV = (TextView) convertView.findViewById(R.id.film_item_dis_tv);
			holder.showtimeTV = (TextView) convertView.findViewById(R.id.showtime_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置到影院距离
		double distance = Double.parseDouble(bean.getStr("distance"))/1000;
		// Distances outside the range above 0 and up to 100 km hide the label.
		if (distance > 0 && distance <=100) {
			String disString = String.valueOf(format.format(distance)) + "km";
			holder.disTV.setText(disString);
			holder.disTV.setVisibility(View.VISIBLE);
		} else {
			holder.disTV.setVisibility(View.INVISIBLE);
		}
		holder.filmnameTV.setText(bean.getStr("cinemaName"));
		holder.addTV.setText(bean.getStr("business"));
		// The "|" separators in the showtimes become three spaces so that the times read as a
		// single line.
		holder.showtimeTV.setText(bean.getStr("showTimes").replace("|", "   "));
		holder.substationTV.setText(bean.getStr("substation"));
		// 地铁信息
		String subwayLines = bean.getStr("subwayLines");
		// The text is cleared when there are no subway lines, so a recycled row does not keep the
		// previous cinema's lines.
		if (subwayLines != null && !"".equals(subwayLines)) {
			holder.subwayTV.setText(subwayLines + "号线");
		} else {
			holder.subwayTV.setText("");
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
