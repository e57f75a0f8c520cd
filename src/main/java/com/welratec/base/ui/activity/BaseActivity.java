/*
 * Gives every screen a shared base: it sets up the status bar, theme and portrait mode, hosts a
 * Nucleus presenter and shows toasts, a loading dialog and network errors. onCreate restores the
 * presenter state that onSaveInstanceState stored under PRESENTER_STATE_KEY. onResume and onPause
 * hand the view to the presenter and take it back. Passing the layout to setContentView(View)
 * binds the ButterKnife views and finds the no-network view; showNetError then picks either that
 * view or NetErrorUtils, and the view's retry button reaches onRetry through onNoNetRetry.
 */
package com.welratec.base.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.welratec.base.helper.InputUtils;
import com.welratec.base.model.SharePreferenceManager;
import com.welratec.base.utils.NetErrorUtils;
import com.welratec.base.widget.LoadingDialog;
import com.welratec.base.widget.NoNetworkView;
import com.welratec.lib.common.StringUtils;
import com.welratec.lib.common.ToastUtil2;
import com.welratec.lib.log.Logger;
import com.welratec.lib.widget.TintManager;

import nucleus.factory.PresenterFactory;
import nucleus.factory.ReflectionPresenterFactory;
import nucleus.presenter.Presenter;
import nucleus.view.PresenterLifecycleDelegate;
import nucleus.view.ViewWithPresenter;

import org.app.base.R;

import retrofit.HttpException;

/**
 * 基础界面 <p>提供界面固定的加载、提示信息功能 <br> 链接内容加载失败提示和重试操作处理
 */
