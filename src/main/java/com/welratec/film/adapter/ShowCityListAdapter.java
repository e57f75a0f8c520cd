/*
 * Shows a list of city names, one text row for each string in the caller's list, reusing rows
 * through a holder kept in each row's tag.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;

import java.util.List;

public class ShowCityListAdapter extends BaseAdapter {
	private List<String> cities;
	private LayoutInflater inflater;
	private Context context;

	public ShowCityListAdapter(Context context, List<String> cities) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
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
		CityViewHolder holder;
		// Only a fresh row inflates city_show_item and looks up the name view; a recycled row
		// reuses its holder, and the setText below always overwrites the previous city.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.city_show_item, null);
			holder = new CityViewHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.city_name);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		// The position has to lie within the list; the string is shown exactly as given.
		final String city = cities.get(position);
		holder.nameText.setText(city);

		return convertView;
	}

	class CityViewHolder {
		TextView nameText;

	}
}
