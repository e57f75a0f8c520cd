/*
 * List adapter that shows a name for each entry of a string array and highlights one selected row.
 * Each entry is split on commas and only its first piece is shown, e.g. "Name,12" shows Name. The
 * row whose position equals workid gets the yingmu colour; every other row is set transparent,
 * which also clears the colour from recycled rows.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.util.StringUtil;

/**
 * Description:名单adapter
 * 
 */
@SuppressLint("InflateParams")
public class WorkAdapter extends BaseAdapter
{
	private String[] str;
	private Context context;
	private int workid;
	private LayoutInflater inflater;

	public int getWorkid()
	{
		return workid;
	}

	/**
	 * Changing the selection redraws the list; workid starts at 0, so the first row is highlighted
	 * until it is set.
	 */
	public void setWorkid(int workid)
	{
		this.workid = workid;
		this.notifyDataSetChanged();
	}

	public WorkAdapter(String[] str, Context context)
	{
		this.str = str;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{

		return str.length;
	}

	@Override
	public Object getItem(int position)
	{

		return null;
	}

	@Override
	public long getItemId(int position)
	{

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.work_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv);
		String s[] = StringUtil.strToArray(str[position], ",");
		if (s != null)
		{
			tv.setText(s[0]);
		}
		if (position == workid)
		{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.yingmu));
		}
		else
			convertView.setBackgroundColor(Color.TRANSPARENT);
		return convertView;
	}
}
