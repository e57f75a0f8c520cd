/*
 * Provides a shared base activity whose screens carry a right-hand sliding menu holding the login
 * state, account shortcuts and an auto-scrolling ad gallery. Menu and bar clicks all go through
 * onClick, which opens the menu, starts login for a result or jumps to the film and cinema lists.
 * Background threads fill a BasicHandler from the network and post a message code to handler,
 * which reads the parsed map on the main thread, opens the matching screen or dialog and closes
 * the loading dialog. A java.util.Timer advances the gallery by posting position messages to the
 * same handler. Lifecycle callbacks keep the login display and analytics current, and they
 * relaunch the film list after a long stay in the background.
 */
package com.welratec.film;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import com.welratec.film.adapter.FilmsImageGalleryAdapter;
import com.welratec.film.core.BasicHandler;
import com.welratec.film.application.MainApplication;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.Constant;
import com.welratec.film.store.AppSetting;
import com.welratec.film.store.SQLiteUtil;
import com.welratec.film.util.CityUtils;
import com.welratec.film.util.ClosePopWindowListener;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.OrdersHttpCallback;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.StringUtils;
import com.welratec.film.util.TimerTaskListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SlidingBaseActivity extends SlidingFragmentActivity implements View.OnClickListener {

    /**
     * Request code for every LoginActivity launch from this class; onActivityResult only refreshes
     * the header and order count when it comes back with RESULT_OK.
     */
    public static final int REQUEST_CODE = 2;

    /**
     * Holds the parsed version-check response; created in checkUpdate and read and cleared by the
     * SUCCESS_GETDATA branch of handler.
     */
    private BasicHandler basicHandler;
    /**
     * Receives the parsed ad-detail response in getAdDetails; it is created once in onCreate and
     * passed on as the "addata" extra to whichever screen the ad module selects.
     */
    public BasicHandler basicHandler2;

    /**
     * Message codes posted by checkUpdate's worker thread to handler.
     */
    public static final int SUCCESS_GETDATA = 111;
    public static final int FAIL_GETDATA = 222;
    public static final int FAIL_CONN = 333;

    public TextView loginTv;
    public TextView userNameTv;

    public TextView orderTv;
    public TextView orderLabelTv;
    public TextView headOrderTv;

    public FilmsImageGalleryAdapter filmsImageGalleryAdapter;
    public Gallery slidinggallery;

    public String linkurl;
    /**
     * Dot indicator views, one per gallery image, rebuilt by setgalleryViSIBLE and highlighted by
     * the gallery's selection listener.
     */
    public List<View> list = new ArrayList<View>();

    public LinearLayout linearLayoutimage;
    public RelativeLayout relativeLayout;
    public Timer slidingtimer;

    /**
     * isHome marks the home screen, whose own page timer is run through mTimerTaskListener;
     * isstart tells whether that timer is currently running.
     */
    public boolean isHome = false;
    public boolean isstart = false;
    /**
     * When true, opening the menu also asks closePopWindowListener to close its popup.
     */
    public boolean isfromCinemaList = false;

    public int index = 0;
    //模块
    public String moudle;

    /**
     * Runs on the main thread and serves both background requests and the gallery timer, so view
     * updates from those threads all happen here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case SUCCESS_GETDATA: {
                    // Safe to read here because the worker thread filled basicHandler before
                    // posting this code.
                    BaseBean verBean = (BaseBean) basicHandler.getMap().get("apkVersion");
                    // compareVersion compares the two version strings part by part, numerically
                    // where possible. A negative result means
                    // the installed version sorts before the server's, and only then is the update
                    // dialog offered.
                    if (StringUtil.compareVersion(MainApplication.getInstances().getVersion(), verBean.getStr("version")) < 0) {
                        updateDialog(verBean);
                    } else {
                        Toast.makeText(SlidingBaseActivity.this, "没有检测到新版本", Toast.LENGTH_SHORT).show();
                    }
                    basicHandler = null;
                    break;
                }

                // Ad-detail success from getAdDetails: the "module" value picks the target screen,
                // and nothing opens unless "valid" is "1", e.g. module "3" with valid "1" opens
                // CinameTimeModelActivity.
                case 118:
                    closeLoadingDialog();
                    moudle =  basicHandler2.getMap().getStr("module");
                    String valid =  basicHandler2.getMap().getStr("valid");
                    if(moudle.equals("0")&&valid.equals("1")){
                        Intent intent = new Intent();
                        intent.setClass(SlidingBaseActivity.this, NoticeModelActivity.class);
                        intent.putExtra("addata", basicHandler2);
                        startActivity(intent);
                    }
                    if(moudle.equals("1")&&valid.equals("1")){
                        Intent intent = new Intent();
                        intent.setClass(SlidingBaseActivity.this, FilmTimeModelActivity.class);
                        intent.putExtra("addata", basicHandler2);
                        startActivity(intent);
                    }

                    if(moudle.equals("2")&&valid.equals("1")){
                        Intent intent = new Intent();
                        intent.setClass(SlidingBaseActivity.this, CinameModelActivity.class);
                        intent.putExtra("addata", basicHandler2);
                        startActivity(intent);
                    }
                    if(moudle.equals("3")&&valid.equals("1")){
                        Intent intent = new Intent();
                        intent.setClass(SlidingBaseActivity.this, CinameTimeModelActivity.class);
                        intent.putExtra("addata", basicHandler2);
                        startActivity(intent);
                    }
                    if(moudle.equals("4")&&valid.equals("1")){
                        Intent intent = new Intent();
                        intent.setClass(SlidingBaseActivity.this, FilmModelActivity.class);
                        intent.putExtra("addata", basicHandler2);
                        startActivity(intent);
                    }
                    // Module "5" additionally passes linkurl so the web view screen has a link to
                    // load.
                    if(moudle.equals("5")&&valid.equals("1")){
                        Intent intent = new Intent();
                        intent.setClass(SlidingBaseActivity.this, AdvertWebViewActivity.class);
                        intent.putExtra("addata", basicHandler2);
                        intent.putExtra("linkUrl",linkurl);
                        startActivity(intent);
                    }
                    break;

                // Gallery timer tick: msg.obj is the next position; returning here skips
                // closeLoadingDialog, since no dialog belongs to these ticks.
                case 1:
                    int position = (Integer) msg.obj;
                    slidinggallery.setSelection(position);
                    return;

                case FAIL_GETDATA:
                    Toast.makeText(SlidingBaseActivity.this, "没有检测到新版本", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
            // Runs for every message except the slide position, including codes with no case such as 229 from getAdDetails.
            // The loading dialog is dismissed whatever the outcome.
            closeLoadingDialog();
        }
    };

    /**
     * Receives the order count requested after login; code 8 carries the count in arg1, which is
     * shown through the subclass hook and stored in AppSetting.
     */
    private Handler orderHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8://返回订单数量回调
                    setOrderNumberMessage(msg.arg1);
                    AppSetting.setOrderNumber(SlidingBaseActivity.this, msg.arg1);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Called when the menu opens while isfromCinemaList is true, so it must be set before that
     * flag is.
     */
    public ClosePopWindowListener closePopWindowListener;//关闭PopWindow监听器

    public void setClosePopWindowListener(ClosePopWindowListener closePopWindowListener) {
        this.closePopWindowListener = closePopWindowListener;
    }


    /**
     * Starts and stops the home screen's own page timer; onClick and ListClosedListerner call it
     * without a null check whenever isHome is true.
     */
    public TimerTaskListener mTimerTaskListener;

    public void setTimerTaskListener(TimerTaskListener taskListener) {
        this.mTimerTaskListener = taskListener;
    }

    public boolean isIsfromCinemaList() {
        return isfromCinemaList;
    }

    public void setIsfromCinemaList(boolean isfromCinemaList) {
        this.isfromCinemaList = isfromCinemaList;
    }

    public boolean isIsstart() {
        return isstart;
    }

    public void setIsstart(boolean isstart) {
        this.isstart = isstart;
    }

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((MainApplication)getApplication()).add(this);
        // 设置 content view
        setBehindContentView(R.layout.sliding_menu_frame2);

        // Created before any ad can be clicked, so getAdDetails always has a target to fill.
        basicHandler2 = new BasicHandler();

        linearLayoutimage = (LinearLayout) findViewById(R.id.imagelir);
        relativeLayout = (RelativeLayout) findViewById(R.id.ad);
        slidinggallery = (Gallery) findViewById(R.id.slidinggallery);

        slidinggallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Lights the dot for the image shown and clears the rest; the gallery position is
                // reduced modulo the image count, e.g. 3 images and position 7 lights dot 7 % 3 =
                // 1.
                if (MainApplication.imagelist != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position % MainApplication.imagelist.size()) {
                            list.get(position % MainApplication.imagelist.size()).setBackgroundResource(
                                    R.drawable.menu_adv_spot_press);
                        } else {
                            list.get(i).setBackgroundResource(R.drawable.menu_adv_spot);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        slidinggallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Clicked positions wrap the same way over adlist, e.g. position 5 with 2 ads
                // fetches the ad id at index 1.
                String id = MainApplication.adlist.get(position % MainApplication.adlist.size());
                getAdDetails(id);
            }
        });

        slidinggallery.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Dragging pauses the auto-advance and lifting the finger restarts it with a full
                // 4 s delay; returning false lets the gallery still handle the touch itself.
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        stopTimerTaskS();
                        break;

                    case MotionEvent.ACTION_UP:
                        startTimerTaskS();
                        break;
                }
                return false;
            }
        });

        // configure the SlidingMenu
        SlidingMenu sm = getSlidingMenu();

        // The menu lies to the right, stays fixed while the content slides (scroll scale 0), and
        // TOUCHMODE_NONE means a swipe on the content cannot open it, only the list button's
        // showBehind call.
        sm.setMode(SlidingMenu.RIGHT);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBehindScrollScale(0.0f);
        sm.setScrollbarFadingEnabled(false);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // Overrides the offset set from the resource two lines up; with a density of 2.0 the
        // visible content strip is 100 px.
        sm.setBehindOffset((int) (50 * Constant.DENSITY));

        // On close the listener stops the gallery timer and may restart the home timer.
        sm.setOnClosedListener(new ListClosedListerner());

        initSlidingMenuItem();
    }

    /**
     * Empty hook for the unpaid order count; orderHandler calls it with the fetched count and the
     * logout confirmation calls it with 0, so subclasses override it to show the badge.
     */
    public void setOrderNumberMessage(int orderNumber) {
    }

    private void setHeadLayoutOrderNumber(boolean isHasNoPayOrder, int orderNumber) {
        if (isHasNoPayOrder) {
            headOrderTv.setVisibility(View.VISIBLE);
            headOrderTv.setText(String.valueOf(orderNumber));
        } else {
            headOrderTv.setText("");
            headOrderTv.setVisibility(View.GONE);
        }
    }

    private void initSlidingMenuItem() {
        // For these four channel ids the divider line in the menu is hidden; every other channel
        // keeps it.
        if("sfAnzhi".equals(Constant.getChannelID(this))||"sfPublic".equals(Constant.getChannelID(this))||"sfLenovamm".equals(Constant.getChannelID(this))||"sfWostore".equals(Constant.getChannelID(this))){
            findViewById(R.id.version_menu_line).setVisibility(View.GONE);
        }
        // Click listeners must be wired before the menu can respond through onClick.
        onMenuClickListener();

        loginTv = (TextView) findViewById(R.id.login_tv);
        userNameTv = (TextView) findViewById(R.id.user_name_tv);
        // Needs loginTv and userNameTv from the two lines above, otherwise it would fail on null
        // views.
        setUserViewText();
    }

    @Override
    protected void onRestart() {
        // Login may have changed in another activity while this one was stopped, hence the refresh
        // here.
        super.onRestart();

        //更新登录显示状态
        setUserViewText();
    }

    /**
     * Logged out shows the no-login name, a login button and the arrow leading to login; logged in
     * shows the stored user name, an exit button and hides the arrow.
     */
    protected void setUserViewText() {
        if (!AppSetting.isLogin(this)) {
            userNameTv.setText(getString(R.string.no_login));
            loginTv.setText(getString(R.string.login));

            findViewById(R.id.user_arrow).setVisibility(View.VISIBLE);
        } else {
            loginTv.setText(getString(R.string.exit));
            userNameTv.setText(AppSetting.getUserName(this));

            findViewById(R.id.user_arrow).setVisibility(View.INVISIBLE);
        }
    }

    private void onMenuClickListener() {
        findViewById(R.id.exit_btn).setOnClickListener(this);
        findViewById(R.id.user_menu).setOnClickListener(this);
        findViewById(R.id.order_menu).setOnClickListener(this);
        findViewById(R.id.myeva_menu).setOnClickListener(this);
        findViewById(R.id.myfav_cinema_menu).setOnClickListener(this);
        findViewById(R.id.more_center_menu).setOnClickListener(this);
        findViewById(R.id.customer_center_menu).setOnClickListener(this);
    }

    /**
     * Shows the item for the current screen as pressed and disables it so it cannot be picked
     * again.
     */
    protected void slidingMenuPressed(int resId){
        findViewById(resId).setEnabled(false);
        findViewById(resId).setPressed(true);
    }

    @Override
    public void onClick(View v) {
        // One Intent is created per click and configured by whichever branch matches.
        Intent intent = new Intent();
        int id = v.getId();

        if (id == R.id.back) {
            finish();
        }else if(id == R.id.home){
            homeActivity(intent);
        }else if (id == R.id.list) {
            getSlidingMenu().showBehind();
            if(null != MainApplication.imagelist ){
                startTimerTaskS();
            }

            if (isHome()) {
                if (isstart) {
                    mTimerTaskListener.stopTimerTask();
                }
            } else {
                setgalleryViSIBLE();
            }
            if (isfromCinemaList) {
                closePopWindowListener.closedPopWindow();
            }
        } else if (id == R.id.tab_film_layout) {
            homeActivity(intent);
        }else if (id == R.id.tab_cinema_layout) {
            cinemaActivity(intent);
        } else if (getSlidingMenu().isBehindShowing()) {
            if (id == R.id.exit_btn) {
                if (AppSetting.isLogin(this)) {
                    exitDialog();
                } else {
                    // Closing the menu after starting login leaves the content showing when
                    // LoginActivity returns.
                    loginActivity(intent, null, REQUEST_CODE);
                    slidingShowAbove();
                }

            } else if (id == R.id.user_menu) {
                if (!AppSetting.isLogin(this)) {
                    loginActivity(intent, null, REQUEST_CODE);
                }
            } else if (id == R.id.order_menu) {
                if (AppSetting.isLogin(this)) {
                    intent.setClass(this, OrderListActivity.class);
                    startActivity(intent);
                } else {
                    // The target class name goes along as "fromClass" so the login screen has a
                    // destination to hand over to after signing in.
                    loginActivity(intent, OrderListActivity.class.getName(), REQUEST_CODE);
                    slidingShowAbove();
                }

            } else if (id == R.id.myeva_menu) {
                if (AppSetting.isLogin(this)) {
                    intent.setClass(this, MyEvaListActivity.class);
                    startActivity(intent);
                } else {
                    loginActivity(intent, MyEvaListActivity.class.getName(), REQUEST_CODE);
                }

            } else if (id == R.id.myfav_cinema_menu) {
                if (AppSetting.isLogin(this)) {
                    intent.setClass(this, MyFavoriteCinemaActivity.class);
                    startActivity(intent);
                } else {
                    loginActivity(intent, MyFavoriteCinemaActivity.class.getName(), REQUEST_CODE);
                }

            } else if (id == R.id.customer_center_menu) {
                // Opens the dialer with the hotline number prefilled; the call itself is left to
                // the user.
                callPhone(getString(R.string.tel_content));
            } else if (id == R.id.more_center_menu) {
                intent.setClass(this, MoreActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * classname may be null, in which case no "fromClass" extra is added; code comes back in
     * onActivityResult.
     */
    private void loginActivity(Intent intent, String classname, int code) {
        intent.setClass(this, LoginActivity.class);
        if (classname != null) {
            intent.putExtra("fromClass", classname);
        }
        startActivityForResult(intent, code);
    }

    /**
     * Closes the menu only if it is open.
     */
    private void slidingShowAbove() {
        if (getSlidingMenu().isBehindShowing()) {
            getSlidingMenu().showAbove(false);
        }
    }

    /**
     * Brings an existing FilmListActivity forward instead of stacking a new one, then asks the
     * application to finish unless the current screen, as recorded in subActClassName, counts as a
     * navigation activity.
     */
    private void homeActivity(Intent intent) {
        slidingShowAbove();

        intent.setClass(this, FilmListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);

        if (!((MainApplication) getApplication()).isNavigationAct(subActClassName)) {
            ((MainApplication) getApplication()).finish();
        }
    }

    /**
     * Same as homeActivity but for CinemaListActivity, with the application's finish call made
     * before the new activity starts.
     */
    private void cinemaActivity(Intent intent) {
        slidingShowAbove();

        intent.setClass(this, CinemaListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (!((MainApplication) getApplication()).isNavigationAct(subActClassName)) {
            ((MainApplication) getApplication()).finish();
        }

        startActivity(intent);
    }

    /**
     * Share text comes from the stored "shareWord" and falls back to the default string when
     * empty.
     */
    private void share() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享蜘蛛掌上影院");

        SQLiteUtil sqLiteUtil = new SQLiteUtil(this);
        String shareWord = sqLiteUtil.getWord("shareWord");
        if (StringUtils.isEmpty(shareWord)) {
            shareWord = getString(R.string.default_shareword);
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareWord);
        startActivity(Intent.createChooser(shareIntent, "通过以下程序分享"));
    }

    private void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + number));
        startActivity(intent);
    }

    private void feedback() {
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the loading dialog and fetches version data on a worker thread; handler gets
     * SUCCESS_GETDATA only when NetWorkTools reports NORMAL, otherwise FAIL_GETDATA.
     */
    private void checkUpdate() {
        loadingDialog();
        basicHandler = new BasicHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = getString(R.string.api_dataSource)
                        + "?key=YOUR_API_KEY" + "&sign=" + MD5Util.getMD5Encoding("YOUR_API_KEY" + "YOUR_API_SECRET");
                NetWorkTools.ResponseState state = NetWorkTools.getInstance()
                        .requestToParse(url, basicHandler);

                if (state == NetWorkTools.ResponseState.NORMAL) {
                    handler.sendEmptyMessage(SUCCESS_GETDATA);
                } else {
                    handler.sendEmptyMessage(FAIL_GETDATA);
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login succeeded: update the header at once and ask for the order count, which comes back
        // through orderHandler as message 8.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            userNameTv.setText(AppSetting.getUserName(SlidingBaseActivity.this));
            loginTv.setText(getString(R.string.exit));

            findViewById(R.id.user_arrow).setVisibility(View.INVISIBLE);

            OrdersHttpCallback setOrders = new OrdersHttpCallback();
            setOrders.requestOrderNums(this, orderHandler);
        }
    }

    /**
     * Class name of the subclass on screen, set by initButtomBar, initTitleBar or
     * setSubActClassName; it starts as "" until one of them runs.
     */
    private String subActClassName = "";

    public void setSubActClassName(String actClassName) {
        this.subActClassName = actClassName;
    }

    /**
     * Called by the retry button in openRefreshDialog.
     */
    protected OnRefreshListener mOnRefreshListener;

    public void setOnRefreshListener(OnRefreshListener l) {
        mOnRefreshListener = l;
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }

    /**
     * Plain message dialog with a single dismiss button; tip_string is not shown.
     */
    protected void alertDialog(String tip_string, String msg_string) {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage(msg_string);
        builder.setPositiveButton("知道了", new android.content.DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    protected Dialog msgDialog;

    /**
     * Reuses a single Dialog; setContentView runs after show, and views are looked up only after
     * that, so the lookups see the new layout.
     */
    protected void msgDialog(String tip_string, String msg_string) {
        if(msgDialog==null){
            msgDialog =new Dialog(this,R.style.dialog);
        }

        msgDialog.setCanceledOnTouchOutside(false);

        msgDialog.show();
        msgDialog.setContentView(R.layout.msg_dialog);

        TextView msg = (TextView) msgDialog.findViewById(R.id.msg_textview);
        msg.setText(msg_string);

        // An empty tip keeps whatever text the layout defines.
        if(!"".equals(tip_string)){
            TextView tip = (TextView) msgDialog.findViewById(R.id.tip_textview);
            tip.setText(tip_string);
        }

        msgDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
            }
        });
    }

    protected ProgressDialog progressDialog;

    /**
     * Reuses one ProgressDialog with a custom layout and a spinning image; the close button and
     * keys mark the screen as exiting and let a subclass reload or back out.
     */
    public void loadingDialog() {
        if(progressDialog==null){
            progressDialog =new ProgressDialog(this);
        }

        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        progressDialog.setContentView(R.layout.loading_dialog);
        ImageView imageview = (ImageView) progressDialog.findViewById(R.id.load_progressBar);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_progress);
        imageview.startAnimation(hyperspaceJumpAnimation);
        progressDialog.findViewById(R.id.loading_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isExit = true;
                closeLoadingDialog();
                if(mOnReloadMesgListener!=null){
                    mOnReloadMesgListener.reloadMesg();
                }
            }
        });

        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // isExit is set only for back, but reloadMesg runs for every key event that
                // reaches the dialog; returning false leaves the key to the dialog's default
                // handling.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    isExit = true;
                }
                if(mOnReloadMesgListener!=null){
                    mOnReloadMesgListener.reloadMesg();
                }
                return false;
            }
        });
    }

    /**
     * Notified when the loading dialog is closed by the user or the refresh dialog is cancelled.
     */
    protected OnReloadMesgListener mOnReloadMesgListener;
    public void setOnReloadMesgListener(OnReloadMesgListener listtener){
        this.mOnReloadMesgListener = listtener;
    }
    public interface OnReloadMesgListener{
        public void reloadMesg();
    }

    /**
     * Uses the same progressDialog instance as the no-argument version, with the stock title and
     * message instead of the custom layout; an empty title is not set.
     */
    protected void loadingDialog(String title, String content, boolean isCancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (!StringUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }
        progressDialog.setMessage(content);
        progressDialog.setCancelable(isCancelable);
        progressDialog.show();
    }

    /**
     * Set when the user closes the loading dialog, presses back on it, or the activity is
     * destroyed.
     */
    public boolean isExit = false;

    /**
     * Any exception from dismiss is swallowed, so handler callbacks can call this at any time,
     * even when no dialog is showing.
     */
    protected void closeLoadingDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Records the subclass for navigation checks, shows the list button and routes both tabs to
     * onClick.
     */
    protected void initButtomBar(Activity activity) {
        subActClassName = activity.getClass().getName();
        setVisibilityList(View.VISIBLE);
        findViewById(R.id.tab_film_layout).setOnClickListener(this);
        findViewById(R.id.tab_cinema_layout).setOnClickListener(this);
    }

    /**
     * Records the subclass and routes back and home to onClick.
     */
    protected void initTitleBar(Activity activity) {
        subActClassName = activity.getClass().getName();
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.home).setOnClickListener(this);
    }

    /**
     * A null bean does nothing; an invalid download URL only shows a toast; otherwise a
     * non-cancelable dialog offers to open the URL with ACTION_VIEW.
     */
    protected void updateDialog(final BaseBean bean) {
        if (bean != null) {
            final String downUrl = bean.getStr("downUrl");
            if (!URLUtil.isValidUrl(downUrl))
                Toast.makeText(SlidingBaseActivity.this, "下载地址无效", Toast.LENGTH_SHORT).show();
            else {
                String versionDes = bean.getStr("versionDes");
                new AlertDialog.Builder(this).setTitle("更新提示").setMessage(versionDes)
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(downUrl);
                                intent.setData(content_url);
                                startActivity(intent);
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // swallow every key so the dialog can only be closed by its buttons
                        return true;
                    }
                }).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * isBackground marks an onStop while the app was not in front; isTimeup is set by MyCount when
     * the countdown ran out.
     */
    boolean isTimeup, isBackground, idsTimeup;
    MyCount mCount;

    @Override
    protected void onStop() {
        super.onStop();
        // Only leaving the app starts the countdown; moving between its own activities does not,
        // because the app is still in front.
        if (!isAppOnForeground()) {
            isBackground = true;
            // The countdown lasts 1000 * 10000 = 10,000,000 ms, about 2.8 hours, ticking each
            // second with no tick work.
            mCount = new MyCount(1000*10000, 1000);
            mCount.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // isBackground and mCount are set together in onStop, so mCount is never null here.
        if (isBackground) {
            isBackground = false;
            mCount.cancel();
            // After the countdown ran out, the film list is started again.
            if (isTimeup) {
                isTimeup = false;

                Intent intent = new Intent(this, FilmListActivity.class);
                startActivity(intent);
            }
        }

        //提示更新版本
        if (Constant.disUpdateAPKDialog) {
            SQLiteUtil sqLiteUtil = new SQLiteUtil(SlidingBaseActivity.this);
            BaseBean baseBean = sqLiteUtil.getVersionInfo();
            if (baseBean != null) {
                updateDialog(baseBean);
                Constant.disUpdateAPKDialog = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Marks the screen as exiting before the application drops its reference, except for
        // navigation activities.
        this.isExit = true;

        if (!((MainApplication) getApplication()).isNavigationAct(subActClassName)) {
            ((MainApplication) getApplication()).removeAct(this);
        }
        super.onDestroy();
    }

    /**
     * Only onFinish matters; it raises isTimeup for the next onResume.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isTimeup = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // No process list means the app is treated as not in front.
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * A null title leaves the text view unchanged.
     */
    protected void setTitle(String title) {
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        if (title != null) {
            titleTv.setText(title);
        }
    }

    /**
     * The list button doubles as the menu opener, so showing it also routes its clicks to onClick.
     */
    protected void setVisibilityList(int visibility){
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.list);
        relativeLayout.setVisibility(visibility);
        relativeLayout.setOnClickListener(this);
    }

    /**
     * The builder is kept and reconfigured on each call, and every show creates a fresh dialog.
     */
    protected AlertDialog.Builder refreshDialog;

    protected void openRefreshDialog() {
        if (refreshDialog == null) {
            refreshDialog = new AlertDialog.Builder(this);
        }

        refreshDialog.setMessage(getString(R.string.loading_error));
        refreshDialog.setPositiveButton(getString(R.string.retry),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls mOnRefreshListener without a null check, so a subclass sets it
                        // before opening this dialog.
                        mOnRefreshListener.onRefresh();
                    }
                });
        refreshDialog.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(mOnReloadMesgListener!=null){
                            mOnReloadMesgListener.reloadMesg();
                        }
                    }
                });
        refreshDialog.show();
    }

    /**
     * Builds one indicator dot view sized to its content.
     */
    public ImageView createImage() {
        ImageView image = new ImageView(this);
        image.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        image.layout(0, 0, 7, 0);
        return image;
    }

    /**
     * Shows the loading dialog, then on a worker thread fetches the ad's details into
     * basicHandler2; success posts 118 and anything else posts 229.
     */
    public void getAdDetails(String id) {
        loadingDialog();
        String channelId = MainApplication.getChannelId(this);
        // The request is made only when a channel id is known.
        if(channelId!=null) {
            final String areaCode = CityUtils.getAreaCode();
            new Thread() {
                @Override
                public void run() {
                    String url = getString(R.string.api_addetail) + "?key=YOUR_API_KEY" + "&cityCode=" + areaCode + "&sign="
                            + MD5Util.getMD5Encoding(id + channelId + areaCode + "YOUR_API_KEY" + "YOUR_API_SECRET") + Constant.JSON + "&activityId=" + id + "&channelId=" + channelId;

                    NetWorkTools.ResponseState state = NetWorkTools.getInstance().requestToParse(url, basicHandler2);

                    if (state == NetWorkTools.ResponseState.NORMAL) {
                        handler.sendEmptyMessage(118);
                    } else {
                        handler.sendEmptyMessage(229);
                    }
                }
            }.start();
        }
    }


    /**
     * A fresh confirmation dialog is built per call; confirming logs out and resets the header,
     * arrow and order count, while cancel only closes it.
     */
    private void exitDialog() {
        final Dialog msgDialog =new Dialog(this,R.style.dialog);

        msgDialog.setCanceledOnTouchOutside(false);

        msgDialog.show();
        msgDialog.setContentView(R.layout.msg_choose_dialog);
        String msg_string = "确定要退出登录吗";

        TextView msg = (TextView) msgDialog.findViewById(R.id.msg_textview);
        msg.setText(msg_string);

        msgDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppSetting.logout(SlidingBaseActivity.this);
                userNameTv.setText(getString(R.string.no_login));
                loginTv.setText(getString(R.string.login));
                setOrderNumberMessage(0);
                AppSetting.setOrderNumber(SlidingBaseActivity.this, 0);

                findViewById(R.id.user_arrow).setVisibility(View.VISIBLE);
                // Stored user info is wiped when the login came from another account or when
                // whitchsource is 1.
                if(MainApplication.isOtherAccountLogin){
                    AppSetting.setUserInfo(SlidingBaseActivity.this, "", "","");
                }
                if(MainApplication.whitchsource == 1)
                    AppSetting.setUserInfo(SlidingBaseActivity.this, "", "","");
                // The flags are reset on every confirmed logout, whichever branch ran above.
                MainApplication.isOtherAccountLogin = false;
                MainApplication.isMark = true;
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

    /**
     * Does nothing when there are no images; otherwise it rebuilds one dot per image and gives the
     * gallery a fresh adapter.
     */
    public void setgalleryViSIBLE() {
        if (MainApplication.imagelist != null&&MainApplication.imagelist.size()>0) {
            list.clear();
            for (int i = 0; i < MainApplication.imagelist.size(); i++) {
                ImageView image = createImage();
                linearLayoutimage.addView(image);// 动态添加LinearLayout小圆点
                list.add(image);
            }

            // Clears the layout of old dots and of those just added above, so after the next loop
            // it holds exactly one dot per image.
            linearLayoutimage.removeAllViews();

            for (int i = 0; i < list.size(); i++) {
                linearLayoutimage.addView(list.get(i));
            }
            filmsImageGalleryAdapter = new FilmsImageGalleryAdapter(SlidingBaseActivity.this,
                    MainApplication.imagelist, slidinggallery);
            slidinggallery.setAdapter(filmsImageGalleryAdapter);
        }
    }

    /**
     * When the menu closes, the ad rotation stops and, on the home screen, the page timer starts
     * again if it is not already running.
     */
    public class ListClosedListerner implements SlidingMenu.OnClosedListener{

        @Override
        public void onClosed() {
            if (slidingtimer != null) {
                stopTimerTaskS();
            }
            //启动定时器
            if (isHome && !isstart) {
                mTimerTaskListener.startTimerTask();
            }
            if(MainApplication.imagelist!=null&&slidingtimer!=null){
                stopTimerTaskS();
            }
        }
    }

    /**
     * At most one gallery timer runs, since any previous one is cancelled first; the first advance
     * comes after 4000 ms and then every 3000 ms.
     */
    public void startTimerTaskS() {
        stopTimerTaskS();
        slidingtimer = new Timer();
        slidingtimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, so it only reads the selection and posts it, e.g. item
                // 2 selected posts 3; the main handler performs the move.
                int position = slidinggallery.getSelectedItemPosition() + 1;
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = position;
                handler.sendMessage(message);
                if (position >= MainApplication.adlist.size()) {
                }
            }
        }, 4000, 3000);
    }
    /**
     * Safe to call repeatedly; after cancelling, the field is nulled so startTimerTaskS and the
     * close listener see no running timer.
     */
    public void stopTimerTaskS() {
        if (slidingtimer != null) {
            slidingtimer.cancel();
            slidingtimer = null;
        }
    }
}
