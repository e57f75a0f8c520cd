/*
 * Activity-message list. The base class fetches type "h" messages and turns each into a MsgsBean
 * through toMsgsBean. The adapter is created once with this activity as its remark listener.
 * onRemark opens AdvertWebViewActivity with the remark as the link whenever the remark is
 * non-empty.
 */
package com.welratec.film.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.welratec.film.AdvertWebViewActivity;
import com.welratec.film.adapter.ActInformationAdapter;
import com.welratec.film.entity.MessageInfo;
import com.welratec.film.entity.SystemInfomationInfo;

/**
 * 消息-活动信息（类型 "h"）：下拉刷新，点击带链接的活动消息打开活动网页
 */
public class ActInformationActivity extends BaseNewsListActivity<SystemInfomationInfo.MsgsBean> implements ActInformationAdapter.RemarkListener {

    public static final String TAG = "ActInformationActivity";
    private static final String MSG_TYPE = "h";

    private ActInformationAdapter adapter;

    public ActInformationActivity() {
        super(MSG_TYPE, "活动信息");
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ActInformationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected SystemInfomationInfo.MsgsBean toItem(MessageInfo info) {
        // toMsgsBean carries over only the eight fields it copies, so the adapter sees nothing
        // else from MessageInfo.
        return toMsgsBean(info);
    }

    @Override
    protected void showList() {
        if (adapter == null) {
            adapter = new ActInformationAdapter(messages, this);
            adapter.setRemarkListener(this);
            lvSystem.setAdapter(adapter);
        } else {
            adapter.setMessages(messages);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRemark(String remark) {
        // 活动消息的备注是活动链接时打开活动页
        if (!TextUtils.isEmpty(remark)) {
            // A null or empty remark is ignored, so messages without a link open nothing.
            Intent intent = new Intent(this, AdvertWebViewActivity.class);
            intent.putExtra("linkUrl", remark);
            intent.putExtra("title", "活动信息");
            startActivity(intent);
        }
    }
}
