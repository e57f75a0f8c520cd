package com.welratec.film.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.BaseActivity;
import com.welratec.film.R;
import com.welratec.film.adapter.AboutNewsAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.MessageInfo;
import com.welratec.film.entity.MessageList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息-约影系统消息（类型 "s"）：下拉刷新，点击未读消息标为已读
 */
public class AboutNewsActivity extends BaseActivity implements PtrHandler, AdapterView.OnItemClickListener {

    public static final String TAG = "AboutNewsActivity";
    private static final String MSG_TYPE = "s";
    private static final int PAGE_SIZE = 20;

    TextView titleView;
    ListView lvSystem;
    PtrClassicFrameLayout pcflStoreHouse;
    TextView tvEmpty;
    ImageView ivProgressbar;
    RelativeLayout rlProgressbar;

    private AboutNewsAdapter adapter;
    private List<MessageInfo> messages = new ArrayList<MessageInfo>();
    private boolean isRefresh = false;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AboutNewsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        titleView.setText("约影系统消息");
        findViewById(R.id.ll_back).setOnClickListener(this);
        tvEmpty.setOnClickListener(this);
        pcflStoreHouse.setPtrHandler(this);
        lvSystem.setOnItemClickListener(this);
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
        messages.addAll(list);
        if (adapter == null) {
            adapter = new AboutNewsAdapter(this, messages);
            lvSystem.setAdapter(adapter);
        } else {
            adapter.setMessages(messages);
            adapter.notifyDataSetChanged();
        }
        lvSystem.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
    }

    private void showEmpty() {
        if (messages.isEmpty()) {
            lvSystem.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 把消息标为已读
     */
    private void updateMsgStatus(MessageInfo messageInfo) {
        if (DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().updateSysMsgStatus(this, StringUtil.formatString(messageInfo.getMsgId()),
                    new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageInfo messageInfo = messages.get(position);
        if (!"y".equals(messageInfo.getReaded())) {
            updateMsgStatus(messageInfo);
            adapter.markRead(position);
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
