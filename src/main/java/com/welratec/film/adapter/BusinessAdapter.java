/*
 * Lists businesses with a letter header that appears only above an item whose busiCode starts with
 * a different character than the previous item's, so headers come once per group only when the
 * list is ordered by busiCode. Taps on a name are forwarded with the row position to the
 * OnClickListener given through setOnClickListener.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.BusinessInfo;

import java.util.List;

public class BusinessAdapter extends BaseAdapter {
	private List<BusinessInfo> list;
	private Context context;
	private LayoutInflater inflater;
	private OnClickListener onClickListener;

	public OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public BusinessAdapter(Context context,List<BusinessInfo> list) {
		setList(list);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);    
	}

	public List<BusinessInfo> getList() {
		return list;
	}

	public void setList(List<BusinessInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Always 0; ids are not used to tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(null == convertView){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.business_item, null);
			viewHolder.firstTv = (TextView)convertView.findViewById(R.id.first_Tv);
			viewHolder.binuessName = (TextView)convertView.findViewById(R.id.buniessname_Tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		// busiCode must be non-empty, since substring(0, 1) throws on an empty string. Example:
		// codes A1, A2, B1 show the header at rows 0 and 2 and hide it at row 1; row 0 always
		// shows it because the previous code stays empty.
		String currentCityCode = list.get(position).getBusiCode().substring(0, 1);
		String previewCityCode = "";
		if (position - 1 >= 0) {
			previewCityCode = list.get(position - 1).getBusiCode().substring(0, 1);
		}

		if (!previewCityCode.equals(currentCityCode)) {
			viewHolder.firstTv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.firstTv.setVisibility(View.GONE);
		}

		viewHolder.firstTv.setText(list.get(position).getBusiCode().substring(0, 1));
		viewHolder.binuessName.setText(list.get(position).getBusiName());
		// Set on each bind so a recycled row reports its current position; onClickListener must be
		// set before any tap.
		viewHolder.binuessName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickListener.onClick(v,position);
			}
		});
		return convertView;
	}

	class ViewHolder{
		TextView firstTv;
		TextView binuessName;
	}

	public interface OnClickListener {
		void onClick(View v,int position);
	}
}
