/*
 * Binds a list of CinemaInfo records to list rows in one of two layouts, chosen by isHaveLines.
 * One layout shows business area, station and subway line text; the other shows address, 3D
 * glasses and parking sections. getView inflates or reuses a row, caches its child views in a
 * ViewHolder, then fills in distance, ticket and popcorn badges, the name and the favourite heart
 * from the record at that position. myFavList is read by the same position as the cinema list, so
 * it needs an entry for every shown row. isHaveLines should be set before rows are created,
 * because recycled rows keep the layout they were inflated with.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.lib.logger.SpiderLogger;

import java.text.NumberFormat;
import java.util.List;

public class CinemaListAdapter extends BaseAdapter {
	private Context context;
	private List<CinemaInfo> list;

	/**
	 * Favourite state per row, indexed by the same position as list and read in getView for both
	 * layouts.
	 */
	private List<Boolean> myFavList;
	
	private NumberFormat format = NumberFormat.getInstance();

	private LayoutInflater inflater;
	
	/**
	 * Selects the row layout and so which ViewHolder fields exist; fields belonging to the other
	 * layout stay null.
	 */
	private boolean isHaveLines;

	public CinemaListAdapter(Context context, List<CinemaInfo> list) {
		this.context = context;
		setList(list);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// One fraction digit: 2360 becomes 2.36 km and is formatted as 2.4. Grouping and the
		// decimal sign follow the default locale.
		format.setMaximumFractionDigits(1);
	}
	
	public List<Boolean> getMyFavList() {
		return myFavList;
	}

	public void setMyFavList(List<Boolean> myFavList) {
		this.myFavList = myFavList;
	}

	public boolean isHaveLines() {
		return isHaveLines;
	}

	public void setHaveLines(boolean isHaveLines) {
		this.isHaveLines = isHaveLines;
	}

	public List<CinemaInfo> getList() {
		return list;
	}

	public void setList(List<CinemaInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before data arrives.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflation happens only for a new row. A recycled convertView already carries its
		// ViewHolder in the tag and keeps its original layout, even if isHaveLines changed since.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			if(isHaveLines){
				convertView = inflater.inflate(R.layout.cinemalist_item, null);
				viewHolder.substation_tv = (TextView) convertView
						.findViewById(R.id.substation_tv);
				viewHolder.cinemaname_tv = (TextView) convertView
						.findViewById(R.id.cinemaname_tv);
				viewHolder.popcorn_img = (ImageView) convertView
						.findViewById(R.id.popcorn_img);
				viewHolder.canbuy_img = (ImageView) convertView
						.findViewById(R.id.canbuy_img);
				viewHolder.line_tv = (TextView) convertView.findViewById(R.id.line_tv);
				viewHolder.bussiness_tv = (TextView) convertView.findViewById(R.id.bussiness_tv);
				viewHolder.distance_tv = (TextView) convertView.findViewById(R.id.distance_tv);
				viewHolder.heart_image = (ImageView) convertView.findViewById(R.id.heart_image);
				viewHolder.line_image = (ImageView) convertView.findViewById(R.id.line_image);
			}else{
				convertView = inflater.inflate(R.layout.cinemalist_item2, null);
				viewHolder.cinemaname_tv = (TextView) convertView.findViewById(R.id.cinemaname_tv);
				viewHolder.popcorn_img = (ImageView) convertView.findViewById(R.id.popcorn_img);
				viewHolder.canbuy_img = (ImageView) convertView.findViewById(R.id.canbuy_img);
				viewHolder.distance_tv = (TextView) convertView.findViewById(R.id.distance_tv);
				// In this layout the favourite icon and the address text go into heart_image and
				// bussiness_tv, so the binding code below can use those fields for both layouts.
				viewHolder.heart_image = (ImageView) convertView.findViewById(R.id.myfav_img);
				viewHolder.bussiness_tv = (TextView) convertView.findViewById(R.id.cinema_addr_tv);
				viewHolder.glass_lay = (LinearLayout) convertView.findViewById(R.id.glass_lay);
				viewHolder.park_lay = (LinearLayout) convertView.findViewById(R.id.park_lay);
				viewHolder.glass_tv = (TextView) convertView.findViewById(R.id.glass_tv);
				viewHolder.park_tv = (TextView) convertView.findViewById(R.id.park_tv);
				viewHolder.line_view = convertView.findViewById(R.id.line_view);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final CinemaInfo cinemaInfo = list.get(position);

		// Any exception while binding, such as a null or too-short myFavList, is logged, and the
		// row is returned with whatever was set before the failure.
		try{
			Double.valueOf(cinemaInfo.getDistance()).doubleValue();
			if (Double.valueOf(cinemaInfo.getDistance()) != null) {
				// The distance is divided by 1000 and shown in km. For example, 150000 gives 150,
				// which is above 100 and left blank.
				if(cinemaInfo.getDistance()/1000.0 > 100.0){ // 距离大于100km不显示
					viewHolder.distance_tv.setText("");
				}else{
					String distance = String.valueOf(format.format(cinemaInfo.getDistance() / 1000.0));
					// Distances that round to zero are blanked rather than shown as 0km. For
					// example, 30 gives 0.03, which formats as "0".
					if("0".equals(distance)){
						viewHolder.distance_tv.setText("");	
					}else{
						viewHolder.distance_tv.setText(distance + "km");
					}
				}
			}
			
			// Both badges are set visible or gone on every bind, so a recycled row never keeps a
			// badge from an earlier cinema.
			if(isbFlag(cinemaInfo)){
				viewHolder.canbuy_img.setVisibility(View.VISIBLE);
			}else{
				viewHolder.canbuy_img.setVisibility(View.GONE);
			}
			if (ispFlag(cinemaInfo)) { 
				viewHolder.popcorn_img.setVisibility(View.VISIBLE);
			}else{
				viewHolder.popcorn_img.setVisibility(View.GONE);
			}
			viewHolder.cinemaname_tv.setText(cinemaInfo.getCinemaName());
			
			if(isHaveLines){
				viewHolder.bussiness_tv.setText(cinemaInfo.getBusiness());
				viewHolder.substation_tv.setText(cinemaInfo.getSubstation());
				String subwayLines = cinemaInfo.getSubwayLines();
				// The suffix is appended only to a non-empty line string; null or empty is set
				// unchanged.
				if(subwayLines != null && !"".equals(subwayLines)){
					subwayLines = subwayLines + "号线";
				}
				viewHolder.line_tv.setText(subwayLines);
				// Exactly one of the two icons is shown: the heart for a favourite, the line icon
				// otherwise.
				if(myFavList.get(position)){
					viewHolder.line_image.setVisibility(View.GONE);
					viewHolder.heart_image.setVisibility(View.VISIBLE);
				}else{
					viewHolder.line_image.setVisibility(View.VISIBLE);
					viewHolder.heart_image.setVisibility(View.GONE);
				}
			} else {
				viewHolder.bussiness_tv.setText(cinemaInfo.getCinemaAdd());
				if(Double.valueOf(cinemaInfo.getDistance()) != null){
					viewHolder.line_view.setVisibility(View.VISIBLE);
				}else{
					viewHolder.line_view.setVisibility(View.GONE);
				}
				
				// Each section is shown with its text only when that text is non-empty and
				// non-null; otherwise the whole section is hidden.
				if(!"".equals(cinemaInfo.getThreedGlasses()) && cinemaInfo.getThreedGlasses() != null){
					viewHolder.glass_lay.setVisibility(View.VISIBLE);
					viewHolder.glass_tv.setText(cinemaInfo.getThreedGlasses());
				}else{
					viewHolder.glass_lay.setVisibility(View.GONE);
				}
				
				if(!"".equals(cinemaInfo.getPark())  && cinemaInfo.getPark() != null){
					viewHolder.park_lay.setVisibility(View.VISIBLE);
					viewHolder.park_tv.setText(cinemaInfo.getPark());
				}else{
					viewHolder.park_lay.setVisibility(View.GONE);
				}
				// Here the heart is the only favourite indicator; there is no line icon to swap
				// with it.
				if(myFavList.get(position)){
					viewHolder.heart_image.setVisibility(View.VISIBLE);
				}else{
					viewHolder.heart_image.setVisibility(View.GONE);
				}
			}
		}catch(Exception ext){
			SpiderLogger.getLogger().e("CinemaListAdapter", ext.toString());
		}
		return convertView;
	}
	
	// 是否显示可购票标识
	protected boolean isbFlag(CinemaInfo cinemaInfo){
		 // Only the exact string "1" shows the ticket badge; null or any other value hides it. The
		 // method is protected, so a subclass can change the rule.
		 return cinemaInfo.getbFlag() != null && cinemaInfo.getbFlag().equals("1");
	}
	
	// 是否显示爆米花标识
	private boolean ispFlag(CinemaInfo cinemaInfo) {
		// Same rule as isbFlag, applied to the popcorn badge.
		return cinemaInfo.getpFlag() != null && cinemaInfo.getpFlag().equals("1");
	}

	/**
	 * Caches one row's child views so recycled rows skip findViewById. Which fields are filled
	 * depends on the layout chosen at inflation.
	 */
	class ViewHolder {
		TextView line_tv;
		TextView substation_tv;
		TextView cinemaname_tv;
		TextView bussiness_tv;
		TextView glass_tv;
		TextView park_tv;
		TextView distance_tv;
		
		ImageView popcorn_img;
		ImageView canbuy_img;
		ImageView line_image;
		ImageView heart_image;
		
		LinearLayout park_lay;
		LinearLayout glass_lay;
		
		View line_view;
	}
}
