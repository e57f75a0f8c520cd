/*
 * System-notice list. The base class fetches type "x" messages and turns each into a MsgsBean
 * through toMsgsBean. The adapter is built once with this activity as its read listener. onRead
 * sends the read-status request for an unread item and marks its row read in the adapter.
 */
package com.welratec.film.activity.news;

import android.app.Activity;
import android.content.Intent;

import com.welratec.film.adapter.SystemNewsAdapter;
import com.welratec.film.entity.MessageInfo;
import com.welratec.film.entity.SystemInfomationInfo;

/**
 * 消息-系统通知消息（类型 "x"）：下拉刷新，点击未读消息标为已读
 */
public class SystemNewsActivity extends BaseNewsListActivity<SystemInfomationInfo.MsgsBean> implements SystemNewsAdapter.OnNewsReadListener {

    public static final String TAG = "SystemNewsActivity";
    private static final String MSG_TYPE = "x";

    private SystemNewsAdapter adapter;

    public SystemNewsActivity() {
        super(MSG_TYPE, "系统通知消息");
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SystemNewsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected SystemInfomationInfo.MsgsBean toItem(MessageInfo info) {
        return toMsgsBean(info);
    }

    @Override
    protected void showList() {
        if (adapter == null) {
            adapter = new SystemNewsAdapter(this, messages);
            adapter.setReadListener(this);
            lvSystem.setAdapter(adapter);
        } else {
            adapter.setMsgs(messages);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRead(SystemInfomationInfo.MsgsBean item) {
        if (!"y".equals(item.getReaded())) {
            updateMsgStatus(item.getMsgId());
            // The row is found by looking the item up in messages with indexOf; an item not in the
            // list gives -1.
            adapter.markRead(messages.indexOf(item));
        }
    }
}
