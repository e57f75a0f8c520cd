package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.entity.ImUserInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.view.RoundImageView;

import java.util.List;

/**
 * Shows one row per ImUserInfo with a square picture of side `width`, a nickname block and either
 * the last chat text or a default line.
 */
public class FriendMessageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int width;
	private Context context;
	private List<ImUserInfo> list;
	/**
	 * Cached by getCount() and read by getView() to find the last row, so it is only current after
	 * the list has asked for the count.
	 */
	private int size;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public List<ImUserInfo> getList() {
		return list;
	}

	public void setList(List<ImUserInfo> list) {
		this.list = list;
	}

	public void setIndexVisble(int index) {
		notifyDataSetChanged();
	}

	/**
	 * The list must be non-null, because getCount() calls isEmpty() on it.
	 */
	public FriendMessageAdapter(List<ImUserInfo> list, Context context) {
		this.context = context;
		setList(list);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		if (list.isEmpty()) {
			size = 0;
		} else {
			size = list.size();
		}
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Sizes are fixed only when a row is first inflated, so a later setWidth() affects
			// only rows inflated after the change.
			convertView = inflater.inflate(R.layout.friendmessage_item, null);
			viewHolder = new ViewHolder(convertView);
			// Makes the picture area square: 120 gives a 120 x 120 box.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.rlPic
					.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = width;
			viewHolder.rlPic.setLayoutParams(layoutParams);
			
			viewHolder.llNick = (LinearLayout) convertView
					.findViewById(R.id.ll_nick);
			// A freshly inflated view has not been laid out, so its measured height is normally 0.
			// Measuring with UNSPECIFIED gives its natural content height.
			int height = viewHolder.llNick.getMeasuredHeight();
			if(height == 0) {
				int w = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int h = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				viewHolder.llNick.measure(w, h);
				height = viewHolder.llNick.getMeasuredHeight();
			}
			// The nickname block is stretched to at least the picture height but never shrunk.
			if (height < width) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.llNick
						.getLayoutParams();
				params.height = width;
				viewHolder.llNick.setLayoutParams(params);
			}
			// Shifts the help block right by the picture width so it starts past the picture.
			LinearLayout.LayoutParams filmParams = (LinearLayout.LayoutParams) viewHolder.llHelp
					.getLayoutParams();
			filmParams.leftMargin = width;
			viewHolder.llHelp.setLayoutParams(filmParams);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (position == 0) {
			viewHolder.topSpace.setVisibility(View.VISIBLE);
		} else {
			viewHolder.topSpace.setVisibility(View.GONE);
		}
		// With size 0 the bottom spacer keeps whatever state the recycled row had.
		if (size > 0) {
			if (position == (size - 1)) {
				viewHolder.bottomSpace.setVisibility(View.VISIBLE);
			} else {
				viewHolder.bottomSpace.setVisibility(View.GONE);
			}
		}
		fillData(position, viewHolder);
		return convertView;
	}

	/**
	 * Sets the default text from isApplyUser first, then replaces it with the last message text
	 * when the conversation has messages.
	 */
	private void fillData(int position, ViewHolder viewHolder) {
		ImUserInfo messageInfo = list.get(position);
		if (messageInfo != null) {
			EMConversation conversation = EMChatManager.getInstance()
					.getConversationByType(messageInfo.getImUserId(),
							EMConversation.EMConversationType.Chat);
			if (!TextUtils.isEmpty(messageInfo.getIsApplyUser())) {
				viewHolder.tvWords.setText(context
						.getString(R.string.friends_talk));
			} else {
				viewHolder.tvWords.setText(context
						.getString(R.string.friends));
			}
			viewHolder.tvNick.setText(StringUtil.formatString(messageInfo
					.getNickname()));
			String userSex = "m";
			if (conversation.getMsgCount() != 0) {
				EMMessage lastMessage = conversation.getLastMessage();
				// Only a TextMessageBody supplies the words; any other body type leaves the label
				// set above.
				if (lastMessage.getBody() instanceof TextMessageBody) {
					viewHolder.tvWords.setText(((TextMessageBody) lastMessage
							.getBody()).getMessage());
				}
			}
			// Only the badge visibility is set; its text is left as inflated or recycled.
			if (conversation.getUnreadMsgCount() > 0) {
				viewHolder.tvMsgCount.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tvMsgCount.setVisibility(View.GONE);
			}

			// userSex is always "m" here, so every row gets the same image options.
			ImageLoader.getInstance().displayImage(messageInfo.getHead(),
					viewHolder.ivHead,
					DisplayImageOptionsUtil.getImageOptions(userSex));
		}
	}

	/**
	 * Fields are filled by ButterKnife from the row view when the holder is built. Every id must
	 * exist in friendmessage_item.
	 */
	class ViewHolder {
		@Bind(R.id.top_space)
		View topSpace;
		@Bind(R.id.iv_head)
		RoundImageView ivHead;
		@Bind(R.id.tv_msg_count)
		TextView tvMsgCount;
		@Bind(R.id.rl_pic)
		RelativeLayout rlPic;
		@Bind(R.id.tv_nick)
		TextView tvNick;
		@Bind(R.id.tv_age2)
		TextView tvAge2;
		@Bind(R.id.iv_star_img)
		ImageView ivStarImg;
		@Bind(R.id.tv_time)
		TextView tvTime;
		@Bind(R.id.ll_msg)
		LinearLayout llMsg;
		@Bind(R.id.tv_words)
		TextView tvWords;
		@Bind(R.id.ll_nick)
		LinearLayout llNick;
		@Bind(R.id.tv_film_name)
		TextView tvFilmName;
		@Bind(R.id.ll_help)
		LinearLayout llHelp;
		@Bind(R.id.bottom_space)
		View bottomSpace;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
