/*
 * Fills the rows of an adapter view with PointRule entries, each showing a rule name and a
 * constraint line. Row views are inflated once from pointrule_item and reused through a ViewHodler
 * stored as the view's tag. getCount, getItem and getView all read the list held in data.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.PointRule;
import com.welratec.film.util.StringUtil;

import java.util.List;

/**
 * 积分规则列表适配器
 * 
 */
@SuppressLint("InflateParams")
public class PointRuleAdapter extends BaseAdapter {
	
    /**
     * Used only to read the point_constraintdesc string.
     */
    private Context context;
	private List<PointRule> data;
	private LayoutInflater inflater = null;
	
	public List<PointRule> getData() {
		return data;
	}

	public void setData(List<PointRule> data) {
		this.data = data;
	}

	/**
	 * Stores the list through setData and builds the inflater once for all rows.
	 */
	public PointRuleAdapter(Context context, List<PointRule> data) {
		this.context = context;
		this.setData(data);
		
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler = null;
		// A new row looks up its two text views once; recycled rows take them from the tag.
		if(convertView == null){
			viewHodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.pointrule_item, null);
			viewHodler.pointRuleName_textView = (TextView) convertView.findViewById(R.id.pointrule_name);
			viewHodler.pointRuleConstraintdesc_textView = (TextView) convertView.findViewById(R.id.pointrule_constraintdesc);
			convertView.setTag(viewHodler);
		}else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		// The entry is read without a null check, so the list must not contain null.
		PointRule pointRule = data.get(position);
		viewHodler.pointRuleName_textView.setText(StringUtil.formatString(pointRule.getName()));
		// With a non-empty point value, the line comes from the point_constraintdesc format string
		// with the constraint text and the point as its two arguments; otherwise the constraint
		// text is shown alone.
		if(!TextUtils.isEmpty(pointRule.getPoint())){
			viewHodler.pointRuleConstraintdesc_textView.setText(context.getResources().getString(R.string.point_constraintdesc, StringUtil.formatString(pointRule.getConstraintdesc()),StringUtil.formatString(pointRule.getPoint())));
		}else{
			viewHodler.pointRuleConstraintdesc_textView.setText(StringUtil.formatString(pointRule.getConstraintdesc()));
		}
		return convertView;
	}
	
	
	public class ViewHodler {
		TextView pointRuleName_textView;
		TextView pointRuleConstraintdesc_textView;
	}
}
