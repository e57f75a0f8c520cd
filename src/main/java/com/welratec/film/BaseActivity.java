/*
 * Base for the app's activities: it tints a translucent status and navigation bar, registers the
 * activity with MainApplication, picks the test or normal request environment from the "istest"
 * extra, and binds the title-bar views through ButterKnife whenever a layout id is set. Subclasses
 * use its helpers for the title bar, several loading dialogs, message and retry dialogs, toasts,
 * the update prompt and up-navigation from web pages. Lifecycle hooks report page start and end to
 * SpiderTrackManager, store in shared preferences whether the app went to the background, start a
 * 15-minute countdown from onStop when it did, and cancel it in onResume, where a pending update
 * prompt and a location upload may also run. Touch-down events within 300 ms of the last accepted
 * one are swallowed.
 */
package com.welratec.film;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.ApkVersion;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.fragment.ProgressDlgFragment;
import com.welratec.film.sqlite.VersionInfoService;
import com.welratec.film.tracker.SpiderTrackManager;
import com.welratec.film.util.ConfigUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastBlur;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;
import com.umeng.socialize.UMShareAPI;

import java.net.HttpURLConnection;

/**
 * 描述：Activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * 获取成功（基本信息）
	 */
	public static final int SUCCESS_GETDATA_BASE = 111;
	/**
	 * 获取成功（支付宝）
	 */
	public static final int SUCCESS_GETDATA_ALIPAY = 112;
	/**
	 * 获取失败（基本信息）
	 */
	public static final int FAIL_GETDATA_BASE = 222;
	/**
	 * 获取失败（支付宝）
	 */
	public static final int FAIL_GETDATA_ALIPAY = 223;
	/**
	 * 链接失败
	 */
	public static final int FAIL_CONN = 333;

	/**
	 * Set to true when the user closes the download dialog with its close button or presses back
	 * on it; nothing in this class sets it back to false, so subclasses read and clear it.
	 */
	public boolean isExit;

	public static boolean isLogin;

	/**
	 * Non-null only while a countdown runs: startTimer creates it only when null, and onResume and
	 * onFinish cancel it and null it again.
	 */
	private CountDownTimer appTimer; // app压入后台后计时器
	/**
	 * All bound views are nullable because the binder looks them up optionally; on a layout
	 * without a title bar these fields stay null, so code using them must only run on layouts that
	 * have the ids.
	 */
	@Nullable
	@Bind(R.id.iv_arrow)
	ImageView ivArrow;
	@Nullable
	@Bind(R.id.ll_back)
	LinearLayout llBack;
	@Nullable
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Nullable
	@Bind(R.id.iv_share_or_go)
	ImageView ivShareOrGo;
	@Nullable
	@Bind(R.id.ll_go_home)
	LinearLayout llGoHome;
	@Nullable
	@Bind(R.id.head_line)
	View headLine;

	@Nullable
	@Bind(R.id.ll_head_title)
	LinearLayout llHeadTitle;
	@Nullable
	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Nullable
	@Bind(R.id.tv_title_right)
	TextView tvTitleRight;
	@Nullable
	@Bind(R.id.rl_back)
	RelativeLayout rlBack;

	/**
	 * Source of the stored ApkVersion that onResume reads when an update prompt is pending.
	 */
	private VersionInfoService mVerInfoService;

	/**
	 * 进度对话框
	 */
	private ProgressDlgFragment dlgFragment;

	/**
	 * Result value in a BaseEntity reply that cpsActivate counts as success.
	 */
	public static final String RESULT_SUCCESS = "0";
	/**
	 * Window cached on first use in onCreate before the translucent-status flag is set on it.
	 */
	private Window mWindow;
	/** 提示弹出框 */
	protected Dialog mMsgDialog;
	/** 加载视图时的进度条 */
	protected ProgressDialog mLoadViewPD;

	/** 下载过程中的进度条 */
	protected ProgressDialog mDownloadPD;
	/**
	 * 获取页名称
	 * @return
     */
	protected String getPage() {
		// Uses the runtime subclass's simple name, so each activity reports to SpiderTrackManager
		// under its own class name.
		return getClass().getSimpleName();
	}

	/**
	 * 页面名称，默认同getPage
	 */
	public String getPageName() {
		return getPage();
	}

	/**
	 * Both fields are static and so shared by every activity in the process: cpsActivate clears
	 * isCalling and increments sNumber on each failed attempt, and retries only while sNumber is
	 * below 3.
	 */
	public static boolean isCalling = true;// 数据是否激活
	public static int sNumber = 0;// 调用次数

	/**
	 * 友盟分享
	 */
	protected UMShareAPI umShareAPI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content view is set, so a subclass has to call
		// super.onCreate before its own setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//相对于底部虚拟按键与底部白色bar的适配
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (mWindow == null) {
				mWindow = getWindow();
			}
			// The translucent status flag lets content draw under the status bar; the tint manager
			// then paints the status and navigation bar areas with the translucent black color.
			mWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setTintColor(getResources().getColor(R.color.translucence_black));
		}

		// 向activity列表加入本页
		MainApplication.getInstances().addActivity(this);
		//判断当前环境
		boolean isTest = getIntent().getBooleanExtra("istest", false);
		// The environment is global: every activity created overwrites MainApplication.isTest and
		// re-initializes the request utility, so an activity started without the extra switches
		// back to the normal environment.
		MainApplication.isTest = isTest;
		// 根据当前所需环境初始化MainApplication中的请求工具类（其中包含了对日志的初始化）
		MainApplication.initRequestUtil(isTest);
		mVerInfoService = VersionInfoService.getInstance(this);
		umShareAPI = UMShareAPI.get(this);

	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Binding here fills the title-bar fields as soon as a subclass sets its layout by
		// resource id; only this setContentView overload triggers the binding.
		ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the bound views after the superclass teardown; see the binder's unbind.
		ButterKnife.unbind(this);
	}

	/**
	 * 绑定页面顶部标题栏
	 * 
	 * @param t
	 *            顶部标题
	 * @param resid
	 *            顶部分割线颜色的资源id
	 * @param rightVisibility
	 *            设置右侧是否显示(右侧有固定按钮)
	 */
	@SuppressWarnings("deprecation")
	protected void setTitle(String t, int resid, boolean rightVisibility) {
		// An empty title leaves the current text in place, unlike setDateTitle, which clears it.
		// The layout must contain head_line and ll_go_home, and resid must name a color resource.
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		if (StringUtil.isEmpty(t)) {
		} else {
			titleText.setText(t);
		}
		headLine.setBackgroundColor(getResources().getColor(resid));
		if (rightVisibility) {
			llGoHome.setVisibility(View.VISIBLE);
		} else {
			llGoHome.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 * @param title_r
	 * @param isShowRight
	 */
	protected void setDateTitle(String title, String title_r,
			boolean isShowRight) {
		// A null or empty title clears the text. With isShowRight false the right text is hidden;
		// with it true the text is only filled in and its visibility is left as it was.
		if (TextUtils.isEmpty(title)) {
			tvTitle.setText("");
		} else {
			tvTitle.setText(title);
		}

		if (!isShowRight) {
			tvTitleRight.setVisibility(View.GONE);
		} else if (TextUtils.isEmpty(title_r)) {
			tvTitleRight.setText("");
		} else {
			tvTitleRight.setText(title_r);
		}
	}

	/**
	 * 设置title
	 * 
	 * @param title
	 *            ----主标题
	 * @param title_r
	 *            ----主标题右侧内容
	 * @param rightVisibility
	 *            ----标题右侧（主标题内容右侧）是否显示（主标题右侧可能会有按钮！__刷新、或其他）
	 */
	protected void setTitle_5_0(String title, String title_r,
			boolean rightVisibility) {
		// Both texts pass through StringUtil.formatString; unlike setDateTitle, this method makes
		// the right text visible again before filling it.
		tvTitle.setText(StringUtil.formatString(title));
		// 顶部标题右侧处理
		if (rightVisibility) {
			tvTitleRight.setVisibility(View.VISIBLE);
			tvTitleRight.setText(StringUtil.formatString(title_r));
		} else {
			tvTitleRight.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 *            ----主标题
	 * @param title_r
	 *            ----主标题右侧内容
	 * @param rightVisibility
	 *            ----标题右侧是否显示
	 */
	protected void initTitle(String title, String title_r, boolean rightVisibility) {
		setTitle_5_0(title, title_r, rightVisibility);
	}

	/**
	 * 加载中对话框，使用默认提示文字
	 */
	public void loadingDialog() {
		// An empty string keeps the loading_dialog layout's own text, because
		// loadingDialog(String) only sets text for non-empty content.
		loadingDialog("");
	}

	/**
	 * Called by the retry button of openRefreshDialog; when null, retry does nothing beyond the
	 * dialog's own dismissal.
	 */
	protected OnRefreshListener mOnRefreshListener;

	public void setOnRefreshListener(OnRefreshListener l) {
		mOnRefreshListener = l;
	}

	/**
	 * 加载失败时的重试监听
	 */
	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * 加载失败提示框，重试时回调mOnRefreshListener
	 */
	protected void openRefreshDialog() {
		// A new dialog is built on every call, so repeated failures can show several retry dialogs
		// at once.
		AlertDialog.Builder refreshDialog = new AlertDialog.Builder(this);
		refreshDialog.setMessage(getString(R.string.loading_error));
		refreshDialog.setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onRefresh();
				}
			}
		});
		refreshDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		refreshDialog.show();
	}

	/**
	 * 初始化标题栏的返回、首页按钮
	 */
	protected void initTitleBar(Activity activity) {
		// A missing back or home view is skipped. Clicks go to this activity's onClick, and the
		// base onClick handles only ll_back and iv_back, so back and home are handled where a
		// subclass passes the view to clickButtomBar.
		View back = findViewById(R.id.back);
		if (back != null) {
			back.setOnClickListener(this);
		}
		View home = findViewById(R.id.home);
		if (home != null) {
			home.setOnClickListener(this);
		}
	}

	/**
	 * 处理标题栏返回、首页按钮的点击
	 * 
	 * @return 点击已处理时为true
	 */
	protected boolean clickButtomBar(View v) {
		// For home, CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and
		// finishes the activities above it, then this activity finishes as well. Any other id
		// returns false so the caller can handle it.
		int id = v.getId();
		if (id == R.id.back) {
			finish();
			return true;
		} else if (id == R.id.home) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
			return true;
		}
		return false;
	}

	/**
	 * 进度对话框
	 * @param cancelable true-可取消
     */
	protected void showProgressDlg(boolean cancelable){
		// One fragment is created and reused; setCancelable updates it on each call, and the
		// isAdded check keeps it from being shown twice.
		if (dlgFragment == null)
			dlgFragment = new ProgressDlgFragment();
		dlgFragment.setCancelable(cancelable);
		if (!dlgFragment.isAdded())
			dlgFragment.show(getSupportFragmentManager(), null);

	}

	/**
	 * 关闭进度对话框
	 */
	protected void dismissProgressDlg(){
		if (dlgFragment != null){
			// dismissAllowingStateLoss does not throw when called after the activity state has
			// been saved.
			dlgFragment.dismissAllowingStateLoss();
		}
	}

	public void showProgressbar() {
		// Requires an iv_progressbar view in the current layout; the loading_progress animation
		// restarts on every call.
		ImageView imageViewProgressbar = (ImageView) findViewById(R.id.iv_progressbar);
		imageViewProgressbar.setVisibility(View.VISIBLE);
		Animation translate = AnimationUtils.loadAnimation(BaseActivity.this,
				R.anim.loading_progress);
		imageViewProgressbar.startAnimation(translate);
	}

	public void closeProgressbar() {
		ImageView imageViewProgressbar = (ImageView) findViewById(R.id.iv_progressbar);
		try {
			// With no animation set, getAnimation returns null and cancel throws; the catch still
			// hides the view.
			imageViewProgressbar.getAnimation().cancel();
			imageViewProgressbar.setVisibility(View.GONE);
		} catch (Exception e) {
			imageViewProgressbar.setVisibility(View.GONE);
		}

	}

	/**
	 * 页面加载时的进度条
	 */
	public void loadingLayout() {
		// One ProgressDialog is reused; its content is replaced with loadinglayout after show, and
		// the spinner image is looked up inside that content.
		if (null == mLoadViewPD) {
			mLoadViewPD = new ProgressDialog(this, R.style.DialogAll);
		}
		mLoadViewPD.setCanceledOnTouchOutside(false);
		mLoadViewPD.show();
		mLoadViewPD.setContentView(R.layout.loadinglayout);
		ImageView imageview = (ImageView) mLoadViewPD
				.findViewById(R.id.load_progressBar);
		Animation translate = AnimationUtils.loadAnimation(this,
				R.anim.loading_progress);
		imageview.startAnimation(translate);
	}

	/**
	 * 页面加载时对话框
	 *
	 * @param context
	 *            上下文
	 */
	public void loadingLayout(Context context) {
		// The given context is used only when the dialog is first created; later calls reuse the
		// existing dialog and its original context.
		if (null == mLoadViewPD) {
			mLoadViewPD = new ProgressDialog(context, R.style.DialogAll);
		}
		mLoadViewPD.setCanceledOnTouchOutside(false);
		mLoadViewPD.show();
		mLoadViewPD.setContentView(R.layout.loadinglayout);
		ImageView imageview = (ImageView) mLoadViewPD
				.findViewById(R.id.load_progressBar);
		Animation translate = AnimationUtils.loadAnimation(context,
				R.anim.loading_progress);
		imageview.startAnimation(translate);
	}

	/**
	 * 关闭进度对话框
	 */
	public void closeLoadingLayout() {

		if (null != mLoadViewPD) {
			try {
				// Any exception from dismiss is logged rather than thrown.
				mLoadViewPD.dismiss();
			} catch (Exception e) {
				SpiderLogger.getLogger().e("BaseActivity", e.toString());
			}
		}
	}

	/**
	 * 下载过程中的进度条
	 */
	public void loadingDialog(String content) {
		// mDownloadPD is shared with the deprecated overload. show runs only when the dialog is
		// not already showing, but the layout, text and listeners are set again on every call, so
		// a second call replaces the text in place.
		if (null == mDownloadPD) {
			mDownloadPD = new ProgressDialog(BaseActivity.this);
		}
		mDownloadPD.setCanceledOnTouchOutside(false);
		if (!mDownloadPD.isShowing()) {
			mDownloadPD.show();
		}
		mDownloadPD.setContentView(R.layout.loading_dialog);
		TextView contentTextView = (TextView) mDownloadPD
				.findViewById(R.id.loading_text);
		// Empty content keeps the text that the loading_dialog layout already has.
		if (!TextUtils.isEmpty(content)) {
			contentTextView.setText(StringUtil.formatString(content));
		}
		ImageView imageview = (ImageView) mDownloadPD
				.findViewById(R.id.load_progressBar);
		Animation translate = AnimationUtils.loadAnimation(this,
				R.anim.loading_progress);
		imageview.startAnimation(translate);

		mDownloadPD.findViewById(R.id.loading_close).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// isExit is set before closing so the caller can tell that the user
						// stopped the operation.
						isExit = true;
						closeLoadingDialog();
					}
				});

		mDownloadPD.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Returning false lets the dialog still handle the key.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					isExit = true;
				}
				return false;
			}
		});
	}

	@Deprecated
	protected void loadingDialog(String title, String content,
			boolean isCancelable) {
		// Uses the ProgressDialog's own title and message instead of the loading_dialog layout; an
		// empty title leaves any earlier title in place.
		if (null == mDownloadPD) {
			mDownloadPD = new ProgressDialog(BaseActivity.this);
		}
		if (!StringUtil.isEmpty(title)) {
			mDownloadPD.setTitle(title);
		}
		mDownloadPD.setMessage(content);
		mDownloadPD.setCancelable(isCancelable);
		mDownloadPD.show();
	}

	/**
	 * 关闭进度对话框
	 */
	public void closeLoadingDialog() {
		// Closes the dialog shared by both loadingDialog overloads; exceptions from dismiss are
		// only logged.
		if (null != mDownloadPD) {
			try {
				mDownloadPD.dismiss();
			} catch (Exception e) {
				SpiderLogger.getLogger().e("BaseActivity", e.toString());
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page for getPage() before reporting the pause; the isBackground call that
		// follows is made only for its stored flag.
		SpiderTrackManager.getInstance().onEvent(getApplicationContext(), getPage(), "onPageEnd");
		SpiderTrackManager.getInstance().onEvent(getApplicationContext(), getPage(), "onPause");
		isBackground();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// When the app is reported as backgrounded, a 900000 ms countdown starts; startTimer
		// ignores the call while a countdown already runs.
		if (isBackground()) {
			// 当APP在后台停留大于15分钟，自动退帐号
			startTimer(900000);
		}
	}

	/**
	 * app是否压入后台
	 * 
	 * @return
	 */
	private boolean isBackground() {
		// Besides answering, it writes the result to shared preferences, which onResume reads to
		// detect a return from the background, so every call has that side effect.
		boolean isBackground = false;
		// The app's process importance tells it: since Android 5 the task list holds only the
		// app's own tasks, so its top activity is always the app's.
		if (DeviceInfo.isBackground(this)) {
			// app压入后台
			isBackground = true;
			SharedPreferencesUtil.saveAppBackgroundState(this, true);
		} else {
			SharedPreferencesUtil.saveAppBackgroundState(this, false);
		}
		return isBackground;
	}

	/**
	 * 开启倒计时
	 * 
	 * @param millis
	 */
	private void startTimer(long millis) {
		if (null == appTimer) {
			// The 1000 ms tick does nothing; only onFinish matters. It calls MainApplication.exit
			// and clears the field so a later onStop can start a new countdown.
			appTimer = new CountDownTimer(millis, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					MainApplication.getInstances().exit(BaseActivity.this,
							true);
					if (null != appTimer) {
						appTimer.cancel();
						appTimer = null;
					}
				}
			};
			appTimer.start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// app开启取消倒计时
		if (null != appTimer) {
			appTimer.cancel();
			appTimer = null;
		}
		SpiderTrackManager.getInstance().onEvent(getApplicationContext(), getPage(), "onPageStart");
		SpiderTrackManager.getInstance().onEvent(getApplicationContext(), getPage(), "onResume");
		ApkVersion baseBean;
		// disUpdateAPKDialog works as a pending flag: the first activity to resume with a stored
		// ApkVersion shows the prompt and clears the flag, so the prompt does not reappear on
		// every activity.
		if (ConfigUtil.disUpdateAPKDialog) {
			baseBean = mVerInfoService.getVersionInfo();
			if (null != baseBean) {
				updateDialog(baseBean);
				ConfigUtil.disUpdateAPKDialog = false;
			}
		}

		// True only if an earlier pause stored the app as backgrounded; clearing it first makes
		// the upload below run once per return. Example: hiding the app and reopening it on this
		// activity sends one upload, with "y" or "n" taken from the nearby setting.
		if (SharedPreferencesUtil.getAppBackgroundState(this)) {
			SharedPreferencesUtil.saveAppBackgroundState(this, false);
			if (SharedPreferencesUtil.isLogin(this)) {// 从后台进入登录状态，则更新一次位置和定位状态
				MainApplication
						.getRequestUtil()
						.uploadUserLocation(
								this,
								SharedPreferencesUtil.getNearByState(this)
										? "y" : "n",
								new FastJsonTextHttpRespons<BaseEntity>(
										BaseEntity.class));
			}
		}


	}

	@Override
	public void onClick(View v) {
		// ll_back and iv_back both just finish; a subclass that overrides onClick keeps this only
		// by calling super.
		switch (v.getId()) {
		case R.id.ll_back:// 返回
			finish();
			break;
		case R.id.iv_back://带右边标题的返回   判断页面做响应的处理
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 吐丝提示
	 * @param msg
     */
	protected void toast(String msg){
		// Uses the base context rather than the activity itself.
		ToastUtil.showToast(getBaseContext(), msg, 2000);
	}

	/**
	 * 吐丝提示
	 * @param resId
     */
	protected void toast(int resId){
		ToastUtil.showToast(getBaseContext(), resId, 2000);
	}



	/**
	 * An invalid download URL only shows a toast. Each <br> in the description becomes a newline.
	 * The labels sit on swapped roles: the positive button carries update_no and exits when
	 * ConfigUtil.forceUpdate is set, otherwise it closes the dialog; the negative carries
	 * update_yes, opens the URL and exits.
	 */
	protected void updateDialog(ApkVersion baseBean) {
		if (null != baseBean) {
			String downUrl = StringUtil.formatString(baseBean.getDownUrl());
			if (!URLUtil.isValidUrl(downUrl)) {
				ToastUtil.showToast(this,
						getString(R.string.more_downurl), 2000);
				return;
			}
			final String mDownUrl = downUrl;
			String msg = StringUtil.formatString(baseBean.getVersionDes());
			if (!TextUtils.isEmpty(msg)) {
				msg = msg.replace("<br>", "\n");
			}
			new AlertDialog.Builder(this).setTitle(getString(R.string.update_toast))
					.setMessage(msg).setCancelable(false)
					.setPositiveButton(getString(R.string.update_no), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(ConfigUtil.forceUpdate){
								MainApplication.getInstances().exit(true);
							}else {
								ConfigUtil.disUpdateAPKDialog = false;
								dialog.dismiss();
							}
						}
					})
					.setNegativeButton(getString(R.string.update_yes), new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									ConfigUtil.disUpdateAPKDialog = false;
									dialog.dismiss();
									Intent intent = new Intent();
									intent.setAction(Intent.ACTION_VIEW);
									Uri content_url = Uri.parse(mDownUrl);
									intent.setData(content_url);
									// ACTION_VIEW hands the download URL to whichever app handles
									// it; the app then exits.
									startActivity(intent);
									MainApplication.getInstances().exit(true);
								}
							})
					.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							// The dialog cannot be cancelled and this listener consumes every key,
							// so back only clears the pending flag and the dialog stays open.
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								ConfigUtil.disUpdateAPKDialog = false;
							}
							return true;
						}
					}).show();
		}
	}

	/**
	 * 提示框
	 * 
	 * @param text
	 */
	public void msgDialog(String title, String text) {
		try {
			// One Dialog is reused and its layout set again on each call, so texts and the close
			// listener are fresh. An empty title keeps the layout's default tip text, while a null
			// title passes the check and sets empty text. Any exception is logged.
			if (null == mMsgDialog) {
				mMsgDialog = new Dialog(this, R.style.dialog);
			}
			mMsgDialog.setCanceledOnTouchOutside(false);
			mMsgDialog.setContentView(R.layout.msg_dialog);
			((TextView) mMsgDialog.findViewById(R.id.msg_textview))
					.setText(text);
			if (!"".equals(title)) {
				((TextView) mMsgDialog.findViewById(R.id.tip_textview))
						.setText(title);
			}
			mMsgDialog.findViewById(R.id.close).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							mMsgDialog.dismiss();
						}
					});
			mMsgDialog.show();
		} catch (Exception e) {
			SpiderLogger.getLogger().e("BaseActivity", e.toString());
		}
	}

	protected void alertDialog(String title, String msg) {
		// Shows msg as the dialog title with a single button that dismisses it.
		new AlertDialog.Builder(this, R.style.PauseDialog)
				.setTitle(msg)
				.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 获取当前对象的context
	 *
	 * @return
	 */
	public Activity getBaseActivity(){return this;}

	/**
	 * A non-200 status or a failure clears isCalling and increments sNumber, and onFinish calls
	 * cpsActivate again while sNumber is below 3. Example: from sNumber 0, three failed attempts
	 * raise it to 3 and the retries stop. Since both fields are static, this budget is shared by
	 * all activities in the process.
	 */
	public void cpsActivate() {
		MainApplication.getRequestUtil().cpsActivate(BaseActivity.this,
				new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {

					@Override
					public void onSuccess(int statusCode, BaseEntity bean) {
						if (HttpURLConnection.HTTP_OK == statusCode) {
							if (bean != null && RESULT_SUCCESS.equals(bean.getResult())) {
								isCalling = true;
							}
						} else {
							isCalling = false;
							sNumber++;
						}
					}

					@Override
					public void onFailure(int statusCode, Throwable error) {
						isCalling = false;
						sNumber++;
					}

					@Override
					public void onFinish() {
						if (!isCalling && sNumber < 3) {
							cpsActivate();
						}
					}

				});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true without calling super keeps the down event from every view, so a tap that
		// comes too soon cannot start a click.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (isFastDoubleClick()) {
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Time of the last accepted touch-down; it starts at 0, so the first touch always passes.
	 */
	private long timeTwo;

	/**
	 * 防止点击过快
	 * 
	 * @return
	 */
	public boolean isFastDoubleClick() {
		// Example: a touch accepted at 1000 sets timeTwo; a down at 1250 gives 250 and is rejected
		// without moving timeTwo; one at 1400 gives 400 and is accepted. A clock set backwards
		// gives a negative difference, which passes.
		long timeOne = System.currentTimeMillis();
		long time = timeOne - timeTwo;
		if (0 <= time && time <= 300) {
			return true;
		}
		timeTwo = timeOne;
		return false;
	}


	/**
	 * 截屏并模糊化
	 * @return
     */
	public Bitmap screenShotBlur(Activity activity){
		// Takes the decor view's drawing cache, copies it into a same-sized ARGB_4444 bitmap with
		// bitmap filtering (scale 1 leaves the size unchanged), and returns what FastBlur.doBlur
		// makes of that copy with radius 20.
		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache(true);
		Bitmap bitmap = view.getDrawingCache();
		// 调用方法，进行模糊
		int radius = 20; // 模糊程度 20(0-无限大) 越大越模糊
		Bitmap overlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(overlay);
		float scaleSize = 1;
		canvas.scale(scaleSize, scaleSize);
		Paint paint = new Paint();
		// 位图过滤
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		overlay = FastBlur.doBlur(overlay, radius, false);
		return overlay;
	}


	//WEB返回

	/**
	 * 处理wap内部返回和finish问题
	 *
	 * @param context
	 * @param fromwap 是否内部wap
	 */
	public void wapFinishActivity(Context context, boolean fromwap) {
		// The context must be an Activity whose manifest declares a parent. When the parent is not
		// in this task, or fromwap is true, a new task stack is built from the parent intent with
		// fromwap set to false; otherwise it navigates up within the current task.
		Intent upIntent = NavUtils.getParentActivityIntent((Activity) context);
		if (NavUtils.shouldUpRecreateTask((Activity) context, upIntent) || fromwap) {
			upIntent.putExtra("fromwap", false);
			TaskStackBuilder.create(context).addNextIntentWithParentStack(upIntent).startActivities();
		} else {
			NavUtils.navigateUpTo((Activity) context, upIntent);
		}
	}

	public void wapFinishActivity(Context context, boolean fromwap, String fromClass) {
		// Takes the same up-navigation steps as the two-argument form.
		Intent upIntent = NavUtils.getParentActivityIntent((Activity) context);
		if (NavUtils.shouldUpRecreateTask((Activity) context, upIntent) || fromwap) {
			upIntent.putExtra("fromwap", false);
			TaskStackBuilder.create(context).addNextIntentWithParentStack(upIntent).startActivities();
		} else {
			NavUtils.navigateUpTo((Activity) context, upIntent);
		}
	}

	/**
	 * 友盟分享中回调
	 * @param requestCode
     * @param resultCode
     * @param data
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to UMShareAPI so share flows started from any subclass get their
		// callbacks; umShareAPI is set in onCreate.
		umShareAPI.onActivityResult(requestCode, resultCode, data);
	}
}
