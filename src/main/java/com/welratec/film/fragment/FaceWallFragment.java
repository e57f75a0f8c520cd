/*
 * Shows recommended users in a ViewPager and other users in a four-column grid, filled by two
 * network requests that getData starts together. Each successful response is saved as JSON to
 * shared preferences and passed to an adapter that is created lazily. Failures or a non-200 grid
 * response hide the content and show a reload panel, whose click runs getData again. Grid touches
 * record a start and end Y; on finger-up navigationbaraction classifies the swipe, and hide slides
 * the activity's navigation bar and reports the offset to the registered listener. Grid items open
 * a user profile, while the pager items and the header open the star list.
 */
package com.welratec.film.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.welratec.film.FamousStarActivity;
import com.welratec.film.MainActivity;
import com.welratec.film.R;
import com.welratec.film.UserInfoActivity;
import com.welratec.film.adapter.FaceWallGridViewAdapter;
import com.welratec.film.adapter.FamousStarAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.FaceWallList;
import com.welratec.film.entity.FamousStarList;
import com.welratec.film.entity.UserInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * onCreateView casts the host to MainActivity and hide reads its navigation bar, so the fragment
 * only works inside that activity. The move listener must be set before a swipe reaches hide,
 * which calls it with no null check.
 */
public class FaceWallFragment extends BaseFragment implements View.OnTouchListener, AdapterView.OnItemClickListener {
    public static final String TAG = "FaceWallFragment";
    @Bind(R.id.vp_famoustar)
    ViewPager vpFamoustar;
    @Bind(R.id.rl_viewpager)
    RelativeLayout rlViewpager;
    @Bind(R.id.ll_poplar)
    LinearLayout llPoplar;
    @Bind(R.id.gv_facewall)
    GridView gvFacewall; // 显示所有人缘好的User GridView
    @Bind(R.id.ll_reload)
    LinearLayout llReload; // 重新加载网络
    @Bind(R.id.iv_progressbar)
    ImageView ivProgressbar;
    @Bind(R.id.rl_progressbar)
    RelativeLayout rlProgressbar;
    @Bind(R.id.ll_progressbar)
    LinearLayout llProgressbar;

    // 明星推荐ViewPager适配器
    private FamousStarAdapter mFamousAdapter;
    // 人缘好的User gvFacewall
    private FaceWallGridViewAdapter gridViewAdapter;
    /**
     * Holds the last star list received with code 200 and stays null until then. While it is null,
     * the header click and pager item clicks do nothing.
     */
    private FamousStarList userInfos;
    private View contentView;
    private MainActivity mainActivity;
    // 每列宽度
    private int columnWidth;
    private final int SPACE = 5;

    public onFaceMoveNearByIconListener getFaceMoveNearByIconListener() {
        return faceMoveNearByIconListener;
    }

    public void setFaceMoveNearByIconListener(onFaceMoveNearByIconListener faceMoveNearByIconListener) {
        this.faceMoveNearByIconListener = faceMoveNearByIconListener;
    }

    /**
     * Told the navigation bar's target translationY each time hide animates the bar.
     */
    private onFaceMoveNearByIconListener faceMoveNearByIconListener;

