/*
 * Loads the activity list over the network when the view is created and switches between a
 * progress indicator, the list, a no-data message and a reload panel. getActivityList sends the
 * request, and onSuccess or onFailure set successRequest. onFinish then reads that flag, calls
 * setViewVisible to show either the content or the reload panel, and hides both progress
 * indicators. initData builds the list adapter on the first non-empty result and hands later
 * results to the same adapter. Tapping the reload panel hides it and runs the same request again.
 */
package com.welratec.film.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.adapter.NewActivityListAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.ActivityInfo;
import com.welratec.film.entity.ActivityList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.view.ActivityLinearLayout;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * 活动列表Fragment
 */
public class NewActivityListFragment extends BaseFragment {

    /**
     * Also returned by getPage as this page's name.
     */
    public static final String TAG = "NewActivityListFragment";
    private NewActivityListAdapter activityListAdapter;
    //加载进度提示框
    private View progressView;
    //网络出错提示框
    private View reloadView;
    //内容显示框
    private RelativeLayout content_relativeLayout;
    //活动列表
    private ActivityLinearLayout activity_listView;
    //请求成功标识
    private boolean successRequest;
    /**
     * Root view, kept so the progress helpers and the lookups in initView can reach it.
     */
    private View contentView;
    private TextView noData_textView;
    private int picWidth;


    @Override
    protected int getLayoutId() {
        return R.layout.new_activitylist_fragment;
    }

    @Override
    protected void onCreateView(View contentView) {
        this.contentView = contentView;
        initView();
        getActivityList();
        // A View can have only one parent, so if the root is still attached to an earlier
        // container it is detached here, letting it be added again without an
        // IllegalStateException.
        ViewGroup viewGroup = (ViewGroup) contentView.getParent();
        if (null != viewGroup) {
            viewGroup.removeView(contentView);
        }
    }


    private void initView() {
        activity_listView = (ActivityLinearLayout) contentView.findViewById(R.id.activity_list);
        reloadView = contentView.findViewById(R.id.ll_reload);
        progressView = contentView.findViewById(R.id.rl_progressbar);
        content_relativeLayout = (RelativeLayout) contentView.findViewById(R.id.content);
        noData_textView = (TextView) contentView.findViewById(R.id.no_data);

        // Image width is the screen width divided by 3.4 and truncated, e.g. 1080 px gives 317.6,
        // stored as 317; it is passed to the adapter when the adapter is created.
        picWidth = (int) (DeviceInfo.getScreentWidth(getActivity()) / 3.4);

        //点击网络重新加载
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadView.setVisibility(View.GONE);
                getActivityList();
            }
        });
    }


    /**
     * 请求活动列表数据
     */
    private void getActivityList() {
        if (DeviceInfo.isNetAvailable(getActivity())) {
            progressView.setVisibility(View.VISIBLE);
            showProgressbar(contentView, getActivity());
            MainApplication.getRequestUtil().getActivityList(getActivity(), 0, new FastJsonTextHttpRespons<ActivityList>(ActivityList.class) {
                @Override
                public void onSuccess(int responseCode, ActivityList activityList) {
                    // A response counts only when the HTTP code is 200, the body is non-null and
                    // its result is "0"; any other response marks the request as failed, so
                    // onFinish shows the reload panel.
                    if (HttpURLConnection.HTTP_OK == responseCode && null != activityList && "0".equals(activityList.getResult())) {
                        if (null != activityList.getActivityList() && !activityList.getActivityList().isEmpty()) {
                            successRequest = true;
                            initData(activityList.getActivityList());
                        } else {
                            // An empty list still counts as a success, so onFinish shows the
                            // content area with the no-data text instead of the reload panel.
                            content_relativeLayout.setVisibility(View.VISIBLE);
                            noData_textView.setVisibility(View.VISIBLE);
                            successRequest = true;
                        }
                    } else {
                        successRequest = false;
                    }
                }

                @Override
                public void onFailure(int responseCode, Throwable throwable) {
                    successRequest = false;
                }

                @Override
                public void onFinish() {
                    // Chooses the final view from successRequest as onSuccess or onFailure left
                    // it, then removes both the shared progress bar and the local progress view.
                    if (successRequest) {
                        setViewVisible(true);
                    } else {
                        setViewVisible(false);
                    }
                    closeProgressbar(contentView);
                    progressView.setVisibility(View.GONE);
                }
            });
        } else {
            //没有网络
            setViewVisible(false);
        }
    }

    /**
     * 设置页面显示模式
     *
     * @param visible true显示内容，false显示重新加载
     */
    private void setViewVisible(boolean visible) {
        // The content area and the reload panel are always set to opposite states.
        if (visible) {
            reloadView.setVisibility(View.GONE);
            content_relativeLayout.setVisibility(View.VISIBLE);
        } else {
            reloadView.setVisibility(View.VISIBLE);
            content_relativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化活动列表
     *
     * @param activityList 活动列表数据
     */
    private void initData(List<ActivityInfo> activityList) {
        // The caller already filters out empty lists; this guard keeps an empty list from hiding
        // the reload panel.
        if (!activityList.isEmpty()) {
            content_relativeLayout.setVisibility(View.VISIBLE);
            reloadView.setVisibility(View.GONE);
            // The adapter is created once, with the image width set before it is attached. Later
            // calls only swap its data through setActivityList.
            if (null == activityListAdapter) {
                activityListAdapter = new NewActivityListAdapter(getActivity(), activityList);
                activityListAdapter.setPicWidth(picWidth);
                activity_listView.setAdapter(activityListAdapter, 0);
            } else {
                activityListAdapter.setActivityList(activityList);
            }
        }
    }


    @Override
    public String getPage() {
        return TAG;
    }
}
