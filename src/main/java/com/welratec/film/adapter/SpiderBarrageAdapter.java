/*
 * Shows a list of barrage film entries, each row with the film name, show date, poster and a start
 * label. Each tap on the label opens BarrageActivity with that entry. Rows come from barrageList
 * by position, and recycled row views keep their child views in a ViewHolder tag.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.BarrageActivity;
import com.welratec.film.R;
import com.welratec.film.entity.BarragesFilmInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;

import java.util.List;

public class SpiderBarrageAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * This may be null; getCount treats null as an empty list.
	 */
	private List<BarragesFilmInfo> barrageList;

	public List<BarragesFilmInfo> getBarrageList() {
		return barrageList;
	}

	/**
	 * Replacing the list redraws at once, so callers need no separate notifyDataSetChanged.
	 */
	public void setBarrageList(List<BarragesFilmInfo> barrageList) {
		this.barrageList = barrageList;
		this.notifyDataSetChanged();
	}

	public SpiderBarrageAdapter(Context context, List<BarragesFilmInfo> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.barrageList = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never asked to read from it.
		return barrageList == null ? 0 : barrageList.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are read straight from barrageList by position, not through this method.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new row pays for inflating and finding views; a recycled row gets its holder back
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.spider_barrage_item, parent, false);
			holder.filmName_textView = (TextView) convertView.findViewById(R.id.film_name);
			holder.showName_textView = (TextView) convertView.findViewById(R.id.film_time);
			holder.filmPic_imageView = (ImageView) convertView.findViewById(R.id.film_poster);
			holder.begin_textView = (TextView) convertView.findViewById(R.id.begin_barrage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BarragesFilmInfo info = barrageList.get(position);
		// A null entry leaves the row's views exactly as the holder last set them.
		if (info != null) {
			holder.filmName_textView.setText(StringUtil.formatString(info.getFilmName()));
			holder.showName_textView.setText(StringUtil.formatString(info.getShowDate()));
			// Only the exact string "1" shows the ended label; any other value, null included,
			// shows the barrage-on label.
			if(TextUtils.equals(info.getIsover(), "1")) {
				holder.begin_textView.setText(context.getString(R.string.activity_end));
			} else {
				holder.begin_textView.setText(context.getString(R.string.barrage_on));
			}
			ImageLoader.getInstance().displayImage(StringUtil.formatString(info.getFilmPicture()),
					holder.filmPic_imageView, DisplayImageOptionsUtil.getImageOptions());
			// The listener is rebuilt on each bind so that a recycled label opens the row now
			// shown, not the one it was first made for; the entry is looked up again at click
			// time.
			holder.begin_textView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(barrageList.get(position) != null) {
						Intent intent = new Intent(context, BarrageActivity.class);
						// The entity travels as the "data" extra, so BarragesFilmInfo must be a
						// type Intent.putExtra accepts, such as Serializable or Parcelable.
						intent.putExtra("data", barrageList.get(position));
						// Only the first comma-separated picture goes out as "picUrl":
						// "a.jpg,b.jpg" sends "a.jpg". A value with no comma sends the whole value.
						if(!TextUtils.isEmpty(barrageList.get(position).getPictures())) {
							intent.putExtra("picUrl", barrageList.get(position).getPictures().split(",")[0]);
						}
						context.startActivity(intent);
					}
				}
			});
		}
		return convertView;
	}

	class ViewHolder {
		TextView filmName_textView;
		TextView showName_textView;
		TextView begin_textView;
		ImageView filmPic_imageView;
	}
}
