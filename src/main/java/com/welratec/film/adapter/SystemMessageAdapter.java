/*
 * Lists system messages, each row showing the send time, the content, an unread badge and an
 * arrow. setList caches the row count and copies each message's read flag into a map keyed by
 * position. getView inflates rows, sizes them from width, and then fillData sets text and
 * visibility from the list and that map. setIndexVisble marks one position read in both the map
 * and the message, then redraws.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.entity.MessageInfo;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 系统消息Adapter
 * @name SystemMessageAdapter.java
 * @package com.welratec.film.adapter
 */
@SuppressLint("UseSparseArrays")
public class SystemMessageAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	private List<MessageInfo> list;
	/**
	 * Holds each index passed to setIndexVisble, once each.
	 */
	private List<Integer> clicked = new ArrayList<Integer>(); 
	/**
	 * Maps a position to its read state; true hides the unread badge for that row.
	 */
	private HashMap<Integer, Boolean> isVisible = new HashMap<Integer, Boolean>();
	/**
	 * getCount returns this cached count, so changes made to the list outside setList are not seen
	 * until setList runs again.
	 */
	private int size = 0;
	/**
	 * Used as both the side of the square picture block and the divider's left margin, but only
	 * when a row is inflated, so it must be set before rows are first drawn.
	 */
	private int width;
	
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public List<MessageInfo> getList() {
		return list;
	}

	/**
	 * The list must be non-null because isEmpty is called on it; this method does not notify the
	 * view, so callers redraw themselves.
	 */
	public void setList(List<MessageInfo> list) {
		this.list = list;
		if(!list.isEmpty()){
			this.size = list.size();
		}else{
			this.size = 0;
		}
		for (int i = 0; i < size; i++) {
			String readed = StringUtil.formatString(list.get(i).getReaded());
			// Only the exact value "y" counts as read; for example "Y" or "n" leaves the badge
			// showing.
			if ("y".equals(readed)) {
				isVisible.put(i, true);
			} else {
				isVisible.put(i, false);
			}
		}
	}

	/**
	 * The index must be below the list size; the message object itself is also set to "y", so a
	 * later setList with the same list keeps it read.
	 */
	public void setIndexVisble(int index){
		MessageInfo mi = list.get(index);
		if (!clicked.contains(index)) {
			clicked.add(index);
		}
		isVisible.put(index, true);
		mi.setReaded("y");
		notifyDataSetChanged();
	}

	public SystemMessageAdapter(Context context, List<MessageInfo> list) {
		this.context = context;
		setList(list);
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return size;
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
		
		ViewHolder vh = null;
		if(null == convertView){
			convertView = inflater.inflate(R.layout.systemmessage_item, null);
			vh = new ViewHolder(convertView);
			
			//设置图片大小
			LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) vh.rlPic.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = width;
			vh.rlPic.setLayoutParams(layoutParams);
			
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vh.lineView.getLayoutParams(); 
			// The divider starts at width, the right edge of the picture block, so it runs under
			// the text only.
			params.leftMargin = width;
			vh.lineView.setLayoutParams(params);
			
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		
		// Both spacers are set on every bind because recycled views carry over the visibility from
		// their last row; only the first row gets the top spacer and only the last gets the bottom
		// one.
		if(position == 0){
			vh.topSpace.setVisibility(View.VISIBLE);
		}else{
			vh.topSpace.setVisibility(View.GONE);
		}
		if(size > 0){
			if(position == size - 1){
				vh.bottomSpace.setVisibility(View.VISIBLE);
			}else{
				vh.bottomSpace.setVisibility(View.GONE);
			}
		}
		fillData(position, vh);
		
		return convertView;
	}
	
	private void fillData(int position, ViewHolder vh){
		MessageInfo mi = list.get(position);
		if (mi != null) {
			
			vh.tvTime.setText(DateUtil.formatLastLoginDate(mi.getSendDate()));
			vh.tvSysMsg.setText(StringUtil.formatString(mi.getSendContent()));
			// This unboxes the map value; setList puts an entry for every position below size, and
			// those are the only positions getView is asked for.
			if (isVisible.get(position)) {
				vh.tvMsgCount.setVisibility(View.GONE);
			} else {
				vh.tvMsgCount.setVisibility(View.VISIBLE);
			}
		}
		
		// Type "1" hides the arrow; any other type, or a null message, shows it.
		if(mi != null && "1".equals(mi.getType())){
			vh.ivRightArrows.setVisibility(View.GONE);
		}else{
			vh.ivRightArrows.setVisibility(View.VISIBLE);
		}
		
	}

	class ViewHolder{
		@Bind(R.id.top_space)
		View topSpace;
		@Bind(R.id.iv_head)
		ImageView ivHead;
		@Bind(R.id.tv_msg_count)
		TextView tvMsgCount;
		@Bind(R.id.rl_pic)
		RelativeLayout rlPic;
		@Bind(R.id.tv_nick)
		TextView tvNick;
		@Bind(R.id.tv_sys_msg)
		TextView tvSysMsg;
		@Bind(R.id.ll_msg)
		LinearLayout llMsg;
		@Bind(R.id.tv_time)
		TextView tvTime;
		@Bind(R.id.iv_right_arrows)
		ImageView ivRightArrows;
		@Bind(R.id.line_view)
		View lineView;
		@Bind(R.id.bottom_space)
		View bottomSpace;
		
		ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}
}
