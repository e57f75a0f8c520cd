package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.easemob.chat.EMChatManager;
import com.welratec.film.adapter.DateFilmPagerAdapter;
import com.welratec.film.fragment.FriendMessageFragment;
import com.welratec.film.fragment.SystemMessageFragment;
import com.welratec.film.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Message screen with two tabs in a ViewPager: friend chats at index 0 and system messages at
 * index 1. An underline slides between the two halves of the screen.
 */
public class MessageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static final String TAG = "MessageActivity";
    private int currIndex;
    private boolean fromwap;
    private String dateApplyId;

    public int getCurrIndex() {
        return currIndex;
    }

    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
    }

    @Bind(R.id.tv_im) TextView tvIm;
    @Bind(R.id.iv_im) ImageView ivIm;
    @Bind(R.id.rl_instant_msg) RelativeLayout rlInstantMsg;
    @Bind(R.id.tv_sys_msg) TextView tvSysMsg;
    @Bind(R.id.iv_sys_im) ImageView ivSysIm;
    @Bind(R.id.rl_system_msg) RelativeLayout rlSystemMsg;
    @Bind(R.id.iv_bottom_line) ImageView ivBottomLine;
    @Bind(R.id.vp_content) ViewPager vpContent;
    private static final int MSG_INDEX_FRIEND = 0;
    private static final int MSG_INDEX_SYSTEM = 1;

    /**
     * rightTo_ is the underline's x offset under the friend tab and stays 0. rigthTo is its offset
     * under the system tab, set to half the screen width in calculateTabLine.
     */
    private int rightTo_ = 0;
    private int rigthTo;

    private List<Fragment> mFrgms = new ArrayList<Fragment>();

    private FriendMessageFragment mFriendMsgFrgm;
    private SystemMessageFragment mSystemMsgFrgm;

    private DateFilmPagerAdapter mDateFilmPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        setDateTitle(getResources().getString(R.string.message_title), "", false);

        Intent intent = getIntent();
        boolean isSystemIm = intent.getBooleanExtra("systemim", false);
        dateApplyId = intent.getStringExtra("dateApplyId");
        fromwap = intent.getBooleanExtra("fromwap", false);

        // The order matters here. initView runs calculateTabLine, which sets rigthTo before
        // initImTxtColor may move the underline. initViewPager fills mFrgms before initViewData
        // hands the list to the adapter. initImTxtColor sets currIndex before initViewData selects
        // that page.
        initView();
        initViewPager();
        initImTxtColor(isSystemIm);
        initViewData();

    }


    public String getDateApplyId() {
        return dateApplyId;
    }

    public void setDateApplyId(String dateApplyId) {
        this.dateApplyId = dateApplyId;
    }

    private void initView() {
        // ViewPager treats limits below 1 as 1, and initViewData sets the limit to 1 once the
        // adapter is attached.
        vpContent.setOffscreenPageLimit(0);
        calculateTabLine();

        Intent intent = getIntent();
        String systemMsgCount = intent.getStringExtra("systemMsg");
        int systemChatCount = intent.getIntExtra("chatMsg", 0);

        // A missing or empty "systemMsg" extra hides the system badge, and a non-numeric one
        // throws NumberFormatException. Only a count above 0 shows it.
        if (TextUtils.isEmpty(systemMsgCount)) {
            ivSysIm.setVisibility(View.GONE);
        } else if (Integer.valueOf(systemMsgCount) > 0) {
            ivSysIm.setVisibility(View.VISIBLE);
        } else {
            ivSysIm.setVisibility(View.GONE);
        }
        // Any nonzero "chatMsg" shows the chat badge; a missing extra counts as 0.
        if (systemChatCount == 0) {
            ivIm.setVisibility(View.GONE);
        } else {
            ivIm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: //返回
                finishActivity();
                break;
            case R.id.rl_instant_msg:
                ivIm.setVisibility(View.GONE);
                vpContent.setCurrentItem(MSG_INDEX_FRIEND);
                break;
            case R.id.rl_system_msg:
                ivSysIm.setVisibility(View.GONE);
                vpContent.setCurrentItem(MSG_INDEX_SYSTEM);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity();
        super.onBackPressed();
    }


    /**
     * A screen opened from a web page closes through wapFinishActivity. Otherwise MainActivity is
     * started first when DeviceInfo.haveMainActivity reports none.
     */
    private void finishActivity() {
        if (fromwap) {
            wapFinishActivity(this, true);
        } else {
            if (!DeviceInfo.haveMainActivity(this)) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    /**
     * Only hides the chat badge once the chat manager reports no unread messages; it never shows
     * it again.
     */
    public void upDataMsgCount() {
        int cum = EMChatManager.getInstance().getUnreadMsgsCount();
        if (cum == 0) {
            ivIm.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {

        // Existing fragment instances are kept, but the list is appended on every call. This must
        // run once per activity instance, or the pages repeat.
        if (mFriendMsgFrgm == null) {
            mFriendMsgFrgm = new FriendMessageFragment();
        }
        if (mSystemMsgFrgm == null) {
            mSystemMsgFrgm = new SystemMessageFragment();
        }
        mFrgms.add(mFriendMsgFrgm);
        mFrgms.add(mSystemMsgFrgm);
    }


    /**
     * 初始化Im 字样颜色
     */
    private void initImTxtColor(boolean isSystemIm) {
        if (!isSystemIm) {
            currIndex = MSG_INDEX_FRIEND;
            tvIm.setTextColor(getResources().getColor(R.color.mysend));
            tvSysMsg.setTextColor(getResources().getColor(R.color.dark_gray));
        } else {
            currIndex = MSG_INDEX_SYSTEM;
            tvIm.setTextColor(getResources().getColor(R.color.dark_gray));
            tvSysMsg.setTextColor(getResources().getColor(R.color.mysend));
            // Start and end are both rigthTo, so the underline jumps straight under the system
            // tab, and the fill-after keeps it there.
            moveTabBg(ivBottomLine, rigthTo, rigthTo, 0, 0);
        }
    }

    /**
     * 初始化viewpager数据
     */
    private void initViewData() {
        mDateFilmPagerAdapter = new DateFilmPagerAdapter(getSupportFragmentManager(), mFrgms);
        vpContent.setAdapter(mDateFilmPagerAdapter);
        vpContent.setOffscreenPageLimit(1);
        // The page is selected before the listener is attached, so onPageSelected does not fire
        // for the first page. initImTxtColor has already set that page's colors and underline.
        vpContent.setCurrentItem(currIndex);
        vpContent.setOnPageChangeListener(this);
    }


    private void calculateTabLine() {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = ivBottomLine.getLayoutParams();
        // The underline spans one tab, which is half the screen. On a 1080 px wide screen it is
        // 540 px wide and slides 540 px to sit under the system tab.
        layoutParams.width = widthPixels / 2;
        rigthTo = layoutParams.width;
        ivBottomLine.setLayoutParams(layoutParams);
    }

    /**
     * Slides v over 200 ms, in pixels relative to its layout position. TranslateAnimation does not
     * move the view's layout, so setFillAfter is what keeps it at the end point.
     */
    public void moveTabBg(final View v, final int startX, int toX, int startY,
                          int toY) {
        TranslateAnimation anim = new TranslateAnimation(startX, toX, startY,
                toY);
        anim.setDuration(200);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        v.startAnimation(anim);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        switch (i) {
            case MSG_INDEX_FRIEND:
                if (currIndex == MSG_INDEX_SYSTEM) {
                    moveTabBg(ivBottomLine, rigthTo, rightTo_, 0, 0);
                    tvSysMsg.setTextColor(getResources().getColor(R.color.dark_gray));
                }
                tvIm.setTextColor(getResources().getColor(R.color.mysend));
                ivIm.setVisibility(View.GONE);
                break;

            case MSG_INDEX_SYSTEM:
                if (currIndex == MSG_INDEX_FRIEND) {
                    moveTabBg(ivBottomLine, rightTo_, rigthTo, 0, 0);
                    tvIm.setTextColor(getResources().getColor(R.color.dark_gray));
                }
                tvSysMsg.setTextColor(getResources().getColor(R.color.mysend));
                ivSysIm.setVisibility(View.GONE);
                break;

            default:
                break;
        }
        // currIndex is updated only after the switch. The branches above therefore still see the
        // previous page, and they move the underline only on a real tab change.
        currIndex = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 获取当前页面名称
     */
    @Override
    public String getPage() {
        return TAG;
    }

    @Override
    protected void onResume() {
        // Coming back to this screen hides the chat badge when nothing is unread, as
        // upDataMsgCount does.
        int cum = EMChatManager.getInstance().getUnreadMsgsCount();
        if (cum == 0) {
            ivIm.setVisibility(View.GONE);
        }
        super.onResume();
    }
}
