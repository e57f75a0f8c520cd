/*
 * Chat list adapter for private messages with two row types. Messages whose sender id equals the
 * signed-in user's id use the right-hand layout, and all others use the left-hand one.
 * getViewTypeCount and getItemViewType make the ListView recycle each layout only into rows of the
 * same type, so getView can trust that a recycled tag holds views of that side. Each row shows the
 * message text, the date and time cut from the timestamp, and a head picture. Left rows use the
 * other user's head from setUserHead, and right rows the user's own head from preferences.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.entity.MsgInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.view.RoundImageView;

import java.util.List;

/**
 * 约会私信列表：对方的消息在左边，自己发的在右边
 */
@SuppressLint("InflateParams")
public class MessageAdapter extends BaseAdapter {

	/**
	 * These values must stay within 0 to getViewTypeCount() - 1, because the ListView uses them as
	 * indexes into its recycle bins.
	 */
	private static final int TYPE_LEFT = 0;
	private static final int TYPE_RIGHT = 1;

	private List<MsgInfo> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Head picture of the other user.
	 */
	private String userHead = "";
	private OnItemClickListener onItemClickListener;

	public MessageAdapter(List<MsgInfo> list, Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setList(List<MsgInfo> list) {
		// Does not refresh; call notifyDataSetChanged after swapping the list.
		this.list = list;
	}

	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// One type for each side's layout.
		return 2;
	}

	/**
	 * A message sent by the signed-in user goes right, any other left.
	 */
	@Override
	public int getItemViewType(int position) {
		String me = SharedPreferencesUtil.getUserId(context);
		// Compared with equals, so a missing user id or a null sender puts the message on the
		// left.
		return me != null && me.equals(list.get(position).getSendCustomerId()) ? TYPE_RIGHT : TYPE_LEFT;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		ViewHolder holder;
		// The holder is filled from the ids of the side being inflated, as the two layouts use
		// different ids.
		if (convertView == null) {
			holder = new ViewHolder();
			if (type == TYPE_LEFT) {
				convertView = inflater.inflate(R.layout.private_message_item_l, null);
				holder.head = (RoundImageView) convertView.findViewById(R.id.user_pic_l);
				holder.content = (TextView) convertView.findViewById(R.id.content_tv_l);
				holder.time = (TextView) convertView.findViewById(R.id.time_tv_l);
				holder.date = (TextView) convertView.findViewById(R.id.date_tv_l);
			} else {
				convertView = inflater.inflate(R.layout.private_message_item_r, null);
				holder.head = (RoundImageView) convertView.findViewById(R.id.user_pic_r);
				holder.content = (TextView) convertView.findViewById(R.id.content_tv_r);
				holder.time = (TextView) convertView.findViewById(R.id.time_tv_r);
				// The right layout's date view has its own id, time_tv_day_r.
				holder.date = (TextView) convertView.findViewById(R.id.time_tv_day_r);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MsgInfo msgInfo = list.get(position);
		holder.content.setText(StringUtil.formatString(msgInfo.getMsg()));
		// Times read "yyyy-MM-dd HH:mm:ss"; "2016-03-07 14:05:00" shows "03-07" and "14:05".
		String time = StringUtil.formatString(msgInfo.getTime());
		// For shorter strings, under 10 characters the whole text is used as the date, and under
		// 16 no time is shown.
		holder.date.setText(time.length() >= 10 ? time.substring(5, 10) : time);
		holder.time.setText(time.length() >= 16 ? time.substring(11, 16) : "");
		// The user's own head URL is read from preferences on every bind of a right-hand row.
		String headUrl = type == TYPE_LEFT ? userHead : SharedPreferencesUtil.getUserHeadUrl(context);
		ImageLoader.getInstance().displayImage(StringUtil.formatString(headUrl), holder.head,
				DisplayImageOptionsUtil.getImageOptions());
		// Reset on each bind so the captured position and type match the row now shown.
		holder.head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// which is 0 for the other user's head and 1 for the user's own.
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(position, type == TYPE_LEFT ? 0 : 1);
				}
			}
		});
		return convertView;
	}

	final class ViewHolder {
		RoundImageView head;
		TextView content;
		TextView time;
		TextView date;
	}

	/**
	 * Called only when a head picture is tapped, not the message text.
	 */
	public interface OnItemClickListener {
		public void onItemClick(int position, int which);
	}
}
