/*
 * City picker for shows. onCreate gives an adapter the cities list and requests city data, and the
 * reply refills that same list before notifying the adapter. Tapping a row returns the city name
 * under "city" with RESULT_OK and closes the page.
 */
package com.welratec.film.activity.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welratec.film.BaseActivity;
import com.welratec.film.R;
import com.welratec.film.adapter.ShowCityListAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.CityInfo;
import com.welratec.film.entity.CityInfoList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 演出-选择城市：列出城市名，选中后以 "city" 返回（RESULT_OK）
 */
public class NewShowChoiceCityActivity extends BaseActivity {

    public static final String TAG = "NewShowChoiceCityActivity";

    private ListView cityListView;
    /**
     * Cleared and filled in place after the adapter has been built with it, then the adapter is
     * notified.
     */
    private List<String> cities = new ArrayList<String>();
    private ShowCityListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_choice_city_activity);
        setTitle("选择城市", R.color.eva_unselect, false);
        findViewById(R.id.ll_back).setOnClickListener(this);
        cityListView = (ListView) findViewById(R.id.lv_city);
        adapter = new ShowCityListAdapter(this, cities);
        cityListView.setAdapter(adapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Only the city name is returned, with no id.
                intent.putExtra("city", cities.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        getCityData();
    }

    /**
     * 获取城市列表
     */
    private void getCityData() {
        // When offline, no request is made and the list stays empty.
        if (!DeviceInfo.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.no_net, 2000);
            return;
        }
        showProgressbar();
        MainApplication.getRequestUtil().getCityData(this,
                new FastJsonTextHttpRespons<CityInfoList>(CityInfoList.class) {

                    @Override
                    public void onSuccess(int statusCode, CityInfoList object) {
                        // A null reply or a null group list leaves the current list untouched. No
                        // onFailure is overridden here, so a failed request also leaves it as it
                        // is.
                        if (object != null && object.getCityInfo() != null) {
                            // 各分组（热门、全部…）中的城市依次列出，同名只列一次
                            cities.clear();
                            // The reply is a list of groups, each a map whose values are lists of
                            // cities; they are walked group by group in the map's values order.
                            for (Map<String, List<CityInfo>> group : object.getCityInfo()) {
                                for (List<CityInfo> cityInfos : group.values()) {
                                    for (CityInfo cityInfo : cityInfos) {
                                        // A city named in both the first and the second group is
                                        // added only the first time, so it keeps its position from
                                        // the first group.
                                        if (!cities.contains(cityInfo.getCityName())) {
                                            cities.add(cityInfo.getCityName());
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The progress indicator closes here, matching the showProgressbar call
                        // that runs only after the network check passes.
                        closeProgressbar();
                    }
                });
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