public abstract class BaseActivity<P extends Presenter> extends FragmentActivity
        implements ViewWithPresenter<P>, NoNetworkView.OnNoNetRetryListener {
    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Bundle key that onSaveInstanceState writes and onCreate reads; both must use the same key
     * for the presenter to survive recreation.
     */
    private static final String PRESENTER_STATE_KEY = "presenter_state";

    // Nucleus' own NucleusActivity extends the framework Activity; this keeps its presenter
    // handling on a support FragmentActivity, which the loading dialog needs.
    private PresenterLifecycleDelegate<P> presenterDelegate =
            new PresenterLifecycleDelegate<>(ReflectionPresenterFactory.<P>fromViewClass(getClass()));

    /**
     * 页面状态与回到前台时是否刷新，子类在onResume之前设置
     */
    protected int pageState;
    /**
     * When true, subclasses are expected to reload data on returning to the foreground; this class
     * only declares it.
     */
    protected boolean shouldRefresh;
    /**
     * 界面是否处于前台（onResume与onPause之间）
     */
    protected boolean isActive;

    protected LoadingDialog loadingDialog;

    /**
     * Starts true and is overwritten by showNetError with the no-network view's own flag whenever
     * that view exists.
     */
    protected boolean noNetEnabled = true;
    protected NoNetworkView noNetworkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any content is set, which happens after this method returns
        // (BaseHoldBackActivity calls setContentView after super.onCreate).
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the status bar is made translucent and painted with
            // getTranslucentColor(), which subclasses may override.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            TintManager tintManager = new TintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getTranslucentColor());// 设置一个颜色给系统栏
        }
        int currentTheme = SharePreferenceManager.getPreferences(this).getInt(
                "KEY_THEME",
                SharePreferenceManager.ApplicationSetting.ApplicationTheme.LIGHT.getKey());
        // A stored key matching neither LIGHT nor DARK leaves the theme from the manifest in
        // place; the theme is set before content is inflated so the layout picks it up.
        if (currentTheme == SharePreferenceManager.ApplicationSetting.ApplicationTheme.LIGHT
                .getKey()) {
            this.setTheme(SharePreferenceManager.ApplicationSetting.ApplicationTheme.LIGHT
                    .getResId());
        } else if (currentTheme == SharePreferenceManager.ApplicationSetting.ApplicationTheme.DARK
                .getKey()) {
            this.setTheme(SharePreferenceManager.ApplicationSetting.ApplicationTheme.DARK
                    .getResId());
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Only a recreated activity has state to restore; a fresh start lets the delegate create
        // its presenter through the factory.
        if (savedInstanceState != null) {
            presenterDelegate.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_STATE_KEY));
        }
    }

    @Override
    public PresenterFactory<P> getPresenterFactory() {
        return presenterDelegate.getPresenterFactory();
    }

    @Override
    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        presenterDelegate.setPresenterFactory(presenterFactory);
    }

    @Override
    public P getPresenter() {
        return presenterDelegate.getPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved alongside the framework state so onCreate can pass the same bundle back to the
        // delegate.
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState());
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // Gives the presenter this view on each resume; onPause takes it back, so presenter
        // callbacks reach the view only while it is in the foreground.
        presenterDelegate.onResume(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Only this View overload binds views and the no-network view; BaseHoldBackActivity
        // inflates its layout and passes it here.
        ButterKnife.bind(this);
        bindNoNetworkView(view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        // isFinishing() marks this pause as final, which lets the delegate destroy the presenter
        // instead of keeping it.
        presenterDelegate.onPause(isFinishing());
        if (isFinishing()) {
            InputUtils.hideSoftInput(this, getCurrentFocus());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 获取沉浸式状态栏上覆盖的颜色值
     *
     * @return 默认为透明色
     */
    protected int getTranslucentColor() {
        return getResources().getColor(R.color.translucent);
    }

    protected void showToast(String msg) {
        ToastUtil2.show(this, msg, Toast.LENGTH_SHORT);
    }

    protected void showToast(int resId) {
        ToastUtil2.show(this, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Chooses the message by the type of data: null is only logged, an HttpException gives the
     * server error, a String is shown as a toast, and anything else gives the client error.
     */
    protected void showNetError(Object data) {
        if (data == null) {
            Logger.getInstance().debug(TAG, "[" + TAG + " - toastNetError] data is null!");
        } else {
            // NoNetworkView clears its flag in show(), so the first error fills the view and a
            // later error copies false here and falls back to NetErrorUtils.
            if (noNetworkView != null) {
                noNetEnabled = noNetworkView.isNoNetEnabled();
            }
            if (data instanceof HttpException) {
                if (noNetworkView != null && noNetEnabled) {
                    noNetworkView.show();
                    noNetworkView.showServerError();
                } else {
                    NetErrorUtils.showServerError(this);
                }
            } else if (data instanceof String) {
                showToast((String) data);
            } else {
                // For example an IOException from a failed connection ends up here as a client
                // error.
                if (noNetworkView != null && noNetEnabled) {
                    noNetworkView.show();
                    noNetworkView.showClientError();
                } else {
                    NetErrorUtils.showClientError(this);
                }
            }
        }
    }

    protected void cancelToast() {
        ToastUtil2.cancel();
    }

    protected void showLoading(String msg, boolean cancelable) {
        // One dialog is created lazily and reused for every later call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        // A null or empty message keeps whatever message the dialog already had.
        if (!StringUtils.isEmpty(msg)) {
            loadingDialog.setMessage(msg);
        }
        loadingDialog.setCancelable(cancelable);
        // Guards against adding the same fragment twice when showLoading is called repeatedly.
        if (!loadingDialog.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(loadingDialog, null);
            // Allows showing after the state has been saved; executing the pending transaction at
            // once makes isAdded() true before the next call.
            ft.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            // The dialog object is kept, so the next showLoading adds it again.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    protected void showLoading() {
        showLoading(null, true);
    }

    protected void hideLoading() {
        dismissLoading();
    }

    /**
     * 请求出错的统一处理：记录日志后按showNetError提示
     */
    protected void handleError(Object data) {
        // Logs with the subclass name from getTag(), unlike showNetError, which logs with this
        // class's TAG.
        Logger.getInstance().error(TAG, "[" + getTag() + " - handleError] " + data);
        showNetError(data);
    }

    /**
     * 页面标识，默认为类名
     */
    protected String getTag() {
        return getClass().getSimpleName();
    }

    public String getPageName() {
        return getTag();
    }

    /**
     * 标题栏文字，由子类自己设置（如调用initTitle）
     */
    protected String getActionBarTitle() {
        return null;
    }

    /**
     * 绑定页面顶部标题栏 <p>An empty title keeps the layout's text; lineColor is a colour resource for
     * the line under the bar; showRight shows the right-hand home button. The back button finishes
     * the screen. Views the layout lacks are skipped.
     */
    @SuppressWarnings("deprecation")
    protected void initTitle(String title, int lineColor, boolean showRight) {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        // An empty title keeps the text from the layout rather than clearing it.
        if (titleView != null && !StringUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        View headLine = findViewById(R.id.head_line);
        if (headLine != null) {
            // lineColor is resolved as a colour resource id, not an ARGB value.
            headLine.setBackgroundColor(getResources().getColor(lineColor));
        }
        View goHome = findViewById(R.id.ll_go_home);
        if (goHome != null) {
            goHome.setVisibility(showRight ? View.VISIBLE : View.GONE);
        }
        View back = findViewById(R.id.ll_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 初始化连接失败页面
     */
    private void bindNoNetworkView(View view) {
        // Searched only inside the view passed to setContentView; layouts without no_net_view
        // leave the field null, so showNetError uses NetErrorUtils.
        noNetworkView = (NoNetworkView) view.findViewById(R.id.no_net_view);
        if (noNetworkView != null) noNetworkView.setOnNoNetRefreshListener(this);
    }

    @Override
    public void onNoNetRetry() {
        // Retry clicks from the no-network view are routed to onRetry, which does nothing unless a
        // subclass overrides it.
        onRetry();
    }

    /**
     * 断网情况下重试连接网络，由子类实现具体功能
     */
    protected void onRetry() {
    }

}
