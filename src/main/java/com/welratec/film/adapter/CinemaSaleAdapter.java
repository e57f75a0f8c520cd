/*
 * Adapter over one HitMoviesList, one row per sales entry, inflating item_around_eat and caching
 * its views in a ViewHolder kept as the row's tag. Each bind fills the title, description,
 * formatted price and image, and hides the struck-out price view. It then attaches a Buy listener
 * that starts SalesDetailActivity with the entry's salesId and isEntity as extras.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.SalesDetailActivity;
import com.welratec.film.entity.HitMoviesList;
import com.welratec.film.util.ImageOptions;

import java.text.DecimalFormat;

/**
 * Lists the sales entries (卖品) of a HitMoviesList. The Buy button opens SalesDetailActivity for
 * that entry, as a tap on the row does.
 */
public class CinemaSaleAdapter extends BaseAdapter {

	private Context context;
	/**
	 * 影院卖品的数据
	 */
	private HitMoviesList hitMoviesList;

	public CinemaSaleAdapter(Context context, HitMoviesList hitMoviesList) {
		this.context = context;
		this.hitMoviesList = hitMoviesList;
	}

	@Override
	public int getCount() {
		// getSalesCount gives the row count; getSales is read by the same positions.
		return hitMoviesList.getSalesCount();
	}

	@Override
	public Object getItem(int position) {
		// Positions index getSales directly, so the list must be at least as long as getSalesCount
		// says.
		return hitMoviesList.getSales().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			// Same row layout as the circum list.
			convertView = View.inflate(context, R.layout.item_around_eat, null);
			// The holder looks up the row's views once, when the row is inflated.
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so that the Buy listener below can capture the entry bound at this position.
		final HitMoviesList.SalesBean sales = hitMoviesList.getSales().get(position);
		holder.tvName.setText(sales.getTitle());
		holder.tvDescription.setText(sales.getDescription());
		// Two decimals, as on the order detail cards: "8" shows "8.00".
		if (!TextUtils.isEmpty(sales.getPrice())) {
			// The price must parse as a number; for example "12.5" is shown as "12.50".
			holder.tvPrice.setText(new DecimalFormat("0.00").format(Float.valueOf(sales.getPrice())));
		} else {
			// A null or empty price clears the text, which a recycled row needs so it does not
			// show the previous entry's price.
			holder.tvPrice.setText("");
		}
		// Sales entries carry no market price.
		holder.tvDeletePrice.setVisibility(View.GONE);
		ImageLoader.getInstance().displayImage(sales.getImgUrl(), holder.ivPic, ImageOptions.getDisplayOptions());
		// The listener is replaced on each bind, so a recycled row opens the entry bound to it
		// now.
		holder.tvBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SalesDetailActivity.class);
				intent.putExtra("salesId", sales.getSalesId());
				intent.putExtra("isEntity", sales.getIsEntity());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Cached view lookups of one item_around_eat row.
	 */
	static class ViewHolder {
		ImageView ivPic;
		TextView tvName;
		TextView tvDescription;
		TextView tvPrice;
		TextView tvDeletePrice;
		TextView tvBuy;

		ViewHolder(View view) {
			ivPic = (ImageView) view.findViewById(R.id.iv_pic);
			tvName = (TextView) view.findViewById(R.id.tv_name);
			tvDescription = (TextView) view.findViewById(R.id.tv_description);
			tvPrice = (TextView) view.findViewById(R.id.tv_price);
			tvDeletePrice = (TextView) view.findViewById(R.id.tv_delete_price);
			tvBuy = (TextView) view.findViewById(R.id.tv_buy);
		}
	}
}
