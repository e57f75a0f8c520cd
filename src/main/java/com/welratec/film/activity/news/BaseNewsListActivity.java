/*
 * Shared code for the message list screens. onCreate wires up back, the empty text and
 * pull-to-refresh, then calls getMessages to request the first page of the subclass's message
 * type. A successful, non-empty reply replaces messages with toItem results and calls showList. An
 * empty reply or a failure shows the empty text only if nothing has been loaded yet. The isRefresh
 * flag marks a pull-to-refresh: it skips the full-screen progress layout and ensures
 * refreshComplete is called.
 */
package com.welratec.film.activity.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.BaseActivity;
import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.MessageInfo;
import com.welratec.film.entity.MessageList;
import com.welratec.film.entity.SystemInfomationInfo;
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
 * 消息列表页（约影系统消息、系统通知消息、活动信息）共用部分：按消息类型取列表，下拉刷新，
 * 无数据时点击重新加载。子类给出消息类型、标题、列表项类型 M 与适配器
 */
public abstract class BaseNewsListActivity<M> extends BaseActivity implements PtrHandler {

    /**
     * Only page "1" of this size is ever requested, so there is no paging beyond it.
     */
    private static final int PAGE_SIZE = 20;

    // 由各子类的 $$ViewBinder 绑定
    TextView titleView;
    ListView lvSystem;
    PtrClassicFrameLayout pcflStoreHouse;
    TextView tvEmpty;
    ImageView ivProgressbar;
    RelativeLayout rlProgressbar;
    LinearLayout llBack;

    /**
     * This list is replaced in full on each successful load. Subclasses read it in showList and in
     * their click handlers, and row positions index into it.
     */
    protected List<M> messages = new ArrayList<M>();
    /**
     * True only from onRefreshBegin until that load finishes or stops for lack of network.
     */
    private boolean isRefresh = false;
    private final String msgType;
    private final String title;

    protected BaseNewsListActivity(String msgType, String title) {
        this.msgType = msgType;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ((TextView) findViewById(R.id.titleView)).setText(title);
        findViewById(R.id.ll_back).setOnClickListener(this);
        tvEmpty.setOnClickListener(this);
        pcflStoreHouse.setPtrHandler(this);
        getMessages();
    }

    /**
     * 获取消息列表
     */
    private void getMessages() {
        // Even with no network, the pull-to-refresh header must still be released with
        // refreshComplete.
        if (!DeviceInfo.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.no_net, 2000);
            showEmpty();
            if (isRefresh) {
                isRefresh = false;
                pcflStoreHouse.refreshComplete();
            }
            return;
        }
        // A pull-to-refresh shows its own header, so the full-screen progress layout is used only
        // for the first load and for retries from the empty text.
        if (!isRefresh) {
            rlProgressbar.setVisibility(View.VISIBLE);
            showProgressbar();
        }
        // After the context, the arguments are an empty string, the message type, page "1" and
        // PAGE_SIZE as text.
        MainApplication.getRequestUtil().getMsgList(this, "", msgType, "1", String.valueOf(PAGE_SIZE),
                new FastJsonTextHttpRespons<MessageList>(MessageList.class) {

                    @Override
                    public void onSuccess(int statusCode, MessageList object) {
                        // An unsuccessful result, a null list and an empty list are all handled
                        // the same way as a failure.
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
                        // Progress and refresh cleanup sit here, not in onSuccess or onFailure.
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
        // Items are rebuilt through toItem, so a subclass can choose its own item type without
        // touching the loading code.
        messages.clear();
        for (MessageInfo info : list) {
            messages.add(toItem(info));
        }
        showList();
        lvSystem.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
    }

    /**
     * 消息列表项转为本页的列表项
     */
    protected abstract M toItem(MessageInfo info);

    /**
     * 首次建适配器并设给 lvSystem，之后把 messages 重新交给适配器
     */
    protected abstract void showList();

    /**
     * 消息列表项转为系统消息项
     */
    static SystemInfomationInfo.MsgsBean toMsgsBean(MessageInfo info) {
        // Used by the subclasses whose item type is MsgsBean.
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
        // If earlier messages are on screen, a failed refresh leaves them in place instead of
        // replacing them with the empty text.
        if (messages.isEmpty()) {
            lvSystem.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 把消息标为已读
     */
    protected void updateMsgStatus(String msgId) {
        // When offline the request is silently skipped, and the response handler overrides no
        // callbacks, so its result is not checked.
        if (DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().updateSysMsgStatus(this, StringUtil.formatString(msgId),
                    new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_empty:// 重新加载
                // The empty text also serves as the retry control. It is hidden first, and
                // showEmpty shows it again if the retry brings nothing.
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
        // Refresh starts only when the list is scrolled to its top, using the library's default
        // check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
