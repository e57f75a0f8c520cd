/*
 * Hosts two child fragments, DateWallFragment and FaceWallFragment, in one container and switches
 * between them from a two-tab header, recording the visible one in isWhich. onCreateView wires the
 * click listeners and shows the date wall first, so dateWallFragment exists before any tab click
 * reaches it. The nearby icon either opens the nearby-people screen or shows the location dialog.
 * The send-invite button goes to the send screen or the login screen, depending on login state.
 * Both child fragments report scroll values through listeners that slide the nearby icon
 * vertically.
 */
package com.welratec.film.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.welratec.film.LoginActivity;
import com.welratec.film.NearByPeopleActivity;
import com.welratec.film.R;
import com.welratec.film.SendDateActivity;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;

public class DateFilmFragment extends BaseFragment implements View.OnClickListener, DateWallFragment.onMoveNearByIconListener, FaceWallFragment.onFaceMoveNearByIconListener {
    public static final String TAG = "DateFilmFragment";
    @Bind(R.id.iv_nearby)
    ImageView ivNearby;
    @Bind(R.id.tv_date_wall)
    TextView tvDateWall;
    @Bind(R.id.tv_face_wall)
    TextView tvFaceWall;
    private View contentView;

    private DateWallFragment dateWallFragment;
    private FaceWallFragment faceWallFragment;
    @Bind(R.id.btn_send_invite)
    ImageView btnSendInvite;
    public int isWhich = 0;//0代表约电影，1代表约影遇

    /**
     * Static, so every instance shares them. When backdailfra is true, onResume marks the date
     * wall for reinit and reloads it.
     */
    public static boolean isSend = false, backdailfra = false;

    @Override
    protected void onCreateView(View contentView) {
        this.contentView = contentView;
        initClick();
        switchFragment(R.id.tv_date_wall);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.datefilm_fragment;
    }

    @Override
    public void onResume() {
        // Runs before super.onResume. Entry 2 makes loadData call getDatingWallList(2) on the date
        // wall.
        if (backdailfra) {
            DateWallFragment.isReiniview = true;
            loadData(2);
        }

        // The icon is picked from the stored nearby flag as it stands each time the page resumes.
        if (SharedPreferencesUtil.getNearByState(getActivity())) {
            ivNearby.setBackgroundResource(R.drawable.icon_nearby_enter);
        } else {
            ivNearby.setBackgroundResource(R.drawable.icon_nearby_noenter);
        }
        super.onResume();
    }

