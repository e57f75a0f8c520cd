/*
 * Fills each cinema row from a BaseBean's cinemaName, business, substation and subwayLines values.
 * Row views are reused through a holder kept in the view's tag. The list is held by reference, so
 * changes its owner makes show after notifyDataSetChanged.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.BaseBean;

import java.util.List;

/**
 * 影院信息适配器
 */
public class CinameModelAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<BaseBean> list = null;
	private Context context;

	public CinameModelAdapter(Context context,List<BaseBean> cinemaData){
		this.context=context;
		inflater = LayoutInflater.from(context);
		this.list=cinemaData;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer, not the bean at it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Hodler holder;
		if(convertView==null){
			holder=new Hodler();
			convertView=inflater.inflate(R.layout.cinamemodel_item, null);
			holder.name=(TextView)convertView.findViewById(R.id.cinema_item_name_tv);
			holder.bussiness=(TextView)convertView.findViewById(R.id.cinema_item_bussiness_tv);
			holder.substation=(TextView)convertView.findViewById(R.id.cinema_item_substation_tv);
			holder.subway=(TextView)convertView.findViewById(R.id.cinema_item_subway_tv);
			convertView.setTag(holder);
		}else{
			holder=(Hodler)convertView.getTag();
		}
		BaseBean bean=list.get(position);
		holder.name.setText(bean.getStr("cinemaName"));
		holder.bussiness.setText(bean.getStr("business"));
		holder.substation.setText(bean.getStr("substation"));
		String subway =bean.getStr("subwayLines");
		// Only a non-empty subwayLines gets the line suffix, so "2" becomes "2号线". An empty value
		// clears text left over from a recycled row.
		if(!"".equals(subway)){
			holder.subway.setText(subway+"号线");
		}else{
			holder.subway.setText("");
		}
		return convertView;
	}
	
	class Hodler{
		TextView name;
		TextView bussiness;
		TextView substation;
		TextView subway;
		ImageView arrow;
	}

}