    @Override
    public String getPage() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.facewall_fragment;
    }

    @Override
    protected void onCreateView(View contentView) {
        this.contentView = contentView;
        mainActivity = (MainActivity) getActivity();
        // Four columns share the screen width minus 25 px: 5 px left and right padding plus three
        // 5 px gaps. For example, a 1080 px screen gives (1080 - 25) / 4 = 263 after integer
        // division.
        columnWidth = (DeviceInfo.getScreentWidth(getActivity()) - 25) / 4;
        initViewClick();
        getData();
    }

    // 初始化事件
    private void initViewClick() {
        // These 5 px paddings and the spacing below are the values subtracted when columnWidth was
        // computed, and the two must stay in step.
        gvFacewall.setPadding(5,0,
                5,5);
        gvFacewall.setHorizontalSpacing(5);
        gvFacewall.setColumnWidth(columnWidth);
        gvFacewall.setOnTouchListener(this);
        gvFacewall.setOnItemClickListener(this);
        // Universal Image Loader pauses loading while the finger drags the grid (true) but keeps
        // loading during a fling (false).
        gvFacewall.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, false));
        llPoplar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userInfos != null){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), FamousStarActivity.class);
                    intent.putExtra("userInfo",userInfos);
                    startActivity(intent);
                }
            }
        });

        llReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the reload panel for the spinner before both lists are requested again.
                llReload.setVisibility(View.GONE);
                llProgressbar.setVisibility(View.VISIBLE);
                getData();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's own list. Items only exist once setFaceWallAdapter has
        // created gridViewAdapter, so it is non-null here.
        UserInfo userInfo = gridViewAdapter.getUserInfos().get(position);
        Intent intent = new Intent();
        // Stays 0 for the signed-in user or a user without an id, and becomes 1 for any other
        // user. For the signed-in user the extra userInfo is sent as null.
        int user_whitch = 0;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
            if (SharedPreferencesUtil.getUserId(getActivity()).equals(userInfo.getUserId())) {
                userInfo = null;
            } else {
                user_whitch = 1;
            }
        }
        intent.setClass(getActivity(), UserInfoActivity.class);
        intent.putExtra("userInfo", userInfo);
        intent.putExtra("user_whitch", user_whitch);
        startActivity(intent);
    }

    /**
     * 滑动实现导航和下面tab 的隐藏和显示效果
     **/
    private float startY, endY;
    /**
     * Each swipe past 100 px toggles the flag for its direction and increments that direction's
     * counter, up to two swipes in a row. A swipe the other way resets both for the opposite
     * direction.
     */
    private boolean flagUp = false, flagDown = false;
    private int upInt = 0, downInt = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On ACTION_DOWN, endY is reset to startY, so a tap with no move yields a distance of 0
        // and classification 2, which leaves the bar alone.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                endY = startY;
                break;
            case MotionEvent.ACTION_UP:
                hide(navigationbaraction(startY, endY));
                break;
            case MotionEvent.ACTION_MOVE:
                endY = event.getY();
                break;
        }
        // Returning false lets the grid still scroll and deliver item clicks.
        return false;
    }



    /**
     * 加载适配器
     **/
    private void setFaceWallAdapter(List<UserInfo> userinfo) {
        // The adapter is created only from a non-empty list, and later non-empty lists replace its
        // data. A null or empty list leaves whatever is shown unchanged.
        if (gridViewAdapter == null) {
            if (userinfo == null || userinfo.isEmpty()) {
                return;
            }
            gridViewAdapter = new FaceWallGridViewAdapter(getActivity(), userinfo);
            // Each cell's height is set to the computed column width.
            gridViewAdapter.setHegiht(columnWidth);
            gridViewAdapter.setMarginTop(5);
            gvFacewall.setAdapter(gridViewAdapter);
        } else {
            if (userinfo == null || userinfo.isEmpty()) {
                return;
            }
            gridViewAdapter.setUserInfos(userinfo);
            gridViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same lazy pattern as the grid adapter. The item click listener is attached only once, when
     * the adapter is created.
     */
    private void setViewPageAdapter(List<UserInfo> userinfo) {
        if (mFamousAdapter == null) {
            if (userinfo == null || userinfo.isEmpty()) {
                return;
            }
            mFamousAdapter = new FamousStarAdapter(getActivity(), userinfo);
            vpFamoustar.setAdapter(mFamousAdapter);
            mFamousAdapter.setItemOnClick(new FamousStarAdapter.ItemOnClickListener() {
                @Override
                public void itemOmClickListener(int index) {
                    if(userInfos != null){
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), FamousStarActivity.class);
                        intent.putExtra("userInfo",userInfos);
                        startActivity(intent);
                    }
                }
            });
        } else {
            if (userinfo == null || userinfo.isEmpty()) {
                return;
            }
            mFamousAdapter.setUserinfo(userinfo);
            mFamousAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取数据
     **/
    private void getData() {
        // The spinner shows before the network check. Both requests are sent without waiting on
        // each other, so their callbacks may arrive in either order.
        showProgressbar(contentView, getActivity());
        if (DeviceInfo.isNetAvailable(getActivity())) {
            // 获取推荐明星
            getFamousUsers();
            // 获取User列表
            getUserWallList();
        } else {
            // When offline, the same failure layout as a failed request is shown: reload panel
            // visible, header and grid hidden.
            closeProgressbar(contentView);
            llReload.setVisibility(View.VISIBLE);
            llPoplar.setVisibility(View.GONE);
            gvFacewall.setVisibility(View.GONE);
        }
    }

    // 获取网络User的处理
    private void reqUserWallListSuc(int responseCode, FaceWallList faceWallList) {
        // The code is whatever the request callback passes as clientFlag. Only 200 hides the
        // spinner and reveals the grid.
        if (HttpURLConnection.HTTP_OK == responseCode) {
            closeProgressbar(contentView);
            llReload.setVisibility(View.GONE);
            llProgressbar.setVisibility(View.GONE);
            gvFacewall.setVisibility(View.VISIBLE);
            // The response is cached only when it carries a list. A non-null but empty list leaves
            // the grid visible with no new data, because setFaceWallAdapter returns early.
            if (faceWallList.getUserList() != null) {
                SharedPreferencesUtil.saveFaceWall(getActivity(), JSON.toJSONString(faceWallList));
                setFaceWallAdapter(faceWallList.getUserList());
            } else {
                closeProgressbar(contentView);
                llReload.setVisibility(View.VISIBLE);
                llPoplar.setVisibility(View.GONE);
                gvFacewall.setVisibility(View.GONE);
            }
        } else {
            closeProgressbar(contentView);
            llReload.setVisibility(View.VISIBLE);
            llPoplar.setVisibility(View.GONE);
            gvFacewall.setVisibility(View.GONE);
        }
    }

    // 获取人缘好坏的User
    private void getUserWallList() {
        MainApplication.getRequestUtil().getUserWallList(getActivity(),
                new FastJsonTextHttpRespons<FaceWallList>(FaceWallList.class) {

                    @Override
                    public void onSuccess(int clientFlag, FaceWallList faceWallList) {
                        // All visibility decisions for the grid request are made in
                        // reqUserWallListSuc.
                        reqUserWallListSuc(clientFlag, faceWallList);
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error) {
                        // 失败时，显示重新加载
                        closeProgressbar(contentView);
                        llReload.setVisibility(View.VISIBLE);
                        llPoplar.setVisibility(View.GONE);
                        gvFacewall.setVisibility(View.GONE);
                    }

                });
    }

    // 获取名人推荐页面
    private void getFamousUsers() {
        MainApplication.getRequestUtil().getFamousUsers(getActivity(),
                new FastJsonTextHttpRespons<FamousStarList>(FamousStarList.class) {

                    @Override
                    public void onSuccess(int clientFlag, FamousStarList famousStatList) {
                        // On 200 the header becomes visible and userInfos is set before the list
                        // check. Header clicks therefore work even when getFuserList is null and
                        // the pager is never filled.
                        if (HttpURLConnection.HTTP_OK == clientFlag) {
                            llPoplar.setVisibility(View.VISIBLE);
                            SharedPreferencesUtil.saveFaceStar(getActivity(), JSON.toJSONString(famousStatList));
                            userInfos = famousStatList;
                            if (famousStatList.getFuserList() != null) {
                                setViewPageAdapter(famousStatList.getFuserList());
                            }
                        } else {
                            // Any other code hides only the star header and leaves the grid
                            // request's outcome untouched.
                            llPoplar.setVisibility(View.GONE);
                        }
                    }

                    // A failed star request hides the header but does not show the reload panel,
                    // which only the grid request controls.
                    @Override
                    public void onFailure(int statusCode, Throwable error) {
                        // 失败时隐藏明星推荐
                        llPoplar.setVisibility(View.GONE);
                    }

                });
    }



    // 实现Navibar布动画效果
    private int navigationbaraction(float startY, float endY) {
        // Returns 0 for an upward swipe of more than 100 px (endY below startY), 1 for a downward
        // swipe of more than 100 px, and 2 otherwise. For example, start 500 and end 350 give
        // -150, so 0. The first such swipe sets flagUp true and upInt to 1. A second resets flagUp
        // to false and upInt to 2. A third changes nothing, so only the first swipe of a run hides
        // the bar.
        int result = 0;
        if (endY - startY < -100.0F) {
            downInt = 0;
            flagDown = false;
            if (upInt < 2) {
                if (flagUp) {
                    flagUp = false;
                    upInt++;
                } else {
                    flagUp = true;
                    upInt++;
                }
            }
        } else {
            if (endY - startY > 100.0F) {
                upInt = 0;
                flagUp = false;
                if (downInt < 2) {
                    if (flagDown) {
                        flagDown = false;
                        downInt++;
                    } else {
                        flagDown = true;
                        downInt++;
                    }
                }
                // Returns 1 even after downInt reaches 2; hide then reads flagDown, which may be
                // false.
                result = 1;
            } else {
                result = 2;
            }
        }

        return result;
    }

    // 根据标志控制界面的显隐
    private void hide(int actionId) {
        // Classification 2 matches neither branch, so short moves never animate.
        View linearLay = mainActivity.getNav_bar_lay();
        if (actionId == 0) {
            if (flagUp) {
                // Slides the bar down by its own measured height over 300 ms. A bar not yet
                // measured gives 0 and does not move.
                ObjectAnimator.ofFloat(linearLay, "translationY", linearLay.getMeasuredHeight())
                        .setDuration(300L).start();
                faceMoveNearByIconListener.onFaceMoveNearByIcon(linearLay.getMeasuredHeight());
            }
        } else if (actionId == 1) {
            if (flagDown) {
                // Returns the bar to its laid-out position.
                ObjectAnimator.ofFloat(linearLay, "translationY", 0).setDuration(300L).start();
                faceMoveNearByIconListener.onFaceMoveNearByIcon(0);
            }
        }
    }


    /**
     * 回调方法接口
     **/
    public interface onFaceMoveNearByIconListener {
        /**
         * num is the translationY the bar is animating to: its height when hidden, 0 when shown.
         */
        void onFaceMoveNearByIcon(float num);
    }
}
