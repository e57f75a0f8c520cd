/*
 * Appointment system-message list. The base class fetches messages of type "s", and toItem returns
 * each MessageInfo unchanged. showList builds the adapter once and afterwards hands it the
 * refreshed list. A tap on a row whose readed flag is not "y" sends the read-status request and
 * marks that row read locally.
 */
package com.welratec.film.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welratec.film.adapter.AboutNewsAdapter;
import com.welratec.film.entity.MessageInfo;

/**
 * 消息-约影系统消息（类型 "s"）：下拉刷新，点击未读消息标为已读
 */
public class AboutNewsActivity extends BaseNewsListActivity<MessageInfo> implements AdapterView.OnItemClickListener {

    public static final String TAG = "AboutNewsActivity";
    private static final String MSG_TYPE = "s";

    private AboutNewsAdapter adapter;

    public AboutNewsActivity() {
        super(MSG_TYPE, "约影系统消息");
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AboutNewsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lvSystem.setOnItemClickListener(this);
    }

    @Override
    protected MessageInfo toItem(MessageInfo info) {
        return info;
    }

    @Override
    protected void showList() {
        if (adapter == null) {
            adapter = new AboutNewsAdapter(this, messages);
            lvSystem.setAdapter(adapter);
        } else {
            adapter.setMessages(messages);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageInfo messageInfo = messages.get(position);
        // The row is marked read locally at once, without waiting for the request, and
        // updateMsgStatus skips the request entirely when offline.
        if (!"y".equals(messageInfo.getReaded())) {
            updateMsgStatus(messageInfo.getMsgId());
            adapter.markRead(position);
        }
    }
}
