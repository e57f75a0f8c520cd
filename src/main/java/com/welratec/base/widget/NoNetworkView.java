/*
 * Shows an error page with a tip text and a refresh button inside its own layout. show and hide
 * toggle the inner layout, showServerError and showClientError change the tip, and a refresh click
 * is passed to the registered OnNoNetRetryListener. The noNetEnabled flag starts true and is
 * cleared by show() or any setVisibility call; BaseActivity reads it to decide whether to use this
 * view or a fallback message.
 */
package com.welratec.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.app.base.R;

/**
 * 加载失败显示页面，内部有重试布局
 *
 */
@NBSInstrumented
public class NoNetworkView extends RelativeLayout implements View.OnClickListener {
    private OnNoNetRetryListener listener;

    private View noNetLayout;
    private TextView tipsView;

    /**
     * Nothing in this class sets it back to true once it has been cleared.
     */
    private boolean noNetEnabled = true;

    private Context context;

    public NoNetworkView(Context context) {
        super(context);
        init(context);
    }

    public NoNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoNetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NoNetworkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated with this view as the parent, so the layout is attached and the lookups below
        // search inside it.
        View root = View.inflate(context, R.layout.lay_no_network, this);
        tipsView = (TextView) root.findViewById(R.id.tv_no_net_tips);
        noNetLayout = root.findViewById(R.id.rl_no_network);
        root.findViewById(R.id.tv_refresh).setOnClickListener(this);
    }

    /**
     * 点击重试，通知监听者
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A listener must be registered before the first click, since it is called without a null
        // check.
        listener.onNoNetRetry();
        NBSEventTraceEngine.onClickEventExit();
    }

    public void show() {
        // Clearing the flag here makes BaseActivity use NetErrorUtils for later errors.
        noNetEnabled = false;
        noNetLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Hides only the inner layout and leaves noNetEnabled unchanged.
        noNetLayout.setVisibility(GONE);
    }

    public void showServerError() {
        tipsView.setText(R.string.tips_server_error);
    }

    public void showClientError() {
        tipsView.setText(R.string.tips_client_error);
    }

    public boolean isNoNetEnabled() {
        return noNetEnabled;
    }

    @Override
    public void setVisibility(int visibility) {
        // Any visibility change, shown or hidden, also clears the flag.
        noNetEnabled = false;
        super.setVisibility(visibility);
    }

    public void setOnNoNetRefreshListener(OnNoNetRetryListener listener) {
        this.listener = listener;
    }

    /**
     * 断网情况下的数据更新接口
     */
    public interface OnNoNetRetryListener {
        public void onNoNetRetry();
    }

}
