package com.welratec.film.adapter;

import android.content.Context;

import java.util.List;

/**
 * 选择对话框左栏：放映日期列表，选中的日期高亮
 * Dates as DateUtil.formatlist gives them, "MM-dd,今天" or "MM-dd,周三"; rows as DialogLeftAdapter.
 */
public class DialogLeft2Adapter extends DialogLeftAdapter {

	public DialogLeft2Adapter(Context context, List<String> list) {
		super(context, list);
	}
}
