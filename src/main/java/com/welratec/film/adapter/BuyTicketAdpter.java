/*
 * Binds a list of CinemaInfo records to rows of the buyticket_item layout for a list widget.
 * BaseAdapter calls getView for each visible row. getView reuses a recycled row through its
 * ViewHolder, or inflates a new one. It then shows or hides each icon and info block from the
 * record's fields, the login state in SharedPreferencesUtil and a lookup through CinemaService.
 * The list is held by reference and can be swapped through setCinemaBeans.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.sqlite.CinemaService;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;

import java.text.NumberFormat;
import java.util.List;

/**
 * The list must be non-null before the adapter is attached, because getCount, getItem and getView
 * read it with no null check.
 */
public class BuyTicketAdpter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Shared by every row when it formats distances, so one formatter is configured once in the
	 * constructor.
	 */
	private NumberFormat format;
	private List<CinemaInfo> cinemaBeans;

	public BuyTicketAdpter(Context context, List<CinemaInfo> allCinemaBeans) {
		this.context = context;
		setCinemaBeans(allCinemaBeans);
		inflater = LayoutInflater.from(context);
		format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(1);// 最多一位小数
	}

	public List<CinemaInfo> getCinemaBeans() {
		return this.cinemaBeans;
	}

	/**
	 * Only swaps the reference and does not notify the list, so the caller must trigger a data-set
	 * change for rows to refresh.
	 */
	public void setCinemaBeans(List<CinemaInfo> cinemaBeans) {
		this.cinemaBeans = cinemaBeans;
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
		// The position doubles as the id, so ids are not stable across list replacement.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CinemaInfo bean = cinemaBeans.get(position);
		ViewHolder holder;
		// The holder caches the view lookups, so findViewById runs only once per inflated row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.buyticket_item, parent,
					false);

			holder.cinema_mline_tv = (TextView) convertView
					.findViewById(R.id.cinema_mline_tv);
			holder.filmnameTV = (TextView) convertView
					.findViewById(R.id.cinema_item_name_tv);
			holder.addTV = (TextView) convertView
					.findViewById(R.id.cinema_addr_tv);
			holder.disTV = (TextView) convertView
					.findViewById(R.id.cinema_item_dis_tv);
			holder.showtimeTV = (TextView) convertView
					.findViewById(R.id.cinema_time_tv);
			holder.heartImage = (ImageView) convertView
					.findViewById(R.id.myfav_img);
			holder.canbuy_img = (ImageView) convertView
					.findViewById(R.id.canbuy_img);
			holder.popcorn_img = (ImageView) convertView
					.findViewById(R.id.popcorn_img);
			holder.mline_image = (ImageView) convertView
					.findViewById(R.id.mline_image);
			holder.glass_tv = (TextView) convertView.findViewById(R.id.glass_tv);
			holder.park_tv = (TextView) convertView.findViewById(R.id.park_tv);
			holder.glass_image = (ImageView) convertView
					.findViewById(R.id.glass_image);
			holder.park_image = (ImageView) convertView
					.findViewById(R.id.park_image);
			holder.mline_lay = (LinearLayout) convertView.findViewById(R.id.mline_lay);
			holder.cinema_time_lay = (LinearLayout) convertView.findViewById(R.id.cinema_time_lay);
			holder.glass_lay = (LinearLayout) convertView.findViewById(R.id.glass_lay);
			holder.park_lay = (LinearLayout) convertView.findViewById(R.id.park_lay);
			convertView.setTag(holder);
		} else {
			// Later code hides some views with GONE but never makes them visible again, such as
			// cinema_time_lay and mline_lay. Without this reset, a recycled row would keep blocks
			// hidden from the record it showed before.
			holder = (ViewHolder) convertView.getTag();
			holder.heartImage.setVisibility(View.VISIBLE);
			holder.canbuy_img.setVisibility(View.VISIBLE);
			holder.popcorn_img.setVisibility(View.VISIBLE);
			holder.mline_image.setVisibility(View.VISIBLE);
			holder.cinema_mline_tv.setVisibility(View.VISIBLE);
			holder.glass_image.setVisibility(View.VISIBLE);
			holder.park_image.setVisibility(View.VISIBLE);
			holder.glass_tv.setVisibility(View.VISIBLE);
			holder.park_tv.setVisibility(View.VISIBLE);
			holder.mline_lay.setVisibility(View.VISIBLE);
			holder.cinema_time_lay.setVisibility(View.VISIBLE);
			holder.glass_lay.setVisibility(View.VISIBLE);
			holder.park_lay.setVisibility(View.VISIBLE);
		}
		// The heart shows only when a user is logged in and CinemaService.find returns true for
		// this cinema id and user id. This lookup runs on every bind of the row.
		if (SharedPreferencesUtil.isLogin(context)) {
			CinemaService cinService = CinemaService.getInstance(context);
			if (cinService.find(bean.getCinemaId(),
					SharedPreferencesUtil.getUserId(context))) {
				holder.heartImage.setVisibility(View.VISIBLE);
			} else {
				holder.heartImage.setVisibility(View.GONE);
			}
		} else {
			holder.heartImage.setVisibility(View.GONE);
		}
		if (isbFlag(bean)) {
			holder.canbuy_img.setVisibility(View.VISIBLE);
		} else {
			holder.canbuy_img.setVisibility(View.GONE);
		}
		if (ispFlag(bean)) {
			holder.popcorn_img.setVisibility(View.VISIBLE);
		} else {
			holder.popcorn_img.setVisibility(View.GONE);
		}

		// The raw distance is divided by 1000 and shown with at most one fraction digit. For
		// example, 2340 becomes 2.34, which displays as "2.3km".
		double distance = (double) bean.getDistance() / 1000;
		// Zero, negative and values above 100 after division hide the label. INVISIBLE keeps the
		// label's space in the layout, unlike GONE.
		if (distance > 0 && distance <= 100) {
			String dis = format.format(distance) + "km";
			holder.disTV.setText(dis);
			holder.disTV.setVisibility(View.VISIBLE);
		} else {
			holder.disTV.setVisibility(View.INVISIBLE);
		}
		holder.filmnameTV.setText(bean.getCinemaName());
		holder.addTV.setText(bean.getCinemaAdd());
		String cinema_time = bean.getShowTimes();
		if (cinema_time == null || "".equals(cinema_time)) {
			holder.cinema_time_lay.setVisibility(View.GONE);
		}else {
			// Each "|" becomes three spaces, so "10:00|12:30" displays as "10:00   12:30".
			holder.showtimeTV.setText(cinema_time.replace("|", "   "));
		}
		// This text is overwritten below when subway lines exist, and the view is hidden when they
		// do not.
		holder.cinema_mline_tv.setText(bean.getSubstation());
		String mline = bean.getSubwayLines();
		if (mline == null || "".equals(mline)) {
			holder.mline_lay.setVisibility(View.GONE);
			holder.cinema_mline_tv.setVisibility(View.GONE);
			holder.mline_image.setVisibility(View.GONE);
		}else {
			holder.cinema_mline_tv.setText(mline + "号线," + StringUtil.formatString(bean.getSubstation()) + ";"
					+ StringUtil.formatString(bean.getCinemaTraffic()));

		}
		// TextUtils.isEmpty is true for both null and "", so either hides the whole block.
		String glass = StringUtil.formatString(bean.getThreedGlasses());
		if (TextUtils.isEmpty(glass)) {
			holder.glass_lay.setVisibility(View.GONE);
			holder.glass_image.setVisibility(View.GONE);
			holder.glass_tv.setVisibility(View.GONE);
		} else {
			holder.glass_image.setVisibility(View.VISIBLE);
			holder.glass_tv.setVisibility(View.VISIBLE);
			holder.glass_tv.setText(glass);
		}
		String park = StringUtil.formatString(bean.getPark());
		if (TextUtils.isEmpty(park)) {
			holder.park_lay.setVisibility(View.GONE);
			holder.park_image.setVisibility(View.GONE);
			holder.park_tv.setVisibility(View.GONE);
		} else {
			holder.park_image.setVisibility(View.VISIBLE);
			holder.park_tv.setVisibility(View.VISIBLE);
			holder.park_tv.setText(park);
		}

		return convertView;
	}

	class ViewHolder {
		TextView addTV;
		TextView filmnameTV;
		TextView disTV;
		ImageView heartImage;
		ImageView canbuy_img;
		ImageView popcorn_img;
		ImageView park_image;
		ImageView mline_image;
		TextView showtimeTV;
		TextView cinema_mline_tv;
		TextView glass_tv;
		TextView park_tv;
		ImageView glass_image;
		LinearLayout mline_lay;
		LinearLayout cinema_time_lay;
        LinearLayout glass_lay;
        LinearLayout park_lay;
	}

	/**
	 * True only for the exact string "1". Null, "0" or a padded " 1" all give false.
	 */
	protected boolean isbFlag(CinemaInfo cinema) {
		return cinema.getbFlag() != null && cinema.getbFlag().equals("1");
	}

	/**
	 * Uses the same exact-"1" test as isbFlag, applied to the other flag.
	 */
	private boolean ispFlag(CinemaInfo cinema) {
		return cinema.getpFlag() != null && cinema.getpFlag().equals("1");
	}

}
