/*
 * Binds show times into a ListView row by row. Each row gets the start time reformatted from HHmm
 * to HH:mm in a typeface loaded from assets, an end time from DateUtils.getEndTime with a fixed
 * suffix, language joined with edition, the hall name, the user price and a struck-through
 * standard price. getView reuses rows through a Butter Knife holder and passes the holder to
 * bindItem, which calls bindTimeAndEnd and bindOtherPrice. The standard price is hidden whenever
 * the user price is higher.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.entity.FilmTimeInfo;
import com.welratec.film.entity.SpiderActivityInfo;
import com.welratec.film.util.DateUtils;
import com.welratec.film.util.StringUtils;
import com.welratec.film.view.SpecifiedTextsNormal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HuiShowListAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater = null;
	private List<FilmTimeInfo> filmTimes;
	private String firstLabel,secondLabel,thirdLabel;
	private HashMap<String, List<String>> timeGroups;
	private String placeholder = "";
	private int morningCount = 0,afternoonCount = 0,noonCount = 0;
	private static final String MORNING = "morning";
	private static final String AFTERNOON = "afternoon";
	private static final String NOON = "noon";
	private HuiShowListAdapter self;
	private int currentIndex = -1;
	private boolean showAll = false;
	private ListView listView;
	private ViewGroup parentGroup;
	private Typeface typeface;
	private SparseArray<Boolean> checkedStates = new SparseArray<>();
	private List<SpiderActivityInfo> activities = new ArrayList<SpiderActivityInfo>();

	public HuiShowListAdapter(Context context, List<FilmTimeInfo> filmTimes, ListView listView) {
		this.context = context;
		this.listView = listView;
		// A null list is ignored here. In that case filmTimes stays null and getCount reports 0.
		setFilmTimes(filmTimes);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		typeface = Typeface.createFromAsset(context.getAssets(), "font/DS-DIGI.TTF");
		self = this;
	}

	public List<FilmTimeInfo> getFilmTimes() {
		return filmTimes;
	}

	public void setFilmTimes(List<FilmTimeInfo> filmTimes) {
		// Passing null keeps the previous list instead of clearing it.
		if (filmTimes != null) {
			this.filmTimes = filmTimes;
		}
	}

	/**
	 * Marks index 0 as checked and indexes 1 to getCount() minus 1 as unchecked. For example, with
	 * 3 rows the result is {0: true, 1: false, 2: false}. Index 0 is set even when there are no
	 * rows.
	 */
	private void resetCheckedStates() {
		if (checkedStates != null){
			checkedStates.clear();
		}
		checkedStates.put(0, true);
		for (int i = 1, count = getCount(); i < count; i++){
			checkedStates.put(i, false);
		}
	}

	@Override
	public int getCount() {
		int size = filmTimes == null ? 0 : filmTimes.size();
		return size;
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		this.parentGroup = parent;
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hui_filmtime_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindItem(position, holder);
		return convertView;
	}

	private void bindItem(final int position, ViewHolder holder) {
		FilmTimeInfo info = filmTimes.get(position);
		bindTimeAndEnd(holder, info);
		// Language and edition are concatenated with no separator, so "A" and "B" display as "AB".
		StringBuffer languageEdition = new StringBuffer(info.getLanguage()).append(info.getEdition());
		holder.tvFilmtimeItemLanguage.setText(languageEdition.toString());
		holder.tvFilmtimeHall.setText(info.getHallName());
		String userPrice = StringUtils.formatPrice(info.getUserPrice());
		String staPrice = StringUtils.formatPrice(info.getStaPrice());
		// The "¥" prefix is added here, while userPrice stays bare for the check and the call
		// below.
		String price = "¥" + userPrice;
		// The price text is only shown when a formatted user price exists.
		if (!StringUtils.isEmpty(userPrice)) {
			holder.tvFilmtimePrice.setSpecifiedText(price, userPrice, context.getResources().getColor(R.color.acti_date_text), context.getResources().getDimension(R.dimen.recommend_3));
		} else {
			holder.tvFilmtimePrice.setText("");
		}
		// Visibility is reset before the comparison, because a recycled row may still be GONE from
		// an earlier row.
		holder.tvFilmtimeOtherPrice.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(userPrice) && !TextUtils.isEmpty(staPrice)) {
			// Both formatted prices are parsed as doubles. For example, user 40 against standard
			// 35 hides the struck price, while 30 against 35, or two equal prices, leaves it
			// visible.
			if (Double.parseDouble(userPrice) > Double.parseDouble(staPrice)) {
				holder.tvFilmtimeOtherPrice.setVisibility(View.GONE);
			}
		}
		// The struck-through text is set even when the view was just hidden, so it is already
		// current if a later bind shows it.
		bindOtherPrice(holder, info);
	}

	private void bindOtherPrice(ViewHolder holder, FilmTimeInfo info) {
		String price = "¥" + StringUtils.formatPrice(info.getStaPrice());
		SpannableString spannableString = new SpannableString(price);
		// The strikethrough covers the whole string from 0 to its length, including the currency
		// sign.
		spannableString.setSpan(new StrikethroughSpan(), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.tvFilmtimeOtherPrice.setText(spannableString);
	}

	private void bindTimeAndEnd(ViewHolder holder, FilmTimeInfo info) {
		// "1930" is shown as "19:30". If parsing fails, the exception is printed and the raw
		// showTime is shown unchanged.
		String time = info.getShowTime();
		try {
			String oldTime = "HHmm";
			String newTime = "HH:mm";
			SimpleDateFormat new1 = new SimpleDateFormat(newTime);
			SimpleDateFormat old1 = new SimpleDateFormat(oldTime);
			Date date = old1.parse(time);
			time = new1.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.tvFilmtimeItemTime.setText(time);
		holder.tvFilmtimeItemTime.setTypeface(typeface);
		// The end time is computed from the raw HHmm value, not from the reformatted string.
		String endTime = DateUtils.getEndTime(info.getShowTime(),info.getDuration());
		// A null or empty end time clears the text, so a recycled row does not show the previous
		// show's end.
		if (endTime != null && !TextUtils.isEmpty(endTime)) {
			holder.tvFilmtimeItemFinishTime.setText(endTime + "结束");
		} else {
			holder.tvFilmtimeItemFinishTime.setText("");
		}
	}

	// 按时间段分组处理数据
	private HashMap<String, List<String>> groupByPeriod(List<FilmTimeInfo> ts) {
		// Reformats each show time to HH:mm and sorts it into three lists under the MORNING,
		// AFTERNOON and NOON keys. The three keys are always present, even when a list is empty.
		// The morning check runs first, so a time that both DateUtils checks accept lands in the
		// morning list. Anything that neither check accepts goes into the NOON list.
		HashMap<String, List<String>> result = new HashMap<String, List<String>>();
		List<String> morning = new ArrayList<String>();
		List<String> afternoon = new ArrayList<String>();
		List<String> noon = new ArrayList<String>();
		for ( int i = 0; i < ts.size(); i++) {
			String time = ts.get(i).getShowTime();
			try {
				String oldTime = "HHmm";
				String newTime = "HH:mm";
				SimpleDateFormat new1 = new SimpleDateFormat(newTime);
				SimpleDateFormat old1 = new SimpleDateFormat(oldTime);
				Date date = old1.parse(time);
				time = new1.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (DateUtils.isMorning(time)) {
				morning.add(time);
			} else if (DateUtils.isAfternoon(time)) {
				afternoon.add(time);
			} else {
				noon.add(time);
			}
		}
		result.put(MORNING, morning);
		result.put(AFTERNOON, afternoon);
		result.put(NOON, noon);
		return result;
	}

	/**
	 * Inner holder whose fields are filled by ButterKnife.bind from the row's ids.
	 */
	class ViewHolder {
		@Bind(R.id.iv_time)
		ImageView ivTime;
		@Bind(R.id.tv_filmtime_item_time)
		TextView tvFilmtimeItemTime;
		@Bind(R.id.tv_filmtime_item_finish_time)
		TextView tvFilmtimeItemFinishTime;
		@Bind(R.id.tv_filmtime_item_language)
		TextView tvFilmtimeItemLanguage;
		@Bind(R.id.tv_filmtime_hall)
		TextView tvFilmtimeHall;
		@Bind(R.id.tv_film_icon_dizhi)
		TextView tvFilmIconDizhi;
		@Bind(R.id.tv_filmtime_price)
		SpecifiedTextsNormal tvFilmtimePrice;
		@Bind(R.id.tv_filmtime_other_price)
		TextView tvFilmtimeOtherPrice;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
