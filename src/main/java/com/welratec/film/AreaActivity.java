/*
 * Shows regions from a string array resource in a grid, highlights the one passed in, and returns
 * the tapped region as the chosen province. The incoming AREA_AREAS extra is matched against each
 * array entry to find the position to highlight. Tapping a cell or going back ends the screen with
 * the province chosen so far, which is null if nothing was tapped.
 */
package com.welratec.film;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welratec.film.adapter.AreaAdapter;
import com.welratec.film.util.StringUtil;

/**
 * @category 区域选择中间的表格选择
 */
public class AreaActivity extends BaseActivity {

	public static final String TAG = "AreaActivity";

	@Bind(R.id.gridview)
	GridView area_gridView;

	private AreaAdapter area_adapter;
	private String[] area;
	private String areas;

	private String province;
	private static int REQUEST_USERPROVINCE = 2;
	public static final String AREA_AREAS = "areas";
	public static final String AREA_PROVINCE = "province";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area_activity);
		initData();
	}

	private void initData() {

		setDateTitle(getString(R.string.user_area), "", false);

		area = this.getResources().getStringArray(R.array.region_array);
		areas = getIntent().getStringExtra(AREA_AREAS);

		int size = area.length;

		// -1 when no entry matches, and it is handed to the adapter unchanged.
		int positionn = getPosition(size, areas, area);

		area_adapter = new AreaAdapter(this, area);

		area_gridView.setAdapter(area_adapter);
		area_adapter.setPositionnum(positionn);

		area_adapter.setOnItemClickListener(new AreaAdapter.AreaOnItemClickListener() {

			@Override
			public void OnItemClickListener(int position, ViewGroup parent) {

				province = area[position];

				// Recolours every visible child so that only the cell whose child index equals the
				// tapped position gets the highlight colour.
				int count = parent.getChildCount();

				for (int i = 0; i < count; i++) {
					if (position == i) {
						parent.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.yingmu));
					} else {
						parent.getChildAt(i).setBackgroundColor(Color.WHITE);
					}

				}

				finishActivity();
			}
		});
	}

	@OnClick(R.id.iv_back)
	void click(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finishActivity();
				break;
		}

	}

	private int getPosition(int size, String positionnum, String[] regions) {
		for (int i = 0; i < size; i++) {
			// Compares the incoming name with the trimmed text StringUtil.strToString gives for
			// the entry split on ","; the first match wins.
			if (positionnum.equals(StringUtil.strToString(regions[i], ",").toString().trim())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 重写键盘事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
		}

		return super.onKeyDown(keyCode, event);
	}

	private void finishActivity() {
		Intent intent = new Intent();
		intent.putExtra(AREA_PROVINCE, province);
		// The result code is REQUEST_USERPROVINCE (2), not RESULT_OK.
		setResult(REQUEST_USERPROVINCE, intent);
		finish();
	}

	@Override
	public String getPage() {
		return TAG;
	}
}
