/*
 * Shows one member's profile and, for the signed-in user's own profile, lets them edit it. The
 * editable data covers nickname, age and constellation, sex, area, job, salary, car, house,
 * figure, height, weight, signature and a grid of private photos. For another member, the screen
 * offers follow, say-hi and date actions instead. onCreate reads the launch extras, sizes and
 * wires the views, then getUserData fetches the profile; its success callback fills the photo
 * lists, the grid and every field. mAction switches between view and edit mode, each picker screen
 * returns through onActivityResult, and saving posts every field through modifyUserInfo. Photo
 * uploads run on a background thread and report back through the handler, which edits the same
 * alHeadList the grid adapter shows.
 */
package com.welratec.film;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.welratec.film.adapter.PrivateImageAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.AttentionInfo;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.SayHiEntity;
import com.welratec.film.entity.UserImageInfo;
import com.welratec.film.entity.UserInfo;
import com.welratec.film.entity.UserInfoList;
import com.welratec.film.hxim.HXIMHelper;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.ConfigUtil;
import com.welratec.film.util.InterfaceNameUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DialogUtils;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.FileUtil;
import com.welratec.film.util.GeoUtil;
import com.welratec.film.util.GetPictureUrlUtil;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.ImageCenterTextView;
import com.welratec.film.view.VerticalGridView;
import com.welratec.lib.logger.SpiderLogger;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * One activity serves two roles, chosen by mUserWhitch: 0 for the signed-in user's own profile and
 * 1 for someone else's. Most view-visibility methods below branch on that value and on mAction.
 */
public class UserInfoActivity extends BaseActivity {
	/**
	 * Created lazily by fillGridView on the first successful load or on a camera result. Code that
	 * touches it must either check for null or run after one of those points.
	 */
	private PrivateImageAdapter adapter;
	private PopupWindow window;
	/**
	 * The dialog views below are looked up again each time showAttentionDialog builds a new
	 * dialog, so they always refer to the latest dialog.
	 */
	private TextView tvMessageTitle, tvMessageContent1, tvMessageContent2, tvWindow,age_tvv;
	private ImageView ivOk,label_imageView;
	private Button btnDialogOk, btnDialogCannel;
	private View vInterval;
	private Dialog applyDialog;
	/**
	 * Measured size of the popup text, used by popupWindow to centre the bubble above its anchor.
	 */
	private int widthT, heightT;
	/**
	 * Public request codes for the gallery and camera pickers. ActivityController.startImagePick
	 * receives the gallery code and hands it back to onActivityResult.
	 */
	public static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 9;
	public static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 10;// takephoto
	/**
	 * Gap between grid cells and at the grid's left and right edges. It feeds the column-width
	 * formula in getIntentInfo.
	 */
	private final int SPACE = 8;

	/**
	 * Request codes for the picker screens, matched one for one by the cases in onActivityResult.
	 */
	private static final int REQUEST_USERINFO = 1;
	private static final int REQUEST_USERPROVINCE = 2;
	private static final int REQUEST_USERPROFESSION = 3;
	private static final int REQUEST_USERSALARY = 4;
	private static final int REQUEST_USERCAR = 5;
	private static final int REQUEST_USERHOUSE = 6;
	private static final int REQUEST_USERFIGURE = 7;
	private static final int REQUEST_SHOWIMAGE = 8;
	public static final  String TAG = "UserInfoActivity";

