/*
 * Shows a list of message beans in a ListView, each row showing the message's content and
 * formatted send date, and turns a tap on a row's content area into a callback carrying that
 * message's remark. getView reuses rows through a tag-stored ViewHolder and hands filling to
 * bindView, which attaches a fresh click listener each time. The list comes from the constructor
 * or setMessages. setRemarkListener must be called before any row is tapped, since the click path
 * calls the listener directly.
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
import com.welratec.film.entity.SystemInfomationInfo.MsgsBean;
import com.welratec.film.util.DateUtils;
import com.welratec.film.util.StringUtils;
import com.welratec.film.view.RoundImageView;

import java.util.List;

public class ActInformationAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private List<MsgsBean> messages;
	private RemarkListener listener;

	private int position;
	private int count;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public List<MsgsBean> getMessages() {
		return messages;
	}

	public void setMessages(List<MsgsBean> messages) {
		this.messages = messages;
	}

	public void refresh(int position) {

		notifyDataSetChanged();
	}

	public ActInformationAdapter(List<MsgsBean> messages, Context context) {
		this.context = context;
		setMessages(messages);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Both branches leave count equal to the list size, and the value returned is that size
		// either way; messages must be non-null here.
		if (messages.isEmpty()) {
			count = 0;
		} else {
			count = messages.size();
		}
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// With a null parent the root's layout_ attributes from the row layout are not
			// applied.
			convertView = inflater.inflate(R.layout.item_act_information, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindView(position, holder);

		return convertView;
	}

	private void bindView(int position, ViewHolder holder) {

		final MsgsBean msgsBean = messages.get(position);

		// A null entry leaves the recycled row's previous text and click listener in place.
		if (msgsBean != null) {
			holder.tvWords.setText(StringUtils.toSafeString(msgsBean
					.getSendContent()));
			holder.tvTime.setText(DateUtils.formatDate(msgsBean.getSendDate()));

			holder.llContent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					notifyRemark(msgsBean, v);
				}
			});

		}

	}

	private void notifyRemark(final MsgsBean msgsBean, View v) {
		// The listener is the one given to setRemarkListener; only the remark string is passed on,
		// not the bean or the clicked view.
		listener.onRemark(msgsBean.getRemark());
	}

	class ViewHolder {

		@Bind(R.id.iv_head)
		RoundImageView ivHead;
		@Bind(R.id.tv_act_title)
		TextView tvActTitle;
		@Bind(R.id.tv_time)
		TextView tvTime;
		@Bind(R.id.arrow)
		LinearLayout arrow;
		@Bind(R.id.tv_words)
		TextView tvWords;
		@Bind(R.id.line_news)
		View lineNews;
		@Bind(R.id.ll_content)
		LinearLayout llContent;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public void setRemarkListener(RemarkListener listener) {
		this.listener = listener;
	}

	public interface RemarkListener {
		public void onRemark(String remark);
	}
}
