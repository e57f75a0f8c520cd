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
import com.welratec.film.entity.MessageInfo;
import com.welratec.film.util.DateUtils;
import com.welratec.film.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 关于消息的适配器
 */
@SuppressLint("UseSparseArrays")
public class AboutNewsAdapter extends BaseAdapter {
	
	
	/**
	 * Only messages and readStates are read when rows are drawn; readPositions records indexes
	 * passed to markRead.
	 */
	private Context context;
	private LayoutInflater inflater;
	private int position;
	private List<MessageInfo> messages;
	private List<Integer> readPositions = new ArrayList<Integer>();
	/**
	 * Read flag per row index. bindView uses this map rather than the message itself.
	 */
	private HashMap<Integer, Boolean> readStates = new HashMap<Integer, Boolean>();
	private int count = 0;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public List<MessageInfo> getMessages() {
		return messages;
	}

	/**
	 * Only the value "y" (after toSafeString) counts as read. Any other value marks the row
	 * unread.
	 */
	public void setMessages(List<MessageInfo> messages) {
		this.messages = messages;
		
		if(!messages.isEmpty())
			count = messages.size();
		else
			count = 0;
		
		for (int i = 0; i < count; i++) {
			if("y".equals(StringUtils.toSafeString(messages.get(i)
					.getReaded()))){
				readStates.put(i, true);
			}else{
				readStates.put(i, false);
			}
		}
	}
	
	/**
	 * Marks the row read both in readStates and on the message itself, then redraws. position must
	 * be a valid index into messages. readPositions holds each index at most once.
	 */
	public void markRead(int position) {
		MessageInfo messageInfo = messages.get(position);
		if (!readPositions.contains(position))
			readPositions.add(position);
		readStates.put(position, true);
		messageInfo.setReaded("y");
		notifyDataSetChanged();
	}
	

	/**
	 * messages must not be null, since setMessages calls isEmpty on it.
	 */
	public AboutNewsAdapter(Context context,List<MessageInfo> messages){
		this.context = context;
		setMessages(messages);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public int getCount() {
		return count;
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
		ViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.about_item_message, null);
			holder = new ViewHolder(convertView);
		
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The divider is hidden only under the last row. Rows are reused, so every other row must
		// set it visible again.
		if (count > 0) {
			if (position == count - 1) {
				holder.lineNews.setVisibility(View.GONE);
			} else {
				holder.lineNews.setVisibility(View.VISIBLE);
			}
		}
		
		bindView(position,holder);
		
		return convertView;
	}

	
	private void bindView(int position, ViewHolder holder){
		
		MessageInfo msg = messages.get(position);
		
		if(msg != null){
			
			holder.tvAboutTime.setText(DateUtils.formatDate(msg.getSendDate()));
			holder.tvAboutContent.setText(StringUtils.toSafeString(msg.getSendContent()));
			// Both branches set both views because the holder may come from a row in the other
			// read state.
			if(readStates.get(position)){
				holder.tvAboutCount.setVisibility(View.GONE);
				holder.tvAboutTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
			}else{
				holder.tvAboutCount.setVisibility(View.VISIBLE);
				holder.tvAboutTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
			}
			
		}
		
	}

	class ViewHolder {
		
		@Bind(R.id.tv_about_title)
		TextView tvAboutTitle;
		@Bind(R.id.tv_about_time)
		TextView tvAboutTime;
		@Bind(R.id.about_arrow)
		LinearLayout AboutArrow;
		@Bind(R.id.tv_about_content)
		TextView tvAboutContent;
		@Bind(R.id.line_news)
		View lineNews;
		@Bind(R.id.tv_about_count)
		TextView tvAboutCount;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

}
