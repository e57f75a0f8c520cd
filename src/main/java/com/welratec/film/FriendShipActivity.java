/*
 * Shows one dating-wall post and lets the viewer act on it: the poster sees who has applied, and
 * anyone else can view the poster's photos, apply, report or share. onCreate reads the Intent and
 * then takes one of two routes. It either renders the DatingWallInfo passed in, or, when started
 * through start() for a push, first fetches the post by dateId; both routes end in initState,
 * fillViewData and getDatingDetail, whose response fills the film block and the photo or applicant
 * grid. The user_whitch flag (0 for one's own post, 1 for another's) picks the grid and layout,
 * and initView re-applies it whenever it changes. Every click, including those in the dialogs and
 * the report popup, reaches onClick; applying runs judgeFriendShip, then the main-thread handler,
 * then applyDating and, on success, sendMessages.
 */
package com.welratec.film;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.welratec.film.adapter.ApplyHeadGridViewAdapter;
import com.welratec.film.adapter.ReportAdapter;
import com.welratec.film.adapter.SendDateGridViewAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.ApplyUserInfo;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.DateFilmDetailList;
import com.welratec.film.entity.DatingWallInfo;
import com.welratec.film.entity.DatingWallInfoList;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.entity.ImUserInfo;
import com.welratec.film.entity.MessageInfo;
import com.welratec.film.entity.UserInfo;
import com.welratec.film.hxim.HXIMHelper;
import com.welratec.film.sqlite.ApplyUserService;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.FastBlur;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.FileUtil;
import com.welratec.film.util.GeoUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.SpecifiedTexts;
import com.welratec.film.view.VerticalGridView;
import com.welratec.lib.logger.SpiderLogger;
import com.welratec.lib.share.ShareUtil;

