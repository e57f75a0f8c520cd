/*
 * Lets the user toggle several figures from a sex-dependent string array whose entries getSelected
 * splits into a name and an id. The checked map, keyed by array index, is the single record of
 * selection. It is seeded from the comma-separated ids passed in and flipped by item taps. Leaving
 * through the back arrow or the back key joins the checked names and ids into strings and returns
 * them with setResult.
 */
package com.welratec.film;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welratec.film.adapter.FigureAdapter;
import com.welratec.film.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@SuppressLint("UseSparseArrays")
public class FigureActivity extends BaseActivity {

	public static final String TAG = "FigureActivity";// 被调界面名

	@Bind(R.id.gridview)
	GridView gvigure;

	/**
	 * initPage seeds every array index with false, so checked.get never returns null for a valid
	 * position.
	 */
	private HashMap<Integer, Boolean> checked = new HashMap<Integer, Boolean>();

	private FigureAdapter figure_adapter;

	private String figureIds;// 传过来的id
	private String[] str;// 获得本地默认的形象
	private List<Integer> lists;// 选择形象的位置集合
	private int selectedCount = 0;// 之前选择的形象个数
	private String figure;// 最后选择的形象
	private String figureId;// 最后选择的形象id
	/**
	 * Passed to setResult as the result code, so the caller receives 7 rather than RESULT_OK.
	 */
	private static int REQUEST_USERFIGURE = 7;

	public static final String FIGURE_SEX = "sex";
	public static final String FIGURE = "figures";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.figure_activity);
		setDateTitle(getString(R.string.user_figure), "", false);
		initPage();

	}

	/**
	 * <p>
	 * 初始化形象列表信息
	 *
	 */
	private void initPage() {
		String sex = StringUtil.formatString(getIntent().getStringExtra(
				FIGURE_SEX));
		figureIds = getIntent().getStringExtra(FIGURE);
		lists = new ArrayList<Integer>();
		String[] figures = StringUtil.strToArray(figureIds, ",");
		// Any sex value other than "m" selects the girl array.
		if ("m".equals(sex))
			str = getResources().getStringArray(R.array.boy_figure);
		else
			str = getResources().getStringArray(R.array.gril_figure);
		int strsize = str.length;
		// 设置默认形象所占位置为false
		for (int i = 0; i < str.length; i++) {
			checked.put(i, false);
		}
		List<Integer> list = getPosition(strsize, figures, str);
		// Selection is recorded in the checked map and by the background colours set below.
		gvigure.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);// 多选
		figure_adapter = new FigureAdapter(this, str);
		gvigure.setAdapter(figure_adapter);
		// 把之前选择的条目id传到adapter和红底色
		figure_adapter.setLists(list);
		figure_adapter.setOnItemClickListener(new FigureAdapter.FigureOnItemClickListener() {

					@Override
					public void OnItemClickListener(int position,
							ViewGroup parent) {
						// Child index plus the first visible position gives the item position.
						int count = parent.getChildCount();
						int first = gvigure.getFirstVisiblePosition();
						for (int i = 0; i < count; i++) {
							// Only a visible child matching the position is recoloured and
							// toggled. A tap on a position not on screen changes neither the
							// colour nor checked.
							if (position == first + i) {
								if (checked.get(position)) {// 之前选中
									parent.getChildAt(i).setBackgroundColor(
											Color.WHITE);
									checked.put(position, false);
								} else {// 之前没选中
									parent.getChildAt(i)
											.setBackgroundColor(
													getResources().getColor(
															R.color.yingmu));
									checked.put(position, true);
								}
							}
						}
					}
				});
	}

	@OnClick(R.id.iv_back)
	void click(View view) {
		finishActivity();
	}

	/**
	 * <p>
	 * 获得之前接口传过来选择的条目位置
	 *
	 */
	private List<Integer> getPosition(int size, String[] figure, String[] str) {
		// A null id array yields an empty list with nothing checked.
		if (figure != null) {
			for (int i = 0; i < size; i++) {
				for (int k = 0; k < figure.length; k++) {
					if (figure[k].equals(StringUtil.strtoString(str[i], ",")
							.toString())) {
						// selectedCount always equals the list size here, so this appends.
						// Matching entries 1 and 3 of a four-entry array gives [1, 3] with
						// selectedCount 2.
						lists.add(selectedCount, i);
						selectedCount = selectedCount + 1;
						// 设置传过来的形象的任务false为true
						checked.put(i, true);
					}
				}
			}
		}
		// The same list object is what the adapter receives through setLists.
		return lists;
	}

	/**
	 * <p>
	 * 获得最终选择的形象条目
	 *
	 */
	private void getSelected() {
		StringBuilder builder = new StringBuilder();
		StringBuilder builderId = new StringBuilder();
		// Output order follows the HashMap's key iteration, not the order of taps.
		Set<Integer> set = checked.keySet();
		for (Iterator<Integer> it = set.iterator(); it.hasNext();) {
			Integer index = it.next();
			if (checked.get(index)) {
				String[] figureAndId = StringUtil.strToArray(str[index], ",");
				builder.append(figureAndId[0]).append(",");
				builderId.append(figureAndId[1]).append(",");
			}
		}
		// With no figure checked, figure and figureId are both empty strings.
		if (builder.length() == 0) {
			figure = builder.toString();
		} else {
			// Only the trailing comma of the names is removed. With entries 1 and 3 checked,
			// figure becomes "n1,n3" while figureId stays "id1,id3,".
			figure = builder.delete(builder.length() - 1, builder.length())
					.toString();
		}
		figureId = builderId.toString();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key builds and returns the selection before the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void finishActivity() {
		getSelected();
		Intent intent = new Intent();
		intent.putExtra("figure", figure);
		intent.putExtra("figureId", figureId);
		setResult(REQUEST_USERFIGURE, intent);
		finish();
	}

	@Override
	public String getPage() {
		return TAG;
	}

}
