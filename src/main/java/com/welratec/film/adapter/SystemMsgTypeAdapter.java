/*
 * Fills a list with one row per message category and opens that category's screen when a row is
 * tapped. getView reuses a recycled row or inflates item_system_type with a new ViewHolder, hides
 * the divider on the last row, then calls bindHolder. bindHolder writes the count badge, time,
 * content, and a title and icon chosen by the bean's type. bindClick then attaches a tap handler,
 * and onItemClick routes the tap by the same type to one of three activities. setMsgs swaps in a
 * new list and redraws.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.activity.news.AboutNewsActivity;
import com.welratec.film.activity.news.ActInformationActivity;
import com.welratec.film.activity.news.SystemNewsActivity;
import com.welratec.film.entity.SystemMsgListType;
import com.welratec.film.util.DateUtils;

import java.util.List;

/**
 * 消息-类型 adapter
 */
@SuppressLint("UseSparseArrays")
public class SystemMsgTypeAdapter extends BaseAdapter {

	private Activity activity;
	private List<SystemMsgListType.MsgsBean> msgs;
	private LayoutInflater inflater;

	/**
	 * Replaces the list and calls notifyDataSetChanged, so the attached view asks getCount and
	 * getView again.
	 */
	public void setMsgs(List<SystemMsgListType.MsgsBean> msgs) {
		this.msgs = msgs;
		notifyDataSetChanged();
	}

	/**
	 * Shows a newly loaded list of message types.
	 */
	public void updateMessages(List<SystemMsgListType.MsgsBean> msgs) {
		setMsgs(msgs);
	}

	/**
	 * The list is stored as given and must be non-null, since getCount calls size on it.
	 */
	public SystemMsgTypeAdapter(Activity context, List<SystemMsgListType.MsgsBean> data) {
		super();
		this.activity = context;
		this.msgs = data;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return msgs.size();
	}

	@Override
	public Object getItem(int position) {
		return msgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_system_type, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches are set because rows are recycled: a view that once showed the last row
		// keeps GONE unless it is reset. With three messages, position 2 hides the line and
		// positions 0 and 1 show it.
		if (msgs.size() > 0) {
			if (position == msgs.size() - 1) {
				holder.viewLine.setVisibility(View.GONE);
			}else {
				holder.viewLine.setVisibility(View.VISIBLE);
			}
		}
		bindHolder(position,holder);
		return convertView;
	}

	/**
	 * 绑定holder
	 */
	private void bindHolder(final int position, final ViewHolder holder) {
		final SystemMsgListType.MsgsBean msgsBean = msgs.get(position);
		final String type = msgsBean.getType();

		// A zero or negative count hides the badge instead of showing 0.
		if (msgsBean.getCount() > 0) {
			holder.tvAboutCount.setVisibility(View.VISIBLE);
			holder.tvAboutCount.setText(String.valueOf(msgsBean.getCount()));
		}else {
			holder.tvAboutCount.setVisibility(View.GONE);
		}
		holder.tvAboutTime.setText(DateUtils.formatTime(msgsBean.getCreatedate()));
		holder.tvAboutContent.setText(msgsBean.getSendcontent());

		// Only the codes s, x and h set a title and icon; onItemClick switches on the same codes,
		// so a new code needs a case in both places.
		switch (type) {
			case "s":
				holder.tvAboutTitle.setText("约影系统消息");
				holder.ivMsgPic.setBackgroundResource(R.drawable.user_news_date);
				break;
			case "x":
				holder.tvAboutTitle.setText("系统通知消息");
				holder.ivMsgPic.setBackgroundResource(R.drawable.user_news_system);
				break;
			case "h":
				holder.tvAboutTitle.setText("活动信息");
				holder.ivMsgPic.setBackgroundResource(R.drawable.user_news_activity);
				break;
		}

		bindClick(msgsBean, holder);
	}

	/**
	 * 绑定onclick
	 */
	private void bindClick(final SystemMsgListType.MsgsBean msgsBean, final ViewHolder holder) {
		// The handler is set on every bind, so a recycled row opens the screen for the bean it now
		// shows, not the one it was inflated for.
		holder.layBtnAbout.setOnClickListener(v -> {
			onItemClick(msgsBean,v);
		});

	}

	/**
	 * item点击
	 */
	private void onItemClick(SystemMsgListType.MsgsBean msgsBean, View v) {
		String type = msgsBean.getType();
		switch (type) {
			case "s":
				AboutNewsActivity.start(activity);
				break;
			case "x":
				SystemNewsActivity.start(activity);
				break;
			case "h":
				ActInformationActivity.start(activity);
				break;
		}

	}

	static class ViewHolder {
		@Bind(R.id.iv_msg_pic)
		ImageView ivMsgPic;				//消息图片
		@Bind(R.id.tv_about_count)
		TextView tvAboutCount;			//消息个数
		@Bind(R.id.tv_about_title)
		TextView tvAboutTitle;			//消息标题
		@Bind(R.id.tv_about_time)
		TextView tvAboutTime;			//消息时间
		@Bind(R.id.about_arrow)
		LinearLayout aboutArrow;
		@Bind(R.id.tv_about_content)
		TextView tvAboutContent;		//消息内容
		@Bind(R.id.lay_about)
		RelativeLayout layAbout;
		@Bind(R.id.lay_btn_about)
		LinearLayout layBtnAbout;
		@Bind(R.id.view_line)
		View viewLine;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
