/*
 * Shows recommended apps fetched from the server and opens an app's link when its row is tapped.
 * onCreate sets up click handlers and then calls getAppData. That method shows a progress bar and
 * either sends the request or, when offline, reveals the reload area, which calls getAppData again
 * when tapped. A successful non-empty response is stored in mList and handed to a new adapter, and
 * row clicks index into that same list.
 */
package com.welratec.film;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.welratec.film.adapter.AppListAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.AppInfo;
import com.welratec.film.entity.AppList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * 应用推荐列表
 */
public class AppListActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "AppListActivity";

    @Bind(R.id.lv_app)
    ListView lvApp;
    @Bind(R.id.ll_reload)
    LinearLayout llReload;

    // 应用集合
    private List<AppInfo> mList;
    // 应用ListView适配器
    private AppListAdapter mAppListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applist_activity);
        setTitle(getResources().getString(R.string.recommend_app), R.color.eva_unselect, false);

        initOnClick();

        getAppData();
    }

    /**
     * 初始化点击事件
     */
    private void initOnClick() {
        // 返回按钮
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // 重新加载
        llReload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Swaps the reload area for the progress row before retrying, so the user sees
                // loading instead of the error view.
                findViewById(R.id.ll_progressbar).setVisibility(View.VISIBLE);
                llReload.setVisibility(View.GONE);
                getAppData();
            }
        });

        // listview行点击事件
        lvApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly, which matches the adapter built from that same
                // list in fillListView.
                AppInfo appInfo = mList.get(position);
                if (null != appInfo && !TextUtils.isEmpty(appInfo.getLink())) {
                    Intent intent = new Intent();
                    // ACTION_VIEW with the link as data lets the system choose an app that can
                    // open the URI.
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(appInfo.getLink());
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 填充listview
     */
    private void fillListView() {
        // A new adapter is built on each successful load instead of refreshing the old one.
        mAppListAdapter = new AppListAdapter(this, mList);
        lvApp.setAdapter(mAppListAdapter);
    }

    /**
     * 获取应用推荐
     */
    private void getAppData() {
        showProgressbar();
        // Offline: skip the request and show the reload area at once.
        if (DeviceInfo.isNetAvailable(this)) {

            MainApplication.getRequestUtil().getAppData(this, new FastJsonTextHttpRespons<AppList>(AppList.class) {
                @Override
                public void onSuccess(int responseCode, AppList appList) {
                    // Only HTTP 200 counts as success; any other code shows the reload area.
                    if (HttpURLConnection.HTTP_OK == responseCode) {
                        llReload.setVisibility(View.GONE);
                        closeProgressbar();

                        // An empty or missing list leaves any earlier list and adapter in place,
                        // with the reload area hidden.
                        if (null != appList.getAppList() && appList.getAppList().size() > 0) {
                            mList = appList.getAppList();
                            fillListView();
                        }
                    } else {
                        llReload.setVisibility(View.VISIBLE);
                        // Also hides the progress row that a reload tap made visible.
                        findViewById(R.id.ll_progressbar).setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(int responseCode, Throwable throwable) {
                    closeProgressbar();
                    // Failure shows the reload area and hides the progress row, the same as a
                    // non-200 response.
                    llReload.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_progressbar).setVisibility(View.GONE);
                }

            });
        } else {
            closeProgressbar();
            llReload.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_progressbar).setVisibility(View.GONE);
        }
    }

    @Override
    public String getPage() {
        return TAG;
    }
}