import java.net.HttpURLConnection;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendShipActivity extends BaseActivity {
	public static final String TAG = "FriendShipActivity";
	/**
	 * Holds film details copied from the detail response by fillFilmInfo; onCreate creates it
	 * empty, so fillFilmData receives a non-null object.
	 */
	private FilmInfo filmInfo;
	/**
	 * The post being shown, taken from the "data" extra or, on the push route, from the first item
	 * of getDatingWallList's response. Most methods read it without a null check, so it must be
	 * set before they run.
	 */
	private DatingWallInfo datingWallInfo;
	private DateFilmDetailList dateFilm, dateFilmDetailList;
	private Dialog applyDialog;

	private int width_head, height_head_lay, width_film;
	/**
	 * Column widths in pixels for the poster's photo grid (five columns) and the applicant grid
	 * (six columns), computed once in onCreate.
	 */
	private int columnWidthSend, columnWidthApply;

	private ImageView head_imageView, filmPic_imageView;

	private VerticalGridView photo_gridView, userSign_gridView;

	private EditText words_edit;

	private FrameLayout user_frameLayout;
	private LinearLayout head_linearLayout;
	private LinearLayout share_linearLayout, date_share_image_linearLayout;
	/**
	 * Built on the first report click and reused for later clicks.
	 */
	private PopupWindow reportPopupWindow;

	private SendDateGridViewAdapter dateGridViewAdapter;
	private ApplyHeadGridViewAdapter photoGridViewAdapter;

	private TextView ticketState_textView;

	/**
	 * bigimages and smallimages hold the image strings from the detail response and are passed
	 * whole to PhotoShowActivity; applyWord is the draft restored from MainApplication's apply
	 * map.
	 */
	private String bigimages, smallimages, applyWord;
	/**
	 * True only while the apply dialog (type 0) is open. dismiss_btn caches the typed text only
	 * then, even though other dialogs reuse the same button id.
	 */
	private boolean applyFlag = false;
	/**
	 * Set from getDatingEnd in the detail response; it stays null until then, and while null the
	 * applicant-grid taps do nothing.
	 */
	private String dateState;
	private ApplyUserService applyUserService;

	// 0为我的页面，1为他（她）的页面
	private int user_whitch = 0;
	// 是否由推送进入，true时根据dateId加载约会信息
	private boolean isDateFilmPush;

	/**
	 * Looked up on the first sendMessages call and reused for every later call.
	 */
	private EMConversation conversation;

	/**
	 * These dp-like values go through DeviceInfo.getMargin before they are used in the
	 * column-width formulas and grid spacing.
	 */
	private final float MARGINPX = 20;
	private final float PADDINGSEND = 10;
	private final float PADDINGAPPLY = 10;
	/**
	 * Pronoun inserted into the ta_photo string in setPhoto; fillViewData sets it from the
	 * poster's sex.
	 */
	private String userSex = "他";
	private double user_latitude;
	private double user_longtitude;
	private Bitmap protraitBitmap;
	/**
	 * Formats kilometre distances in fillViewData; onCreate limits it to one fraction digit.
	 */
	private NumberFormat format = NumberFormat.getInstance();
	private boolean fromwap;// 如果是从wap页面进入应用，更改返回逻辑

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friendship_activity);
		// The translucent status-bar flag is applied only from KitKat (API 19) on, because the
		// constant does not exist before that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setDateTitle(getResources().getString(R.string.friendship), "", false);

		applyUserService = ApplyUserService.getInstance(this);
		width_head = DeviceInfo.getScreentWidth(this) / 6;
		height_head_lay = DeviceInfo.getScreentWidth(this) / 5;
		width_film = DeviceInfo.getScreentWidth(this) / 4;
		// Screen width minus two outer margins and the gaps between columns, split evenly.
		// Example: on a 1080 px screen, if getMargin gave 40 for MARGINPX and 20 for 10, send =
		// (1080 - 80 - 80) / 5 = 184 and apply = (1080 - 80 - 100) / 6 = 150.
		columnWidthSend = (int) ((DeviceInfo.getScreentWidth(this) - (DeviceInfo.getMargin(this, MARGINPX) * 2)
				- (DeviceInfo.getMargin(this, 10) * 4)) / 5f);
		columnWidthApply = (int) ((DeviceInfo.getScreentWidth(this) - (DeviceInfo.getMargin(this, MARGINPX) * 2)
				- (DeviceInfo.getMargin(this, 10) * 5)) / 6f);
		// Must run before initView, because initView reads user_whitch from the extras to pick the
		// visible grid.
		initIntent();
		format.setMaximumFractionDigits(1);
		filmInfo = new FilmInfo();
		// The views must be looked up here before setLayoutParams and initClick use the fields.
		initView();
		setLayoutParams();
		initClick();
		// Push route: the post is not in the Intent, so the page is filled only after
		// getDatingWallList responds. A missing dateId becomes "", and getDatingWallList then
		// sends no request.
		if (isDateFilmPush) {
			String dateId = getIntent().getStringExtra("dateId");
			dateId = TextUtils.isEmpty(dateId) ? "" : dateId;
			getDatingWallList(dateId);
		} else {
			// Direct route: datingWallInfo came from the "data" extra, so the header can be drawn
			// at once while the detail request runs.
			initState();
			fillViewData();
			getDatingDetail();
		}
	}

	/**
	 * On the push route "data" is absent, which leaves datingWallInfo null until the fetch
	 * completes.
	 */
	private void initIntent() {
		Intent intent = this.getIntent();
		datingWallInfo = (DatingWallInfo) intent.getSerializableExtra("data");
		user_whitch = intent.getIntExtra("user_whitch", 0);
		isDateFilmPush = intent.getBooleanExtra("isDateFilm", false);
		fromwap = intent.getBooleanExtra("fromwap", false);
	}

	@Override
	public String getPage() {
		return null;
	}

	/**
	 * Finds the views and shows exactly one of the two grids for the current user_whitch, with
	 * that grid's column width and spacing. initState calls it again after recomputing
	 * user_whitch.
	 */
	private void initView() {
		View head = findViewById(R.id.head_lay);
		Rect frame = new Rect();

		head_imageView = (ImageView) head.findViewById(R.id.user_pic_image);
		head_linearLayout = (LinearLayout) findViewById(R.id.user_info_lay);
		user_frameLayout = (FrameLayout) findViewById(R.id.head_lay);
		filmPic_imageView = (ImageView) findViewById(R.id.film_pic_image);
		share_linearLayout = (LinearLayout) findViewById(R.id.share_lay);
		date_share_image_linearLayout = (LinearLayout) findViewById(R.id.date_share_image_lay);
		ticketState_textView = (TextView) findViewById(R.id.ticket_state_tv);
		photo_gridView = (VerticalGridView) findViewById(R.id.ta_photo_gridview);
		userSign_gridView = (VerticalGridView) findViewById(R.id.date_count_gridview);

		if (user_whitch == 0) {
			photo_gridView.setVisibility(View.GONE);
			userSign_gridView.setVisibility(View.VISIBLE);

			userSign_gridView.setColumnWidth(columnWidthApply);
			userSign_gridView.setHorizontalSpacing((int) (DeviceInfo.getMargin(this, PADDINGAPPLY)));
			userSign_gridView.setVerticalSpacing((int) (DeviceInfo.getMargin(this, PADDINGAPPLY)));
		} else {
			photo_gridView.setVisibility(View.VISIBLE);
			userSign_gridView.setVisibility(View.GONE);

			photo_gridView.setColumnWidth(columnWidthSend);
			photo_gridView.setHorizontalSpacing((int) (DeviceInfo.getMargin(this, PADDINGSEND)));
			photo_gridView.setVerticalSpacing((int) (DeviceInfo.getMargin(this, PADDINGSEND)));
		}
	}

	/**
	 * Routes the page's fixed clickable views to onClick and sets item handlers on both grids.
	 */
	private void initClick() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.user_info_lay).setOnClickListener(this);
		findViewById(R.id.film_lay).setOnClickListener(this);
		findViewById(R.id.sign_btn).setOnClickListener(this);

		findViewById(R.id.report_lay).setOnClickListener(this);
		findViewById(R.id.share_lay).setOnClickListener(this);

		share_linearLayout.setOnClickListener(this);
		date_share_image_linearLayout.setOnClickListener(this);

		photo_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(FriendShipActivity.this, PhotoShowActivity.class);
				// The viewer opens only when both image strings contain "http"; otherwise a
				// two-second no-picture toast is shown.
				if (TextUtils.isEmpty(bigimages) && TextUtils.isEmpty(smallimages)) {
					ToastUtil.showToast(FriendShipActivity.this, getString(R.string.no_picture), 2000);
				} else {
					if (bigimages.contains("http") && smallimages.contains("http")) {
						// The tapped cell's position is the starting index in the viewer.
						intent.putExtra("index", position);
						intent.putExtra("user_whitch", user_whitch);
						intent.putExtra("bigimages", bigimages);
						intent.putExtra("smallimages", smallimages);
						startActivity(intent);
					} else {
						ToastUtil.showToast(FriendShipActivity.this, getString(R.string.no_picture), 2000);
					}
				}
			}
		});

		userSign_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// dateState is null until getDatingDetail succeeds, so taps before that are
				// ignored.
				if (!TextUtils.isEmpty(dateState)) {
					// Passes the tapped position to the adapter's setIndexVisble. It then stores
					// the (dating, logged-in user, applicant) triple in the local database if it
					// is not there yet, so getIsVisibleHasMap marks that applicant false next
					// time.
					photoGridViewAdapter.setIndexVisble(position);
					ApplyUserInfo userInfo = photoGridViewAdapter.getList().get(position);
					if (applyUserService.isNewApplyUser(
							StringUtil.formatString(FriendShipActivity.this.datingWallInfo.getId()),
							SharedPreferencesUtil.getUserId(FriendShipActivity.this),
							StringUtil.formatString(userInfo.getUserId()))) {
						applyUserService.insertApplyUser(
								StringUtil.formatString(FriendShipActivity.this.datingWallInfo.getId()),
								SharedPreferencesUtil.getUserId(FriendShipActivity.this),
								StringUtil.formatString(userInfo.getUserId()));
					}
					// dateState "0" opens the applicant's profile as another user's page; any
					// other value opens a chat with the applicant's IM id, nickname and head.
					if ("0".equals(dateState)) {
						try {
							UserInfo userInfo2 = new UserInfo();
							userInfo2.setUserId(userInfo.getUserId());
							userInfo2.setNickname(userInfo.getUserAlias());
							Intent intent = new Intent(FriendShipActivity.this, UserInfoActivity.class);
							intent.putExtra("userInfo", userInfo2);
							intent.putExtra("user_whitch", 1);
							startActivity(intent);
						} catch (Exception e) {
							SpiderLogger.getLogger().e(TAG, e.toString());
						}
					} else {
						Intent intent = new Intent(FriendShipActivity.this, SpiderChatActivity.class);
						ImUserInfo messageInfo = new ImUserInfo();
						messageInfo.setHead(userInfo.getHead());
						messageInfo.setImUserId(userInfo.getImUserId());
						messageInfo.setNickname(userInfo.getUserAlias());
						intent.putExtra("messageInfo", messageInfo);
						intent.putExtra("fromwhicth", "friendship");
						startActivity(intent);
					}
				}

			}
		});
	}

	// 判断是我的页面还是他（她）的页面
	private void initState() {
		// Recomputes user_whitch from the stored user id instead of trusting the extra. It then
		// switches between the two date layouts and calls initView so the grid matches.
		if (isMySelf(datingWallInfo.getUserId())) {
			user_whitch = 0;// 我的页面
			findViewById(R.id.film_lay).setClickable(false);
			findViewById(R.id.her_date_lay).setVisibility(View.GONE);
			findViewById(R.id.my_date_lay).setVisibility(View.VISIBLE);
		} else {
			user_whitch = 1;// 他（她）的页面
			findViewById(R.id.film_lay).setClickable(false);
			findViewById(R.id.her_date_lay).setVisibility(View.VISIBLE);
			findViewById(R.id.my_date_lay).setVisibility(View.GONE);
		}
		initView();
	}

	@Override
	public void onBackPressed() {
		// finishActivity may start MainActivity and finish first; the super call then completes
		// the normal back handling.
		finishActivity();
		super.onBackPressed();
	}

	/**
	 * A wap entry uses wapFinishActivity. Otherwise MainActivity is started first whenever
	 * DeviceInfo.haveMainActivity returns false, and then this activity finishes.
	 */
	private void finishActivity() {
		if (fromwap) {
			wapFinishActivity(this, true);
		} else {
			if (!DeviceInfo.haveMainActivity(this)) {
				startActivity(new Intent(this, MainActivity.class));
			}
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		// One handler serves the page views, the popup close button and every button in the
		// dialogs from showInfoDialog and showShareDialog, because each registers this activity.
		// The Intent is built up front, and only some cases use it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_back:
			finishActivity();
			break;
		case R.id.cloed_pop_btn:
			reportPopupWindow.dismiss();
			break;
		case R.id.user_info_lay:
			// For one's own post userInfo stays null and user_whitch 0 is sent; for another's post
			// the poster's id, nickname and sex are passed.
			UserInfo userInfo = null;
			if (1 == user_whitch) {
				userInfo = new UserInfo();
				userInfo.setUserId(this.datingWallInfo.getUserId());
				userInfo.setNickname(this.datingWallInfo.getNickname());
				userInfo.setSex(this.datingWallInfo.getSex());
			}
			intent.setClass(this, UserInfoActivity.class);
			intent.putExtra("userInfo", userInfo);
			intent.putExtra("user_whitch", user_whitch);
			startActivity(intent);
			break;
		case R.id.report_lay:
			// Reporting requires login; without it LoginActivity opens instead.
			if (SharedPreferencesUtil.isLogin(FriendShipActivity.this)) {
				showReportPopWindow(v);
			} else {
				intent.setClass(FriendShipActivity.this, LoginActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.dismiss_btn:
			// Saves the unsent draft under the dating id so showInfoDialog can restore it, then
			// finishes the whole activity, not only the dialog.
			if (applyFlag) {
				applyFlag = false;
				String words = words_edit.getText().toString();
				if (datingWallInfo != null) {
					MainApplication.getApplyMap().put(StringUtil.formatString(datingWallInfo.getId()), words);// 缓存申请内容
				}
			}
			closedDialog(applyDialog);
			finish();
			break;
		case R.id.submit_btn:
			// Submitting goes through the IM friend check; the handler then closes the dialog and
			// sends the application.
			judgeFriendShip();
			return;
		case R.id.complete_btn:
			userInfo = null;
			intent.setClass(this, UserInfoActivity.class);
			intent.putExtra("userInfo", userInfo);
			intent.putExtra("user_whitch", 0);
			intent.putExtra("isFromSendDate", true);
			startActivity(intent);
			closedDialog(applyDialog);
			break;
		case R.id.ok_btn:
			closedDialog(applyDialog);
			finish();
			break;
		case R.id.next_btn:
			closedDialog(applyDialog);
			// From the complete-profile prompt, next skips completion and reopens the apply
			// dialog.
			showInfoDialog(0);
			break;
		case R.id.go_btn:
			userInfo = null;
			intent.setClass(this, UserInfoActivity.class);
			intent.putExtra("userinfo", userInfo);
			intent.putExtra("user_whitch", 0);
			intent.putExtra("isFromSendDate", true);
			startActivity(intent);
			closedDialog(applyDialog);
			break;
		case R.id.sign_btn:
			// Applying requires login; with login the apply dialog (type 0) is shown, and without
			// it LoginActivity opens.
			if (SharedPreferencesUtil.isLogin(this)) {
				showInfoDialog(0);
			} else {
				intent.setClass(FriendShipActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.share_lay:
		case R.id.date_share_image_lay:
			showShareDialog();
			break;

		// 微信分享
		case R.id.wx_image:
			// Share action codes 0 to 4 follow the order of the case comments, and the share
			// dialog closes after each one.
			share(0);
			closedDialog(applyDialog);
			break;
		// 朋友圈
		case R.id.pyq_image:
			share(1);
			closedDialog(applyDialog);
			break;
		// 新浪微博
		case R.id.xl_image:
			share(2);
			closedDialog(applyDialog);
			break;
		// qq
		case R.id.qq_image:
			share(3);
			closedDialog(applyDialog);
			break;
		// qq空间
		case R.id.zone_image:
			share(4);
			closedDialog(applyDialog);
			break;
		case R.id.cancel_Tv:
			closedDialog(applyDialog);
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the fixed app text when there is no post or no nickname; otherwise it builds an
	 * invitation naming the poster and the film.
	 */
	private String setShowContent() {
		String content = " 到星河观影来约影！\nhttp://film.cinema.example【星河观影】";
		if (datingWallInfo != null && !TextUtils.isEmpty(datingWallInfo.getNickname())) {
			content = datingWallInfo.getNickname() + "邀请你来看《" + datingWallInfo.getFilmName()
					+ "》 ， 到星河观影来约影！";
		}
		return content;
	}

	/**
	 * The shared link carries the dating id and the stored longitude and latitude. The image is
	 * the poster's head URL or, when that is empty, the app logo's resource id as a string.
	 */
	private void share(int action) {
		String titleUrl = "熙熙攘攘，会遇见谁的美好";
		String content = setShowContent();
		String imageUrl = datingWallInfo.getHead();
		String shareUrl = "http://m.cinema.example/cinemaYueying/yueying.html?datingId=" + datingWallInfo.getId()
				+ "&longitude=" + SharedPreferencesUtil.getLocationLongitude(this) + "&latitude="
				+ SharedPreferencesUtil.getLocationLatitude(this);

		// 如果头像地址为空，传自己的应用logo
		if (StringUtil.isEmpty(imageUrl)) {
			imageUrl = String.valueOf(R.drawable.applogo);
		}
		// 判断，当前如果没有网络状态，分享失败
		if (DeviceInfo.isNetAvailable(this)) {
			// Sharing is attempted only with a network; without one, a toast is shown.
			ShareUtil.getInstance().share(this, action, titleUrl, content, imageUrl, shareUrl);
		} else {
			ToastUtil.showToast(this, getString(R.string.no_net), 2000);
		}
	}

	private boolean isMySelf(String userId) {
		String saveUserId = SharedPreferencesUtil.getUserId(this);
		if (saveUserId.equals(userId)) {
			return true;
		}

		return false;
	}

	/**
	 * Renders the header only from datingWallInfo, so it can run before the detail request
	 * returns.
	 */
	private void fillViewData() {
		// 填充用户个人信息
		((TextView) findViewById(R.id.head_lay).findViewById(R.id.tv_title))
				.setText(StringUtil.formatString(datingWallInfo.getNickname()).replaceAll("\r|\n", ""));
		// Age is shown only when it is a positive number; empty or zero shows the default age
		// text.
		if (!TextUtils.isEmpty(datingWallInfo.getAge()) && Integer.valueOf(datingWallInfo.getAge()) > 0) {
			((TextView) findViewById(R.id.age_tv)).setText(datingWallInfo.getAge());
		} else {
			((TextView) findViewById(R.id.age_tv)).setText(getResources().getString(R.string.user_age_default));
		}

		// The sign count is put into the sign_photoo string, and that number is highlighted in the
		// acti_date_text colour and size.
		SpecifiedTexts signNum = (SpecifiedTexts) findViewById(R.id.her_pic_tvv);
		String num = datingWallInfo.getSignNum();
		String attr = String.format(getResources().getString(R.string.sign_photoo), num);
		SpecifiedTexts specifiedTexts = new SpecifiedTexts(FriendShipActivity.this, null);
		signNum.setSpecifiedTextsColor(attr, num, getResources().getColor(R.color.acti_date_text),
				getResources().getDimension(R.dimen.activity_date_textview));

		// "m" gives the male background and 他; any other non-empty value gives the female
		// background and 她; an empty value gives the female background with 他.
		if (!TextUtils.isEmpty(datingWallInfo.getSex())) {
			if ("m".equals(datingWallInfo.getSex())) {
				findViewById(R.id.age_tv).setBackgroundResource(R.drawable.bg_man);
				userSex = "他";
			} else {
				findViewById(R.id.age_tv).setBackgroundResource(R.drawable.bg_woman);
				userSex = "她";
			}
		} else {
			findViewById(R.id.age_tv).setBackgroundResource(R.drawable.bg_woman);
			userSex = "他";
		}
		if (!TextUtils.isEmpty(datingWallInfo.getDateNote())) {
			View headd = findViewById(R.id.head_lay);
			((TextView) headd.findViewById(R.id.describe_tv))
					.setText(StringUtil.formatString(datingWallInfo.getDateNote()));
		} else {
			((TextView) findViewById(R.id.describe_tv)).setText(getResources().getString(R.string.date_note_default));
		}
		// The ticket-state label appears only when getDateFlag is non-empty, and its text comes
		// from StringUtil.getTickeyState.
		if (!TextUtils.isEmpty(datingWallInfo.getDateFlag())) {
			ticketState_textView.setVisibility(View.VISIBLE);
			ticketState_textView
					.setText(StringUtil.getTickeyState(datingWallInfo.getDateFlag(), ticketState_textView, this));
		} else {
			ticketState_textView.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(datingWallInfo.getFilmName())) {
			((TextView) findViewById(R.id.tv_film_name)).setText(StringUtil.formatString(datingWallInfo.getFilmName()));
		}
		// Without a show date, a waiting message fills date_tv. Otherwise the date is reformatted
		// from yyyy-MM-dd to the month-day pattern and the time row becomes visible.
		if (TextUtils.isEmpty(datingWallInfo.getShowDate())) {
			((TextView) findViewById(R.id.date_tv)).setText("场次等待约定中哦~");
		} else {
			findViewById(R.id.tag_time_lay).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.date_tv))
					.setText(StringUtil.formatString(DateUtil.formatDate(datingWallInfo.getShowDate(), "yyyy-MM-dd", "MM月-dd日")));
			// The end time is predicted from the show time, passed through formatSign with ':',
			// and the film duration.
			String preTime = StringUtil.formatString(DateUtil.predictFinishTime(
					StringUtil.formatSign(datingWallInfo.getShowTime(), ":"), datingWallInfo.getFilmDuration()));
			String showTime = datingWallInfo.getShowTime();
			// Converts "HHmm" to "HH:mm", for example "1930" becomes "19:30". The
			// android.net.ParseException branch blanks the time; a java.text.ParseException, which
			// parse declares, leaves the raw string.
			try {
				showTime = new SimpleDateFormat("HH:mm").format(new SimpleDateFormat("HHmm").parse(showTime));
			} catch (ParseException e) {
				showTime = "";
				SpiderLogger.getLogger().e(TAG, e.toString());
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}
			((TextView) findViewById(R.id.hour_tv)).setText(showTime + "-" + preTime);
		}
		((TextView) findViewById(R.id.address_tv)).setText(StringUtil.formatString(datingWallInfo.getDateRegion()));
		((TextView) findViewById(R.id.cinema_tv)).setText(StringUtil.formatString(datingWallInfo.getCinemaName()));
		// love_tv is shown only when dateNum is a positive number.
		if (!TextUtils.isEmpty(datingWallInfo.getDateNum())
				&& Integer.valueOf(datingWallInfo.getDateNum()) > 0) {
			((TextView) findViewById(R.id.love_tv)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.love_tv)).setText("邀约");
		} else {
			((TextView) findViewById(R.id.love_tv)).setVisibility(View.GONE);
		}

		// An empty wanted-sex value is passed to StringUtil.getSex as "n".
		if (!TextUtils.isEmpty(datingWallInfo.getDateSex())) {
			((TextView) findViewById(R.id.sex_tv)).setText(StringUtil.getSex(datingWallInfo.getDateSex()));
		} else {
			((TextView) findViewById(R.id.sex_tv)).setText(StringUtil.getSex("n"));
		}

		// The famous badge is shown only for the value "1".
		if ("1".equals(datingWallInfo.getFamous())) {
			findViewById(R.id.iv_famous).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.iv_famous).setVisibility(View.GONE);
		}
		double longitude = SharedPreferencesUtil.getLocationLongitude(this);
		double latitude = SharedPreferencesUtil.getLocationLatitude(this);
		String herLatitude = datingWallInfo.getDateLatitude();
		String herLongitude = datingWallInfo.getDateLongtitude();
		// An empty latitude, or the text "4.9E-324" that String.valueOf prints for
		// Double.MIN_VALUE, is replaced by "0.0" before Double.valueOf parses it.
		if (TextUtils.isEmpty(herLatitude) || "4.9E-324".equals(herLatitude)) {
			herLatitude = "0.0";
		}
		if (TextUtils.isEmpty(herLongitude) || "4.9E-324".equals(herLatitude)) {
			herLongitude = "0.0";
		}
		double distance = GeoUtil.getDistance(latitude, longitude, Double.valueOf(herLatitude),
				Double.valueOf(herLongitude));
		// getDistance's result is divided by 1000 and shown with a km suffix, and the row is
		// hidden when that exceeds 100. Example: 12345 gives 12.345, printed as "12.3km"; 150000
		// gives 150, so the row is hidden.
		if (distance / 1000 > 100) {
			findViewById(R.id.line_space).setVisibility(View.GONE);
		} else {
			String km = format.format(distance / 1000) + "km";
			findViewById(R.id.line_space).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.distance_tv)).setText(km);
		}

		((TextView) findViewById(R.id.tv_time)).setText(DateUtil.formatLastLoginDate(datingWallInfo.getDate()));
		// The head is shown directly here, then loaded again below as a bitmap for the blurred
		// background.
		ImageLoader.getInstance().displayImage(datingWallInfo.getHead(), head_imageView,
				DisplayImageOptionsUtil.getImageOptions());
		// The blurred header background is drawn once the portrait has loaded. It is scaled to
		// 200x200 first, then blurred with radius 20.
		ImageLoader.getInstance().loadImage(datingWallInfo.getHead(), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage != null) {
					// Kept in a field so the loaded portrait outlives this callback.
					protraitBitmap = loadedImage;
					ImageView bg = (ImageView) findViewById(R.id.img_bg);
					bg.setImageBitmap(FastBlur.doBlur(FileUtil.zoomBitmap(protraitBitmap, 200, 200), 20, false));
				}
			}
		});
	}

	/**
	 * Fills the film block from filmInfo. Each optional row is hidden when its field is empty, and
	 * language and edition are shown only when both are present.
	 */
	private void fillFilmData(FilmInfo filmInfo) {
		if (filmInfo != null) {
			if (!TextUtils.isEmpty(filmInfo.getDirector())) {
				((TextView) findViewById(R.id.director_tv)).setText(getResources().getString(R.string.film_director,
						StringUtil.formatString(filmInfo.getDirector())));
			} else {
				((TextView) findViewById(R.id.director_tv)).setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(filmInfo.getActor())) {
				((TextView) findViewById(R.id.actor_tv)).setText(getResources().getString(R.string.film_actor,
						StringUtil.formatString(filmInfo.getActor())));
			} else {
				((TextView) findViewById(R.id.actor_tv)).setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(filmInfo.getLanguage()) && !TextUtils.isEmpty(filmInfo.getEdition())) {
				((TextView) findViewById(R.id.edition_tv))
						.setText(getResources().getString(R.string.film_, StringUtil
								.formatString(filmInfo.getLanguage() + "/" + filmInfo.getEdition())));
			} else {
				((TextView) findViewById(R.id.edition_tv)).setVisibility(View.GONE);
			}
			// Duration is read as minutes. For example "135" gives hour 2 and min 15, formatted
			// with the catalog into film_catag. A non-numeric value logs the error and blanks the
			// row, and the row is left untouched when either field is empty.
			if (!TextUtils.isEmpty(filmInfo.getDuration()) && !TextUtils.isEmpty(filmInfo.getCatalog())) {
				try {
					int timeI = Integer.parseInt(filmInfo.getDuration());
					int hour = timeI / 60;
					int min = timeI % 60;
					String h = String.valueOf(min).length() == 1 ? "0" + min : min + "";
					((TextView) findViewById(R.id.type_tv)).setText(getResources().getString(R.string.film_catag,
							filmInfo.getCatalog(), hour, min));
				} catch (Exception e) {
					SpiderLogger.getLogger().e(TAG, e.toString());
					((TextView) findViewById(R.id.type_tv)).setText("");
				}
			}
			// The poster image loads asynchronously through the shared ImageLoader options.
			ImageLoader.getInstance().displayImage(filmInfo.getPicture(), filmPic_imageView,
					DisplayImageOptionsUtil.getImageOptions());

			if (!TextUtils.isEmpty(filmInfo.getScore())) {
				((TextView) findViewById(R.id.tv_film_score)).setText(StringUtil.formatString(filmInfo.getScore()));
			} else {
				((TextView) findViewById(R.id.tv_film_score)).setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Own post: shows the applicant count and the applicant grid. Another's post: locks the sign
	 * button unless the status is "0", shows the photo count and fills the photo grid.
	 */
	private void setPhoto(DateFilmDetailList dateFilm) {
		if (user_whitch == 0) {// 我的个人信息
			// With a null applicant list the count text is formatted with "" and an empty list is
			// used, so fillApplyGridView sets no adapter.
			if (dateFilm.getDatingDetail().getApplyUser() != null) {
				((TextView) findViewById(R.id.her_pic_tv)).setText(getResources().getString(R.string.sign_photo,
						dateFilm.getDatingDetail().getApplyUser().size()));
			} else {
				((TextView) findViewById(R.id.her_pic_tv)).setText(getResources().getString(R.string.sign_photo, ""));
			}

			List<ApplyUserInfo> list = dateFilm.getDatingDetail().getApplyUser();
			if (list == null) {
				list = new ArrayList<ApplyUserInfo>();
			}
			HashMap<Integer, Boolean> isVisible = getIsVisibleHasMap(list);
			fillApplyGridView(list, isVisible);
			StringBuilder stringBuilder = new StringBuilder();
			if (!list.isEmpty()) {
				for (ApplyUserInfo applyUserInfo : list) {
					stringBuilder.append(applyUserInfo.getUserId()).append(",");
				}
			}

		} else {
			// Any status other than "0" replaces the sign button text with getDateState's text,
			// swaps its background and makes it unclickable.
			if (!isCanDate(dateFilm.getDatingDetail().getStatus())) {
				((Button) findViewById(R.id.sign_btn)).setText(getDateState(dateFilm.getDatingDetail().getStatus()));
				((Button) findViewById(R.id.sign_btn))
						.setBackground(getResources().getDrawable(R.drawable.down_seclector));
				findViewById(R.id.sign_btn).setClickable(false);

			}
			if (!TextUtils.isEmpty(dateFilm.getDatingDetail().getImages())) {
				((TextView) findViewById(R.id.her_pic_tv)).setText(getResources().getString(R.string.ta_photo, userSex,
						StringUtil.strToArray(dateFilm.getDatingDetail().getImages(), ",").length));
			} else {
				((TextView) findViewById(R.id.her_pic_tv)).setText(getResources().getString(R.string.ta_photo, userSex, 0));
			}
			// Stored so photo_gridView taps can pass both strings to the photo viewer.
			bigimages = dateFilm.getDatingDetail().getOrgImages();
			smallimages = dateFilm.getDatingDetail().getImages();
			fillGridView(StringUtil.strToArray(smallimages, ","));
		}
	}

	/**
	 * A null array sets no adapter, so the grid keeps its earlier content.
	 */
	private void fillGridView(String[] images) {
		if (images != null) {
			dateGridViewAdapter = new SendDateGridViewAdapter(images, this);
			dateGridViewAdapter.setWidth(columnWidthSend);
			photo_gridView.setAdapter(dateGridViewAdapter);
		}

	}

	/**
	 * An empty list sets no adapter, so photoGridViewAdapter can stay null and the grid has no
	 * cells to tap.
	 */
	private void fillApplyGridView(List<ApplyUserInfo> list, HashMap<Integer, Boolean> isVisible) {
		if (!list.isEmpty()) {
			photoGridViewAdapter = new ApplyHeadGridViewAdapter(list, this, isVisible);
			photoGridViewAdapter.setWidth(columnWidthApply);
			userSign_gridView.setAdapter(photoGridViewAdapter);
		}
	}

	/**
	 * Returns true only for "0"; null, empty and any other value give false.
	 */
	private boolean isCanDate(String state) {
		if ("0".equals(state) && !TextUtils.isEmpty(state)) {
			return true;
		}
		return false;
	}

	/**
	 * "1", "2" and "3" map to the three button texts; any other value, including null and "0",
	 * gives "".
	 */
	private String getDateState(String state) {
		if (!TextUtils.isEmpty(state) && "1".equals(state)) {
			return "已报名";
		} else if (!TextUtils.isEmpty(state) && "2".equals(state)) {
			return "已过期";
		} else if (!TextUtils.isEmpty(state) && "3".equals(state)) {
			return "你来晚啦，已经有人抢先了";
		} else {
			return "";
		}
	}

	/**
	 * 将报名列表用户ID与登录用户本地数据库记录进行比较，判断红点是否显示
	 * 
	 */
	private HashMap<Integer, Boolean> getIsVisibleHasMap(List<ApplyUserInfo> list) {
		// Keys are list positions. Example: with 3 applicants and no local record for this dating
		// and user, the map is {0:true, 1:true, 2:true}; once records exist, each position is true
		// only when isNewApplyUser reports that applicant.
		HashMap<Integer, Boolean> isVisible = new HashMap<Integer, Boolean>();
		List<String> userIdList = new ArrayList<String>();
		for (ApplyUserInfo applyUserInfo : list) {
			userIdList.add(applyUserInfo.getUserId());
		}
		String userID = SharedPreferencesUtil.getUserId(FriendShipActivity.this);
		// 此用户本地数据库未有过报名信息
		if (!applyUserService.isHaveApplyUser(datingWallInfo.getId(), userID)) {
			for (int i = 0; i < list.size(); i++) {
				isVisible.put(i, true);
			}
		} else {
			// 有过报名数据，进行判断
			for (int i = 0; i < list.size(); i++) {
				ApplyUserInfo applyUserInfo = list.get(i);
				if (applyUserService.isNewApplyUser(datingWallInfo.getId(), userID, applyUserInfo.getUserId())) {
					isVisible.put(i, true);
				} else {
					isVisible.put(i, false);
				}
			}
		}

		return isVisible;
	}

	/**
	 * Without a network or a dating id, nothing is requested, so neither the progress bar nor the
	 * view switch happens.
	 */
	private void getDatingDetail() {
		if (DeviceInfo.isNetAvailable(this) && !TextUtils.isEmpty(datingWallInfo.getId())) {
			showProgressbar();
			MainApplication.getRequestUtil().getDatingDetail(this,
					StringUtil.formatString(datingWallInfo.getId()), "",
					new FastJsonTextHttpRespons<DateFilmDetailList>(DateFilmDetailList.class) {
						@Override
						public void onSuccess(int responseCode, final DateFilmDetailList dateFilm) {
							// Only HTTP 200 closes the progress bar and swaps R.id.view for
							// content_lay; other codes leave both as they are.
							if (HttpURLConnection.HTTP_OK == responseCode) {
								FriendShipActivity.this.closeProgressbar();
								FriendShipActivity.this.findViewById(R.id.view).setVisibility(View.GONE);
								FriendShipActivity.this.findViewById(R.id.content_lay).setVisibility(View.VISIBLE);
								FriendShipActivity.this.dateFilmDetailList = dateFilm;
								// fillFilmInfo must run first, because fillFilmData reads the
								// shared filmInfo field it fills.
								fillFilmInfo(dateFilmDetailList);
								fillFilmData(filmInfo);
								if (dateFilm.getDatingDetail() != null) {
									// Setting dateState here is what enables applicant-grid taps.
									dateState = dateFilm.getDatingDetail().getDatingEnd();
									setPhoto(dateFilm);
								}
							}
						}

						@Override
						public void onFailure(int responseCode, Throwable throwable) {
							// A failed request only reveals the content, which shows whatever
							// fillViewData already drew.
							FriendShipActivity.this.closeProgressbar();
							FriendShipActivity.this.findViewById(R.id.view).setVisibility(View.GONE);
							FriendShipActivity.this.findViewById(R.id.content_lay).setVisibility(View.VISIBLE);
						}
					});
		}

	}

	private void setLayoutParams() {
		// 头像设置
		LinearLayout.LayoutParams head_params = (android.widget.LinearLayout.LayoutParams) head_imageView
				.getLayoutParams();
		head_imageView.setLayoutParams(head_params);

		LinearLayout.LayoutParams head_linearLayout_params = (android.widget.LinearLayout.LayoutParams) head_linearLayout
				.getLayoutParams();
		head_linearLayout.setLayoutParams(head_linearLayout_params);

		// 影片详情设置
		RelativeLayout.LayoutParams filmPic_params = (android.widget.RelativeLayout.LayoutParams) filmPic_imageView
				.getLayoutParams();
		filmPic_imageView.setLayoutParams(filmPic_params);
	}

	/**
	 * 填充影片信息
	 */
	private void fillFilmInfo(DateFilmDetailList filmObject) {
		// Film fields come from the detail, the edition from getDimensional, and the film id and
		// name from datingWallInfo.
		filmInfo.setActor(filmObject.getDatingDetail().getActor());
		filmInfo.setDirector(filmObject.getDatingDetail().getDirector());
		filmInfo.setDuration(filmObject.getDatingDetail().getDuration());
		filmInfo.setLanguage(filmObject.getDatingDetail().getLanguage());
		filmInfo.setCatalog(filmObject.getDatingDetail().getCatalog());
		filmInfo.setEdition(filmObject.getDatingDetail().getDimensional());
		filmInfo.setFilmId(StringUtil.formatString(datingWallInfo.getFilmId()));
		filmInfo.setFilmName(StringUtil.formatString(datingWallInfo.getFilmName()));
		filmInfo.setPicture(filmObject.getDatingDetail().getPicture());
		filmInfo.setScore(filmObject.getDatingDetail().getScore());
	}

	/**
	 * Created with the activity, so handleMessage runs on the main thread even when
	 * judgeFriendShip's worker thread posts to it. what 0 means already friends and 1 means not.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Caches the trimmed text under the dating id before the request, then closes the
			// apply dialog so the result dialogs can replace it.
			applyFlag = false;
			// 获取申请消息的内容
			String words = words_edit.getText().toString().trim();
			// 缓存
			MainApplication.getApplyMap().put(datingWallInfo.getId(), words);
			closedDialog(applyDialog);
			switch (msg.what) {
			// 已是好友
			case 0:
				applyDating(words, "true");
				break;
			// 不是好友
			case 1:
				applyDating(words, "false");
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 显示对话框
	 * 
	 * @param type
	 *            0:申请页 1、2:资料提示 3：已经申请 4：举报页
	 */
	private void showInfoDialog(int type) {
		// Restores any draft cached for this dating id into applyWord.
		if (MainApplication.getApplyMap() != null &&!MainApplication.getApplyMap().isEmpty()) {
			applyWord = MainApplication.getApplyMap().get(datingWallInfo.getId());
		}
		// Each call builds a new Dialog and replaces the applyDialog reference without dismissing
		// the previous one, so closedDialog only reaches the newest.
		applyDialog = new Dialog(this, R.style.dialog);
		applyDialog.setCanceledOnTouchOutside(false);
		// Only type 0 sets applyFlag and wires submit_btn.
		if (type == 0) {
			applyFlag = true;
			applyDialog.setContentView(R.layout.apply_dialog);// 设置布局文件

			applyDialog.findViewById(R.id.dismiss_btn).setOnClickListener(this);
			applyDialog.findViewById(R.id.submit_btn).setOnClickListener(this);

			words_edit = (EditText) applyDialog.findViewById(R.id.words_edit);
			if (!TextUtils.isEmpty(applyWord)) {
				words_edit.setText(applyWord);
			}

		} else if (type == 1) {
			applyDialog.setContentView(R.layout.dialog_for_noinfo3);// 设置布局文件

			applyDialog.findViewById(R.id.complete_btn).setOnClickListener(this);
			applyDialog.findViewById(R.id.next_btn).setOnClickListener(this);

		} else if (type == 2) {

			applyDialog.setContentView(R.layout.dialog_for_noinfo);// 设置布局文件
			applyDialog.findViewById(R.id.go_btn).setOnClickListener(this);
			applyDialog.findViewById(R.id.dismiss_btn).setOnClickListener(this);

		} else if (type == 3) {
			applyDialog.setContentView(R.layout.dialog_for_noinfo4);// 设置布局文件
			TextView textView = (TextView) applyDialog.findViewById(R.id.whitch_tv);
			// This local shadows the userSex field. The stored sex picks girl_success for any
			// non-empty value other than "m", and boy_success otherwise.
			String userSex = SharedPreferencesUtil.getUserSex(this);

			if (!TextUtils.isEmpty(userSex)) {
				if ("m".equals(userSex)) {
					userSex = getString(R.string.date_send_bg_success, getString(R.string.boy_success));
				} else {
					userSex = getString(R.string.date_send_bg_success, getString(R.string.girl_success));
				}
				textView.setText(userSex);
			} else {
				textView.setText(getString(R.string.date_send_bg_success, getString(R.string.boy_success)));
			}
			applyDialog.findViewById(R.id.ok_btn).setOnClickListener(this);
		} else if (type == 4) {
			applyDialog.setContentView(R.layout.dialog_for_report);// 设置布局文件

			applyDialog.findViewById(R.id.dismiss_btn).setOnClickListener(this);
		}
		applyDialog.show();

	}

	/**
	 * A bottom-anchored dialog widened to the screen width; its five share targets and cancel
	 * route to onClick.
	 */
	private void showShareDialog() {

		applyDialog = new Dialog(this, R.style.dialog);
		applyDialog.setCanceledOnTouchOutside(false);
		applyDialog.setContentView(R.layout.share_popupwindow);
		applyDialog.findViewById(R.id.cancel_Tv).setOnClickListener(this);
		applyDialog.findViewById(R.id.wx_image).setOnClickListener(this);
		applyDialog.findViewById(R.id.pyq_image).setOnClickListener(this);
		applyDialog.findViewById(R.id.xl_image).setOnClickListener(this);
		applyDialog.findViewById(R.id.qq_image).setOnClickListener(this);
		applyDialog.findViewById(R.id.zone_image).setOnClickListener(this);

		Window dialogWindow = applyDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		// 设置宽度为屏幕宽度
		int width = DeviceInfo.getScreentWidth(this);
		lp.width = width;
		dialogWindow.setAttributes(lp);
		applyDialog.show();

	}

	/**
	 * 关闭Dialog
	 */
	private void closedDialog(Dialog dialog) {
		// Tolerates null so close buttons work before any dialog has been created.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * 举报弹窗
	 */
	private void showReportPopWindow(View v) {
		// The popup is built once; later clicks only show it again.
		if (reportPopupWindow == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			// 布局
			View reportview = mLayoutInflater.inflate(R.layout.report_popwindow, null);
			reportview.findViewById(R.id.cloed_pop_btn).setOnClickListener(this);
			ListView listView = (ListView) reportview.findViewById(R.id.listview);
			final String[] reportContents = getResources().getStringArray(R.array.report_content);
			final ReportAdapter reportAdapter = new ReportAdapter(this, reportContents);
			listView.setAdapter(reportAdapter);

			listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The report content sent is element 1 of StringUtil.strToArray applied to the
					// chosen entry with ","; the popup closes afterwards.
					String[] index = StringUtil.strToArray(reportAdapter.getStr()[position], ",");
					reportDate(index[1]);
					reportPopupWindow.dismiss();
				}
			});

			reportPopupWindow = new PopupWindow(reportview, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			reportPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 设置动画
			reportPopupWindow.setAnimationStyle(R.style.popupAnimation);

		}
		// 设置菜单显示的位置
		reportPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	/**
	 * HTTP 200 shows dialog type 4, any other code shows the server message for two seconds, and
	 * request failures are ignored.
	 */
	private void reportDate(String content) {
		String reportedUserId = StringUtil.formatString(this.datingWallInfo.getUserId());
		String datingId = StringUtil.formatString(this.datingWallInfo.getId());
		if (DeviceInfo.isNetAvailable(this)) {
			MainApplication.getRequestUtil().reportDate(this, datingId, reportedUserId,
					content, new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
						@Override
						public void onSuccess(int responseCode, BaseEntity object) {
							if (HttpURLConnection.HTTP_OK == responseCode) {
								showInfoDialog(4);
							} else {
								ToastUtil.showToast(FriendShipActivity.this, object.getMessage(), 2000);
							}
						}

						@Override
						public void onFailure(int responseCode, Throwable throwable) {

						}
					});
		} else {
			ToastUtil.showToast(this, getString(R.string.no_network), 2000);
		}
	}

	// 申请约会后台服务
	private void applyDating(final String words, String isFriend) {
		// Sends "1" unless the stored date-info state for this user is true. A result of "4"
		// stores that state, so later applications send "0".
		String firstDateApply = "1";
		if (SharedPreferencesUtil.getDateInfoState(FriendShipActivity.this,SharedPreferencesUtil.getUserId(FriendShipActivity.this))) {
			firstDateApply = "0";
		}

		String publishCustomerId = StringUtil.formatString(this.datingWallInfo.getUserId());
		String datingId = StringUtil.formatString(this.datingWallInfo.getId());
		if (DeviceInfo.isNetAvailable(this)) {
			MainApplication.getRequestUtil().applyDating(this, isFriend, datingId,
					publishCustomerId, words, firstDateApply,
					new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
						@Override
						public void onSuccess(int responseCode, BaseEntity object) {
							if (HttpURLConnection.HTTP_OK == responseCode) {
								// A result of "0" messages the poster, shows dialog 3, greys the
								// button and calls HXIMHelper.loginHX. "3" shows dialog 2, "4"
								// shows dialog 1, and any other result shows the server message.
								if ("0".equals(object.getResult())) {
									sendMessages(datingWallInfo.getImUserId(), words);
									showInfoDialog(3);
									((Button) findViewById(R.id.sign_btn)).setText("已报名");
									((Button) findViewById(R.id.sign_btn)).setBackgroundColor(getResources()
											.getColor(R.color.lightgraycolor));

									HXIMHelper.loginHX(FriendShipActivity.this, SharedPreferencesUtil.getUserId(FriendShipActivity.this),
											null);

								} else if ("3".equals(object.getResult())) {
									showInfoDialog(2);
								} else if ("4".equals(object.getResult())) {
									SharedPreferencesUtil.saveDateInfoState(FriendShipActivity.this, true,
											SharedPreferencesUtil.getUserId(FriendShipActivity.this));
									showInfoDialog(1);
								} else {
									ToastUtil.showToast(FriendShipActivity.this, object.getMessage(), 2000);
								}
							}
						}

						@Override
						public void onFailure(int responseCode, Throwable throwable) {
						}
					});
		} else {
			ToastUtil.showToast(this, getString(R.string.no_network), 2000);
		}
	}

	/**
	 * Set by the first sendMessages pass that has non-empty words, and not cleared anywhere in
	 * this activity.
	 */
	private boolean isSend = false;

	// 发送消息给被约用户
	private void sendMessages(String toChatUsername, String words) {
		// Trace with isSend false and non-empty words: the first message is friends_talk, then
		// isSend becomes true and the recursive call sends words. Empty words send only
		// friends_talk, and once isSend is true each call sends words once.
		if (conversation == null) {
			conversation = EMChatManager.getInstance().getConversationByType(toChatUsername,
					EMConversation.EMConversationType.Chat);
		}
		conversation.markAllMessagesAsRead();
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		TextMessageBody txtBody = new TextMessageBody(
				TextUtils.isEmpty(words) ? getString(R.string.friends_talk) : !isSend
						? getString(R.string.friends_talk) : words);
		message.addBody(txtBody);
		message.setReceipt(toChatUsername);
		conversation.addMessage(message);
		// All callbacks are empty, so send progress and errors are not reported.
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(int code, String error) {
			}
		});
		if (!isSend && !TextUtils.isEmpty(words)) {// 递归只执行一次
			isSend = true;
			sendMessages(toChatUsername, words);
		}

	}

	private void judgeFriendShip() {

		// Contacts can be checked only when both IM ids exist and the IM login flag is set;
		// otherwise not-friends (1) is posted right away.
		String imUserId = SharedPreferencesUtil.getImUserId(this);
		if (TextUtils.isEmpty(imUserId) || TextUtils.isEmpty(datingWallInfo.getImUserId())
				|| !SharedPreferencesUtil.getImLoginStatus(this)) {
			handler.sendEmptyMessage(1);
		} else {
			// getContactUserNames runs off the main thread and the result goes to handler; an
			// EaseMobException counts as not friends.
			new Thread() {
				public void run() {
					try {
						List<String> friendsId = EMContactManager.getInstance().getContactUserNames();
						if (friendsId.contains(datingWallInfo.getImUserId())) {
							handler.sendEmptyMessage(0);
						} else {
							handler.sendEmptyMessage(1);
						}
					} catch (EaseMobException e) {
						handler.sendEmptyMessage(1);
					}
				}
			}.start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 由推送进入时根据dateId获取约会信息
	private void getDatingWallList(String dateId) {
		// Requests the wall list filtered by dateId with the stored location and takes the first
		// entry, then runs the same sequence as the direct route. Nothing is shown without a
		// network, an id, a "0" result or a non-empty list.
		if (DeviceInfo.isNetAvailable(this)) {
			user_latitude = SharedPreferencesUtil.getLocationLatitude(this);
			user_longtitude = SharedPreferencesUtil.getLocationLongitude(this);
			// Both coordinates are zeroed when the stored latitude prints as "4.9E-324", the
			// String.valueOf text of Double.MIN_VALUE.
			if ("4.9E-324".equals(String.valueOf(user_latitude))) {
				user_latitude = 0.0;
				user_longtitude = 0.0;
			}
			if (!TextUtils.isEmpty(dateId)) {
				showProgressbar();
				MainApplication.getRequestUtil().getDatingWallList(this, dateId, "0", "n",
						String.valueOf(user_longtitude), String.valueOf(user_latitude), "1",
						"", new FastJsonTextHttpRespons<DatingWallInfoList>(DatingWallInfoList.class) {
							@Override
							public void onSuccess(int responseCode, DatingWallInfoList dateFilm) {
								if (HttpURLConnection.HTTP_OK == responseCode) {
									closeProgressbar();
									findViewById(R.id.view).setVisibility(View.GONE);
									findViewById(R.id.content_lay).setVisibility(View.VISIBLE);
									if ("0".equals(dateFilm.getResult()) && !dateFilm.getDatingList().isEmpty()) {
										datingWallInfo = dateFilm.getDatingList().get(0);

										// initState recomputes user_whitch the same way right
										// after this.
										if (isMyself(datingWallInfo)) {
											user_whitch = 0;
										} else {
											user_whitch = 1;
										}
										initState();
										fillViewData();
										getDatingDetail();
									}
								}
							}

							@Override
							public void onFailure(int responseCode, Throwable throwable) {
							}
						});

			}

		}
	}

	/**
	 * Returns false for a null post; otherwise it compares the stored user id with the poster's
	 * id.
	 */
	private boolean isMyself(DatingWallInfo datingWallInfo) {
		boolean back = false;
		if (datingWallInfo != null) {
			String userId = SharedPreferencesUtil.getUserId(this);
			if (userId.equals(datingWallInfo.getUserId())) {
				return true;
			}
		}
		return back;
	}

	/**
	 * Builds the push-route Intent; isDateFilm makes onCreate fetch the post by dateId. Nothing is
	 * started when the user is not logged in.
	 */
	public static void start(Context context, MessageInfo messageInfo) {
		Intent intent = new Intent(context, FriendShipActivity.class);
		intent.putExtra("isDateFilm", true);
		String dateId = StringUtil.formatString(messageInfo.getDateId());
		if (SharedPreferencesUtil.isLogin(context)) {
			intent.putExtra("dateId", dateId);
			intent.putExtra("user_whitch", 1);
			context.startActivity(intent);
		}
	}

}
