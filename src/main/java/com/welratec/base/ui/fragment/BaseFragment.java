package com.welratec.base.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.welratec.base.utils.NetErrorUtils;
import com.welratec.film.application.MainApplication;
import com.welratec.lib.common.ToastUtil2;
import com.welratec.lib.log.Logger;

import nucleus.factory.PresenterFactory;
import nucleus.factory.ReflectionPresenterFactory;
import nucleus.presenter.Presenter;
import nucleus.view.PresenterLifecycleDelegate;
import nucleus.view.ViewWithPresenter;

import org.app.base.R;

import retrofit.HttpException;

/**
 * 基础Fragment <p>Presenter由{@link nucleus.factory.RequiresPresenter}注解创建，随Fragment的生命周期保存、
 * 绑定和销毁；提供加载、提示信息功能
 *
 * The presenter takes the view in onResume and drops it in onPause, so results a presenter
 * delivers with deliverFirst/deliverLatestCache reach the fragment only while it is resumed.
 * Subclasses give their layout through getLayoutId (or getLayoutResId) and set up their views in
 * initViews (or initView); views are bound with ButterKnife before that call.
 */
public abstract class BaseFragment<P extends Presenter> extends Fragment implements ViewWithPresenter<P> {
    private static final String TAG = BaseFragment.class.getSimpleName();
    private static final String PRESENTER_STATE_KEY = "presenter_state";

    private PresenterLifecycleDelegate<P> presenterDelegate =
            new PresenterLifecycleDelegate<>(ReflectionPresenterFactory.<P>fromViewClass(getClass()));

    protected View contentView;

    @Override
    public PresenterFactory<P> getPresenterFactory() {
        return presenterDelegate.getPresenterFactory();
    }

    @Override
    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        presenterDelegate.setPresenterFactory(presenterFactory);
    }

    /**
     * The presenter is created on the first call, so a subclass may start requests from initViews.
     * Returns null when the class has no RequiresPresenter annotation.
     */
    @Override
    public P getPresenter() {
        return presenterDelegate.getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            presenterDelegate.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_STATE_KEY));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, contentView);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterDelegate.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is destroyed only when the activity goes for good or the fragment is being
        // removed; otherwise it keeps its requests and hands the results over on the next resume.
        presenterDelegate.onPause(getActivity().isFinishing() || isRemoving(this));
    }

    private static boolean isRemoving(Fragment fragment) {
        Fragment parent = fragment.getParentFragment();
        return fragment.isRemoving() || (parent != null && isRemoving(parent));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 布局id，默认取getLayoutResId
     */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    /**
     * 初始化视图，默认交给initView
     */
    protected void initViews(View view) {
        initView(view);
    }

    protected void initView(View view) {
    }

    /**
     * 页面标识，默认为类名
     */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    public String getFragmentName() {
        return getFragmentTag();
    }

    public String getPageName() {
        return getFragmentTag();
    }

    /**
     * 页面标题，没有标题时为 null
     */
    public String getTitle() {
        return null;
    }

    /**
     * 显示加载动画 <p>view中需要有rl_progressbar和/或iv_progressbar，没有时不做任何事
     */
    protected void showLoading(View view) {
        showProgress(view);
    }

    protected void hideLoading(View view) {
        hideProgress(view);
    }

    protected void showProgress(View view) {
        if (view == null) {
            return;
        }
        View layout = view.findViewById(R.id.rl_progressbar);
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        ImageView progressbar = (ImageView) view.findViewById(R.id.iv_progressbar);
        if (progressbar != null && getActivity() != null) {
            progressbar.setVisibility(View.VISIBLE);
            progressbar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.loading_progress));
        }
    }

    protected void hideProgress(View view) {
        if (view == null) {
            return;
        }
        ImageView progressbar = (ImageView) view.findViewById(R.id.iv_progressbar);
        if (progressbar != null) {
            progressbar.clearAnimation();
            progressbar.setVisibility(View.GONE);
        }
        View layout = view.findViewById(R.id.rl_progressbar);
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Null is only logged. An HttpException shows a server error, a String is toasted as-is, and
     * anything else shows a client error.
     */
    protected void showError(Object data) {
        if (data == null) {
            Logger.getInstance().debug(TAG, "[" + getFragmentTag() + " - showError] data is null!");
        } else if (getActivity() != null) {
            if (data instanceof HttpException) {
                NetErrorUtils.showServerError(getActivity());
            } else if (data instanceof String) {
                showToast((String) data);
            } else {
                NetErrorUtils.showClientError(getActivity());
            }
        }
    }

    /**
     * Like showError, but only ever as a toast: a String as-is, anything else as the loading error
     * text, or the no-network text when there is no connection.
     */
    protected void showErrorToast(Object data) {
        if (data instanceof String) {
            showToast((String) data);
        } else if (data != null) {
            showToast(isNetworkConnected() ? R.string.loading_error : R.string.no_net);
        }
    }

    /**
     * 请求出错的统一处理 <p>已离开界面时只记录日志
     */
    protected void handleError(Object data) {
        Logger.getInstance().error(TAG, "[" + getFragmentTag() + " - handleError] " + data);
        if (isAdded()) {
            showError(data);
        }
    }

    protected void showToast(int resId) {
        if (getActivity() != null) {
            ToastUtil2.show(getActivity(), resId, Toast.LENGTH_SHORT);
        }
    }

    protected void showToast(String msg) {
        if (getActivity() != null) {
            ToastUtil2.show(getActivity(), msg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 沉浸式状态栏下让出状态栏的高度 <p>From KitKat the window draws under the translucent status bar,
     * so the view gets the status bar height added to its top padding, and to its height when that
     * is fixed. Earlier versions are left alone.
     */
    protected void fitStatusBar(View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private int getStatusBarHeight() {
        Resources res = getResources();
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
    }

    /**
     * 重新定位 <p>The new fix is stored with the other location settings; a fragment that is a
     * LocationCallback also hears the result.
     */
    protected void requestLocation() {
        MainApplication.getInstances().requestLocation(this instanceof MainApplication.LocationCallback
                ? (MainApplication.LocationCallback) this : null);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
