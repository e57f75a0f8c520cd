/*
 * Shows the messages of one chat conversation, picked by username, as left-hand received and
 * right-hand sent text rows. The rows are drawn from a snapshot array, messages. That array is
 * rebuilt only on the handler, so every refresh and selection request is queued as a handler
 * message. Because the queue runs in order, a refresh sent before a selection finishes first, and
 * the selection sees the new message count. Received rows use the partner's avatar URL and sent
 * rows use the user's own avatar from shared preferences.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.SpiderChatActivity;
import com.welratec.film.entity.MsgInfo;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.view.RoundImageView;

import java.util.Date;
import java.util.List;

@SuppressLint("InflateParams")
public class PrivateMessageAdapter extends BaseAdapter {
    /**
     * Handler message codes; refresh rebuilds the snapshot, while select-last and seek-to move the
     * host list's selection.
     */
    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    private static final int HANDLER_MESSAGE_SEEK_TO = 2;

    /**
     * Row view types returned by getItemViewType; IM_TYPE is their count, not a type.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int IM_TYPE = 2;

    /**
     * Snapshot of the conversation's messages. It is null until the first refresh runs, so
     * getCount reports 0 before then.
     */
    EMMessage[] messages = null;
    private Activity activity;
    private Context context;
    private String herHeadUrl;
    private String mySelfHeadUrl;
    private List<MsgInfo> list;
    private PrivateMessageItemClickListenr itemClickListenr;
    private LayoutInflater inflater;
    private EMConversation conversation;

    public PrivateMessageItemClickListenr getItemClickListenr() {
        return itemClickListenr;
    }

    public void setItemClickListenr(PrivateMessageItemClickListenr itemClickListenr) {
        this.itemClickListenr = itemClickListenr;
    }

    public List<MsgInfo> getList() {
        return list;
    }

    public void setList(List<MsgInfo> list) {
        this.list = list;

    }

    public String getHerHeadUrl() {
        return herHeadUrl;
    }

    public void setHerHeadUrl(String herHeadUrl) {
        this.herHeadUrl = herHeadUrl;
    }

    public PrivateMessageAdapter(Context context, int chatType, String herHeadUrl, String username) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        this.conversation = EMChatManager.getInstance().getConversation(username);
        this.herHeadUrl = herHeadUrl;
        // Read once at construction; later changes to the stored avatar URL are not picked up.
        mySelfHeadUrl = SharedPreferencesUtil.getUserHeadUrl(context);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so the
     * snapshot is rebuilt and notified on that thread.
     */
    Handler handler = new Handler() {
        private void refreshList() {
            // The array is sized from a second getAllMessages call, so the copy matches the
            // conversation's count at this moment.
            messages = (EMMessage[]) conversation.getAllMessages().toArray(
                    new EMMessage[conversation.getAllMessages().size()]);
            // fetch each message through the conversation by index
            for (int i = 0; i < messages.length; i++) {
                conversation.getMessage(i);
            }
            notifyDataSetChanged();
        }

        @Override
        public void handleMessage(android.os.Message message) {
            switch (message.what) {
            case HANDLER_MESSAGE_REFRESH_LIST:
                refreshList();
                break;
            case HANDLER_MESSAGE_SELECT_LAST:
                // Selection happens only when the host activity is SpiderChatActivity, whose list
                // view is fetched each time.
                if (activity instanceof SpiderChatActivity) {
                    ListView lv = ((SpiderChatActivity) activity).getMsg_listview();
                    // With 10 messages this selects index 9; an empty snapshot leaves the
                    // selection unchanged.
                    if (messages.length > 0) {
                        lv.setSelection(messages.length - 1);
                    }
                }
                break;
            case HANDLER_MESSAGE_SEEK_TO:
                // arg1 carries the target row set by refreshSeekTo.
                int position = message.arg1;
                if (activity instanceof SpiderChatActivity) {
                    ListView lv = ((SpiderChatActivity) activity).getMsg_listview();
                    lv.setSelection(position);
                }
                break;
            default:
                break;
            }
        }
    };

    public void refresh() {
        // Skips sending when a refresh is already queued, so bursts of calls collapse into a
        // single rebuild.
        if (!handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
            handler.sendMessage(msg);
        }
    }

    public void refreshSelectLast() {
        // Unlike refresh, this always queues a rebuild, placed ahead of the selection so
        // select-last uses the rebuilt length.
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_SELECT_LAST));
    }

    public void refreshSeekTo(int position) {
        // The rebuild is queued first so the seek runs against the updated rows.
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * MESSAGE_TYPE_RECV_TXT for received text, MESSAGE_TYPE_SENT_TXT for sent text, matching
     * getViewTypeCount of 2. Any other message returns -1, which ListView treats as an ignored
     * type and does not recycle.
     */
    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        if (message != null && message.getType() == EMMessage.Type.TXT) {

            return message.direct == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;

        }
        return -1;
    }

    @Override
    public EMMessage getItem(int position) {
        // A position at or past the snapshot length, or a null snapshot, yields null instead of an
        // exception.
        if (messages != null && position < messages.length) {
            return messages[position];
        }
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return IM_TYPE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EMMessage message = getItem(position);

        if (message != null) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // The left or right layout is chosen only when a row is first inflated. Reuse
                // stays correct because ListView hands back convertViews of the same view type,
                // which getItemViewType ties to direction.
                if (message.direct == EMMessage.Direct.RECEIVE) {
                    convertView = inflater.inflate(R.layout.private_message_item_l, null);
                    viewHolder.userPicl_imageView = (RoundImageView) convertView.findViewById(R.id.user_pic_l);
                    viewHolder.contentl_textView = (TextView) convertView.findViewById(R.id.content_tv_l);
                    viewHolder.timel_textView = (TextView) convertView.findViewById(R.id.time_tv_l);
                    viewHolder.datel_textView = (TextView) convertView.findViewById(R.id.date_tv_l);

                } else {
                    convertView = inflater.inflate(R.layout.private_message_item_r, null);
                    viewHolder.userPicr_imageView = (RoundImageView) convertView.findViewById(R.id.user_pic_r);
                    viewHolder.contentr_textView = (TextView) convertView.findViewById(R.id.content_tv_r);
                    viewHolder.timer_textView = (TextView) convertView.findViewById(R.id.time_tv_r);
                    viewHolder.dater_textView = (TextView) convertView.findViewById(R.id.time_tv_day_r);
                }
                // Stores the holder so recycled rows skip the findViewById lookups.
                if (convertView != null) {
                    convertView.setTag(viewHolder);
                }
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Only a TextMessageBody supplies content text; other message types show empty content.
            String content = message.getBody() instanceof TextMessageBody
                    ? ((TextMessageBody) message.getBody()).getMessage() : "";
            // Each row shows the send time twice, once as month-day ("MM-dd") and once as 24-hour
            // time ("HH:mm").
            if (message.direct == EMMessage.Direct.RECEIVE) {

                viewHolder.contentl_textView.setText(content);
                viewHolder.datel_textView.setText(DateUtil.getTypeDate(new Date(message.getMsgTime()), "MM-dd"));
                viewHolder.timel_textView.setText(DateUtil.getTypeDate(new Date(message.getMsgTime()), "HH:mm"));
                ImageLoader.getInstance().displayImage(getHerHeadUrl(), viewHolder.userPicl_imageView,
                        DisplayImageOptionsUtil.getImageOptions());

            }
            // A separate check rather than else, so a message whose direction is neither RECEIVE
            // nor SEND binds no content.
            if (message.direct == EMMessage.Direct.SEND) {
                viewHolder.contentr_textView.setText(content);
                viewHolder.dater_textView.setText(DateUtil.getTypeDate(new Date(message.getMsgTime()), "MM-dd"));
                viewHolder.timer_textView.setText(DateUtil.getTypeDate(new Date(message.getMsgTime()), "HH:mm"));
                ImageLoader.getInstance().displayImage(mySelfHeadUrl, viewHolder.userPicr_imageView,
                        DisplayImageOptionsUtil.getImageOptions());

            }

        }

        return convertView;
    }

    /**
     * Only the left-side or the right-side fields are set in a given holder, matching the layout
     * inflated for it.
     */
    final class ViewHolder {
        TextView datel_textView;// 左边的日期

        TextView timel_textView;// 左边的时间
        TextView dater_textView;// 右边的日期

        TextView timer_textView;// 右边的时间
        RoundImageView userPicl_imageView;// 对方的头像
        RoundImageView userPicr_imageView;// 自己的头像
        TextView contentl_textView;// 对方的内容
        TextView contentr_textView;// 自己的内容

    }

    /**
     * Callback carrying a type and an index for a tapped message item.
     */
    public interface PrivateMessageItemClickListenr {
        public void itemClick(int type, int index);

    }

}
