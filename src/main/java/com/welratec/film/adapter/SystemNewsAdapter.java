/*
 * Lists system notices and greys a notice's title once it is read. setMsgs stores the list, fixes
 * the row count and records a read flag for each index from that item's readed value. getView
 * reuses or inflates an item_system_news row, hides the divider on the last row and calls
 * bindHolder, which sets the time, the content, the title colour from readed, and a tap handler. A
 * tap passes the item to the OnNewsReadListener and greys the title at once; markRead marks an
 * index read and redraws.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.entity.SystemInfomationInfo;
import com.welratec.film.util.DateUtils;
import com.welratec.film.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息-系统 adapter
 */
@SuppressLint("UseSparseArrays")
public class SystemNewsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<SystemInfomationInfo.MsgsBean> msgs;
	private int position;
	// 保存已读信息的索引值
	private List<Integer> readPositions = new ArrayList<Integer>();
	// 按位置保存的已读状态
	private HashMap<Integer, Boolean> readFlags = new HashMap<Integer, Boolean>();

	/**
	 * Row count reported by getCount; setMsgs keeps it equal to the list size.
	 */
	private int count = 0;

	public SystemNewsAdapter(Context cx, List<SystemInfomationInfo.MsgsBean> list) {
		this.context = cx;
		setMsgs(list);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public List<SystemInfomationInfo.MsgsBean> getMsgs() {
		return msgs;
	}

	public void setMsgs(List<SystemInfomationInfo.MsgsBean> msgs) {
		this.msgs = msgs;
		// The list must be non-null, because isEmpty is called on it directly.
		if (!msgs.isEmpty()) {
			count = msgs.size();
		} else {
			count = 0;
		}
		for ( int i = 0;i<count;i++ ) {
			// Only a readed value of exactly y records true; any other value records false.
			if ("y".equals(StringUtils.safeString(msgs.get(i).getReaded())) ) {
				readFlags.put(i, true);
			}else {
				readFlags.put(i, false);
			}
		}

	}

	/**
	 * 标记已读标识
	 */
	public void markRead(int position_) {
		SystemInfomationInfo.MsgsBean item = msgs.get(position_);
		// The contains check keeps each index in readPositions only once, even if the same row is
		// marked again.
		if (!readPositions.contains(position_)) {
			readPositions.add(position_);
		}
		readFlags.put(position_, true);
		// Setting readed on the item itself is what bindHolder checks, so after
		// notifyDataSetChanged the row redraws with the grey title.
		item.setReaded("y");
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_system_news, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches are set because a recycled view may still carry GONE from an earlier last
		// row; with count 4, only position 3 hides lineNews.
		if (count > 0) {
			if (position == count - 1) {
				holder.lineNews.setVisibility(View.GONE);
			}else {
				holder.lineNews.setVisibility(View.VISIBLE);
			}
		}
		bindHolder(position, holder);
		return convertView;
	}
	/**
	 * 绑定holder
	 */
	private void bindHolder(final int position,final ViewHolder holder) {
		final SystemInfomationInfo.MsgsBean item = msgs.get(position);
			if (item != null) {
				holder.tvNewsTime.setText(DateUtils.formatTime(item.getSendDate()));
				holder.tvNewsContent.setText(StringUtils.safeString(item.getSendContent()));

				holder.llContent.setOnClickListener(v -> onItemClick(item, holder, v));

				// The colour is set in both branches, so a recycled row that showed a read notice
				// turns back to the darker colour for an unread one.
				if ("y".equals(item.getReaded())) {
					holder.tvNewsTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
				}else {
					holder.tvNewsTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
				}
			}
	}

	/**
	 * item点击
	 */
	final void onItemClick(SystemInfomationInfo.MsgsBean item, ViewHolder holder, View v) {
		// setReadListener is expected to have been called before any tap, since the listener is
		// called directly here; the title is greyed here without waiting for a redraw.
		readListener.onRead(item);
		holder.tvNewsTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
	}


	public void setReadListener(OnNewsReadListener l) {
		readListener = l;
	}

	class ViewHolder {

		@Bind(R.id.tv_news_title)
		TextView tvNewsTitle;
		@Bind(R.id.tv_news_time)
		TextView tvNewsTime;
		@Bind(R.id.arrow)
		LinearLayout arrow;
		@Bind(R.id.tv_news_content)
		TextView tvNewsContent;	//消息内容
		@Bind(R.id.line_news)
		View lineNews;
		@Bind(R.id.ll_content)
		LinearLayout llContent;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	private OnNewsReadListener readListener;

	public interface OnNewsReadListener {
		public void onRead(SystemInfomationInfo.MsgsBean item);
	}
}
