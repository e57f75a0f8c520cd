/*
 * Landing screen with two tabs, a date-invite wall in a list and a user face wall in a grid, plus
 * entries for nearby people and for sending an invite. switchWall toggles tab selection and
 * visibility and loads data: the date wall reloads on each selection, the face wall only until one
 * load succeeds. onResume refreshes the nearby icon from a stored flag that clickNearby sets
 * before opening the nearby screen.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welratec.film.adapter.DateFilmWallAdapter;
import com.welratec.film.adapter.FaceWallGridViewAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.DatingWallInfo;
import com.welratec.film.entity.DatingWallInfoList;
import com.welratec.film.entity.FaceWallList;
import com.welratec.film.entity.UserInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 约影首页：约电影（约会墙）和约影遇（颜值墙）两个标签，附近的人和发起邀约入口
 */
public class NewDateFilmActivity extends BaseActivity {

    public static final String TAG = "NewDateFilmActivity";

    ImageView ivNearby;
    TextView tvDateWall;
    TextView tvFaceWall;
    ImageView btnSendInvite;
    ImageView imgBack;

    private ListView lvDateWall;
    private GridView gvFaceWall;
    /**
     * These lists belong to this screen and are passed to the adapters; replies clear and refill
     * them in place.
     */
    private List<DatingWallInfo> datings = new ArrayList<DatingWallInfo>();
    private List<UserInfo> faces = new ArrayList<UserInfo>();
    private DateFilmWallAdapter dateWallAdapter;
    private FaceWallGridViewAdapter faceWallAdapter;
    /**
     * Set only after a successful face-wall reply, so a failed load is retried on the next tab
     * switch.
     */
    private boolean faceWallLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_date_film_activity);
        lvDateWall = (ListView) findViewById(R.id.lv_date_wall);
        gvFaceWall = (GridView) findViewById(R.id.gv_face_wall);
        imgBack.setOnClickListener(this);
        ivNearby.setOnClickListener(this);
        tvDateWall.setOnClickListener(this);
        tvFaceWall.setOnClickListener(this);
        btnSendInvite.setOnClickListener(this);
        dateWallAdapter = new DateFilmWallAdapter(this, datings);
        lvDateWall.setAdapter(dateWallAdapter);
        // Opens on the date-wall tab, which triggers its first load.
        switchWall(R.id.tv_date_wall);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the icon reflects a flag that was set while the
        // user was away.
        if (SharedPreferencesUtil.getNearByState(this)) {
            ivNearby.setBackgroundResource(R.drawable.icon_nearby_enter);
        } else {
            ivNearby.setBackgroundResource(R.drawable.icon_nearby_noenter);
        }
    }

    /**
     * 切换约会墙、颜值墙
     */
    private void switchWall(int id) {
        // Any id other than the date-wall tab counts as the face-wall tab.
        boolean dateWall = id == R.id.tv_date_wall;
        tvDateWall.setSelected(dateWall);
        tvFaceWall.setSelected(!dateWall);
        lvDateWall.setVisibility(dateWall ? View.VISIBLE : View.GONE);
        gvFaceWall.setVisibility(dateWall ? View.GONE : View.VISIBLE);
        if (dateWall) {
            // There is no loaded flag here, so selecting this tab always requests the first page
            // again.
            getDatingWallList();
        } else if (!faceWallLoaded) {
            getUserWallList();
        }
    }

    /**
     * 约会墙第一页
     */
    private void getDatingWallList() {
        if (!DeviceInfo.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.no_net, 2000);
            return;
        }
        showProgressbar();
        // Coordinates are read from stored preferences at request time and sent as strings.
        MainApplication.getRequestUtil().getDatingWallList(this, "", "0", "n",
                String.valueOf(SharedPreferencesUtil.getLocationLongitude(this)),
                String.valueOf(SharedPreferencesUtil.getLocationLatitude(this)), "1", "",
                new FastJsonTextHttpRespons<DatingWallInfoList>(DatingWallInfoList.class) {

                    @Override
                    public void onSuccess(int statusCode, DatingWallInfoList object) {
                        // A null reply or a null list leaves the current rows as they are; with no
                        // failure handler, only onFinish closes the progress.
                        if (object != null && object.getDatingList() != null) {
                            datings.clear();
                            datings.addAll(object.getDatingList());
                            dateWallAdapter.setList(datings);
                            dateWallAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        closeProgressbar();
                    }
                });
    }

    /**
     * 颜值墙
     */
    private void getUserWallList() {
        if (!DeviceInfo.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.no_net, 2000);
            return;
        }
        showProgressbar();
        MainApplication.getRequestUtil().getUserWallList(this,
                new FastJsonTextHttpRespons<FaceWallList>(FaceWallList.class) {

                    @Override
                    public void onSuccess(int statusCode, FaceWallList object) {
                        if (object != null && object.getUserList() != null) {
                            faceWallLoaded = true;
                            faces.clear();
                            faces.addAll(object.getUserList());
                            // The adapter is built with cell sizing on the first success, and
                            // later replies only swap its list. Example: screen width 1080 gives a
                            // cell height of (1080 − 25) / 4 = 263 with integer division.
                            if (faceWallAdapter == null) {
                                faceWallAdapter = new FaceWallGridViewAdapter(NewDateFilmActivity.this, faces);
                                // 正方形格子：高度等于列宽
                                faceWallAdapter.setHegiht((DeviceInfo.getScreentWidth(NewDateFilmActivity.this) - 25) / 4);
                                faceWallAdapter.setMarginTop(5);
                                gvFaceWall.setAdapter(faceWallAdapter);
                            } else {
                                faceWallAdapter.setUserInfos(faces);
                                faceWallAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        closeProgressbar();
                    }
                });
    }

    /**
     * 附近的人：没有定位时提示，有定位时上传位置后进入
     */
    private void clickNearby() {
        String longitude = String.valueOf(SharedPreferencesUtil.getLocationLongitude(this));
        // "4.9E-324" is String.valueOf(Double.MIN_VALUE); the check treats that text as no stored
        // position and asks the user to turn on location.
        if (TextUtils.isEmpty(longitude) || "4.9E-324".equals(longitude)) {
            ToastUtil.showToast(this, "请先开启定位", 2000);
        } else {
            // The flag is saved before leaving, so onResume shows the entered icon on return.
            SharedPreferencesUtil.saveNearByState(this, true);
            // The upload is sent without waiting, its reply is not examined, and the nearby screen
            // opens at once.
            MainApplication.getRequestUtil().uploadUserLocation(this, "y",
                    new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class));
            startActivity(new Intent(this, NearByPeopleActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_nearby:
                clickNearby();
                break;
            case R.id.tv_date_wall:
            case R.id.tv_face_wall:
                switchWall(v.getId());
                break;
            case R.id.btn_send_invite:
                // 未登录先登录
                Intent intent = new Intent();
                // Login state picks the target: the invite form when logged in, the login screen
                // otherwise.
                if (SharedPreferencesUtil.isLogin(this)) {
                    intent.setClass(this, SendDateActivity.class);
                } else {
                    intent.setClass(this, LoginActivity.class);
                }
                startActivity(intent);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected String getPage() {
        return TAG;
    }
}
