/*
 * Binds a list of DatingWallInfo records to list rows, one mysend_item layout per record. getView
 * reuses recycled rows through a ViewHolder kept in the row's tag. It then fills film, cinema,
 * partner sex, invite and sign-up counts, show date and time range, region and status from the
 * record. getTickeyState picks the row background and ticket label from the record's date flag.
 * setList only replaces the reference, so callers must refresh the list widget themselves.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.DatingWallInfo;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MySendDateAdapter extends BaseAdapter {
	
	private List<DatingWallInfo> list;
	private LayoutInflater inflater;
	private Context context;
	
	/**
	 * Caches the child views of one row so recycled rows skip the findViewById lookups; one
	 * instance lives in each inflated row's tag.
	 */
	class ViewHolder{
		TextView film_name_textView, sex_textView; //约片名称
		TextView address_textView; //地点
		TextView cinema_textView; //影院
		TextView invite_count_textView, count_textView; //约看片数量
		TextView state_textView, date_state_textView; //状态
		TextView day_textView;  //某天
		TextView hour_textView; //某个时间点
		LinearLayout time_linearLayout;
		RelativeLayout ticket_relativeLayout;
		View space_view;
	}
	
	public List<DatingWallInfo> getList() {
		return list;
	}

	public void setList(List<DatingWallInfo> list) {
		this.list = list;
	}
	
	/**
	 * The context is kept for the string, color and drawable lookups in getView, and the inflater
	 * is fetched once here instead of on every row.
	 */
	public MySendDateAdapter(List<DatingWallInfo> list, Context context){
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means no recycled row is available, so a fresh row is inflated, its
		// children are looked up once and the holder is attached as its tag; otherwise the
		// attached holder is reused.
		if(null == convertView){
			viewHolder = new ViewHolder();
			// Inflating without a parent means the XML root's layout params are not applied; the
			// matching lint warning is suppressed on this method.
			convertView = inflater.inflate(R.layout.mysend_item, null);
			
			viewHolder.film_name_textView = (TextView) convertView.findViewById(R.id.tv_film_name);
			viewHolder.state_textView = (TextView) convertView.findViewById(R.id.state_tv);
			viewHolder.day_textView = (TextView) convertView.findViewById(R.id.day_tv);
			viewHolder.hour_textView = (TextView) convertView.findViewById(R.id.hour_tv);
			viewHolder.address_textView = (TextView) convertView.findViewById(R.id.address_tv);
			viewHolder.cinema_textView = (TextView) convertView.findViewById(R.id.cinema_tv);
			viewHolder.invite_count_textView = (TextView) convertView.findViewById(R.id.invite_count_tv);
			viewHolder.sex_textView = (TextView) convertView.findViewById(R.id.sex_tv);
			viewHolder.count_textView = (TextView) convertView.findViewById(R.id.count_tv);
			viewHolder.date_state_textView = (TextView) convertView.findViewById(R.id.date_state_tv);
			viewHolder.time_linearLayout = (LinearLayout) convertView.findViewById(R.id.time_lay);
			viewHolder.ticket_relativeLayout = (RelativeLayout) convertView.findViewById(R.id.my_send_date_bg);
			viewHolder.space_view = (View) convertView.findViewById(R.id.space_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		DatingWallInfo datingWallInfo = list.get(position);
		
		// Only the last row shows the spacer, leaving extra room after the final item. Both
		// branches set visibility because a recycled row may still carry the previous row's
		// setting.
		if(position == (list.size() - 1)){
			viewHolder.space_view.setVisibility(View.VISIBLE);
		} else {
			viewHolder.space_view.setVisibility(View.GONE);
		}
		
		viewHolder.film_name_textView.setText(StringUtil.formatString(datingWallInfo.getFilmName()));
		
		// An empty cinema name hides the cinema line entirely, rather than showing a blank line.
		if(TextUtils.isEmpty(datingWallInfo.getCinemaName())){
			viewHolder.cinema_textView.setVisibility(View.GONE);
		} else {
			viewHolder.cinema_textView.setVisibility(View.VISIBLE);
			viewHolder.cinema_textView.setText(StringUtil.formatString(datingWallInfo.getCinemaName()));
		}
		
		// The date flag is normalised by StringUtil.formatString before the state comparison, so
		// the mapping below always receives a string.
		getTickeyState(StringUtil.formatString(datingWallInfo.getDateFlag()), viewHolder.state_textView, viewHolder.ticket_relativeLayout, context);
		
		// A missing sex value falls back to StringUtil.getSex("n"), so the label is never left
		// showing a recycled row's value.
		if(!TextUtils.isEmpty(datingWallInfo.getDateSex())){
			viewHolder.sex_textView.setText(StringUtil.getSex(datingWallInfo.getDateSex()));
		} else {
			viewHolder.sex_textView.setText(StringUtil.getSex("n"));
		}
		
		// The invite count line appears only when the count parses to a number above zero; "0" or
		// an empty value hides it.
		if(!TextUtils.isEmpty(datingWallInfo.getDateNum()) && Integer.parseInt(datingWallInfo.getDateNum()) > 0){
			viewHolder.invite_count_textView.setVisibility(View.VISIBLE);
			viewHolder.invite_count_textView.setText(context.getString(R.string.date_num, datingWallInfo.getDateNum()));
		} else {
			viewHolder.invite_count_textView.setVisibility(View.GONE);
		}
		
		// An empty sign-up count is shown as "0" through the same format string.
		if(!TextUtils.isEmpty(datingWallInfo.getSignNum())){
			viewHolder.count_textView.setText(context.getString(R.string.date_sign_up, datingWallInfo.getSignNum()));
		} else {
			viewHolder.count_textView.setText(context.getString(R.string.date_sign_up, "0"));
		}
		
		if(TextUtils.isEmpty(datingWallInfo.getShowDate())){
			viewHolder.time_linearLayout.setVisibility(View.GONE);
		} else {
			viewHolder.time_linearLayout.setVisibility(View.VISIBLE);
			// A yyyy-MM-dd show date is rewritten into MM月-dd日 form for the day label.
			viewHolder.day_textView.setText(DateUtil.formatDate(datingWallInfo.getShowDate(), "yyyy-MM-dd", "MM月-dd日"));
		}
		
		// Show times are stored as four digits; for example, "1930" is reformatted to "19:30". The
		// end time comes from predictFinishTime with the film duration, and the label reads
		// "19:30-" followed by that end time.
		if(!TextUtils.isEmpty(datingWallInfo.getShowTime())){
			String preTime = StringUtil.formatString(DateUtil.predictFinishTime(StringUtil.formatSign(datingWallInfo.getShowTime(), ":"),
					datingWallInfo.getFilmDuration()));
			String showTime = datingWallInfo.getShowTime();
			
			try {
				SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
				SimpleDateFormat sdf2 = new SimpleDateFormat("HHmm");
				Date date = sdf2.parse(showTime);
				showTime = sdf1.format(date);
			} catch (ParseException e) {
				// A show time that does not parse as HHmm leaves the start part empty, so the
				// label then begins with "-".
				showTime = "";
			}
			
			viewHolder.hour_textView.setText(showTime + "-" + preTime);
		} else {
			viewHolder.hour_textView.setText("");
		}
		
		viewHolder.address_textView.setText(StringUtil.formatString(datingWallInfo.getDateRegion()));
		
		// For content type "1", a status equal to have_no_date shows grey with no icon. Any other
		// status shows green with the exchange icon and the specially_date_have text filled with
		// the date user alias. Other types show grey for have_no_date, date_over or a missing
		// sign-up count, and green with the icon otherwise; both show the raw status text.
		if(TextUtils.isEmpty(datingWallInfo.getStatus())){
			viewHolder.date_state_textView.setVisibility(View.GONE);
		} else {
			viewHolder.date_state_textView.setVisibility(View.VISIBLE);
			String myMan = datingWallInfo.getDateUserAlias();
			
			if("1".equals(datingWallInfo.getDateContentType())){ //大咖约会
				
				if(context.getResources().getString(R.string.have_no_date).equals(datingWallInfo.getStatus())){
					// The left drawable is cleared explicitly because a recycled row may still
					// carry the exchange icon.
					viewHolder.date_state_textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					viewHolder.date_state_textView.setTextColor(context.getResources().getColor(R.color.color_a8a8a8));
					viewHolder.date_state_textView.setText(context.getResources().getString(R.string.have_no_date));
				} else {
					Drawable drawable = context.getResources().getDrawable(R.drawable.icon_exchange);
					viewHolder.date_state_textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
					viewHolder.date_state_textView.setTextColor(context.getResources().getColor(R.color.green));
					viewHolder.date_state_textView.setText(context.getResources().getString(R.string.specially_date_have, myMan));
				}
				
			} else { //普通约会
				
				if(context.getResources().getString(R.string.have_no_date).equals(datingWallInfo.getStatus())
						|| context.getResources().getString(R.string.date_over).equals(datingWallInfo.getStatus())
						|| TextUtils.isEmpty(datingWallInfo.getSignNum())){
					viewHolder.date_state_textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					viewHolder.date_state_textView.setTextColor(context.getResources().getColor(R.color.color_a8a8a8));
					viewHolder.date_state_textView.setText(StringUtil.formatString(datingWallInfo.getStatus()));
				} else {
					Drawable drawable = context.getResources().getDrawable(R.drawable.icon_exchange);
					viewHolder.date_state_textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
					viewHolder.date_state_textView.setTextColor(context.getResources().getColor(R.color.green));
					
					viewHolder.date_state_textView.setText(StringUtil.formatString(datingWallInfo.getStatus()));
				}
				
			}
		}
		
		return convertView;
	}
	
	/**
	 * Maps the flag to a background and label: "0" shows have_ticket, "1" shows wait_me_to_buy,
	 * and "2" or any other value, including empty, shows wait_ta_to_buy. The TextView passed as
	 * imageView receives the label text.
	 */
	public void getTickeyState(String state, TextView imageView, RelativeLayout ticketLay, Context context){
		if("0".equals(state)){
			ticketLay.setBackgroundResource(R.drawable.my_date_have_ticket);
			imageView.setText(context.getResources().getString(R.string.have_ticket));
		} else if("1".equals(state)){
			ticketLay.setBackgroundResource(R.drawable.my_date_wait_me);
			imageView.setText(context.getResources().getString(R.string.wait_me_to_buy));
		} else if("2".equals(state)){
			ticketLay.setBackgroundResource(R.drawable.my_date_wait_him);
			imageView.setText(context.getResources().getString(R.string.wait_ta_to_buy));
		} else {
			ticketLay.setBackgroundResource(R.drawable.my_date_wait_him);
			imageView.setText(context.getResources().getString(R.string.wait_ta_to_buy));
		}
	}

}
