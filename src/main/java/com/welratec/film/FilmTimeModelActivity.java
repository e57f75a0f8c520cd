/*
 * Shows a topic page of show times from the ActivityDetail in the "addata" extra, one inflated row
 * per ShowTimeInfo. init sets the header, description and inherited share fields, then calls
 * addViewItem for each index of the show list stored in the list field. Each row shows cinema,
 * film, date, a struck-through standard price beside the user price, and a button that follows the
 * status; status "1" rows open HallSeatActivity with that show time. Closing follows the same
 * web-page or main-screen rules as the film package page.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.entity.ShowTimeInfo;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.StringUtil;

import java.util.List;

/**
 * 按时间套餐专题页面
 * 
 * 
 */
public class FilmTimeModelActivity extends ShareCommonActivity {

	/** 父布局容器 */
	private LinearLayout parentLinearLayout;

	/**
	 * True when opened from a web page; closing then calls wapFinishActivity instead of finishing
	 * here.
	 */
	private boolean fromwap;
	
	/**
	 * Show list taken from the detail in init before addViewItem indexes into it.
	 */
	private  List<ShowTimeInfo> list;

	/**
	 * Kept as a field so addViewItem can inflate each row without fetching the inflater again.
	 */
	private LayoutInflater layoutInflater;

	private ActivityDetail activityDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filmtimemodel_activity);
		activityDetail = (ActivityDetail) getIntent().getSerializableExtra(
				"addata");
		fromwap = getIntent().getBooleanExtra("fromwap", false);
		init();
	}

	private void init() {
		layoutInflater = getLayoutInflater();
		parentLinearLayout = (LinearLayout) findViewById(R.id.parent_linearlayout);
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.ll_go_home).setOnClickListener(this);
		// Each use of activityDetail in this method is guarded, so a missing extra leaves title,
		// description and rows as the layout defines them.
		if (activityDetail != null) {
			setTitle(activityDetail.getTitle(), R.color.head_title, true);
		}
		TextView contenttitle = (TextView) findViewById(R.id.contenttitle_textview);
		if (activityDetail != null) {
			contenttitle.setText(activityDetail.getTitle());
		}
		TextView contents = (TextView) findViewById(R.id.content_textview);
		// Same flattening as the film package page: "<br>" becomes a newline and "&nbsp;" becomes
		// two spaces.
		if (activityDetail != null) {
			contents.setText(activityDetail.getDescription().replace("<br>", "\n").replace("&nbsp;", "  "));
		}
		// With detail data the share text comes from getShareWord; without it, title and content
		// come from plain intent extras.
		if (activityDetail != null) {
			titlepath=getIntent().getStringExtra("titlepath");
			title = activityDetail.getTitle();
			content = getShareWord(FilmTimeModelActivity.this);

			if (TextUtils.isEmpty(title)) {
				contenttitle.setText(getString(R.string.ad_content_title));
			} else {
				contenttitle.setText(StringUtil.formatString(title));
			}

		} else {
			titlepath=getIntent().getStringExtra("titlepath");
			content = getIntent().getStringExtra("content");
			title = getIntent().getStringExtra("title");

			if (TextUtils.isEmpty(title)) {
				contenttitle.setText(getString(R.string.ad_content_title));
			} else {
				contenttitle.setText(StringUtil.formatString(title));
			}
		}
		findViewById(R.id.iv_share_or_go).setBackgroundResource(
				R.drawable.navbar_btn_share);
		if (activityDetail != null) {
			list = activityDetail.getShowInfo();
			// Rows are appended in list order.
			for (int i = 0; i < list.size(); i++) {
				addViewItem(i);
			}
		}
	}

	private void addViewItem(int i) {
		// Inflated with no parent, so the row is added to parentLinearLayout explicitly at the
		// end.
		View convertView = layoutInflater.inflate(
				R.layout.filmtimemodel_item, null);
		final TextView cinamename = (TextView) convertView
				.findViewById(R.id.cinamename_textview);
		final TextView filmname = (TextView) convertView
				.findViewById(R.id.filmname_textview);
		final TextView showdate = (TextView) convertView
				.findViewById(R.id.showdate_textview);
		final TextView otherprice = (TextView) convertView
				.findViewById(R.id.otherprice_textview);
		final TextView spiderprice = (TextView) convertView
				.findViewById(R.id.spiderprice_textview);
		final LinearLayout linearLayout = (LinearLayout) convertView
				.findViewById(R.id.buyticket_linearlayout);
		final TextView ticketstate = (TextView) convertView
				.findViewById(R.id.ticketstate_textview);

		final ShowTimeInfo showTimeInfo = (ShowTimeInfo)list.get(i);
		cinamename.setText(showTimeInfo.getCinemaName());
		filmname.setText(showTimeInfo.getFilmName());

		// The show date is formatted with the pattern yyyy-MM-dd.
		showdate.setText(DateUtil.showDateFormat(
				showTimeInfo.getShowDate(), "yyyy-MM-dd"));

		// The standard price gets a yuan prefix and is struck through over its full length, e.g.
		// "￥80" with all three characters crossed out; the user price beside it stays plain.
		String otehers = "￥" + showTimeInfo.getStaPrice();
		SpannableString ss = new SpannableString(otehers);
		ss.setSpan(new StrikethroughSpan(), 0, otehers.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		otherprice.setText(ss);
		spiderprice.setText("￥" + showTimeInfo.getUserPrice());
		// Status "1" gives the active button and choose-ticket label; any other value shows the
		// disabled button and sold-out label.
		if (showTimeInfo.getStatus().equals("1")) {
			linearLayout.setBackgroundResource(R.drawable.template0104_btn_selector);
			ticketstate.setText(getResources().getString(
					R.string.choose_ticket));
		} else {
			linearLayout.setBackgroundResource(R.drawable.template0104_btn_no);
			ticketstate.setText(getResources().getString(R.string.sold_out));
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only rows with status "1" open seat selection, passing the ShowTimeInfo as
				// "data" in a Bundle.
				if (showTimeInfo.getStatus().equals("1")) {
					Intent intent = new Intent(FilmTimeModelActivity.this,
							HallSeatActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", (showTimeInfo));
					intent.putExtras(bundle);
					startActivity(intent);
				}

			}
		});
		parentLinearLayout.addView(convertView);
	}

	@Override
	public void onClick(View v) {
		// ll_back closes the page, ll_go_home opens the share dialog and cancel_Tv closes it;
		// every click is then passed on to the parent.
		switch (v.getId()) {
		case R.id.ll_back:
			finishActivity();
			break;
		case R.id.ll_go_home:
			showShareDialog();
			break;
		case R.id.cancel_Tv:// 取消
			closedDialog(shareDialog);
			break;
		}
		super.onClick(v);
	}

	/** 关闭当前Activity */
	private void finishActivity() {
		if (fromwap) {// 由webview跳转过来关闭activity回到网页中去
			wapFinishActivity(this, true);
		} else {
			// When the main screen is already present, result code 120 is set; otherwise
			// MainActivity is started before this page finishes.
			if (DeviceInfo.haveMainActivity(FilmTimeModelActivity.this)) {
				setResult(120);
			} else {
				startActivity(new Intent(this, MainActivity.class));
			}
			this.finish();
		}
	}

	@Override
	public void onBackPressed() {
		// finishActivity runs before the default back handling.
		finishActivity();
		super.onBackPressed();
	}

	@Override
	public String getPage() {
		return "FilmTimeModelActivity";
	}
}
