package com.welratec.film.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.BaseActivity;
import com.welratec.film.R;
import com.welratec.film.AdvertWebViewActivity;
import com.welratec.film.adapter.ActInformationAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.MessageInfo;
import com.welratec.film.entity.MessageList;
import com.welratec.film.entity.SystemInfomationInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息-活动信息（类型 "h"）：下拉刷新，点击带链接的活动消息打开活动网页
 */
public class ActInformationActivity extends BaseActivity implements PtrHandler, ActInformationAdapter.RemarkListener {

    public static final String TAG = "ActInformationActivity";
    private static final String MSG_TYPE = "h";
    private static final int PAGE_SIZE = 20;

    ListView lvSystem;
    PtrClassicFrameLayout pcflStoreHouse;
    TextView tvEmpty;
    ImageView ivProgressbar;
    RelativeLayout rlProgressbar;
    LinearLayout llBack;

    private ActInformationAdapter adapter;
    private List<SystemInfomationInfo.MsgsBean> messages = new ArrayList<SystemInfomationInfo.MsgsBean>();
    private boolean isRefresh = false;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ActInformationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ((TextView) findViewById(R.id.titleView)).setText("活动信息");
        llBack.setOnClickListener(this);
        tvEmpty.setOnClickListener(this);
        pcflStoreHouse.setPtrHandler(this);
        getMessages();
    }

    /**
     * 获取消息列表
     */
    private void getMessages() {
        if (!DeviceInfo.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.no_net, 2000);
            showEmpty();
            if (isRefresh) {
                isRefresh = false;
                pcflStoreHouse.refreshComplete();
            }
            return;
        }
        if (!isRefresh) {
            rlProgressbar.setVisibility(View.VISIBLE);
            showProgressbar();
        }
        MainApplication.getRequestUtil().getMsgList(this, "", MSG_TYPE, "1", String.valueOf(PAGE_SIZE),
                new FastJsonTextHttpRespons<MessageList>(MessageList.class) {

                    @Override
                    public void onSuccess(int statusCode, MessageList object) {
                        if (object != null && RESULT_SUCCESS.equals(object.getResult())
                                && object.getMsgList() != null && !object.getMsgList().isEmpty()) {
                            showMessages(object.getMsgList());
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable e) {
                        showEmpty();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressbar();
                        rlProgressbar.setVisibility(View.GONE);
                        if (isRefresh) {
                            isRefresh = false;
                            pcflStoreHouse.refreshComplete();
                        }
                    }
                });
    }

    private void showMessages(List<MessageInfo> list) {
        messages.clear();
        for (MessageInfo info : list) {
            messages.add(toMsgsBean(info));
        }
        if (adapter == null) {
            adapter = new ActInformationAdapter(messages, this);
            adapter.setRemarkListener(this);
            lvSystem.setAdapter(adapter);
        } else {
            adapter.setMessages(messages);
            adapter.notifyDataSetChanged();
        }
        lvSystem.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
    }

    /**
     * 消息列表项转为系统消息项
     */
    private SystemInfomationInfo.MsgsBean toMsgsBean(MessageInfo info) {
        SystemInfomationInfo.MsgsBean bean = new SystemInfomationInfo.MsgsBean();
        bean.setMsgId(info.getMsgId());
        bean.setType(info.getType());
        bean.setDateId(info.getDateId());
        bean.setFilmName(info.getFilmName());
        bean.setSendUserId(info.getSendUserId());
        bean.setSendContent(info.getSendContent());
        bean.setSendDate(info.getSendDate());
        bean.setReaded(info.getReaded());
        return bean;
    }

    private void showEmpty() {
        if (messages.isEmpty()) {
            lvSystem.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRemark(String remark) {
        // 活动消息的备注是活动链接时打开活动页
        if (!TextUtils.isEmpty(remark)) {
            Intent intent = new Intent(this, AdvertWebViewActivity.class);
            intent.putExtra("linkUrl", remark);
            intent.putExtra("title", "活动信息");
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_empty:// 重新加载
                tvEmpty.setVisibility(View.GONE);
                getMessages();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        isRefresh = true;
        getMessages();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
