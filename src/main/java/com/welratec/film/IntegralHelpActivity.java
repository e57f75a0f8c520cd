/*
 * Shows the rules for earning gold coins, fetched from the server and listed on screen. onCreate
 * sets up the view and the back control, then getPointRule requests the rules and fills the
 * adapter from the response. statr opens this screen from any context.
 */
package com.welratec.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welratec.film.adapter.PointRuleAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.PointRuleList;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.view.MyListView;

import java.net.HttpURLConnection;

/**
 * 金币赚取说明
 */
public class IntegralHelpActivity extends BaseActivity {
	public static final String TAG = "IntegralHelpActivity";
	private MyListView pointRule_listView;
	private PointRuleAdapter pointRuleAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integralhelp_activity);
		setTitle(getResources().getString(R.string.explain_jifen), R.color.eva_unselect, false);
		pointRule_listView = (MyListView) findViewById(R.id.pointrule_list);
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getPointRule();
	}

	/**
	 * 获取金币赚取规则
	 */
	private void getPointRule() {

		// Without a network no request is made, and the list stays empty.
		if (DeviceInfo.isNetAvailable(this)) {

			MainApplication.getRequestUtil().getPointRule(this, new FastJsonTextHttpRespons<PointRuleList>(PointRuleList.class) {
				@Override
				public void onSuccess(int statusCode, PointRuleList pointRuleList) {
					// Data is used only on HTTP 200 with a result of "0" and a non-empty rule
					// list; any other response is ignored without notice.
					if (HttpURLConnection.HTTP_OK == statusCode && "0".equals(pointRuleList.getResult())) {
						if (pointRuleList.getRule() != null && !pointRuleList.getRule().isEmpty()) {

							// The first good response creates and attaches the adapter; later ones
							// swap its data, refresh the list and scroll back to the top.
							if (pointRuleAdapter == null) {
								pointRuleAdapter = new PointRuleAdapter(IntegralHelpActivity.this, pointRuleList.getRule());
								pointRule_listView.setAdapter(pointRuleAdapter);
							} else {
								pointRuleAdapter.setData(pointRuleList.getRule());
								pointRuleAdapter.notifyDataSetChanged();
								pointRule_listView.setSelection(0);
							}

						}
					}
				}

			});
		}
	}

	@Override
	public String getPage() {
		return TAG;
	}

	/**
	 * 跳转金币帮助界面
	 * 
	 * @param context
	 */
	public static void statr(Context context) {
		Intent intent = new Intent(context, IntegralHelpActivity.class);
		context.startActivity(intent);
	}
}
