/*
 * Renders film rows from beans, each with a description, name, recent ticket count, price range, a
 * poster and a buy button whose look follows the bean's "status". Rows reuse a ViewHolder kept in
 * the view tag. Each bind resets all text, the button background and the click listener from the
 * current bean, so a recycled row never acts on an older one. Posters come from the bitmap loader,
 * which may answer at once or call back later; the callback looks up the ImageView by its URL tag
 * inside the container view passed to the constructor.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratec.film.FilmInfoActivity;
import com.welratec.film.R;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.Constant;
import com.welratec.film.util.AsyncBitmapLoader;
import com.welratec.film.util.StringUtils;

import java.util.List;

public class FilmModelAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	/**
	 * Read by getCount and getView on every layout pass; a list swapped in through setList shows
	 * after notifyDataSetChanged.
	 */
	private List<BaseBean> list;

	private AsyncBitmapLoader asyncImageLoader;
	private View view;

	class ViewHolder {		
		TextView filmdescription;
		TextView filmname;
		TextView tikectcount;
		ImageView imageViews;
		LinearLayout linearLayout;
		TextView tikectstate;
		TextView otherprice;

	}

	public FilmModelAdapter(Context context, List<BaseBean> list, View view) {
		this.setList(list);
		this.view = view;
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (asyncImageLoader == null) {
			asyncImageLoader = new AsyncBitmapLoader(Constant.CACHEPATH_IMGS);
		}
	}

	public List<BaseBean> getList() {
		return list;
	}

	public void setList(List<BaseBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {

		return list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();			
			convertView = inflater.inflate(R.layout.filmmodel_item, parent, false);
			viewHolder.filmdescription = (TextView) convertView.findViewById(R.id.filmdescription);
			viewHolder.filmname = (TextView) convertView.findViewById(R.id.filmname);
			viewHolder.tikectcount = (TextView) convertView.findViewById(R.id.tikectcount);
			viewHolder.imageViews = (ImageView) convertView.findViewById(R.id.imageView);
			viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.buyticket);
			viewHolder.otherprice = (TextView) convertView.findViewById(R.id.otherprice);
			viewHolder.tikectstate = (TextView)convertView.findViewById(R.id.ticketstate);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final BaseBean baseBean = list.get(position);
		viewHolder.filmdescription.setText(baseBean.getStr("description"));
		viewHolder.filmname.setText(baseBean.getStr("filmName"));
		// Wraps the count in a fixed phrase, so a count of "12" shows as "最近12人购票".
		viewHolder.tikectcount.setText("最近" + baseBean.getStr("ticketsCount") + "人购票");
		viewHolder.otherprice.setText(baseBean.getStr("priceSection"));
		// Status "1" marks a film open for booking and gets the clickable background and vertical
		// button text; any other value gets the sold-out style.
		if(baseBean.getStr("status").equals("1"))
		{
			viewHolder.linearLayout.setBackgroundResource(R.drawable.template0104_btn_selector);
			viewHolder.tikectstate.setText("选\n座\n购\n票\n");
			
		}else {
			viewHolder.linearLayout.setBackgroundResource(R.drawable.template0104_btn_no);
			viewHolder.tikectstate.setText("已\t售\t罄\t\t");
		}
	// Set on every bind, replacing any earlier listener, so a click always uses the bean now shown
	// in the row.
	convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only bookable films open the detail screen, which receives the whole bean as a
				// Serializable extra under the key "data".
				if (baseBean.getStr("status").equals("1")) {
					Intent intent = new Intent(context, FilmInfoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", baseBean);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
				
			}
		});
		String imgUrl = baseBean.getStr("pictureforphone");
		if (!StringUtils.isEmpty(imgUrl)) { // imgurl不空
			// Tagging with the URL lets the callback find this exact view; a recycled view
			// retagged with another URL is not matched, so a stale image is not shown there.
			viewHolder.imageViews.setTag(imgUrl);
			Bitmap bitmap = asyncImageLoader.loadDrawableFormSDCard(
					Constant.CACHEPATH_IMGS, imgUrl, new AsyncBitmapLoader.ImageCallback() {

						public void imageLoaded(Bitmap bitmap, String imageUrl,
								String tag) {
							try {
								ImageView imageView = (ImageView) view.findViewWithTag(imageUrl);

								if (null != imageView) { // 如果ImageView存在
									imageView.setImageBitmap(bitmap);

								}
							} catch (Exception e) {
								// On any exception during the lookup, the placeholder goes on the
								// ImageView of the holder captured when this row was bound.
								viewHolder.imageViews
										.setImageResource(R.drawable.nopicture);
							}

						}
					});
			// A non-null result is shown at once; otherwise the placeholder waits for the
			// callback.
			if (null != bitmap) { // bitmap存在
				viewHolder.imageViews.setImageBitmap(bitmap);
			} else {
				viewHolder.imageViews.setImageResource(R.drawable.nopicture);
			}
		} else { // imgurl为空
			viewHolder.imageViews.setImageResource(R.drawable.nopicture);
		}

		return convertView;
	}
 
}
