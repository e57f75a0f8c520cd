/*
 * Shows a film package topic page from the ActivityDetail in the "addata" extra: a title, a
 * description and one inflated row per film. init fills the header and sets the inherited title,
 * content and titlepath fields, then addItemVIew builds the rows. Each row shows score, name,
 * ticket count, price range and a buy button whose look and click depend on the film's status;
 * only status "1" opens NewFilmInfoActivity. Closing returns to the web page when the fromwap
 * extra is set, otherwise to the main screen.
 */
package com.welratec.film;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;

import java.util.List;

/**
 * 电影套餐专题页面
 * 
 */
public class FilmModelActivity extends ShareCommonActivity {

	/** 父布局容器 */
	private LinearLayout parentLinearLayout;

	/**
	 * Page data from the "addata" extra; init and addItemVIew read it directly.
	 */
	private ActivityDetail activityDetail;

	/**
	 * True when opened from a web page; closing then calls wapFinishActivity instead of finishing
	 * here.
	 */
	private boolean fromwap;

	private LinearLayout back_linaerlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filmmodel_activity);

		activityDetail = (ActivityDetail) getIntent().getSerializableExtra(
				"addata");
		fromwap = getIntent().getBooleanExtra("fromwap", false);
		init();

	}

	public void init() {
		findViewById(R.id.ll_back).setOnClickListener(this);
		
		// The header uses the raw detail title; the content title set here is overwritten below
		// with a formatted title, or a default string when the title is empty.
		setTitle(activityDetail.getTitle(), R.color.head_title, true);
		TextView contenttitle =  (TextView) findViewById(R.id.contenttitle_textview);
		contenttitle.setText(activityDetail.getTitle());
		findViewById(R.id.ll_go_home).setOnClickListener(this);
		// With detail data the share text comes from getShareWord; without it, title and content
		// come from plain intent extras.
		if (activityDetail != null) {
			titlepath=getIntent().getStringExtra("titlepath");
			title = activityDetail.getTitle();
			content = getShareWord(FilmModelActivity.this);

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
		// Shows the share icon on the header button.
		findViewById(R.id.iv_share_or_go).setBackgroundResource(
				R.drawable.navbar_btn_share);
       TextView descriptiontext = (TextView) findViewById(R.id.description_textview);
       // Simple HTML in the description is flattened. "<br>" becomes a newline and "&nbsp;"
       // becomes two spaces, so "A<br>B" shows as two lines.
       descriptiontext.setText(activityDetail.getDescription().replace("<br>", "\n").replace("&nbsp;", "  "));

		// Rows are built last, after the header and description are in place.
		addItemVIew();
	}

	private void addItemVIew() {

		LayoutInflater layoutInflater = getLayoutInflater();
		parentLinearLayout = (LinearLayout) findViewById(R.id.parent_linearlayout);
		List<FilmInfo> listbasebean = activityDetail.getFilmInfo();
		// A null film list leaves the page with header and description only.
		if (listbasebean != null) {
			for (int i = 0; i < listbasebean.size(); i++) {
				// Inflated with no parent, so each row is added to parentLinearLayout explicitly
				// at the end of the loop.
				View view = layoutInflater.inflate(R.layout.filmmodel_item,
						null);
				final TextView filmdescription = (TextView) view
						.findViewById(R.id.filmdescription_textview);
				final TextView filmname = (TextView) view
						.findViewById(R.id.filmname_textview);
				final TextView tikectcount = (TextView) view
						.findViewById(R.id.tikectcount_textview);
				final ImageView imageViews = (ImageView) view
						.findViewById(R.id.imageview);
				final LinearLayout linearLayout = (LinearLayout) view
						.findViewById(R.id.buyticket_linearlayout);
				final TextView otherprice = (TextView) view
						.findViewById(R.id.otherprice_textview);

				final TextView tikectstate = (TextView) view
						.findViewById(R.id.ticketstate_textview);
				
				TextView score_int_tv = (TextView)view.findViewById(R.id.score_int_textview);   
				TextView score_decimal_tv = (TextView)view.findViewById(R.id.score_decimal_textview);   
				
				final FilmInfo baseBean = listbasebean.get(i);
				
				// The font is loaded from assets again for every row.
				Typeface typeface = Typeface.createFromAsset(getAssets(),"font/impact.ttf");  
				
				// The score is split on the dot, so "8.5" shows "8" and ".5" in two views with the
				// loaded font; a score with no dot leaves both views as the layout defines them.
				String[] srore =  baseBean.getScore().split("\\.");
				if(srore.length > 1) {
					score_int_tv.setTypeface(typeface);  
					score_decimal_tv.setTypeface(typeface);  
					score_int_tv.setText(srore[0]);
					score_decimal_tv.setText("." + srore[1]);

				}
				
				
				filmdescription.setText(baseBean.getDescription());
				filmname.setText(baseBean.getFilmName());
				// Built as the recent label, the count and the buy-number label, e.g. a count of
				// 120 sits between the two strings.
				tikectcount.setText(getResources().getString(R.string.recent)
						+ baseBean.getTicketsCount()
						+ getResources().getString(R.string.buynumber));
				otherprice.setText(baseBean.getPriceSection());
				// Status "1" gives the active button and choose-ticket label; any other value
				// shows the disabled button and sold-out label.
				if (baseBean.getStatus().equals("1")) {
					Log.i("电影的状态+" +  baseBean.getFilmName(), baseBean.getStatus());
					linearLayout.setBackgroundResource(R.drawable.template0104_btn_selector);
					tikectstate.setText(getResources().getString(
							R.string.choose_ticket));
				} else {
					linearLayout
							.setBackgroundResource(R.drawable.template0104_btn_no);
					tikectstate.setText(getResources().getString(
							R.string.sold_out));
				}
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clicks on rows with any other status do nothing; for "1" the film is
						// passed as "data" with "isWhitch" true and type "h".
						if (baseBean.getStatus().equals("1")) {
							Intent intent = new Intent(FilmModelActivity.this,
									NewFilmInfoActivity.class);
							intent.putExtra("data", baseBean);
							intent.putExtra("isWhitch", true);
							intent.putExtra("type", "h");
							startActivity(intent);
						}
					}
				});
				String imgUrlforphone = baseBean.getPictureforphone();

				// The phone picture is loaded asynchronously through the shared ImageLoader
				// instance.
				ImageLoader.getInstance().displayImage(imgUrlforphone,
						imageViews, DisplayImageOptionsUtil.getImageOptions());

				parentLinearLayout.addView(view);

			}

		}

	}

	@Override
	public String getPage() {
		return "FilmModelActivity";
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

	@Override
	public void onBackPressed() {
		// finishActivity runs before the default back handling.
		finishActivity();
		super.onBackPressed();
	}

	/** 关闭当前Activity */
	private void finishActivity() {
		if (fromwap) {// 由webview跳转过来关闭activity回到网页中去
			wapFinishActivity(this, true);
		} else {
			// When the main screen is already present, result code 120 is set; otherwise
			// MainActivity is started before this page finishes.
			if (DeviceInfo.haveMainActivity(FilmModelActivity.this)) {
				setResult(120);
			} else {
				startActivity(new Intent(this, MainActivity.class));
			}
			this.finish();
		}
	}
}
