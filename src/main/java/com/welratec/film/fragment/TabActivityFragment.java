/*
 * Lists the activities of one category and opens a screen for the one tapped. newInstance stores
 * the category object in the arguments, and initView reads it back to fill a single-column grid
 * with its activity list. Tapping an item records its picture as titlePath and, when the item's
 * end flag is "0", asks the presenter for the activity detail using the session key and device id.
 * onDetailLoaded takes that detail and, on a success result, jumpToModule picks which activity to
 * open from the module and valid fields.
 */
package com.welratec.film.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.welratec.base.ui.fragment.BaseFragment;
import com.welratec.film.CinameModelActivity;
import com.welratec.film.CinameTimeModelActivity;
import com.welratec.film.FilmModelActivity;
import com.welratec.film.FilmTimeModelActivity;
import com.welratec.film.NoticeModelActivity;
import com.welratec.film.R;
import com.welratec.film.adapter.TabActivityAdapter;
import com.welratec.film.apiRefactor.ResultUtils;
import com.welratec.film.presenter.TabActivityPresenter;
import com.welratec.film.entity.AcplateListInfo;
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.entity.ActivityInfo;
import com.welratec.film.util.AppPrefs;
import com.welratec.film.util.NetworkUtils;
import com.welratec.film.util.StringUtils;
import com.welratec.film.AdvertWebViewActivity;
import com.welratec.film.view.ItemSpaceDecoration;
import com.welratec.lib.log.Logger;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(TabActivityPresenter.class)
public class TabActivityFragment extends BaseFragment<TabActivityPresenter> {

    /**
     * Bundle key under which newInstance stores the category and initRecycler reads it back.
     */
    public static final String CATEGORY_ID_KEY = "categoryId";
    @Bind(R.id.rv_item)
    RecyclerView rvActivityItem;
    AcplateListInfo categoryInfo;

    /**
     * Picture of the last tapped item. It is set at click time and read when the detail arrives,
     * so a second tap before the first detail returns changes the title passed along.
     */
    private String titlePath="";
    public static TabActivityFragment newInstance(AcplateListInfo categoryId) {
        TabActivityFragment fragment = new TabActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CATEGORY_ID_KEY, categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.tablayout_activity;
    }

    @Override
    protected void initView(View view) {
        initRecycler();
    }

    /**
     * 初始化rv
     */
    private void initRecycler() {
        // Arguments must come from newInstance, since getArguments() is used here without a null
        // check.
        categoryInfo = (AcplateListInfo) getArguments().getSerializable(CATEGORY_ID_KEY);
        int spanCount = 1;
        // A span count of 1 makes the vertical grid behave as a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount, LinearLayoutManager.VERTICAL, false);
        rvActivityItem.setLayoutManager(gridLayoutManager);
        rvActivityItem.addItemDecoration(new ItemSpaceDecoration(getActivity(),R.dimen.px_18));
        TabActivityAdapter adapter = new TabActivityAdapter(getActivity(), categoryInfo.getActivityList());
        rvActivityItem.setAdapter(adapter);
        adapter.setOnItemClickListener(new TabActivityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ActivityInfo info) {
                titlePath = info.getPicture();
                if (info != null) {
                    // Only an end value of "0" requests the detail. "1" and any other value,
                    // including null, do nothing beyond recording titlePath.
                    String end = info.getEnd();
                    if ("0".equals(end)) {
                        if (info != null) {
                            requestActivityDetail(info.getId());
                        }
                    } else if ("1".equals(end)){
                    }
                }
            }
        });
    }

    /**
     * 请求activity details
     *
     * @param activityId
     */
    private void requestActivityDetail(String activityId) {

        String deviceUUID = NetworkUtils.getDeviceId(getActivity());
        String sessionKey = AppPrefs.getSessionKey(getActivity());
        getPresenter().requestActivityDetail(sessionKey, activityId, deviceUUID);
    }

    /**
     * detail 成功
     * @param detail
     * @param displayType
     */
    public void onDetailLoaded(ActivityDetail detail, int displayType) {
        if (detail != null) {
            if (ResultUtils.isSuccess(detail.getResult())) {
                jumpToModule(detail);
            }
        }
    }

    /**
     * 判断type
     * @param adsInfo
     */
    private void jumpToModule(ActivityDetail adsInfo) {
        String mModule = StringUtils.nullToEmpty(adsInfo.getModule());
        String mValid = StringUtils.nullToEmpty(adsInfo.getValid());
        // The checks are separate ifs, but each tests a different module value, so at most one
        // screen opens. Modules 0 and 1 also need valid to equal "1". Modules 2 to 4 open
        // regardless of valid; for example, module 2 with valid 0 still opens CinameModelActivity.
        // Null fields become empty strings first and then match nothing.
        if ("0".equals(mModule) && "1".equals(mValid)) {
            Intent intent = new Intent(getActivity(), NoticeModelActivity.class);
            intent.putExtra("addata", adsInfo);
            intent.putExtra("titlepath", titlePath);
            startActivity(intent);
        }
        if ("1".equals(mModule) && "1".equals(mValid)) {
            Intent intent = new Intent(getActivity(), FilmTimeModelActivity.class);
            intent.putExtra("addata", adsInfo);
            intent.putExtra("titlepath", titlePath);
            startActivity(intent);
        }

        if ("2".equals(mModule)) {
            Intent intent = new Intent(getActivity(), CinameModelActivity.class);
            intent.putExtra("addata", adsInfo);
            intent.putExtra("titlepath", titlePath);
            startActivity(intent);
        }
        if ("3".equals(mModule)) {
            Intent intent = new Intent(getActivity(), CinameTimeModelActivity.class);
            intent.putExtra("addata", adsInfo);
            intent.putExtra("titlepath", titlePath);
            startActivity(intent);
        }
        if ("4".equals(mModule)) {
            Intent intent = new Intent(getActivity(), FilmModelActivity.class);
            intent.putExtra("addata", adsInfo);
            intent.putExtra("titlepath", titlePath);
            startActivity(intent);
        }
        // Only module 5 also passes the detail's link url, as linkUrl.
        if ("5".equals(mModule)) {
            String url = adsInfo.getLinkUrl();
            Intent intent = new Intent(getActivity(), AdvertWebViewActivity.class);
            intent.putExtra("addata", adsInfo);
            intent.putExtra("linkUrl",url);
            intent.putExtra("titlepath",titlePath);
            startActivity(intent);
        }
        // Logged on every call, including a module value that matched no branch.
        Logger.getInstance().info("moudle", mModule);
    }

    @Override
    public String getPageName() {
        return "TabActivityFragment";
    }
}