    private void initClick() {
        ivNearby.setOnClickListener(this);
        tvDateWall.setOnClickListener(this);
        // The date wall tab starts selected, matching the child that onCreateView shows first.
        tvDateWall.setSelected(true);
        tvFaceWall.setOnClickListener(this);
        btnSendInvite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nearby:
                clickNearby();
                break;

            case R.id.tv_date_wall:
                switchHeadStyle(v.getId());
                switchFragment(v.getId());
                break;
            case R.id.tv_face_wall:
                // Clears the selected state of the date wall's select and distance controls and
                // closes their popups before the face wall takes over.
                closedPooWin();
                switchHeadStyle(v.getId());
                switchFragment(v.getId());
                break;
            case R.id.btn_send_invite:
                Intent intent = new Intent();
                if (SharedPreferencesUtil.isLogin(getActivity())) {
                    intent.setClass(getActivity(), SendDateActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }

                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void clickNearby() {
        Intent intent = new Intent();
        String longitude = String.valueOf(SharedPreferencesUtil
                .getLocationLongitude(getActivity()));
        // The stored longitude is turned into a string. If it is empty, or is the literal
        // "4.9E-324" (how String.valueOf prints Double.MIN_VALUE), the location dialog is shown
        // instead of the nearby screen.
        if (TextUtils.isEmpty(longitude) || "4.9E-324".equals(longitude)) {
            setLocationDialog();
        } else {
            // The nearby flag is saved as true first, so the y/n value uploaded next is read back
            // from that saved flag.
            SharedPreferencesUtil
                    .saveNearByState(getActivity(), true);
            MainApplication.getRequestUtil().uploadUserLocation(
                    getActivity(), SharedPreferencesUtil
                            .getNearByState(getActivity()) ? "y"
                            : "n",
                    new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class));
            intent.setClass(getActivity(), NearByPeopleActivity.class);
            startActivity(intent);
        }
    }

    private void closedPooWin() {
        dateWallFragment.getRlSelect().setSelected(false);
        dateWallFragment.getRlDistance().setSelected(false);

        dateWallFragment
                .closedPopWindows(dateWallFragment.getmPopSelect());
        dateWallFragment
                .closedPopWindows(dateWallFragment.getmPopDistance());
    }

    private void switchHeadStyle(int id) {
        if (id == R.id.tv_date_wall) {
            tvDateWall.setSelected(true);
            tvFaceWall.setSelected(false);
        } else {
            tvDateWall.setSelected(false);
            tvFaceWall.setSelected(true);
        }
    }

    /**
     * 切换显示的fragment
     *
     * @param id
     */
    public void switchFragment(int id) {
        if (id == R.id.tv_date_wall) {
            showDateWall();
        } else {
            showFaceWall();
        }
    }

    private void showDateWall() {
        // 开启Fragment事务
        FragmentManager fragmentManager = getChildFragmentManager();
        // A new instance is made when none exists or the old one is no longer added. commit runs
        // later, so the listener is attached to the instance before the transaction executes.
        if (dateWallFragment == null
                || !dateWallFragment.isAdded()) {
            dateWallFragment = new DateWallFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.contenview,
                            dateWallFragment)
                    .commit();
            dateWallFragment.setNearByIconListener(this);
        } else {
            // Example: after a face tap and then a date tap, both children are added, so one
            // transaction hides the face wall and shows the date wall.
            if (faceWallFragment != null && faceWallFragment.isAdded()) {
                fragmentManager
                        .beginTransaction()
                        .hide(faceWallFragment)
                        .show(dateWallFragment).commit();
            }
        }
        isWhich = 0;
    }

    private void showFaceWall() {
        // 开启Fragment事务
        FragmentManager fragmentManager = getChildFragmentManager();
        // On the first switch, the date wall is hidden in one transaction and the new face wall is
        // added in a second. Both then sit in the container, with only the face wall visible.
        // Later switches hide and show within one transaction.
        if (faceWallFragment == null
                || !faceWallFragment.isAdded()) {
            faceWallFragment = new FaceWallFragment();
            if (dateWallFragment != null) {
                fragmentManager.beginTransaction()
                        .hide(dateWallFragment).commit();
            }
            fragmentManager.beginTransaction()
                    .add(R.id.contenview,
                            faceWallFragment)
                    .commit();
            faceWallFragment.setFaceMoveNearByIconListener(this);
        } else {
            if (dateWallFragment != null) {
                fragmentManager
                        .beginTransaction()
                        .hide(dateWallFragment)
                        .show(faceWallFragment).commit();
            }
        }
        isWhich = 1;
    }

    /**
     * @param which 从哪个入口进入加载数据
     */
    public void loadData(int which) {

        // Entries 0 and 2 both call getDatingWallList(2) on the date wall; entry 1 does nothing.
        if (0 == which) {// 约电影
            dateWallFragment.getDatingWallList(2);
        } else if (1 == which) {// 约约会
        } else if (2 == which) {// 在约电影
            dateWallFragment.getDatingWallList(2);
        }
    }

    @Override
    public String getPage() {
        return TAG;
    }

    @Override
    public void onMoveNearByIcon(float values) {
        // Given a single float, the animator runs from the icon's current translationY to values
        // over 300 ms. Each callback therefore starts from wherever the icon already is.
        ObjectAnimator
                .ofFloat(ivNearby, "translationY", values)
                .setDuration(300).start();
    }

    /**
     * 约影遇滑动回调
     *
     * @param values
     */
    @Override
    public void onFaceMoveNearByIcon(float values) {
        ObjectAnimator
                .ofFloat(ivNearby, "translationY", values)
                .setDuration(300).start();
    }
}
