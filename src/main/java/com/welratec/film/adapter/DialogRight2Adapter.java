package com.welratec.film.adapter;

import android.content.Context;

import java.util.List;

/**
 * 选择对话框右栏：所选日期下的区域列表，影院数为0的区域置灰
 * Rows as DialogRightAdapter; FilmInfoActivity ignores taps on a grey "(0)" region.
 */
public class DialogRight2Adapter extends DialogRightAdapter {

	public DialogRight2Adapter(Context context, List<String> list) {
		super(context, list);
	}
}