	@Bind(R.id.fl_has_net)
	FrameLayout flHasNet;
	@Bind(R.id.view_space_once)
	View viewSpaceOnce;//第一个间隔
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_add_photo)
	ImageView ivAddPhoto;
	@Bind(R.id.tv_must)
	TextView tvMust;
	@Bind(R.id.et_nick)
	EditText etNick;
	@Bind(R.id.ll_age)
	LinearLayout llAge;
	@Bind(R.id.tv_age)
	TextView tvAge;
	@Bind(R.id.ll_constellation)
	LinearLayout llConstellation;
	@Bind(R.id.tv_constellation)
	TextView tvConstellatio;
	@Bind(R.id.et_mobile)
	EditText etMobile;
	@Bind(R.id.ll_man)
	LinearLayout llMan;
	@Bind(R.id.tv_man)
	TextView tvMan;
	@Bind(R.id.ll_girl)
	LinearLayout llGirl;
	@Bind(R.id.tv_girl)
	TextView tvGirl;
	@Bind(R.id.ll_area)
	LinearLayout llArea;
	@Bind(R.id.tv_area)
	TextView tvArea;
	@Bind(R.id.ll_work)
	LinearLayout llWork;
	@Bind(R.id.tv_work)
	TextView tvWork;
	@Bind(R.id.salary_lay)
	LinearLayout salaryLay;
	@Bind(R.id.salary_tv)
	TextView salaryTv;
	@Bind(R.id.tv_goarrow)
	TextView tvGoarrow;
	@Bind(R.id.ll_progressbar)
	LinearLayout progressbarLinearlayout;
	@Bind(R.id.cars_lay)
	LinearLayout carsLay;
	@Bind(R.id.cars_tv)
	TextView carsTv;
	@Bind(R.id.house_lay)
	LinearLayout houseLay;
	@Bind(R.id.houses_tv)
	TextView housesTv;
	@Bind(R.id.figure_lay)
	LinearLayout figureLay;
	@Bind(R.id.figure_tv)
	TextView figureTv;
	@Bind(R.id.tv_noimage)
	TextView tvNoimage;
	@Bind(R.id.arrow_d)
	ImageView arrowD;
	@Bind(R.id.arrow_e)
	ImageView arrowE;
	@Bind(R.id.arrow_f)
	ImageView arrowF;
	@Bind(R.id.arrow_g)
	ImageView arrowG;
	@Bind(R.id.bottom_other_user_lay)
	LinearLayout bottomOtherUserLay;
	@Bind(R.id.sayhi_lay)
	ImageCenterTextView sayhiLay;
	@Bind(R.id.date_ta_lay)
	ImageCenterTextView dateTaLay;
	@Bind(R.id.attention_other_lay)
	LinearLayout attentionOtherLay;
	@Bind(R.id.attention_count_tv)
	ImageCenterTextView attentionCountTv;
	@Bind(R.id.other_attention_count_tv)
	TextView otherAttentionCountTv;
	@Bind(R.id.anntention_other_tv)
	TextView anntentionOtherTv;
	@Bind(R.id.iv_area_arrow)
	ImageView ivAreaArrow;
	@Bind(R.id.tv_age2)
	TextView tvAge2;
	@Bind(R.id.height_tv)
	EditText etHeight;
	@Bind(R.id.iv_arrow)
	ImageView ivArrow;
	@Bind(R.id.iv_work_arrow)
	ImageView ivWorkArrow;
	@Bind(R.id.weight_tv)
	EditText etWeight;
	@Bind(R.id.tv_sincere_advice)
	TextView tvSincereAdvice;
	@Bind(R.id.signature_tv)
	EditText etSignature;
	@Bind(R.id.gridview)
	VerticalGridView gridview;
	@Bind(R.id.noimage)
	LinearLayout noimage;
	@Bind(R.id.iv_level)
	ImageView ivLevel;
	@Bind(R.id.ll_user_mobile)
	LinearLayout llUserMobile;
	@Bind(R.id.tv_levels)
	TextView tvLevels;
	@Bind(R.id.tv_edit_photo)
	TextView tvEditPhoto;
	@Bind(R.id.iv_man)
	ImageView ivMan;
	@Bind(R.id.iv_gril)
	ImageView ivGril;
	@Bind(R.id.iv_label)
	ImageView ivLabel;
	@Bind(R.id.ll_noimage)
	LinearLayout llNoimage;
	@Bind(R.id.tv_title_right)
	TextView tvRightTitle;
	/**
	 * Reload placeholder shown when a profile fetch fails. Tapping it repeats getUserData through
	 * onClick.
	 */
	private View noNetLay;
	/**
	 * Chat conversation cached by sendMessage on its first call and reused by later calls.
	 */
	private EMConversation conversation;

	/**
	 * Values collected by initUploadData and the picker results, then passed to modifyUserInfo on
	 * save. The ...Id fields hold server ids, while the matching TextViews show display names.
	 */
	private String userId,// 传递过来用户ID
			mUserNick,// nick昵称
			mUserSignature,// 个人描述
			mUserTelephone,// 手机号码
			mUserAge,// 年龄
			mUserBirthday,// 生日
			mUserConstId,// 星座
			mQueryUserId = "",// 用户ID
			mQueryUserSex = "m",// 性别
			mUserArea,// 区域
			mUserWeight,// 体重
			mUserHeight,// 身高
			mUserCar,// 车
			mUserHouseId,// 房
			mUserWageId,// 工资
			mUserFigureId,// 身材
			mUserWorkId;// 职业id

	/**
	 * Local file of the photo being added. startActionCamera sets it to the camera output file,
	 * and after decoding it is replaced by the path of the compressed copy. The upload thread and
	 * the handler both read it.
	 */
	private String mProtraitPath;// 头像路径
	/**
	 * Label description from the profile, shown in the popup when the label icon is tapped.
	 */
	private String mLabelDes;//弹出文字框消息
	/**
	 * Backing list of the photo grid: photo URLs or local paths, optionally followed by the
	 * sentinel "unclick", which marks the add-photo cell. The sentinel is kept only while fewer
	 * than 8 photos are shown. fillGridView drops it once the list reaches 9 entries.
	 */
	private List<String> alHeadList = new ArrayList<String>();
	/**
	 * Thumbnail URLs of photos already stored on the server. It is kept in the same order as
	 * alImagesBigShowList and is passed to the photo viewer.
	 */
	private List<String> alImagesShowList = new ArrayList<String>();
	/**
	 * Full-size URLs matching alImagesShowList entry for entry. getPhoneImages joins them for the
	 * photo viewer.
	 */
	private List<String> alImagesBigShowList = new ArrayList<String>();// 存储的是大图
	/**
	 * isCanClick blocks further follow taps while a follow request is pending. setFoucsOn's
	 * success path and failed() reset it to true.
	 */
	private boolean isCanClick = true,isPush;
	private int mUserWhitch = 0;// 0,本地进入 1，他人进入
	private int mAction = 0;// 行为，0为编辑，1为 保存
	/**
	 * Count of uploaded photos. Being static, it carries the value left by any earlier instance
	 * until fillViewBitMap resets it from alImagesShowList. The 8-photo limit and the edit-mode
	 * placeholders are checked against it.
	 */
	public static int sPhotoNum = 0;
	/**
	 * Follow record id from the profile. It is sent with every follow or unfollow request, and is
	 * empty when the viewer does not follow this user.
	 */
	private String mVoteId;// 关注id
	private UserInfo userInfo;// 用户对象
	/**
	 * Directory for compressed copies of picked or captured photos. Each copy gets a
	 * millisecond-timestamp file name.
	 */
	private static final String TAKE_COMPRESS = ConfigUtil.CACHEPATH + "compress";
	// 身材id
	private String mFigures;
	/**
	 * The isFrom... flags say which screen opened this one; both make an own profile open directly
	 * in edit mode. isSkip is set by showAttentionDialog and tells the OK button whether to open
	 * the date screen.
	 */
	private boolean fromwap,isSkip,isAttention,isFromSendDate,isFromUserFragment,isUpLoadPhoto;
	/**
	 * Side length of one grid cell, also used for the add-photo button and the adapter's item
	 * height.
	 */
	private int mColumnWidth;

	/**
	 * The order matters. getIntentInfo sets mColumnWidth before initView uses it, and initUserData
	 * sets mAction before switchEditState applies it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo_activity);
		getIntentInfo();
		initView();
		initOnClick();
		initUserData();
		switchEditState(mAction);
	}

	/** 初始化控件各种数据 */
	private void getIntentInfo() {
		// Four columns with SPACE on both outer edges and between columns take five gaps. For
		// example, a width of 1080 gives (1080 - 5 * 8) / 4 = 260.
		mColumnWidth = (DeviceInfo.getScreentWidth(this) - ((SPACE * 5))) / 4;
		// fromwap makes finishActivity close through wapFinishActivity instead of going back to
		// MainActivity.
		fromwap = getIntent().getBooleanExtra("fromwap", false);
		// The optional profile passed by the caller. For another user it supplies the title and id
		// before the fetch completes.
		userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
		// The getter call is guarded, and any exception is only logged, so a bad profile object
		// does not stop start-up.
		try {
			if (userInfo!=null&&!TextUtils.isEmpty(userInfo.getFigureId())) {
				mFigures = userInfo.getFigureId();
			}
		} catch (Exception e) {
			SpiderLogger.getLogger().e(TAG,e.toString());
		}
		// This value selects the own-profile branch or the other-user branch in initUserData and
		// in most display methods.
		mUserWhitch = getIntent().getIntExtra("user_whitch", 0); // 0,本地编辑进入 1，他人进入
		userId = getIntent().getStringExtra("userId");
		isPush = getIntent().getBooleanExtra("isPush", false);//是通过推送来的消息
		isFromSendDate = getIntent().getBooleanExtra("isFromSendDate", false);//从无约会界面进入个人界面
		isFromUserFragment = getIntent().getBooleanExtra("isFromUserFragment", false);
	}

	/** 初始化控件 */
	private void initView() {

		// The label icon shows mLabelDes in a popup through onClick.
		ivLabel.setOnClickListener(this);
		// The reload view is not bound by annotation, so it is looked up by id here.
		noNetLay = findViewById(R.id.reload_layout);// 空布局
		// The phone field stays disabled at start; setNoChengeView later enables it only on the
		// user's own profile with a bound phone.
		etMobile.setEnabled(false);

		// Padding, spacing and column width together must add up to the screen width used in the
		// mColumnWidth formula.
		gridview.setPadding(SPACE, 0, SPACE, 0);
		gridview.setHorizontalSpacing(SPACE);
		gridview.setColumnWidth(mColumnWidth);

		// The add-photo button is sized as a square grid cell with the same left gap as the grid.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivAddPhoto.getLayoutParams();
		layoutParams.height = mColumnWidth;
		layoutParams.width = mColumnWidth;
		layoutParams.leftMargin = SPACE;
		ivAddPhoto.setLayoutParams(layoutParams);
		// The right title button stays disabled until getUserData succeeds, so saving cannot start
		// before the profile is loaded.
		tvRightTitle.setEnabled(false);
		tvRightTitle.setTextColor(getResources().getColor(R.color.yellow_edit));
	}


	/**
	 * Most rows route to onClick below. The back arrow goes through finishActivity, so unsaved
	 * edits prompt the same way as the hardware back key.
	 */
	private void initOnClick() {

		llAge.setOnClickListener(this);
		llConstellation.setOnClickListener(this);
		attentionOtherLay.setOnClickListener(this);
		dateTaLay.setOnClickListener(this);

		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		llMan.setOnClickListener(this);
		llGirl.setOnClickListener(this);
		llArea.setOnClickListener(this);
		llWork.setOnClickListener(this);
		salaryLay.setOnClickListener(this);
		houseLay.setOnClickListener(this);
		carsLay.setOnClickListener(this);
		tvRightTitle.setOnClickListener(this);
		figureLay.setOnClickListener(this);
		ivAddPhoto.setOnClickListener(this);
		llUserMobile.setOnClickListener(this);
		ivLevel.setOnClickListener(this);
		noNetLay.setOnClickListener(this);
		sayhiLay.setOnClickListener(this);
	}

	/**
	 * On the own profile, an empty phone field is filled from the stored bound phone. This picks
	 * up a number bound on the binding screen while this one was paused.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (mUserWhitch == 0) {
			String phone = etMobile.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				etMobile.setText(SharedPreferencesUtil.getUserBindPhone(getApplicationContext()));
			}
		}

	}

	/**
	 * Sets the starting mode and title, then fetches the profile. Own-profile opens from the user
	 * fragment or the send-date screen start in edit mode (mAction = 1). Other own-profile opens
	 * start in view mode. Other users' profiles always use view mode and show the follow, say-hi
	 * and date bar.
	 */
	private void initUserData() {
		// 本地个人中心进入
		if (mUserWhitch == 0) {
			// In edit mode, the add-photo sentinel is appended now, before the fetch.
			// fillViewBitMap then inserts the fetched photos at the front, so the sentinel stays
			// last.
			if (isFromUserFragment||isFromSendDate) {
				setArrowState(0);
				setDateTitle(getString(R.string.perfect_info), getString(R.string.user_save), true);
				mAction = 1;

				//添加addImageView,编辑状态才能添加图片
				if (!alHeadList.contains("unclick")&&sPhotoNum<8) {
					alHeadList.add("unclick");//保存私照
				}
				getUserData(SharedPreferencesUtil.getUserId(UserInfoActivity.this));
			}

			else{
				// View mode: arrows hidden, right button reads "edit", and nickname, age and phone
				// locked.
				setArrowState(1);
				setDateTitle(getString(R.string.perfect_info), getString(R.string.user_edit), true);
				mAction = 0;
				setNoChengeView(false);
				getUserData(SharedPreferencesUtil.getUserId(UserInfoActivity.this));
			}
			tvEditPhoto.setVisibility(View.VISIBLE);
			llNoimage.setVisibility(View.VISIBLE);
			noimage.setVisibility(View.GONE);
			tvNoimage.setVisibility(View.VISIBLE);
			bottomOtherUserLay.setVisibility(View.GONE);
			attentionCountTv.setVisibility(View.VISIBLE);

			// 他人进入
		} else if (1 == mUserWhitch) {
			// For another user the photo placeholder, phone row, first spacer and edit-photo hint
			// are all hidden.
			setArrowState(1);
			setNoChengeView(false);
			llNoimage.setVisibility(View.GONE);
			llUserMobile.setVisibility(View.GONE);
			viewSpaceOnce.setVisibility(View.GONE);
			tvEditPhoto.setVisibility(View.GONE);
			// The queried id comes from the passed profile first, then from the userId extra. A
			// push-opened screen then overrides it with the extra, as below.
			if (userInfo != null) {
				String userNick = userInfo.getNickname();
				if (!TextUtils.isEmpty(userNick)) {
					setDateTitle(StringUtil.getStringState(userNick), "", false);
				}else{
					setDateTitle(getString(R.string.user_no_hint), "", false);
				}
				if (!TextUtils.isEmpty(userInfo.getUserId())) {
					mQueryUserId = userInfo.getUserId();
				}

			} else if (!TextUtils.isEmpty(userId)) {
				mQueryUserId = userId;
			}
			//消息进来的
			if (isPush&&!TextUtils.isEmpty(userId)) {
				mQueryUserId = userId;
			}
			// mQueryUserId stays "" when no id is available, and that empty id is what gets
			// fetched.
			getUserData(mQueryUserId);
			bottomOtherUserLay.setVisibility(View.VISIBLE);
			attentionCountTv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// This intent is never used by any branch; navigation goes through ActivityController.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.ll_area:// 地区
				ActivityController.startAreaActivity(UserInfoActivity.this, tvArea.getText().toString().trim(), REQUEST_USERPROVINCE);
				break;
			case R.id.tv_title_right://编辑OR保存
				setEditOrSave();
				break;
			case R.id.iv_label:
				popupWindow(mLabelDes,ivLabel);
				break;
			// Retries the fetch with the same id the first load used for this role.
			case R.id.reload_layout:// 无网状态下从点击，重新去加载
				if (mUserWhitch == 0) {// 查询用户信息
					getUserData(SharedPreferencesUtil.getUserId(UserInfoActivity.this));
				} else {
					getUserData(StringUtil.formatString(mQueryUserId));
				}
				break;
			case R.id.iv_level://出来讯息
				popupWindow(getString(R.string.famous_star),ivLevel);
				break;
			// Age and constellation share one picker. It receives the current birthday and returns
			// age, constellation and birthday under REQUEST_USERINFO.
			case R.id.ll_age:// 年龄
			case R.id.ll_constellation://星座
				ActivityController.startAgeChooseActivity(UserInfoActivity.this,mUserBirthday, REQUEST_USERINFO);
				break;
			// Only updates the local choice and its highlight; the server learns the sex on save.
			case R.id.ll_man:// 男性
				mQueryUserSex = "m";
				switchSex(mQueryUserSex);
				break;
			case R.id.ll_girl:// 女性
				mQueryUserSex = "f";
				switchSex(mQueryUserSex);
				break;
			case R.id.ll_user_mobile://进入绑定手机界面
				ActivityController.startBindingPhoneActivity(UserInfoActivity.this);
				break;
			case R.id.ll_work:// 职业
				ActivityController.startWorkActivity(UserInfoActivity.this, tvWork.getText().toString().trim(), REQUEST_USERPROFESSION);
				break;
			case R.id.figure_lay:// 身材
				ActivityController.startFigureActivity(UserInfoActivity.this, mFigures,mQueryUserSex, REQUEST_USERFIGURE);
				break;
			case R.id.salary_lay:// 薪水
				ActivityController.startSalaryActivity(UserInfoActivity.this,salaryTv.getText().toString().trim(), REQUEST_USERSALARY);
				break;
			case R.id.cars_lay:// 车
				ActivityController.startCarsActivity(UserInfoActivity.this,carsTv.getText().toString().trim(), REQUEST_USERCAR);
				break;
			case R.id.house_lay:// 房
				ActivityController.startHouseActivity(UserInfoActivity.this,housesTv.getText().toString().trim(), REQUEST_USERHOUSE);
				break;
			case R.id.dialog_cannel_btn:
				closedDialog(applyDialog);
				break;
			// isSkip is true only for the "go to date" dialog, so only that dialog opens the
			// send-date screen. Every dialog closes either way.
			case R.id.dialog_ok_btn:
				if (isSkip) {
					ActivityController.startSendDateActivitys(UserInfoActivity.this,mQueryUserId);
					closedDialog(applyDialog);
				} else {
					closedDialog(applyDialog);
				}
				break;
			case R.id.iv_add_photo://添加图片去选择
				imageChooseItem();
				break;
			// Updates the count optimistically before the request. For example, "12" becomes "13"
			// on follow (status "0") and "11" on unfollow (status "1"). failed() reverses the
			// change if the request does not succeed.
			case R.id.attention_other_lay://关注
				if (isCanClick) {
					if (SharedPreferencesUtil.isLogin(UserInfoActivity.this)) {
						String s = otherAttentionCountTv.getText().toString().trim();
						if (TextUtils.isEmpty(s)) {
							s = "0";
						}
						if (!isAttention) {
							otherAttentionCountTv.setText(String.valueOf(Integer .valueOf(s) + 1));
							setFoucsOn(mQueryUserId, "0");
						} else {
							otherAttentionCountTv.setText(String.valueOf(Integer .valueOf(s) - 1));
							setFoucsOn(mQueryUserId, "1");
						}
						// Further taps are ignored until setFoucsOn's success path or failed()
						// sets isCanClick back to true.
						isCanClick = false;
					} else {
						ActivityController.startLoginActivity(UserInfoActivity.this);
					}
				}
				break;
		// Opens the date-prompt dialog (type 0); its OK button is handled by the dialog_ok_btn
		// case above.
		case R.id.date_ta_lay://去约会
		if (SharedPreferencesUtil.isLogin(UserInfoActivity.this)) {
			showAttentionDialog(0);
		} else {
			ActivityController.startLoginActivity(UserInfoActivity.this);
		}
			break;
		// Saying hi to oneself is skipped by comparing the queried id with the stored user id.
		case R.id.sayhi_lay://打招呼

			if (SharedPreferencesUtil.isLogin(this)) {
				if (!StringUtil.formatString(mQueryUserId).equals(
						SharedPreferencesUtil.getUserId(this))) {
					sayHi(mQueryUserId);
				}
			} else {
				ActivityController.startLoginActivity(this);
			}
			break;
			default:
				// Clicks this switch does not handle, including ids set by the base class, are
				// only logged before the base handler runs.
				SpiderLogger.getLogger().d(TAG, String.valueOf(v.getId()));
			break;
		}
		// The base class's onClick runs after every branch, including the handled ones.
		super.onClick(v);
	}

	/**
	 * The popup and its text view are created on the first call and reused afterwards. A call
	 * while the popup is still showing does nothing. Each showing closes itself after 1000 ms.
	 */
	private void popupWindow(String text,View view) {
		if (window == null) {
			View viewLay = getLayoutInflater().inflate(R.layout.window_lay, null);
			ButterKnife.bind(viewLay);
			window = new PopupWindow(viewLay, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);// 设置弹出窗口的宽高
			window.setOutsideTouchable(true);// 设置弹出窗口外部可点击
			tvWindow = (TextView) viewLay.findViewById(R.id.tv_window);
		}
		if (!window.isShowing()) {
			tvWindow.setText(text);
			// The text is measured unconstrained, so the offsets below use its natural size.
			int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
			tvWindow.measure(w, h);
			heightT = tvWindow.getMeasuredHeight();
			widthT = tvWindow.getMeasuredWidth();

			// showAsDropDown places the window at the anchor's bottom-left. The x offset centres
			// it, and the y offset lifts it by the anchor's height plus its own. Example: a 60x40
			// anchor and 200x50 text give x = -100 + 30 = -70 and y = -40 - 50 = -90, a bubble
			// centred just above the anchor.
			window.showAsDropDown(view, -widthT / 2 + view.getWidth()/2, -view.getHeight() - heightT);
			view.postDelayed(new Runnable() {
				public void run() {
					if (window != null) {
						window.dismiss();
					}
				}
			}, 1000);
		}
	}

	/**
	 * Asks the server to register a greeting. A result of "0" returns the two IM ids used to add
	 * the chat contact. Any other answer, a failure or no network shows the no-network toast.
	 */
	private void sayHi(final String targetUserId) {
		if (DeviceInfo.isNetAvailable(this)) {
			MainApplication.getRequestUtil().sayHi(this, targetUserId, "",
					new FastJsonTextHttpRespons<SayHiEntity>(
							SayHiEntity.class) {

						@Override
						public void onSuccess(int responseCode,
											  SayHiEntity sayHi) {
							if (HttpURLConnection.HTTP_OK == responseCode && sayHi != null
									&& "0".equals(sayHi.getResult())) {
								// The first argument becomes the chat target and the second is the
								// viewer's own IM account, used if an IM login is needed first.
								addContact(
										StringUtil.formatString(sayHi
												.getImOtherUserId()),
										StringUtil.formatString(sayHi
												.getImUserId()));
								ToastUtil.showToast(UserInfoActivity.this,
										R.string.sayhi_success, 2000);
							} else {
								ToastUtil.showToast(UserInfoActivity.this,
										R.string.no_net, 2000);
							}
						}

						@Override
						public void onFailure(int responseCode,
											  Throwable throwable) {
							ToastUtil.showToast(UserInfoActivity.this,
									R.string.no_net, 2000);
						}

						@Override
						public void onFinish() {
						}
					});
		} else {
			ToastUtil.showToast(UserInfoActivity.this, R.string.no_net,
					2000);
		}
	}
	/**
	 * When the stored IM login flag is false, the contact is added only after a successful IM
	 * login; a failed login drops it silently.
	 */
	private void addContact(final String targetUserId, final String imUserId) {
		if(SharedPreferencesUtil.getImLoginStatus(UserInfoActivity.this)) {
			addFriend(targetUserId);
		} else {
			HXIMHelper.loginHX(UserInfoActivity.this, imUserId, new HXIMHelper.HXIMLoginStatusListener() {
				@Override
				public void loginStatusListener(boolean loginStatus) {
					if(loginStatus) {
						addFriend(targetUserId);
					}
				}
			});
		}
	}

	/**
	 * The greeting message is sent first. The contact add is then handed to a new thread, which at
	 * once posts it back to the UI thread, so HXIMHelper.addContact runs on the main thread after
	 * this method returns.
	 */
	private void addFriend(final String targetUserId) {
		sendMessage(targetUserId);
		new Thread(new Runnable() {
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						HXIMHelper.addContact(UserInfoActivity.this, targetUserId);
					}
				});
			}
		}).start();
	}
	/**
	 * Marks the conversation read, adds a greeting text message to it locally and sends it. Send
	 * results are ignored by the empty callback.
	 */
	private void sendMessage(String toChatUsername) {
		if(conversation == null){
			conversation = EMChatManager.getInstance().getConversationByType(toChatUsername,EMConversation.EMConversationType.Chat);
		}
		conversation.markAllMessagesAsRead();
		// create a temporary message

		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		TextMessageBody txtBody = new TextMessageBody(getString(R.string.friends_talk));
		// set message body
		message.addBody(txtBody);
		// set receiver
		message.setReceipt(toChatUsername);
		// add message to conversation
		conversation.addMessage(message);
		EMChatManager.getInstance().sendMessage(message, new EMCallBack(){
			public void onSuccess() {

			}

			public void onProgress(int arg0, String arg1) {
			}

			public void onError(int arg0, String arg1) {
			}
		});
	}

	/**
	 * Highlights the chosen sex's label and check mark. Any value other than "m" or "f" changes
	 * nothing.
	 */
	private void switchSex(String selectSex){
		if(selectSex.equals("m")){

			((TextView) findViewById(R.id.tv_man)).setTextColor(getResources().getColor(R.color.sexchoose));
			((TextView) findViewById(R.id.tv_girl)).setTextColor(getResources().getColor(R.color.rang_color));
			ivMan.setVisibility(View.VISIBLE);
			ivGril.setVisibility(View.INVISIBLE);
		}else if(selectSex.equals("f")){

			((TextView) findViewById(R.id.tv_man)).setTextColor(getResources().getColor(R.color.rang_color));
			((TextView) findViewById(R.id.tv_girl)).setTextColor(getResources().getColor(R.color.sexchoose));
			ivMan.setVisibility(View.INVISIBLE);
			ivGril.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The right title button toggles here. In view mode (0), it enters edit mode: it adds the
	 * add-photo sentinel when fewer than 8 photos exist, puts the adapter in edit mode, unlocks
	 * the fields and marks empty required fields. In edit mode (1), it validates the input and
	 * sends everything to the server. mAction returns to 0 only in modifyUserInfo's success path.
	 */
	private void setEditOrSave() {
		if (mAction == 0) {//编辑状态
			tvRightTitle.setText(getString(R.string.user_save));
			mAction = 1;
			setArrowState(0);
			if (!alHeadList.contains("unclick")) {
				if (sPhotoNum < 8) {
					alHeadList.add("unclick");//保存私照
				}
				//图片先显示，再编辑。
				if (sPhotoNum <= 3&&sPhotoNum > 0) {
					gridview.setVisibility(View.VISIBLE);
					tvSincereAdvice.setVisibility(View.VISIBLE);
				}

			}
			if (adapter != null) {
				// While an upload flag is set, the grid is hidden during the adapter refresh.
				if (isUpLoadPhoto) {
					gridview.setVisibility(View.GONE);
				}
				adapter.setEdit(true);
				adapter.setList(alHeadList);
				adapter.notifyDataSetChanged();
			}
			switchEditState(mAction);
			setNoChengeView(true);
			setSexState(0);
			// With no photos, the empty-photo prompt (noimage) replaces the plain no-image text.
			if (sPhotoNum == 0) {
				llNoimage.setVisibility(View.VISIBLE);
				noimage.setVisibility(View.VISIBLE);
				tvNoimage.setVisibility(View.GONE);
			}
			// setHintColor reads userInfo directly, so the call is guarded in case the profile
			// never loaded.
			try {
				setHintColor();
			} catch (Exception e) {
				SpiderLogger.getLogger().e(TAG,e.toString());
			}
		} else if (1 == mAction) {//保存状态
			// Nickname, age, phone, sex and area are required. A missing one shows the info
			// dialog; a phone shorter than 11 characters shows the wrong-phone toast instead.
			if (!isMustWrite(etNick.getText().toString(),tvAge2.getText().toString().trim(),etMobile.getText().toString(),mQueryUserSex,
					tvArea.getText().toString())) {
				DialogUtils.showInfoDialog(this, 1, 0, mAction);
			} else if (etMobile.getText().toString().length() < 11) {
				ToastUtil.showToast(this, R.string.phone_wrong, 2000);
			} else {
				if (sPhotoNum <= 3&&sPhotoNum > 0) {
					gridview.setVisibility(View.VISIBLE);
					tvSincereAdvice.setVisibility(View.VISIBLE);
				}
				// Copies the current field texts into the m... fields, so modifyUserInfo sends
				// what is on screen. The salary, house, work, figure and constellation ids come
				// from the picker results or the loaded profile.
				initUploadData();
				modifyUserInfo(mUserNick, mUserAge, mUserBirthday, mQueryUserSex,
						mUserTelephone, mUserConstId, mUserArea, mUserWorkId,
						mUserHeight, mUserWeight, mUserFigureId, mUserWageId,
						mUserCar, mUserHouseId, mUserSignature);
			}

		}

	}

	private void initUploadData() {
		mUserNick = StringUtil.formatString(etNick.getText().toString());
		mUserAge = StringUtil.formatString(tvAge2.getText().toString());
		mUserTelephone =StringUtil.formatString(etMobile.getText().toString());
		mUserArea = StringUtil.formatString(tvArea.getText().toString());
		mUserWeight = StringUtil.formatString(etWeight.getText().toString());
		mUserHeight = StringUtil.formatString(etHeight.getText().toString());
		mUserCar = StringUtil.formatString(carsTv.getText().toString());
		mUserSignature = StringUtil.formatString(etSignature.getText().toString());
		// Wage and house ids are only normalised here, since their values are set by the picker
		// results and setViewData.
		mUserWageId = StringUtil.formatString(mUserWageId);
		mUserHouseId = StringUtil.formatString(mUserHouseId);
	}

	/**
	 * True only when all five values are non-empty. Whitespace-only values pass, because
	 * TextUtils.isEmpty checks only for null or length zero.
	 */
	private boolean isMustWrite(String nick, String age, String mobile,  String sex, String area) {
		return (!TextUtils.isEmpty(nick))&&(!TextUtils.isEmpty(age))
				&&(!TextUtils.isEmpty(mobile))&&(!TextUtils.isEmpty(sex))
				&&(!TextUtils.isEmpty(area));
	}

	/**
	 * Uses the loaded profile, not the current field text, to decide which required fields get the
	 * highlighted "must" hint.
	 */
	private void setHintColor() {
		if (TextUtils.isEmpty(userInfo.getUsername())) {
			etNick.setHintTextColor(getResources().getColor(R.color.sexchoose));
			etNick.setHint(getString(R.string.must));
		}
		if (TextUtils.isEmpty(userInfo.getAge())) {
			tvAge2.setHintTextColor(getResources().getColor(R.color.sexchoose));
			tvAge2.setHint(getString(R.string.must));
		}
		if (TextUtils.isEmpty(userInfo.getTelephone())) {
			etMobile.setHintTextColor(getResources().getColor(R.color.sexchoose));
			etMobile.setHint(getString(R.string.must));
		}
		if (TextUtils.isEmpty(userInfo.getAreaId())) {
			tvArea.setHintTextColor(getResources().getColor(R.color.sexchoose));
			tvArea.setHint(getString(R.string.must));
		}
		if (TextUtils.isEmpty(userInfo.getSignature())) {
			etSignature.setHint(getString(R.string.user_sign_hint));
		}
	}

	/**
	 * 显示性别切换
	 *
	 * @param whitch 0：编辑状态，1：保存状态
	 */
	private void setSexState(int whitch) {
		// Edit mode shows both options and highlights the current one. A null, empty or "m" value
		// highlights male.
		if (whitch == 0) {//编辑状态
			llGirl.setVisibility(View.VISIBLE);
			llMan.setVisibility(View.VISIBLE);
			findViewById(R.id.tv_man).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_girl).setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(mQueryUserSex)&&!"m".equals(mQueryUserSex)) {
				if ("f".equals(mQueryUserSex)) {

					((TextView) findViewById(R.id.tv_man)).setTextColor(getResources().getColor(R.color.rang_color));
					((TextView) findViewById(R.id.tv_girl)).setTextColor(getResources().getColor(R.color.sexchoose));
					ivMan.setVisibility(View.GONE);
					ivGril.setVisibility(View.VISIBLE);
				}
			} else {

				((TextView) findViewById(R.id.tv_man)).setTextColor(getResources().getColor(R.color.sexchoose));
				((TextView) findViewById(R.id.tv_girl)).setTextColor(getResources().getColor(R.color.rang_color));
				findViewById(R.id.tv_girl).setVisibility(View.VISIBLE);
				ivMan.setVisibility(View.VISIBLE);
				ivGril.setVisibility(View.GONE);
			}

		} else if (1 == whitch) {// 保存状态
			// Saved view shows only the user's own sex option, with no check mark. Null or "" is
			// treated as male.
			if ("m".equals(mQueryUserSex) || "".equals(mQueryUserSex) || mQueryUserSex == null) {

				((TextView) findViewById(R.id.tv_man)).setTextColor(getResources().getColor(R.color.rang_color));
				llGirl.setVisibility(View.GONE);
				llMan.setVisibility(View.VISIBLE);
				findViewById(R.id.tv_man).setVisibility(View.VISIBLE);
				findViewById(R.id.tv_girl).setVisibility(View.GONE);
				ivMan.setVisibility(View.GONE);
				ivGril.setVisibility(View.GONE);
			} else if ("f".equals(mQueryUserSex)) {

				((TextView) findViewById(R.id.tv_girl)).setTextColor(getResources().getColor(R.color.rang_color));
				llGirl.setVisibility(View.VISIBLE);
				llMan.setVisibility(View.GONE);
				findViewById(R.id.tv_girl).setVisibility(View.VISIBLE);
				findViewById(R.id.tv_man).setVisibility(View.GONE);
				ivMan.setVisibility(View.GONE);
				ivGril.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 1 hides and 0 shows every right-arrow hint for the picker rows; other values change nothing.
	 */
	private void setArrowState(int whitch) {//显示向右的箭头
		if (1 == whitch) {
			ivArrow.setVisibility(View.GONE);
			ivAreaArrow.setVisibility(View.GONE);
			ivWorkArrow.setVisibility(View.GONE);
			arrowD.setVisibility(View.GONE);
			arrowE.setVisibility(View.GONE);
			arrowF.setVisibility(View.GONE);
			arrowG.setVisibility(View.GONE);
			tvGoarrow.setVisibility(View.GONE);
		} else if (whitch == 0) {
			ivArrow.setVisibility(View.VISIBLE);
			ivAreaArrow.setVisibility(View.VISIBLE);
			ivWorkArrow.setVisibility(View.VISIBLE);
			arrowD.setVisibility(View.VISIBLE);
			arrowE.setVisibility(View.VISIBLE);
			arrowF.setVisibility(View.VISIBLE);
			arrowG.setVisibility(View.VISIBLE);
			tvGoarrow.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Locks or unlocks nickname and age. The phone field is editable only when the intent's userId
	 * equals the stored user id and a bound phone is stored; in every other case it stays
	 * disabled, whatever b is.
	 */
	private void setNoChengeView(boolean b) {
		etNick.setEnabled(b);
		llAge.setClickable(b);
		llConstellation.setClickable(b);
		if (StringUtil.formatString(userId).equals(SharedPreferencesUtil.getUserId(UserInfoActivity.this))) {
			if (TextUtils.isEmpty(SharedPreferencesUtil.getUserBindPhone(this))) {

				etMobile.setEnabled(false);
			} else {
				etMobile.setEnabled(true);

			}
		} else {
			etMobile.setEnabled(false);
		}
	}

	/**
	 * Any action other than 0 counts as edit mode, so inputs become enabled.
	 */
	private void switchEditState(int action) {
		if (action == 0) {//编辑状态的
			setEditAndClickState(false);
		} else {
			setEditAndClickState(true);
		}

	}

	/**
	 * 修改·编辑或者保存两种状态下输入状态切换
	 *
	 * @param b
	 */
	private void setEditAndClickState(boolean b) {
		// Toggles the inputs and picker rows together. The add-photo button is enabled here, but
		// stays clickable only on the own profile, whatever b is.
		etWeight.setEnabled(b);
		etHeight.setEnabled(b);
		etSignature.setEnabled(b);
		findViewById(R.id.ll_age).setClickable(b);
		findViewById(R.id.et_nick).setClickable(b);
		llMan.setClickable(b);
		llGirl.setClickable(b);
		llArea.setClickable(b);
		llWork.setClickable(b);
		salaryLay.setClickable(b);
		houseLay.setClickable(b);
		carsLay.setClickable(b);
		llUserMobile.setClickable(b);
		ivAddPhoto.setEnabled(b);
		figureLay.setClickable(b);
		if (mUserWhitch == 0) {
			ivAddPhoto.setClickable(true);
		} else {
			ivAddPhoto.setClickable(false);
		}
	}

	/**
	 * 获取用户所有数据
	 *
	 * @param queryUserId
	 */
	private void getUserData(String queryUserId) {
		// Without a network the fetch is skipped and no error toast is shown. The own profile only
		// gets its title reset.
		if (DeviceInfo.isNetAvailable(this)) {
			noNetLay.setVisibility(View.GONE);
			MainApplication.getRequestUtil().getUserInfoData(this, queryUserId,new FastJsonTextHttpRespons<UserInfoList>(UserInfoList.class) {
				@Override
				public void onSuccess(int responseCode, UserInfoList userInfolist) {
					// Views are filled only when the HTTP status is 200, the body is present and
					// the result is "0". These steps must run in order: setUserInfo sets mFigures
					// and removes the sentinel for other users, fillViewBitMap fills the photo
					// lists, fillGridView builds the adapter from them, and setViewData fills the
					// fields and sex, which mQueryUserSex then reflects.
					if (HttpURLConnection.HTTP_OK == responseCode && userInfolist != null &&"0".equals(userInfolist.getResult())) {
						closeProgressbar();
						userInfo = userInfolist.getUserDetail();
						setUserInfo(userInfo);
						fillViewBitMap(mUserWhitch);
						fillGridView();
						setViewData();
						// The save/edit button is enabled only now, after a profile is on screen.
						tvRightTitle.setEnabled(true);
						flHasNet.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onFailure(int statusCode, Throwable error) {
					closeProgressbar();
					noNetLay.setVisibility(View.VISIBLE);
					ToastUtil.showToast(UserInfoActivity.this, R.string.no_net, 2000);
				}
				@Override
				public void onFinish() {
					// For own-profile opens that start in edit mode, fields are unlocked and
					// required hints are marked here. This runs whether or not the load succeeded.
					if (isFromSendDate || isFromUserFragment) {
					setNoChengeView(true);
					setSexState(0);
						if (sPhotoNum == 0) {
							llNoimage.setVisibility(View.VISIBLE);
							noimage.setVisibility(View.GONE);
							tvNoimage.setVisibility(View.VISIBLE);
						}
						try {
							setHintColor();
						} catch (Exception e) {
							SpiderLogger.getLogger().e(TAG,e.toString());
						}
					}
				}
			});
		} else {
			if (mUserWhitch == 0)
				setDateTitle(getString(R.string.perfect_info),getString(R.string.user_edit), false);
		}
	}

	/**
	 * @param nickname
	 *            昵称
	 * @param age
	 *            年龄
	 * @param birthday
	 *            生日
	 * @param sex
	 *            性别
	 * @param telephone
	 *            手机号码
	 * @param constId
	 *            星座id
	 * @param provinceName
	 *            地区
	 * @param professionId
	 *            职业id
	 * @param height
	 *            身高
	 * @param weight
	 *            体重
	 * @param figureId
	 *            身材id
	 * @param wageId
	 *            月薪
	 * @param car
	 *            车型
	 * @param estateId
	 *            房间id
	 * @param signature
	 *            签名
	 */
	private void modifyUserInfo(String nickname, String age, String birthday,String sex,
								String telephone, String constId, String provinceName,
								String professionId, String height, String weight,
								String figureId, String wageId, String car,
								String estateId, String signature) {
		// Shows the loading layout and posts every profile field. Only a network check happens up
		// front; the required-field checks were done in setEditOrSave.
		if (DeviceInfo.isNetAvailable(this)) {
			loadingLayout();
			MainApplication.getRequestUtil().modifyUserInfo(this, nickname, age,
					birthday, sex, telephone, constId, provinceName,
					professionId, height, weight, figureId, wageId, car,
					estateId, signature,
					new FastJsonTextHttpRespons<BaseEntity>(
							BaseEntity.class) {
						@Override
						public void onSuccess(int responseCode,
								BaseEntity baseEntity) {
							// On a "0" result, the screen goes back to view mode. This needs the
							// sentinel removed, the adapter out of edit mode, inputs locked,
							// arrows hidden and the sex collapsed to one option. Other screens are
							// notified by broadcast. A send-date entry then closes, first starting
							// MainActivity if it is not running.
							if (HttpURLConnection.HTTP_OK == responseCode) {
								if (baseEntity != null&& "0".equals(baseEntity.getResult())) {

									ToastUtil.showToast(UserInfoActivity.this,
											R.string.useractivity_datasave_suc, 2000);
									tvRightTitle.setText(getString(R.string.user_edit));
									SharedPreferencesUtil.saveUserSex(
											UserInfoActivity.this, mQueryUserSex);
									// sPhotoNum is never negative here, so the sentinel is removed
									// on every successful save.
									if(sPhotoNum>=0){
										if (alHeadList.contains("unclick")) {
											alHeadList.remove("unclick");
										}
									}

									if (adapter != null) {
										if (sPhotoNum == 0) {
											llNoimage.setVisibility(View.VISIBLE);
											noimage.setVisibility(View.GONE);
											tvNoimage.setVisibility(View.VISIBLE);
										}
										if (isUpLoadPhoto) {
											gridview.setVisibility(View.GONE);
										}
										adapter.setEdit(false);
										adapter.setList(alHeadList);
										adapter.notifyDataSetChanged();
									}
									mAction = 0;
									setEditAndClickState(false);
									setArrowState(1);
									setSexState(1);
									setNoChengeView(false);
									if(sPhotoNum != 0) {
										llNoimage.setVisibility(View.GONE);
									}
									if(TextUtils.isEmpty(mUserSignature)){
										etSignature.setHint(getString(R.string.user_self_no_hint));
									}
									sendUserInfoChangeBrocast(true);
									closeLoadingLayout();
									if (isFromSendDate) {
										if(!DeviceInfo.haveMainActivity(UserInfoActivity.this)){
											startActivity(new Intent(UserInfoActivity.this, MainActivity.class));
										}
										finish();
									}
								} else {
									closeLoadingLayout();
									ToastUtil
											.showToast(UserInfoActivity.this,
													R.string.useractivity_updatedata_fail,
													2000);
								}
							}else{
								// A non-200 status shows the server's message from the body.
								closeLoadingLayout();
								ToastUtil
										.showToast(UserInfoActivity.this, baseEntity.getMessage(),
												2000);
							}
						}

						@Override
						public void onFailure(int statusCode, Throwable error) {
							closeLoadingLayout();
							ToastUtil.showToast(UserInfoActivity.this,R.string.upload_fail, 2000);
						}
					});
		} else {
			ToastUtil.showToast(UserInfoActivity.this, R.string.no_net, 2000);

		}
	}

	/**
	 * 初始化控件
	 *
	 * @param userinfo
	 */
	private void setUserInfo(UserInfo userinfo) {
		// A push-opened screen had no profile for its title at start, so the title is set from the
		// fetched nickname.
		if (isPush && userinfo != null) {
			String userNickName = userinfo.getNickname();
			if (TextUtils.isEmpty(userNickName)) {
				userNickName = getString(R.string.user_no_hint);
			}
			setDateTitle(StringUtil.getStringState(userNickName),"", false);
		}

		if (userinfo != null && !TextUtils.isEmpty(userinfo.getFigureId())) {
			mFigures = userinfo.getFigureId();
		}
		// Any thumbnail means the no-image placeholder is not needed.
		if (userinfo != null && !TextUtils.isEmpty(userinfo.getThumbs())) {
			llNoimage.setVisibility(View.GONE);
		}
		// Other users' grids never have an add-photo cell.
		if (1 == mUserWhitch) {
			llNoimage.setVisibility(View.GONE);
			if (alHeadList.contains("unclick")) {
				alHeadList.remove("unclick");
			}

		}
	}

	/** 填充头像 */
	private void fillViewBitMap(int type) {
		// Resets the static photo count before counting the fetched thumbnails.
		sPhotoNum = alImagesShowList.size();
		if (userInfo != null) {
			String thumbs = userInfo.getThumbs();
			if (!TextUtils.isEmpty(thumbs)) {
				gridview.setVisibility(View.VISIBLE);
				// Thumbnails come as one comma-separated string. Each is inserted at index i,
				// ahead of any sentinel already in the list. For example, "a,b" on [unclick] gives
				// [a, b, unclick] and sPhotoNum 2.
				String[] images = StringUtil.stringToArray(thumbs,",");
				if (images != null) {
					for (int i = 0; i < images.length; i++) {
						String url = images[i];
						alHeadList.add(i, url);
						alImagesShowList.add(url);
					}
					sPhotoNum = alImagesShowList.size();
					// One to three photos on the own profile also show the advice text.
					if (sPhotoNum <= 3&&sPhotoNum > 0&&type == 0) {
						gridview.setVisibility(View.VISIBLE);
						tvSincereAdvice.setVisibility(View.VISIBLE);
					}
				} else {
					// If the thumbnail string cannot be split, another user's grid gets a single
					// entry: the sex code, or "m" when empty.
					if(1 == type ){
						gridview.setVisibility(View.VISIBLE);
						if (!TextUtils.isEmpty(userInfo.getSex())){
							alHeadList.add(userInfo.getSex());
						}else{
							alHeadList.add("m");
						}
					}
				}
			} else {
				// With no thumbnails, another user's grid shows their head image as its only
				// entry.
				if (1 == type) {
					gridview.setVisibility(View.VISIBLE);
					alHeadList.add(userInfo.getHead());
				}
			}

			// Full-size URLs come comma-separated in the same order as the thumbnails. They are
			// appended to alImagesBigShowList for the viewer.
			if (!TextUtils.isEmpty(userInfo.getOrgThumbs())) {
				String[] imagesBig = StringUtil.stringToArray(userInfo.getOrgThumbs(), ",");
				if (imagesBig != null) {
					for (int i = 0; i < imagesBig.length; i++) {
						String url = imagesBig[i];
						alImagesBigShowList.add(url);
					}
				}
			}
		}
	}

	/**
	 * 动态添加图片到列表
	 *
	 * @param url
	 */
	private void fillAdapter(String url) {
		// Inserts the new path just before the last entry, which is the sentinel while fewer than
		// 8 photos exist. Example: [a, b, unclick] gives [a, b, new, unclick]. With seven photos,
		// [p1..p7, unclick] grows to 9 entries, and fillGridView then drops the sentinel, leaving
		// eight photos.
		if (alHeadList.size() <= 9) {
			int index = alHeadList.size();
			alHeadList.add(index - 1, url);
			if (index == 9) {
				alHeadList.remove(8);
			}
			fillGridView();
		}
	}

	private void fillGridView() {//填充Adapter数据
		// Nine entries means eight photos plus the sentinel, so the add cell is removed at the
		// limit.
		if (9 == alHeadList.size()) {
			if (alHeadList.contains("unclick")) {
				alHeadList.remove("unclick");
			}
		}
		// The adapter and both grid listeners are created once. Later calls only hand over the
		// list and refresh.
		if (adapter == null) {
			adapter = new PrivateImageAdapter(this, alHeadList, gridview);
			if (1 == mAction) {
				adapter.setEdit(true);
			} else {
				adapter.setEdit(false);
			}
			adapter.setHeight(mColumnWidth);
			gridview.setAdapter(adapter);
			adapter.setDeteleClick(new PrivateImageAdapter.DeteleClick() {
				@Override
				public void deteleClick(int index) {
					String url;
					int whitch;
					// Entries containing "http" are server URLs and are deleted by that URL (mode
					// 0). Other entries are local paths, so the server URL is taken from
					// alImagesShowList at the same index (mode 1).
					if (adapter.getList().get(index)
							.contains("http")) {
						url = adapter.getList().get(index);
						whitch = 0;
					} else {
						url = alImagesShowList.get(index);
						whitch = 1;
					}
					deleteUserImage(url, whitch, index);//index是物理地址index
				}
			});
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View itemView, int index, long arg3) {
					// Tapping the sentinel cell opens the photo-source chooser. Tapping a photo
					// opens the viewer at that index with the full-size and thumbnail lists. The
					// viewer's deletions come back under REQUEST_SHOWIMAGE.
					if ("unclick".equals(alHeadList.get(index))) {
						imageChooseItem();
					} else {
						if (TextUtils.isEmpty(getPhoneImages())) {
							ToastUtil.showToast(UserInfoActivity.this,
									R.string.no_picture, 2000);
						} else {
							ActivityController.startPhotoShowActivity(UserInfoActivity.this,index,mUserWhitch,getPhoneImages(),getPhoneSmallImages(),REQUEST_SHOWIMAGE);

						}

					}
				}
			});
		} else {
			if (1 == mAction) {
				adapter.setEdit(true);
			}
			adapter.setList(alHeadList);
			adapter.notifyDataSetChanged();
		}
	}

	/** 点击查看大图跳传递的大图参数list */
	private String getPhoneImages() {
		// Joins the full-size URLs with a trailing comma: [a, b] gives "a,b,". An empty list gives
		// "", which the grid click treats as having no pictures.
		StringBuilder stringBuilder = new StringBuilder();
		if (!alImagesBigShowList.isEmpty()) {
			for (String url : alImagesBigShowList) {
				stringBuilder.append(url).append(",");
			}
		}
		return stringBuilder.toString();
	}
	/** 点击查看大图跳传递的小图参数list */
	private String getPhoneSmallImages() {
		// Same format as getPhoneImages, built from the thumbnail URLs.
		StringBuilder stringBuilder = new StringBuilder();
		if (!alImagesShowList.isEmpty()) {
			for (String url : alImagesShowList) {
				stringBuilder.append(url).append(",");
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * 设置界面上所有的数据
	 */
	private void setViewData() {

		// The changeTextViewStyle calls set the text colour for non-empty values. setTextView and
		// setEditText then set the text or a role-specific empty hint. The picker ids are copied
		// into the m... fields, so a save without changes sends the loaded values.
		if (userInfo != null) {
			changeTextViewStyle(etNick, StringUtil.getStringState(userInfo.getNickname()));
			changeTextViewStyle(etMobile, userInfo.getTelephone());
			changeTextViewStyle(tvConstellatio, userInfo.getConstName());
			changeTextViewStyle(tvArea, userInfo.getProvinceName());
			changeTextViewStyle(tvAge2, userInfo.getAge());
			String s = StringUtil.formatString(userInfo.getNickname());
			tvTitle.setText(s);
			setEditText(etNick, s);
			setTextView(etMobile, userInfo.getTelephone());
			setEditText(etHeight, userInfo.getHeight());
			setEditText(etWeight, userInfo.getWeight());
			setTextView(tvAge2, userInfo.getAge());
			tvAge2.setHintTextColor(getResources().getColor(R.color.user_text_hint_color));
			setTextView(tvConstellatio, userInfo.getConstName());
			tvConstellatio.setHintTextColor(getResources().getColor(R.color.user_text_hint_color));
			mUserConstId = StringUtil.formatString(userInfo.getConstId());
			mUserBirthday = StringUtil.formatString(userInfo.getBirthday());
			setTextView(tvArea, userInfo.getProvinceName());
			tvArea.setHintTextColor(getResources().getColor(R.color.user_text_hint_color));
			setTextView(tvWork, userInfo.getProfessionName());
			mUserWorkId = StringUtil.formatString(userInfo.getProfessionId());
			setTextView(salaryTv, userInfo.getWageName());
			mUserWageId = StringUtil.formatString(userInfo.getWageId());
			setTextView(carsTv, userInfo.getCar());
			setTextView(housesTv, userInfo.getEstateName());
			mUserHouseId = StringUtil.formatString(userInfo.getEstateId());
			setTextView(figureTv, userInfo.getFigureName());
			mUserFigureId = StringUtil.formatString(userInfo.getFigureId());

			// An empty or non-"f" sex uses the male age badge.
			if(TextUtils.isEmpty(StringUtil.formatString(userInfo.getSex()))){
				tvAge.setBackgroundResource(R.drawable.bg_man);
			}else{
				if("f".equals(StringUtil.formatString(userInfo.getSex())))
					tvAge.setBackgroundResource(R.drawable.bg_woman);
				else
					tvAge.setBackgroundResource(R.drawable.bg_man);
			}

			tvAge.setText(StringUtil.formatString(userInfo.getAge()));
			String userSign;
			if (!TextUtils.isEmpty(userInfo.getSignature())) {
				userSign = userInfo.getSignature();
			} else {
				userSign = getString(R.string.user_sign_null);
			}
			setEditText(etSignature, userSign);


			if (!TextUtils.isEmpty(userInfo.getFamous())
					&& String.valueOf(1)
					.equals(userInfo.getFamous())) {
			}

			//通过标签图标
			String label = StringUtil.formatString(userInfo.getLabelType());
			mLabelDes = StringUtil.formatString(userInfo.getLabelDesc());
			// Label type "1" and "2" each select an icon. Any other value, or none, hides the
			// icon.
			if (!TextUtils.isEmpty(label)){
				ivLabel.setVisibility(View.VISIBLE);
				if ("1".equals(label)){
					ivLabel.setBackgroundResource(R.drawable.super_icon);
				}else if("2".equals(label)){
					ivLabel.setBackgroundResource(R.drawable.guest_icon);
				}else{
					ivLabel.setVisibility(View.GONE);
				}
			}else{
				ivLabel.setVisibility(View.GONE);
			}

			// The level letter n, g, w or d picks the star image and level text; an unknown letter
			// keeps star_n. The famous flag then decides: "1" forces star_g, the g text and a
			// visible icon, and any other value hides the icon, whatever the level.
			int i = R.drawable.star_n;
			String userLevel = userInfo.getLevel();
			String famous = StringUtil.formatString(userInfo.getFamous());
			if (!TextUtils.isEmpty(userLevel)){
				ivLevel.setVisibility(View.VISIBLE);
				if ("n".equals(userLevel)) {
					i = R.drawable.star_n;
					tvLevels.setText(getString(R.string.level_normal));
				} else if ("g".equals(userLevel)) {
					i = R.drawable.star_g;
					tvLevels.setText(getString(R.string.level_g));
				} else if ("w".equals(userLevel)) {
					i = R.drawable.star_w;
					tvLevels.setText(getString(R.string.level_w));
				} else if ("d".equals(userLevel)) {
					i = R.drawable.star_d;
					tvLevels.setText(getString(R.string.level_d));
				}
				ivLevel.setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.iv_level)).setImageResource(i);
			} else {
				tvLevels.setText(getString(R.string.level_normal));
			}

			if ("1".equals(famous)) {
				i = R.drawable.star_g;
				tvLevels.setText(getString(R.string.level_g));
				ivLevel.setVisibility(View.VISIBLE);
			} else {
				ivLevel.setVisibility(View.GONE);
			}
			((ImageView) findViewById(R.id.iv_level)).setImageResource(i);
			// A non-empty sex from the server replaces the local choice, which otherwise keeps its
			// "m" default.
			if (!TextUtils.isEmpty(userInfo.getSex())) {
				mQueryUserSex = userInfo.getSex();
			}
			setUserSex(mQueryUserSex);
			setAttention();
		}
	}

	/**
	 * 设置关注和被关注
	 */
	private void setAttention() {
		// On the own profile the vote count fills a sentence. For another user it fills the bare
		// counter ("0" when empty), which the optimistic follow code later parses as a number.
		if (mUserWhitch == 0) {
			if (TextUtils.isEmpty(userInfo.getVoteCount()))
				attentionCountTv.setText(getString(R.string.attention_self_no));
			else
				attentionCountTv.setText(getString(R.string.attention_self_has, userInfo.getVoteCount()));
		} else if (1 == mUserWhitch) {
			if (TextUtils.isEmpty(userInfo.getVoteCount()))
				otherAttentionCountTv.setText("0");
			else
				otherAttentionCountTv.setText(userInfo.getVoteCount());
			// A present vote id means the viewer already follows this user. That sets isAttention
			// and switches the button to the cancel text and colour.
			if (TextUtils.isEmpty(userInfo.getUserVoteId())) {
				mVoteId = "";
				isAttention = false;
				anntentionOtherTv.setText(getString(R.string.ok_attention));
				attentionOtherLay.setBackgroundColor(getResources().getColor(R.color.attention_red));
			} else {
				mVoteId = userInfo.getUserVoteId();
				isAttention = true;
				anntentionOtherTv.setText(getString(R.string.canel_attention));
				attentionOtherLay.setBackgroundColor(getResources().getColor(R.color.privatemsg_l));
			}

		}
	}

	/**
	 * 设置显示男女状态
	 *
	 * @param sexStr
	 */
	private void setUserSex(String sexStr) {
		// In the edit-mode entry paths, both sex options stay visible with the check on the
		// current one. Otherwise only the user's own sex row is shown. Values other than "m" and
		// "f" leave the rows unchanged.
		tvMust.setVisibility(View.GONE);
		if ("m".equals(sexStr)) {
			if (isFromSendDate||isFromUserFragment) {
				llGirl.setVisibility(View.VISIBLE);
				ivMan.setVisibility(View.VISIBLE);
			} else {
				llGirl.setVisibility(View.GONE);
				ivMan.setVisibility(View.GONE);
			}
			llMan.setVisibility(View.VISIBLE);
			changeTextViewStyle(tvMan, "男");
		} else if ("f".equals(sexStr)) {
			if (isFromSendDate||isFromUserFragment) {
				ivGril.setVisibility(View.VISIBLE);
				llMan.setVisibility(View.VISIBLE);
			} else {
				ivGril.setVisibility(View.GONE);
				llMan.setVisibility(View.GONE);
			}
			llGirl.setVisibility(View.VISIBLE);
			changeTextViewStyle(tvGirl, "女");
		}
	}

	/**
	 * 改变TextView样式+颜色
	 */
	private void changeTextViewStyle(View view, String textStr) {
		// An empty value is applied only to the car row, so clearing the car blanks it. Other
		// views keep their current text when given an empty value.
		if (TextUtils.isEmpty(textStr)) {
			if (view.getId() == carsTv.getId()) {
				TextView textView = (TextView) view;
				textView.setText(textStr);
				textView.setTextColor(this.getResources().getColor(R.color.rang_color));
			}
		} else {
			if (view instanceof TextView) {
				TextView textView = (TextView) view;
				textView.setText(textStr);
				textView.setTextColor(this.getResources().getColor(R.color.rang_color));
			} else if (view instanceof EditText) {
				EditText editText = (EditText) view;
				editText.setText(textStr);
				editText.setTextColor(this.getResources().getColor(R.color.rang_color));
			}
		}
	}

	/**
	 * 设置textView显示的样式
	 *
	 * @param str
	 */
	private void setTextView(TextView textView, String str) {
		// An empty value leaves the text untouched and sets a hint that depends on whose profile
		// this is.
		if (!TextUtils.isEmpty(str)) {
			textView.setText(str);
		} else {
			if (mUserWhitch == 0)// 自己进入
				textView.setHint(getString(R.string.user_self_no_hint));
			else if (1 == mUserWhitch) {
				textView.setHint(getString(R.string.user_no_hint));
			}

		}
	}

	/**
	 * 设置EditView显示的样式
	 *
	 * @param str
	 */
	private void setEditText(EditText editText, String str) {
		// Strips CRLF pairs and spaces before display: "a b\r\nc" shows as "abc".
		if (!TextUtils.isEmpty(str)) {
			editText.setText(str.replaceAll("\\r\\n", "").replaceAll(" ", ""));
		} else {
			if (mUserWhitch == 0) {// 自己进入
				editText.setHintTextColor(getResources().getColor(R.color.user_text_hint_color));
				editText.setHint(getString(R.string.user_self_no_hint));
			} else if (1 == mUserWhitch) {
				editText.setHintTextColor(getResources().getColor(R.color.user_text_hint_color));
				editText.setHint(getString(R.string.user_no_hint));
			}

		}

	}

	/**
	 * 关注一个好友
	 *
	 * @param userId
	 * @param voteStatus
	 *            0或者1：关注0，取消关注1
	 */
	private void setFoucsOn(String userId, final String voteStatus) {
		// Sends mVoteId with the target and status ("0" follow, "1" unfollow). On success,
		// isAttention flips, the matching confirmation dialog shows and the button colour changes.
		// The count was already changed in onClick. Every failure path, including no network, goes
		// through failed().
		if (DeviceInfo.isNetAvailable(this)) {
			MainApplication.getRequestUtil().voteCustomer(this, mVoteId, userId, voteStatus,
					new FastJsonTextHttpRespons<AttentionInfo>(AttentionInfo.class) {
						@Override
						public void onSuccess(int responseCode,	AttentionInfo attentionInfo) {
							if (HttpURLConnection.HTTP_OK == responseCode) {
								if (attentionInfo != null&& "0".equals(attentionInfo.getResult())) {
									// isAttention still holds the state before this request, so
									// true here means an unfollow has just succeeded.
									if (isAttention) {
										showAttentionDialog(2);
										anntentionOtherTv.setText(getString(R.string.useractivity_attention_ok));
										isAttention = false;
										attentionOtherLay
												.setBackgroundColor(getResources()
														.getColor(
																R.color.attention_red));
									} else if (!isAttention) {
										showAttentionDialog(1);
										anntentionOtherTv
												.setText(getString(R.string.useractivity_attention_cancel));
										isAttention = true;
										attentionOtherLay
												.setBackgroundColor(getResources()
														.getColor(
																R.color.privatemsg_l));
									}
									isCanClick = true;
								} else {
									failed(voteStatus);
								}
							} else {
								failed(voteStatus);
							}
						}

						@Override
						public void onFailure(int statusCode, Throwable error) {
							failed(voteStatus);
						}
					});
		} else {
			// cancel_follow_failed
			failed(voteStatus);
		}
	}

	/**
	 * Undoes onClick's optimistic change: a failed follow ("0") subtracts one and a failed
	 * unfollow ("1") adds one. It then re-enables the follow button.
	 */
	private void failed(String voteStatus) {
		String s=otherAttentionCountTv.getText().toString().trim();
		if ("0".equals(voteStatus)) {
			otherAttentionCountTv.setText(String.valueOf(Integer
					.valueOf(s) - 1));
		} else if ("1".equals(voteStatus)) {
			otherAttentionCountTv.setText(String.valueOf(Integer
					.valueOf(s) + 1));
		}
		ToastUtil.showToast(UserInfoActivity.this, R.string.failed_attention, 2000);
		isCanClick = true;
	}

	/**
	 * @param whitch
	 *            0:去约会 ; 1：增加弹出框 ;2：取消关注弹出框 ; 3：约会成功弹出框
	 */
	private void showAttentionDialog(int whitch) {
		// Builds a new dialog on each call. Its buttons route to this activity's onClick through
		// the dialog_ok_btn and dialog_cannel_btn cases.
		applyDialog = new Dialog(this, R.style.dialog);
		applyDialog.setCanceledOnTouchOutside(true);
		applyDialog.setContentView(R.layout.user_info_dialog);
		tvMessageTitle = (TextView) applyDialog.findViewById(R.id.message_title);
		tvMessageContent1 = (TextView) applyDialog.findViewById(R.id.message_content1);
		tvMessageContent2 = (TextView) applyDialog.findViewById(R.id.message_content2);
		ivOk = (ImageView) applyDialog.findViewById(R.id.ok_image);
		btnDialogOk = (Button) applyDialog.findViewById(R.id.dialog_ok_btn);
		btnDialogCannel = (Button) applyDialog.findViewById(R.id.dialog_cannel_btn);
		vInterval = applyDialog.findViewById(R.id.interval);

		btnDialogOk.setOnClickListener(this);
		btnDialogCannel.setOnClickListener(this);

		// Types 1 to 3 are one-button notices with a title and an image, and they clear isSkip.
		// Type 0 is the two-button date prompt, and only it sets isSkip. Other values show the
		// layout unchanged and leave isSkip as it was.
		if (1 == whitch) {
			ivOk.setVisibility(View.VISIBLE);
			tvMessageTitle.setVisibility(View.VISIBLE);
			btnDialogCannel.setVisibility(View.GONE);
			vInterval.setVisibility(View.GONE);
			tvMessageTitle.setText(getResources().getString(R.string.attention_title));
			tvMessageContent1.setText(getResources().getString(R.string.attention_message_one));
			tvMessageContent2.setVisibility(View.VISIBLE);
			tvMessageContent2.setText(getResources().getString(R.string.attention_message_two));
			btnDialogOk.setText(getResources().getString(R.string.attention_ok_button));
			isSkip = false;
		} else if (2 == whitch) {
			ivOk.setVisibility(View.VISIBLE);
			tvMessageTitle.setVisibility(View.VISIBLE);
			btnDialogCannel.setVisibility(View.GONE);
			vInterval.setVisibility(View.GONE);
			tvMessageTitle.setText(getResources().getString(R.string.attention_cannel_title));
			tvMessageContent1.setText(getResources().getString(R.string.attention_cannel_message));
			tvMessageContent2.setVisibility(View.GONE);
			btnDialogOk.setText(getResources().getString(R.string.attention_cannel_button));
			isSkip = false;
		} else if (3 == whitch) {
			ivOk.setVisibility(View.VISIBLE);
			tvMessageTitle.setVisibility(View.VISIBLE);
			btnDialogCannel.setVisibility(View.GONE);
			vInterval.setVisibility(View.GONE);
			tvMessageTitle.setText(getResources().getString(R.string.date_title_succese));
			tvMessageContent1.setText(getResources().getString(R.string.date_message_one));
			tvMessageContent2.setVisibility(View.VISIBLE);
			tvMessageContent2.setText(getResources().getString(R.string.date_message_two));
			btnDialogOk.setText(getResources().getString(R.string.attention_ok_button));
			isSkip = false;
		} else if (whitch == 0) {
			ivOk.setVisibility(View.GONE);
			tvMessageTitle.setVisibility(View.GONE);
			btnDialogCannel.setVisibility(View.VISIBLE);
			vInterval.setVisibility(View.VISIBLE);
			tvMessageContent1.setText(getResources().getString(R.string.goto_date_message_one));
			tvMessageContent2.setVisibility(View.VISIBLE);
			tvMessageContent2.setText(getResources().getString(R.string.goto_date_message_two));
			btnDialogOk.setText(getResources().getString(R.string.goto_date_button));
			isSkip = true;
		}
		applyDialog.show();
	}


	private void closedDialog(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In edit mode, finishActivity only shows the leave-confirmation dialog, and the key is
		// consumed so the screen stays. In view mode, finishActivity has already finished the
		// screen, and the base handler still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
			if (1 == mAction) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Edit mode asks for confirmation through DialogUtils. Otherwise the screen closes, through
	 * the web-entry path when fromwap is set; a normal close first starts MainActivity if it is
	 * not running.
	 */
	private void finishActivity(){
		if (1 == mAction) {//是否编辑状态
			DialogUtils.showInfoDialog(UserInfoActivity.this, 0, 1,mAction);
		}else{
			if (fromwap) {
				wapFinishActivity(this, true);
			}else{
				if(!DeviceInfo.haveMainActivity(UserInfoActivity.this)){
					startActivity(new Intent(UserInfoActivity.this, MainActivity.class));
				}
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Each case uses break only after applying a usable result. That reaches
		// super.onActivityResult at the end; return skips it when there is no intent or the value
		// is empty.
		switch (requestCode) {
			// mStar arrives as "name,id": the name goes to the constellation row, and the id is
			// kept with the birthday for the save.
			case REQUEST_USERINFO://年龄
				if (intent != null) {
					changeTextViewStyle(tvAge2,StringUtil.formatString(intent.getStringExtra("mAge")));
					if (!TextUtils.isEmpty(intent.getStringExtra("mStar"))) {
						String[] starAndId = StringUtil.strToArray(intent.getStringExtra("mStar"), ",");
						mUserBirthday = StringUtil.formatString(intent.getStringExtra("mBirthday"));
						mUserConstId = StringUtil.formatString(starAndId[1]);
						changeTextViewStyle(tvConstellatio,starAndId[0]);
						break;
					}
				}
				return;
			case REQUEST_USERPROVINCE:
				if (intent != null) {
					String province = intent.getStringExtra("province");
					if (!TextUtils.isEmpty(province)) {
						changeTextViewStyle(tvArea,province);
						break;
					}
				}
				return;
			// work arrives as "name,id"; only the id is kept for the save.
			case REQUEST_USERPROFESSION://职业
				if (intent != null) {
					String works = intent.getStringExtra("work");
					if (!TextUtils.isEmpty(works)) {
						String []workArray=StringUtil.strToArray(works,",");
						mUserWorkId=workArray[1];
						changeTextViewStyle(tvWork,workArray[0]);
						break;
					}
				}
				return;
			// salary uses "~" as separator, "name~id", unlike the other pickers.
			case REQUEST_USERSALARY:
				if (intent != null) {
					String salary = intent.getStringExtra("salary");
					if (!TextUtils.isEmpty(salary)) {
						String []salaryAndId=StringUtil.strToArray(salary,"~");
						mUserWageId=salaryAndId[1];
						changeTextViewStyle(salaryTv,salaryAndId[0]);
						break;
					}
				}
				return;
			// Car has no id. An empty result clears the row, which changeTextViewStyle allows only
			// for this view.
			case REQUEST_USERCAR:
				if (intent != null) {
					String car = intent.getStringExtra("car");
					if (TextUtils.isEmpty(car)) {
						car = "";
					}
					changeTextViewStyle(carsTv,car);
					break;
				}
				return;
			case REQUEST_USERHOUSE:
				if (intent != null) {
					String house = intent.getStringExtra("house");
					if (!TextUtils.isEmpty(house)) {
						String []houseAndId=StringUtil.strToArray(house,",");
						if (houseAndId != null) {
							mUserHouseId=houseAndId[1];
							changeTextViewStyle(housesTv,houseAndId[0]);
							break;
						}
					}
				}
				return;
			// The figure name shows in the row. figureId is kept both for the save and as the
			// preselection for the next figure-picker launch.
			case REQUEST_USERFIGURE:
				if (intent != null) {
					String figure = intent.getStringExtra("figure");
					if (!TextUtils.isEmpty(figure)) {
						mUserFigureId = StringUtil.formatString(intent.getStringExtra("figureId"));
						mFigures = mUserFigureId;
						changeTextViewStyle(figureTv,figure);
						break;
					}
				}
				return;
			// deleteUrl lists grid indices, comma-separated, of photos already deleted in the
			// viewer. Each is removed from the grid and the thumbnail list, and the full-size list
			// entry at the same index is dropped. The add cell returns once fewer than 8 entries
			// remain, and other screens are notified.
			case REQUEST_SHOWIMAGE:
				if (intent != null) {
					String deleteUrl = intent.getStringExtra("deleteUrl");
					if (!TextUtils.isEmpty(deleteUrl)) {
						String[] deleteIndexArray = StringUtil.strToArray(deleteUrl,",");//这里面全部是（physics）实质地址
												for (String index : deleteIndexArray) {
							String deteleurl = alHeadList.get(Integer.valueOf(index));
							alHeadList.remove(deteleurl);
							if (alHeadList.size() < 8&&!alHeadList.contains("unclick")) {//再次添加+号
								alHeadList.add("unclick");//最后添加私照
							}
							if (alImagesShowList.contains(deteleurl)) {
								alImagesShowList.remove(deteleurl);
							}
							String bigDeteleurl=alImagesBigShowList.get(Integer.valueOf(index));
							alImagesBigShowList.remove(bigDeteleurl);

						}
						fillGridView();//重新填充
						sendUserInfoChangeBrocast(true);

					}
					break;
				}
				return;
			case REQUEST_CODE_GETIMAGE_BYSDCARD://相册
				if (intent == null) {
					ToastUtil.showToast(this, R.string.userfragment_cancel,2000);
					return;
				}
				// The gallery flow first turns the URI into a media URI when GetPictureUrlUtil
				// can, then loads it once through MediaStore as a check. It then reads the file
				// path from the DATA column, decodes and rotates the picture by its stored
				// orientation, and saves a compressed copy. The copy's path is added to the grid,
				// marked as changed, and uploaded. Exceptions are only logged.
				Uri originalUri = intent.getData();
				if (originalUri != null) {
					ContentResolver resolver = getContentResolver();
					try {
						if (GetPictureUrlUtil.getMedia(originalUri) != null) {
							originalUri = GetPictureUrlUtil.getMedia(originalUri);
						}
						Bitmap photo = MediaStore.Images.Media.getBitmap(resolver,originalUri);
						if (photo != null) {
							try {
								String[] proj = { MediaStore.Images.Media.DATA };  
								Cursor cursor = managedQuery(originalUri, proj, null, null,null);
								int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
								cursor.moveToFirst();
								String path= cursor.getString(column_index); 
								if (TextUtils.isEmpty(path)) {
									ToastUtil.showToast(this, R.string.useractivity_problem,2000);
								}
										Bitmap bitmap = GeoUtil.decodeBitmapFromPicture(path);
										int degree = GeoUtil.readPictureDegree(path);
										Bitmap newBitmap = GeoUtil.rotaingImageView(degree, bitmap);
										String phoneName = System.currentTimeMillis() + ".jpg";
										mProtraitPath = FileUtil.savePhotoToSDCard(TAKE_COMPRESS, phoneName,newBitmap);
										photo.recycle();
								if (!StringUtil.isEmpty(mProtraitPath)) {
									llNoimage.setVisibility(View.GONE);
									adapter.setProtraitPath(mProtraitPath);
									fillAdapter(mProtraitPath);
									int indexVisble;
									// Finds the new photo's grid index after fillAdapter. With 8
									// entries, the new photo sits before the sentinel, or is last
									// if the sentinel was dropped at 9. Otherwise it sits second
									// to last, before the sentinel. Example: adding the eighth
									// photo leaves 8 photos, no sentinel, index 7.
									if (alHeadList.size() == 8) {
										if ("unclick".equals(alHeadList.get(alHeadList.size()-1))) {
											indexVisble = alHeadList.size() - 2;
										} else {
											indexVisble = alHeadList.size() - 1;
										}
									} else {
										indexVisble = alHeadList.size() - 2;
									}
									// The adapter keeps the local path and a marker for this cell
									// until the handler clears it when the upload answers.
									adapter.setIndexVisble(indexVisble,true);//设置一个可见图标为改变了状态的图标
									adapter.setLocalBit(indexVisble,mProtraitPath);//设置一个路径
									uploadUserImage(newBitmap, "1", indexVisble,mProtraitPath);
									bitmap.recycle();
									System.gc();
								}
							} catch (Exception e) {
								SpiderLogger.getLogger().e(TAG,e.toString());
							}
						}
					} catch (Exception e) {
						SpiderLogger.getLogger().e(TAG,e.toString());
					}
					break;
				}
				return;

		    case REQUEST_CODE_GETIMAGE_BYCAMERA://拍照
				// The camera wrote to the path chosen in startActionCamera. That file is rotated,
				// recompressed into TAKE_COMPRESS, and mProtraitPath then points at the copy,
				// which is the file the upload sends.
				if (resultCode == RESULT_OK){
					Bitmap bitmap = GeoUtil.decodeBitmapFromPicture(mProtraitPath);
					int degree = GeoUtil.readPictureDegree(mProtraitPath);
					Bitmap newBitmap = GeoUtil.rotaingImageView(degree, bitmap);
					String phoneName = System.currentTimeMillis() + ".jpg";
					mProtraitPath = FileUtil.savePhotoToSDCard(TAKE_COMPRESS, phoneName,newBitmap);
					if (!StringUtil.isEmpty(mProtraitPath)) {
						// A camera result can arrive before any grid exists, so the adapter is
						// created first.
						if (adapter == null) {
							fillGridView();
						}
						adapter.setProtraitPath(mProtraitPath);
						fillAdapter(mProtraitPath);
						int indexVisble;
						if (alHeadList.size() == 8) {
							if ("unclick".equals(alHeadList.get(alHeadList.size() - 1))) {
								indexVisble = alHeadList.size() - 2;
							} else {
								indexVisble = alHeadList.size() - 1;
							}
						} else {
							indexVisble = alHeadList.size() - 2;
						}
						adapter.setLocalBit(indexVisble, mProtraitPath);
						adapter.setIndexVisble(indexVisble, true);//设置一个可见图标
						uploadUserImage(newBitmap, "1", indexVisble,mProtraitPath);//1为从头像上传
						bitmap.recycle();
					}

				} else {
					ToastUtil.showToast(this, R.string.userfragment_cancel,2000);
				}
				break;

			default:
		    break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Created on the main thread, so upload results posted by GeoUtil.uploadFile are handled on
	 * the UI thread. arg1 carries the grid index. what 1 means a response came back, with a
	 * UserImageInfo in obj; what 2 means the upload failed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:// 上传照片成功
					int index=msg.arg1;
					adapter.setIndexVisble(index,false);
					UserImageInfo userImageInfo = (UserImageInfo) msg.obj;
					closeLoadingDialog();
					// Only a "0" result counts as success. A returned URL is appended to both
					// server lists, in step, and raises sPhotoNum. Any other result takes the
					// local photo out of the grid.
					if (userImageInfo != null && "0".equals(userImageInfo.getResult())) {
						toast(getString(R.string.userfragment_head_upsuccess));
						if (!TextUtils.isEmpty(userImageInfo.getUrl())) {
							sendUserInfoChangeBrocast(true);
							alImagesShowList.add(userImageInfo.getUrl());
							alImagesBigShowList.add(userImageInfo.getOrgUrl());
							sPhotoNum++;
						}
					} else {
						try {
							// A full list of 8 without the sentinel regains the add cell before
							// the failed photo is removed.
							if(alHeadList.size() == 8&&!alHeadList.contains("unclick")){
								alHeadList.add("unclick");//再最后添加私照
							}
						} catch (Exception e) {
							SpiderLogger.getLogger().e(TAG,e.toString());
						}
						alHeadList.remove(mProtraitPath);
						adapter.removeLocalBit(index);
						fillGridView();
						toast(getString(R.string.userfragment_head_upfailed));
					}
					break;
				case 2:// 失败
					// Failure rolls back the same way as a rejected upload: restore the add cell
					// if needed, remove the local path and refresh.
					closeLoadingDialog();
					int index2=msg.arg1;
					adapter.setIndexVisble(index2,false);
					try {
						if (alHeadList.size() == 8&&!alHeadList.contains("unclick")) {
							alHeadList.add("unclick");//最后添加私照
						}
					} catch (Exception e) {
						SpiderLogger.getLogger().e(TAG,e.toString());
					}
					alHeadList.remove(mProtraitPath);
					fillGridView();
					toast(getString(R.string.userfragment_head_upfailed));
					break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 上传头像
	 * @param bitmap
	 * @param imageType
	 * @param index
	 * @param filePath
	 */
	private void uploadUserImage(final Bitmap bitmap, String imageType, final int index,final String filePath) {
		if (DeviceInfo.isNetAvailable(this)) {
			loadingDialog(getString(R.string.userfragment_uploading));
			// The sign is the MD5 of user id, image type and two fixed strings joined in that
			// order. The request sends the user id and type again in the query.
			StringBuilder builder = new StringBuilder();
			builder.append(SharedPreferencesUtil.getUserId(this)).append(imageType).append("YOUR_APP_KEY").append("YOUR_APP_SECRET");
			final String url = ConfigUtil.getUrl(InterfaceNameUtil.API_UPLOADUSERIMAGE) + "?key=YOUR_APP_KEY&sign=" + MD5Util.getMd5(builder.toString()) + "&userId=" + SharedPreferencesUtil.getUserId(this) + "&imageType=" + imageType + "&filetype=json&version=410";
			// The network upload runs on a plain thread. It sends the file at mProtraitPath and
			// reports back through the handler with the grid index.
			new Thread(new Runnable() {
				@Override
				public void run() {
					GeoUtil.uploadFile(url, "image.jpg", mProtraitPath, handler,index);
				}
			}).start();
		} else {
			ToastUtil.showToast(UserInfoActivity.this,R.string.no_net, 2000);
		}
	}
	/**
	 * 删除私照
	 */
	private void deleteUserImage(final String imageUrl, final int whitch,final int index) {
		// Deletes one photo on the server. whitch 1 means the grid entry was a local path, so it
		// is removed from the grid by index while the server URL is removed from the thumbnail
		// list. The add cell returns below 8 entries, sPhotoNum drops but not below zero, and the
		// full-size entry at the same index is removed.
		if (DeviceInfo.isNetAvailable(this)) {
			loadingDialog(getString(R.string.photoshow_deleting));
			MainApplication.getRequestUtil().deleteUserImage(this,imageUrl,
					new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class){
						@Override
						public void onSuccess(int  responseCode,	BaseEntity object) {
							if (HttpURLConnection.HTTP_OK == responseCode) {
								if (object != null
										&& "0".equals(object.getResult())) {
									closeLoadingDialog();
									sendUserInfoChangeBrocast(true);
									String removeUrl=imageUrl;
									if(whitch==1){
										removeUrl=alHeadList.get(index);
									}
									alHeadList.remove(removeUrl);
										if (alHeadList.size() < 8&&!isContains(alHeadList)) {//再次添加+号
											alHeadList.add("unclick");//最后添加私照
										}
										alImagesShowList.remove(imageUrl);
										if (sPhotoNum > 0) {
											sPhotoNum--;
										}
										String bigUrl=alImagesBigShowList.get(index);
										alImagesBigShowList.remove(bigUrl);
										fillGridView();
								} else {
									closeLoadingDialog();
									toast(getString(R.string.photoshow_failed));
								}
							} else {
								closeLoadingDialog();
								toast(getString(R.string.photoshow_failed));
							}
						}

						@Override
						public void onFailure(int statusCode, Throwable error) {
							closeLoadingDialog();
							toast(getString(R.string.photoshow_failed));
						}
					});
		} else {
			toast(getString(R.string.no_net));
		}

	}

	/**
	 * Substring check, unlike List.contains, which needs an exact match.
	 */
	private boolean isContains(List<String> headlist) {
		for (String s : headlist) {
			if (s.contains("unclick")) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 选择图片来源
	 */
	public void imageChooseItem() {
		// Item 0 asks for confirmation and then opens the gallery picker. Item 1 goes through
		// startActionCamera, which asks again before opening the camera. The no-image placeholder
		// is swapped for the grid as soon as the chooser appears.
		CharSequence[] items = {getString(R.string.userfragment_photo),
				getString(R.string.userfragment_camera) };
				AlertDialog imageDialog = new AlertDialog.Builder(this, R.style.PauseDialog).setTitle(getString(R.string.userfragment_dialog_title)).setItems(items,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int item) {

						if (item == 0) {
							final Dialog msgDialog = new Dialog(
									UserInfoActivity.this, R.style.dialog);
							msgDialog.setCanceledOnTouchOutside(true);
							msgDialog.setContentView(R.layout.msg_choose_dialog);
							msgDialog.show();
							((TextView) msgDialog
									.findViewById(R.id.msg_textview))
									.setText(getResources().getString(
											R.string.camera_open));
							((TextView) msgDialog.findViewById(R.id.sure)).setText(getResources().getString(R.string.positive));
							((TextView) msgDialog.findViewById(R.id.cancel)).setText(getResources().getString(R.string.nagtive));
							msgDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ActivityController.startImagePick(UserInfoActivity.this, REQUEST_CODE_GETIMAGE_BYSDCARD);
									msgDialog.dismiss();
								}
							});
							msgDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(
										View v) {
									msgDialog.dismiss();
								}
							});
						} else if (item == 1) {
							startActionCamera();
						}
					}
				}).create();
		imageDialog.show();
        llNoimage.setVisibility(View.GONE);
		gridview.setVisibility(View.VISIBLE);
	}

	/**
	 * 开启拍照
	 */
	private void startActionCamera() {
		// The camera writes into a timestamp-named file in the cache folder. Its path is stored in
		// mProtraitPath before launch, so onActivityResult can find the photo.
		File file = FileUtil.createDirsByPath(ConfigUtil.CACHEPATH+ "takephone");
		String fileName = System.currentTimeMillis() + ".jpg";
		File newfile = new File(file.getPath(), fileName);
		mProtraitPath = newfile.getPath();
		Uri imageUri = Uri.fromFile(newfile);//获取文件的Uri
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//跳转到相机Activity
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//告诉相机拍摄完毕输出图片到指定的Uri
		cameraDialog(intent);

	}

	/**
	 * 确认后打开相机
	 */
	private void cameraDialog(final Intent intent) {
			// The camera opens only after the user confirms; cancel just closes the dialog.
			final Dialog msgDialog = new Dialog(this, R.style.dialog);
			msgDialog.setCanceledOnTouchOutside(true);
			msgDialog.setContentView(R.layout.msg_choose_dialog);
			msgDialog.show();
			((TextView) msgDialog.findViewById(R.id.msg_textview)).setText(getResources().getString(R.string.camera_open));
			((TextView) msgDialog.findViewById(R.id.sure)).setText(getResources().getString(R.string.positive));
			((TextView) msgDialog.findViewById(R.id.cancel)).setText(getResources().getString(R.string.nagtive));
			msgDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYCAMERA);
					msgDialog.dismiss();
				}
			});
			msgDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					msgDialog.dismiss();
				}
			});

	}
	
	/**用户信息改变发送广播*/
	private void sendUserInfoChangeBrocast(boolean isUserInfoChanged) {
		// Receivers of this action learn that the profile or photos changed: after a save, a photo
		// upload or a deletion.
		Intent intent=new Intent("com.welratec.film.userchanged");
		intent.putExtra("isModifyUserInfo", isUserInfoChanged);
		sendBroadcast(intent);
	}

	/**
	 * Opens another user's profile from a push, with the sender id and the push flag. setClass
	 * makes this activity the target. When nobody is logged in, the call does nothing.
	 */
	public static void start(Context context, String senderId) {
		Intent intent = new Intent(context, SpiderChatActivity.class);
		intent.setClass(context, UserInfoActivity.class);
		if (SharedPreferencesUtil.isLogin(context)) {
			intent.putExtra("user_whitch", 1);
			intent.putExtra("userId", senderId);
			intent.putExtra("isPush",true);
			context.startActivity(intent);
		}
	}

	/**
	 * Returns TAG as this screen's page name to the base class.
	 */
	@Override
	public String getPage() {
		return TAG;
	}

}
