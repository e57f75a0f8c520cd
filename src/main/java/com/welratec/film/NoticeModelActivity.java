/*
 * Shows a notice taken from the ActivityDetail in the "addata" extra: its title, its description
 * with simple HTML turned into text, and its picture. It fills the inherited share fields title,
 * content and titlepath, and the top-right button opens the share dialog. Back and the back key go
 * through finishActivity: a screen opened from wap closes through wapFinishActivity, and otherwise
 * MainActivity is started first when DeviceInfo reports it absent.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.StringUtil;

public class NoticeModelActivity extends ShareCommonActivity {

	private TextView contenttitle;
	private TextView noticecontent;
	private ImageView imageview;
	private ActivityDetail activityDetail;
	private boolean fromwap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticeactivity);
		initView();
	}

	@Override
	public String getPage() {
		return "NoticeModelActivity";
	}

	private void initView() {

		// Tells finishActivity whether to close back to the wap page.
		fromwap = getIntent().getBooleanExtra("fromwap", false);

		activityDetail = (ActivityDetail) getIntent().getSerializableExtra("addata");

		setTitle(activityDetail.getTitle(), R.color.head_title, true);
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.ll_go_home).setOnClickListener(this);
		contenttitle = (TextView) findViewById(R.id.content_textview);
		contenttitle.setText(StringUtil.formatNullString(activityDetail.getTitle()));
		noticecontent = (TextView) findViewById(R.id.notice_textview);

		String description = activityDetail.getDescription();
		if (TextUtils.isEmpty(description)) {
			description = "";
		} else {
			// Turns the HTML in the description into plain text: "<br>" becomes a newline and
			// "&nbsp;" becomes two spaces.
			description = description.replace("<br>", "\n").replace("&nbsp;", "  ");
		}

		if (activityDetail != null) {
			// titlepath comes from the intent, and title from the detail; content is built by
			// getShareWord.
			titlepath = getIntent().getStringExtra("titlepath");
			title = activityDetail.getTitle();
			content = getShareWord(this);
			if (TextUtils.isEmpty(title)) {
				contenttitle.setText(getString(R.string.ad_content_title));
			} else {
				contenttitle.setText(StringUtil.formatString(title));
			}
		} else {
			titlepath = getIntent().getStringExtra("titlepath");
			content = getIntent().getStringExtra("content");
			title = getIntent().getStringExtra("title");
			if (TextUtils.isEmpty(title)) {
				contenttitle.setText(getString(R.string.ad_content_title));
			} else {
				contenttitle.setText(StringUtil.formatString(title));
			}
		}

		noticecontent.setText(description);
		imageview = (ImageView) findViewById(R.id.notice_imageview);
		String imgUrl = activityDetail.getPicture();
		findViewById(R.id.iv_share_or_go).setBackgroundResource(R.drawable.navbar_btn_share);
		// The image is fetched and shown by the shared ImageLoader using the common display
		// options.
		ImageLoader.getInstance().displayImage(imgUrl, imageview, DisplayImageOptionsUtil.getImageOptions());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				finishActivity();
				break;
			// The ll_go_home view opens the share dialog on this screen.
			case R.id.ll_go_home:
				showShareDialog();
				break;
			case R.id.cancel_Tv:
				closedDialog(shareDialog);
				break;
			default:
				break;
		}
		// Every click is also passed to the base class, so the ids it handles itself still work.
		super.onClick(v);
	}

	/**
	 * 返回的方法
	 */
	private void finishActivity() {
		if (fromwap) {
			//从wap跳过来的
			wapFinishActivity(this, true);
		} else {
			//不是跳过来的
			if (!DeviceInfo.haveMainActivity(this)) {
				startActivity(new Intent(this, MainActivity.class));
			}
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		finishActivity();
		super.onBackPressed();
	}

}
