/*
 * Lets a logged-in user publish a date invitation with a film, who may answer (man, woman or all),
 * a payment way, an area for the non-ticket ways and a note. Setup runs initData, which reads the
 * intent and the cached film list, then initView and initClick. Every tap goes through onClick,
 * which updates mSex, mMethod and the visible rows or opens the film, area and login screens whose
 * answers return in onActivityResult. Sending runs setSendButton, which checks inputs and a click
 * throttle before submitDating, whose reply leads to issueSuc, issueFail or an info dialog.
 */
package com.welratec.film;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.AreaInfo;
import com.welratec.film.entity.DateCount;
import com.welratec.film.entity.FilmInfo;
import com.welratec.film.entity.FilmList;
import com.welratec.film.entity.SendDateInfo;
import com.welratec.film.fragment.DateFilmFragment;
import com.welratec.film.hxim.HXIMHelper;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DialogUtils;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

import java.net.HttpURLConnection;
import java.util.List;

public class SendDateActivity extends BaseActivity{
    /**
     * Request code given to LoginActivity when a user who is not logged in taps a send button.
     */
    public static final int REQUEST_CODE = 2;

    public static final String TAG = "SendDateActivity";
    private static final int REQUSET_FILM = 1;
    private static final int REQUEST_AREACODE = 2;
    private String dateUserId = "";
    private int mWidth;
    private Dialog applyDialog;
    /**
     * Sent to the server as the content type: "1" when the intent asked for the dating-content
     * mode, otherwise "0"; set once in initData.
     */
    private String dateContentType;//(0电影1饭局)
    @Bind(R.id.tv_man)
    TextView tvMan;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_first_buy)
    TextView tvBuyBefore;
    @Bind(R.id.tv_girl)
    TextView tvWoman;
    @Bind(R.id.tv_date_buy)
    TextView tvBuyMe;
    @Bind(R.id.tv_aa_buy)
    TextView tvInvitedMe;
    @Bind(R.id.date_count_tv)
    TextView tvDateCount;
    @Bind(R.id.tv_film_name)
    TextView tvFilmName;
    @Bind(R.id.address_tv)
    TextView tvAddress;
    @Bind(R.id.note_edit)
    EditText etNote;
    @Bind(R.id.film_pic)
    ImageView ivFilm;
    @Bind(R.id.button_linearlayout)
    LinearLayout llButton;
    @Bind(R.id.note_linearlayout)
    LinearLayout llNote;
    /**
     * Who may answer, sent to the server as it stands: "f", "m" or "n" for all; starts at "f".
     */
    private String mSex = "f";// f女m男
    private String mNote = "";//约对话
    private String mAreaName = "";// 地区
    private int mBottomHeight;//底端高度
    private FilmInfo mFilmInfo;//约电影
    private List<FilmInfo> mFilmInfoList;//约电影
    /**
     * Static, so it outlives this instance; onResume finishes the screen once when it is true and
     * clears it.
     */
    public static boolean isFinish = false;
    private boolean isDateType = false;//是否充值约电影类型true的时候说明是跳转到约电影界面
    /**
     * Send throttle: false while a request is pending or within 5 s of a send; set back by a
     * delayed Handler task, by some server replies, by some dialog buttons and by onResume.
     */
    private boolean isCanClick = true;
    /**
     * 0 is the ticket-buying date, 1 the date and 2 the split bill; it chooses the visible rows
     * and is sent as the method parameter.
     */
    private int mMethod = 0;//默认点击是购票
    private static final int LOOK_MY_INFORMATION = 0;//提示资料界面
    /**
     * Free dates left, from the server and clamped to at least 0; it stays 0 until
     * getUserDatingCount succeeds, which blocks sending with methods 1 and 2.
     */
    private int mDateCount;
    /**
     * True after a successful send that did not go on to ticket buying; back then closes the
     * screen without asking.
     */
    private boolean isSended;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three init steps must run in this order after setContentView: initView reads
        // isDateType, mFilmInfo and mFilmInfoList, which initData sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.senddate_activity);
        setDateTitle(getString(R.string.date_send_date), "", false);
        initData();
        initView();
        initClick();


    }

    private void initData() {
        // A missing extra becomes "", so submitDating never sends a null target user id.
        dateUserId = getIntent().getStringExtra("dateUserId");
        isDateType = getIntent().getBooleanExtra("dateContentType", false);//默认是false即约电影状态
        if (isDateType)
            dateContentType = "1";
        else
            dateContentType = "0";
        if (TextUtils.isEmpty(dateUserId)){
            dateUserId = "";
        }
        // The cached film list is JSON; when present its first film is preselected. An empty JSON
        // array would make get(0) throw, so the cache is expected to hold at least one film.
        String filmInfo = SharedPreferencesUtil.getAllFilmInfo(this);
        if (!TextUtils.isEmpty(filmInfo)) {
            mFilmInfoList = JSON.parseArray(filmInfo, FilmInfo.class);
            mFilmInfo = mFilmInfoList.get(0);
        }
    }


    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // Poster width is screen width / 5.33 and height is 1.33 times that; on a 1080 px screen
        // this gives 202 px wide and 268 px high.
        mWidth = (int) (DeviceInfo.getScreentWidth(this) / 5.33);
        // Shows a count of 3 until getUserDatingCount, called from onResume, replaces it with the
        // server value.
        tvDateCount.setText(Html.fromHtml(getString(R.string.senddate_surplus_datecount,3)));// 剩余免费约电影次数
        String titleCount = getString(R.string.date_buy_before);
        SpannableStringBuilder ssb = new SpannableStringBuilder(titleCount);
        // The first 7 characters of the label are drawn at 16 dp and the rest at 12 dp; the string
        // must have at least 7 characters or setSpan throws.
        ssb.setSpan(new AbsoluteSizeSpan(16, true), 0, 7,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(12, true), 7, titleCount.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvBuyBefore.setText(ssb);
        // Before layout getHeight returns 0, so the button row is measured with unspecified specs
        // to get its natural height; the note row's bottom margin becomes that height plus 35 px
        // so it sits above the buttons.
        mBottomHeight = llButton.getHeight();
        if (mBottomHeight == 0) {
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            llButton.measure(w, h);
            mBottomHeight = llButton.getMeasuredHeight();
        }
        // These casts need llNote's parent to be a RelativeLayout and ivFilm's parent a
        // LinearLayout; changing either parent type in the layout makes them throw.
        RelativeLayout.LayoutParams fl_params = (RelativeLayout.LayoutParams) llNote
                .getLayoutParams();
        fl_params.bottomMargin = mBottomHeight + 35;
        llNote.setLayoutParams(fl_params);
        LinearLayout.LayoutParams fl_params1 = (LinearLayout.LayoutParams) ivFilm
                .getLayoutParams();
        fl_params1.width = mWidth;
        fl_params1.height = (int) (mWidth * 1.33);
        ivFilm.setLayoutParams(fl_params1);
        // In dating-content mode the hint is the fixed default text and the free-count label is
        // hidden; otherwise a random phrase from StringUtil fills the hint. setSendButton uses the
        // same texts as the note when the box is left empty.
        if (isDateType) {
            etNote.setHint(getString(R.string.date_default_text));// 默认发送内容
            tvDateCount.setVisibility(View.GONE);// 剩余次数
        } else {
            etNote.setHint(StringUtil.getRandomString(this));// 默认发送内容
            tvDateCount.setVisibility(View.VISIBLE);// 剩余次数
        }

        // initData sets mFilmInfo together with mFilmInfoList, so mFilmInfo is non-null in this
        // branch.
        if (mFilmInfoList != null) {
            tvFilmName.setText(StringUtil.formatString(mFilmInfo.getFilmName()));
            ImageLoader
                    .getInstance()
                    .displayImage(mFilmInfo.getPictureforphone(), ivFilm,
                            DisplayImageOptionsUtil.getImageOptions());
        } else {
            tvFilmName.setText("");
        }
    }

    /**
     * Registers this activity as the listener for the choice rows and both send buttons, so every
     * tap ends in onClick.
     */
    private void initClick() {
        findViewById(R.id.tv_first_buy).setOnClickListener(this);
        findViewById(R.id.tv_date_buy).setOnClickListener(this);
        findViewById(R.id.tv_aa_buy).setOnClickListener(this);
        findViewById(R.id.tv_man).setOnClickListener(this);
        findViewById(R.id.tv_girl).setOnClickListener(this);
        findViewById(R.id.tv_all).setOnClickListener(this);
        findViewById(R.id.select_film_lay).setOnClickListener(this);
        findViewById(R.id.send_btn).setOnClickListener(this);
        findViewById(R.id.send_buy_btn).setOnClickListener(this);
        findViewById(R.id.address_lay).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The note is read on every tap, so mNote holds the text box content at the moment a send
        // button is pressed.
        Intent it = new Intent();
        mNote = etNote.getText().toString().trim();
        switch (view.getId()) {
            case R.id.select_film_lay:// 选择影片
                it.setClass(this, DateFilmListActivity.class);
                FilmList filmList = new FilmList();
                filmList.setFilmInfo(mFilmInfoList);
                it.putExtra("data", filmList);
                it.putExtra("select", true);
                startActivityForResult(it, REQUSET_FILM);
                // A typed note is saved to preferences before the film list opens; onDestroy
                // clears it again.
                if (!TextUtils.isEmpty(mNote))
                    SharedPreferencesUtil.saveSendAWord(this, etNote.getText()
                            .toString());// 保存一个对话
                break;
            case R.id.tv_man:// 男
                switchSex(R.id.tv_man);
                mSex = "m";// f女m男
                break;
            case R.id.tv_all:// 全部
                switchSex(R.id.tv_all);
                mSex = "n";// f女m男n全部
                break;
            case R.id.tv_girl:// 女
                switchSex(R.id.tv_girl);
                mSex = "f";// f女m男
                break;
            // **************点击底部发送或购票 进行相关操作*****************
            case R.id.send_btn:// 发送
            case R.id.send_buy_btn:// 购票发送
                // Both send buttons share this path; only one is visible at a time, chosen by the
                // method rows. Without a login the login screen opens with this class name and
                // REQUEST_CODE.
                if (SharedPreferencesUtil.isLogin(this)) {
                    setSendButton();
                } else {
                    loginActivity(it, SendDateActivity.class.getName(),
                            REQUEST_CODE);
                }
                break;
            case R.id.address_lay:// 选择区域
                it.setClass(this, AreaListActivity.class);
                startActivityForResult(it, REQUEST_AREACODE);
                break;
            // **************************选择类型*******************************
            case R.id.tv_first_buy:// 约电影
                // Each method row sets mMethod and the rows that go with it: method 0 shows the
                // time row and the buy-and-send button and hides the area row; methods 1 and 2
                // show the area row and the plain send button.
                switchDateType(R.id.tv_first_buy);
                mMethod = 0;
                findViewById(R.id.address_lay).setVisibility(View.GONE);
                findViewById(R.id.time_lay).setVisibility(View.VISIBLE);
                findViewById(R.id.send_buy_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.send_btn).setVisibility(View.GONE);
                break;
            case R.id.tv_date_buy:// 约会
                switchDateType(R.id.tv_date_buy);
                mMethod = 1;
                findViewById(R.id.address_lay).setVisibility(View.VISIBLE);
                findViewById(R.id.time_lay).setVisibility(View.GONE);
                findViewById(R.id.send_buy_btn).setVisibility(View.GONE);
                findViewById(R.id.send_btn).setVisibility(View.VISIBLE);
                break;
            case R.id.tv_aa_buy:// xxAA制
                switchDateType(R.id.tv_aa_buy);
                mMethod = 2;
                findViewById(R.id.address_lay).setVisibility(View.VISIBLE);
                findViewById(R.id.time_lay).setVisibility(View.GONE);
                findViewById(R.id.send_buy_btn).setVisibility(View.GONE);
                findViewById(R.id.send_btn).setVisibility(View.VISIBLE);
                break;
            // **************************提示信息********************************
            case R.id.complete_btn:// 完善资料
            case R.id.go_btn:
                // Cases from here handle buttons inside the info dialog, which showInfoDialog
                // wires to this listener; the complete, go and next buttons release isCanClick.
                ActivityController.startUserInfoActivity(this, null);
                isCanClick = true;
                break;
            case R.id.btn_back:
                // Raises the static DateFilmFragment.backdailfra flag before the screen finishes.
                DateFilmFragment.backdailfra = true;
                finish();
                break;
            case R.id.dismiss_btn:// 稍后再说
                closedDialog(applyDialog);
            case R.id.next_btn:// 暂不完善，继续
                closedDialog(applyDialog);
                isCanClick = true;
                break;
            default:
                break;
        }
        // The base handler runs after the switch, for every tap.
        super.onClick(view);
    }

    private void setLayoutVisibility() {
        if (mMethod == 0) {
            findViewById(R.id.address_lay).setVisibility(View.GONE);
            findViewById(R.id.time_lay).setVisibility(View.VISIBLE);
            findViewById(R.id.send_buy_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.send_btn).setVisibility(View.GONE);
        } else if (mMethod == 1) {
            findViewById(R.id.address_lay).setVisibility(View.VISIBLE);
            findViewById(R.id.time_lay).setVisibility(View.GONE);
            findViewById(R.id.send_buy_btn).setVisibility(View.GONE);
            findViewById(R.id.send_btn).setVisibility(View.VISIBLE);
        } else if (mMethod == 2) {
            findViewById(R.id.address_lay).setVisibility(View.VISIBLE);
            findViewById(R.id.time_lay).setVisibility(View.GONE);
            findViewById(R.id.send_buy_btn).setVisibility(View.GONE);
            findViewById(R.id.send_btn).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 底部button设置数据
     */
    private void setSendButton() {
        // Checks in order: network, note (empty falls back to the default or a random phrase),
        // area for methods 1 and 2, then a selected film; with no film it returns without a
        // message.
        if (DeviceInfo.isNetAvailable(this)) {
            if (TextUtils.isEmpty(mNote)) {
                if (isDateType)
                    mNote = getString(R.string.date_default_text);
                else
                    mNote = StringUtil.getRandomString(this);
            }
            if (mMethod != 0 && TextUtils.isEmpty(mAreaName)) {
                ToastUtil.showToast(this, R.string.date_choose_area, 2000);
                return;
            }
            if (mFilmInfo == null) {
                return;
            }
            // In dating-content mode the date goes out whatever the method, without the free-count
            // check.
            if (isDateType) {// 如果选择的是电影（跳转到约电影界面）默认显示的选择电影
                String filmId = StringUtil.formatString(mFilmInfo.getFilmId());
                // isCanClick is cleared before the request and set back by a Handler on the main
                // thread after 5000 ms, so repeated taps within 5 s send once even if no reply
                // comes.
                if (isCanClick) {
                    isCanClick = false;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            isCanClick = true;
                        }
                    }, 5000);
                    submitDating(mAreaName, filmId, mNote, "");
                }
            } else {
                if (mMethod == 0) {// 约电影，购票
                    String filmId = StringUtil.formatString(mFilmInfo.getFilmId());
                    if (isCanClick) {
                        isCanClick = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                isCanClick = true;
                            }
                        }, 5000);
                        submitDating(mAreaName, filmId, mNote, "");
                    }
                } else {// 如果哪一个不是约电影则先判断剩余次数
                    // Methods 1 and 2 need a free date: 0 shows a toast, 1 to 3 sends, and a value
                    // above 3 returns with neither a send nor a message. Example: leftCount "2"
                    // gives mDateCount 2, so the date is sent.
                    if (mDateCount == 0) {
                        ToastUtil.showToast(this, R.string.date_count_string, 2000);
                    } else if (mDateCount > 3) {
                        return;
                    } else {
                        String filmId = StringUtil.formatString(mFilmInfo.getFilmId());
                        if (isCanClick) {
                            isCanClick = false;
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    isCanClick = true;
                                }
                            }, 5000);
                            submitDating(mAreaName, filmId, mNote, "");
                        }
                    }
                }
            }
        } else
            ToastUtil.showToast(this, R.string.no_net, 2000);
    }

    /**************************** 弹出提示框start ************************************/
    private void showInfoDialog(int num) {
        // num picks the dialog: 0 has a back button, 1 complete and next buttons, 2 go and dismiss
        // buttons, and each of them calls onClick. Touches outside the dialog do not close it.
        applyDialog = new Dialog(this, R.style.dialog);
        applyDialog.setCanceledOnTouchOutside(false);
        if (num == 0) {// 提示完善资料或者去运营上发
            applyDialog.setContentView(R.layout.dialog_for_noinfo5);
            applyDialog.findViewById(R.id.btn_back).setOnClickListener(this);
        } else if (1 == num) {
            applyDialog.setContentView(R.layout.dialog_for_noinfo3);
            applyDialog.findViewById(R.id.complete_btn).setOnClickListener(this);
            applyDialog.findViewById(R.id.next_btn).setOnClickListener(this);
        } else if (2 == num) {
            applyDialog.setContentView(R.layout.dialog_for_noinfo);
            applyDialog.findViewById(R.id.go_btn).setOnClickListener(this);
            applyDialog.findViewById(R.id.dismiss_btn).setOnClickListener(this);
        }
        applyDialog.show();
    }

    /**************************** 弹出提示框end ************************************/

    private void closedDialog(Dialog dialog) {
        // applyDialog is null until the first dialog is shown, so this check lets onPause call it
        // at any time.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Clears the tick and colour from all three method labels, then marks the one with id_; id_
     * must belong to a TextView in this layout or the cast fails.
     */
    private void switchDateType(int id_) {
        tvBuyBefore.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvBuyMe.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvInvitedMe.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvBuyBefore.setTextColor(getResources().getColor(R.color.black));
        tvBuyMe.setTextColor(getResources().getColor(R.color.black));
        tvInvitedMe.setTextColor(getResources().getColor(R.color.black));
        ((TextView) findViewById(id_)).setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                getResources().getDrawable(R.drawable.publishdate_tick_blue),
                null);
        ((TextView) findViewById(id_)).setTextColor(getResources().getColor(
                R.color.date_choose));
    }

    /**
     * 选择性别
     *
     * @param id_
     */
    private void switchSex(int id_) {
        // Same pattern as switchDateType for the answerer labels: reset all three, then tick and
        // colour the chosen one.
        tvMan.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvWoman.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvMan.setTextColor(getResources().getColor(R.color.black));
        tvWoman.setTextColor(getResources().getColor(R.color.black));
        tvAll.setTextColor(getResources().getColor(R.color.black));
        ((TextView) findViewById(id_)).setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                getResources().getDrawable(R.drawable.publishdate_tick_blue),
                null);
        ((TextView) findViewById(id_)).setTextColor(getResources().getColor(
                R.color.date_choose));
    }

    //****************************网络请求********************************/

    /**
     * @param areaCode        地区名称
     * @param filmId          电影id
     * @param content         说的内容
     * @param orderId         订单号
     */
    private void submitDating(String areaCode, String filmId, String content,
                              String orderId) {
        // mMethod and mSex are read when the call is made, not passed in. The loading layout shown
        // here is closed in every reply branch and on failure.
        if (DeviceInfo.isNetAvailable(this)) {
            loadingLayout();
            // 指定约会方式，参加数字。0:购票约会 ; 1约会好友 ; 2 AA制。默认为0[方式,性别m男f女n全部,区域,类型,电影编号,说的内容,发送约给对方的id,订单号]
            MainApplication.getRequestUtil().submitDating(this,
                    String.valueOf(mMethod), mSex, areaCode,
                    dateContentType, filmId, content, this.dateUserId,
                    orderId,
                    new FastJsonTextHttpRespons<SendDateInfo>(
                            SendDateInfo.class) {

                        @Override
                        public void onSuccess(int statusCode,
                                              SendDateInfo sendDateInfo) {
                            // Result codes: "0" succeeds, "1" fails and releases the throttle, "2"
                            // shows info dialog 2; any other result, or a status other than 200,
                            // fails and leaves isCanClick to the 5 s timer.
                            if (HttpURLConnection.HTTP_OK == statusCode) {
                                if ("0".equals(sendDateInfo.getResult())) {
                                    issueSuc(sendDateInfo);
                                } else if ("1".equals(sendDateInfo.getResult())) {
                                    issueFail();
                                    isCanClick = true;
                                } else if ("2".equals(sendDateInfo.getResult())) {
                                    closeLoadingLayout();
                                    showInfoDialog(2);
                                    isCanClick = true;
                                } else {
                                    issueFail();
                                }

                            } else {
                                issueFail();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Throwable error) {
                            closeLoadingLayout();
                        }
                    });

        } else
            ToastUtil.showToast(this, R.string.no_net, 2000);
    }

    /**
     * 获取用户剩余约会次数
     */
    private void getUserDatingCount() {
        // Refreshes mDateCount and its label; a non-200 status, a result other than "0" or an
        // empty leftCount leave both as they were.
        if (DeviceInfo.isNetAvailable(this)) {
            MainApplication.getRequestUtil().getUserDatingCount(this,
                    new FastJsonTextHttpRespons<DateCount>(DateCount.class) {

                        @Override
                        public void onSuccess(int statusCode, DateCount result) {

                            if (HttpURLConnection.HTTP_OK == statusCode) {
                                if ("0".equals(result.getResult())
                                        && !TextUtils.isEmpty(result.getLeftCount())) {
                                    // leftCount must be a decimal integer or Integer.valueOf
                                    // throws; negatives are clamped, so "-1" shows as 0.
                                    mDateCount = Integer.valueOf(result
                                            .getLeftCount());
                                    if (mDateCount <= 0)
                                        mDateCount = 0;
                                    tvDateCount.setText(Html.fromHtml(getString(
                                            R.string.senddate_surplus_datecount,
                                            String.valueOf(mDateCount))));
                                }
                            }
                        }
                    });
        } else
            ToastUtil.showToast(this, getResources().getString(R.string.no_net),
                    2000);
    }

    /**
     * 发布约会发送失败
     */
    private void issueFail() {
        closeLoadingLayout();
        ToastUtil.showToast(this, R.string.date_send_failed, 2000);
    }

    /**
     * 发布约会成功 submitDating_相应结果
     *
     * @param sendDateInfo
     */
    private void issueSuc(SendDateInfo sendDateInfo) {
        // Marks the date as sent so back leaves without asking; method 0 clears it again because
        // the flow goes on in the cinema purchase screen.
        isSended = true;
        if (!isDateType) {// 说明是约电影
            // In normal mode the shown count drops by one locally, never below 0, without asking
            // the server again; 3 becomes 2.
            if (mDateCount > 0)
                mDateCount--;
            tvDateCount
                    .setText(Html.fromHtml(getString(
                            R.string.senddate_surplus_datecount,
                            String.valueOf(mDateCount))));
        }
        // A returned IM user id is stored in preferences and passed to HXIMHelper.loginHX.
        if (!TextUtils.isEmpty(sendDateInfo.getImUserId())) {
            SharedPreferencesUtil.saveImUserId(SendDateActivity.this,sendDateInfo.getImUserId());
            HXIMHelper.loginHX(SendDateActivity.this,sendDateInfo.getImUserId(),null);
        }
        if (mMethod == 0) {// 如果是选电影类型要购票
            isSended = false;
            closeLoadingLayout();
            ActivityController.startBuyCinemaActivity(this, sendDateInfo,
                    mFilmInfo);
            isCanClick = true;
        } else {//  没有其他操作只发布约会
            closeLoadingLayout();
            // Dating-content mode ends on info dialog 0, whose back button finishes the screen;
            // otherwise a success broadcast is sent and the screen finishes.
            if (isDateType)
                showInfoDialog(0);// 显示完善提示或者运营投放
            else {// 发送成功
                sendBuyTicketSuccess(true);
                finish();
            }
            isCanClick = true;

        }
    }
    /**
     * 退出界面
     */
    private void finishActivity(){
        // Does nothing once isSended is true; otherwise DialogUtils shows its close prompt.
        if(isSended){
            return;
        }
        DialogUtils.showCloseReleaseDlg(this);
    }
    /**
     * 发送购票信息状态广播 True成功
     *
     * @param isSucced
     */
    private void sendBuyTicketSuccess(boolean isSucced) {
        // Receivers of this action read isSuccess; issueSuc is the only caller, always with true.
        Intent intent = new Intent("com.welratec.film.buyticketsuccess");
        intent.putExtra("isSuccess", isSucced);
        sendBroadcast(intent);
    }

    //****************************网络请求********************************/
    /**
     * 返回的电影结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are matched by request code and need a non-null intent; resultCode is not
        // checked, so any result carrying the expected extra is applied.
        if (requestCode == REQUSET_FILM && data != null) {
            FilmInfo dateFilm = (FilmInfo) data
                    .getSerializableExtra("filmData");
            if (dateFilm != null) {
                mFilmInfo = dateFilm;
                tvFilmName.setText(StringUtil.formatString(dateFilm.getFilmName()));
                ImageLoader
                        .getInstance()
                        .displayImage(dateFilm.getPictureforphone(), ivFilm,
                                DisplayImageOptionsUtil.getImageOptions());
            }
        }
        if (requestCode == REQUEST_AREACODE && data != null) {
            AreaInfo areaInfo = (AreaInfo) data
                    .getSerializableExtra("areaInfo");
            if (areaInfo != null) {
                // The region name is cut at its first "(": "Haidian(North)" becomes "Haidian", and
                // the cut name is what submitDating sends as the area.
                mAreaName = areaInfo.getRegionName();
                if (mAreaName.indexOf("(") != -1) {
                    mAreaName = mAreaName.substring(0, mAreaName.indexOf("("));
                }
                tvAddress.setText(mAreaName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // Leaving the screen clears the saved order info and closes any open info dialog.
        SharedPreferencesUtil.saveOrderInfo(this, "");
        closedDialog(applyDialog);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the free count is fetched again after the login
        // or other screens; when the static isFinish flag is set, it is cleared and the screen
        // closes.
        getUserDatingCount();
        if (isFinish) {
            isFinish = false;
            DateFilmFragment.backdailfra = true;
            finish();// 设置完用户资料后跳回到约会首页
        }
        // Any throttle still held from before the pause is released here.
        isCanClick = true;
        super.onResume();
    }

    /**
     * 点击登录
     *
     * @param fromClass 从那个界面发送
     */
    private void loginActivity(Intent intent, String fromClass, int requestCode) {
        // fromClass is added only when non-null; the login result comes back with requestCode.
        intent.setClass(this, LoginActivity.class);
        if (fromClass != null)
            intent.putExtra("fromClass", fromClass);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        // Clears the send-buy state and the saved note from preferences when the activity is
        // destroyed.
        SharedPreferencesUtil.saveSendBuyState(this, false);
        SharedPreferencesUtil.saveSendAWord(this, "");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only after a successful send; otherwise finishActivity asks first.
        if (isSended) {
            super.onBackPressed();
            return;
        }
        finishActivity();
    }
    @Override
    public String getPage() {
        // Returns TAG as this page's name.
        return TAG;
    }
}
