/*
 * Shows hot cities followed by other cities in one list. A section label appears above the first
 * hot city and above each other city whose code starts with a new letter. The constructor fixes
 * both row counts, so later changes to the lists are not reflected in getCount. When isShowCityLab
 * is false, the other list is counted as empty and never read.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.CityInfo;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
	private Context context;
	private List<CityInfo> hotCityList;
	private List<CityInfo> otherCityList;
	private int hotCityCount = 0;
	private int otherCityCount = 0;
	private LayoutInflater inflater;
	private boolean isShowCityLab;

	public CityListAdapter(Context context, List<CityInfo> hotCityList,
			List<CityInfo> otherCityList, boolean isShowCityLab) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.isShowCityLab = isShowCityLab;
		
		this.hotCityList = hotCityList;
		this.otherCityList = otherCityList;

		// hotCityList must not be null. A null otherCityList simply leaves its count at 0.
		hotCityCount = hotCityList.size();
		if (otherCityList != null) {
			otherCityCount = otherCityList.size();
		}
		if (!isShowCityLab) {   //如果为FALSE，则不显示其他城市
			otherCityCount = 0;
		}
	}

	@Override
	public int getCount() {
		return hotCityCount + otherCityCount;
	}

	@Override
	public Object getItem(int position) {
		// Rows are resolved inside getView, so no item or meaningful id is exposed.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.city_item, null);
			viewHold = new ViewHold();
			
			viewHold.cityNameText = (TextView) convertView.findViewById(R.id.city_name);
			viewHold.cityLabText = (TextView) convertView.findViewById(R.id.city_Lab);
			viewHold.linearLayout = (LinearLayout) convertView
					.findViewById(R.id.city_Lab_lay);
			
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		// Positions below hotCityCount index hotCityList; the rest are offset into otherCityList.
		// For example, with 8 hot cities, position 10 shows otherCityList entry 2.
		if (position < hotCityCount) {
			CityInfo baseBean = hotCityList.get(position);
			viewHold.cityNameText.setText(baseBean.getCityName());
			if (position == 0) {
				viewHold.linearLayout.setVisibility(View.VISIBLE);
				viewHold.cityLabText.setText("热门城市");
			} else {
				viewHold.linearLayout.setVisibility(View.GONE);
			}

		} else {
			CityInfo baseBean = otherCityList.get(position - hotCityCount);
			viewHold.cityNameText.setText(baseBean.getCityName());

			baseBean.getCityName();
			// The label comes from the first character of the city code, so every other city needs
			// a non-empty code.
			String accountLab = baseBean.getCityCode().substring(0, 1);

			if ((position - hotCityCount) == 0) {
				viewHold.linearLayout.setVisibility(View.VISIBLE);
				accountLab = accountLab.toUpperCase();
				viewHold.cityLabText.setText(accountLab);

			} else {

				String nextLetStr = " ";
				if ((position - hotCityCount - 1) >= 0) {
					nextLetStr = otherCityList.get(
							position - hotCityCount - 1).getCityCode()
							.substring(0, 1);
				}
				// A label is shown when this code's first character differs from the previous
				// other city's, compared before upper-casing. For example, codes bj, bd, cd show
				// B, nothing, C. If the list is not grouped by that letter, labels repeat.
				if (!nextLetStr.equals(accountLab)) {
					viewHold.linearLayout.setVisibility(View.VISIBLE);
					accountLab = accountLab.toUpperCase();
					viewHold.cityLabText.setText(accountLab);
				} else {
					viewHold.linearLayout.setVisibility(View.GONE);
				}
			}

		}
		return convertView;
	}

	class ViewHold {
		LinearLayout linearLayout;
		TextView cityNameText;
		TextView cityLabText;
	}
}
