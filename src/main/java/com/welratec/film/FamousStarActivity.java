/*
 * Shows a hall-of-fame screen with the top three users in circular images and the rest in a grid.
 * The list comes either from the "userInfo" extra set by start() or from a server fetch when that
 * extra is absent. Both paths store it in userInfos and then call setOthStar, which fills the
 * images and hands the whole list to the grid adapter. Tapping a top slot or a grid cell opens
 * UserInfoActivity. The user object is passed only when the tapped user is not the one stored in
 * SharedPreferencesUtil.
 */
package com.welratec.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.adapter.StarAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.FamousStarList;
import com.welratec.film.entity.UserInfo;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.view.CircularImageView;
import com.welratec.film.view.VerticalGridView;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * <p>
 * 功能说明：名人堂
 */
public class FamousStarActivity extends BaseActivity {

    private CircularImageView one_imageView, two_imageView, three_imageView;
    private VerticalGridView face_verticalGridView;
    private StarAdapter star_adapter;
    private int columnWidth;
    private final int SPACE = 10;
    /**
     * Sent as the "user_whitch" extra: 0 when the tapped user matches the stored id, otherwise 1.
     * Only the top-slot path writes this field.
     */
    private int user_whitch = 0;//0自己1他人
    public static final String TAG = "FamousStarActivity";
    private FamousStarList userInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.famousstar_activity);
        // Five columns fit in the screen width less 30 px on each side; a 1080 px screen gives
        // (1080 - 60) / 5 = 204. setAdapter also uses this value as the cell height.
        columnWidth = (DeviceInfo.getScreentWidth(this) - 2 * 30) / 5;
        setDateTitle(getString(R.string.famousstar), "", false);
        // Null when the activity was not started through start(); in that case the list is fetched
        // below.
        userInfos = (FamousStarList) getIntent().getSerializableExtra("userInfo");
        initViewClick();
        // A passed list with no users shows nothing and triggers no fetch.
        if (userInfos != null) {
            if (userInfos.getFuserList() != null && !userInfos.getFuserList().isEmpty()) {
                setOthStar();
            }
        } else {
            getFamousUsers();

        }
    }

    private void initViewClick() {
        face_verticalGridView = (VerticalGridView) findViewById(R.id.face_gridview);
        // SPACE is in pixels, because setPadding and the spacing setters take pixel values.
        face_verticalGridView.setPadding(SPACE, 0, SPACE, SPACE);
        face_verticalGridView.setHorizontalSpacing(SPACE);
        face_verticalGridView.setVerticalSpacing(SPACE);
        face_verticalGridView.setColumnWidth(columnWidth);
        one_imageView = (CircularImageView) findViewById(R.id.one_star);
        two_imageView = (CircularImageView) findViewById(R.id.two_star);
        three_imageView = (CircularImageView) findViewById(R.id.three_star);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.one_lay).setOnClickListener(this);
        findViewById(R.id.two_lay).setOnClickListener(this);
        findViewById(R.id.three_lay).setOnClickListener(this);
        // The reload panel hides itself before refetching; a failed fetch makes it visible again.
        findViewById(R.id.ll_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.ll_reload).setVisibility(View.GONE);
                getFamousUsers();
            }
        });

        face_verticalGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (face_verticalGridView != null) {
                    // Grid position p reads entry p + 3 of the adapter's list, so the first grid
                    // cell maps to the fourth user.
                    UserInfo userinfo = star_adapter.getUserinfo().get(position + 3);
                    Intent intent = new Intent();
                    if (userinfo == null || TextUtils.isEmpty(userinfo.getUserId())) {
                        return;
                    }
                    // This local shadows the field, so grid taps leave the field user_whitch
                    // unchanged.
                    int user_whitch;
                    if (SharedPreferencesUtil.getUserId(FamousStarActivity.this).equals(
                            userinfo.getUserId())) {
                        user_whitch = 0;
                        // For the current user no user object is sent; the target screen gets only
                        // user_whitch = 0.
                        userinfo = null;
                    } else {
                        user_whitch = 1;
                    }
                    intent.setClass(FamousStarActivity.this, UserInfoActivity.class);
                    intent.putExtra("userInfo", userinfo);
                    intent.putExtra("user_whitch", user_whitch);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // finishActivity may first launch MainActivity, so backing out does not leave the app with
        // no main screen.
        finishActivity();
        super.onBackPressed();
    }

    private void finishActivity() {
        // When DeviceInfo.haveMainActivity reports false, MainActivity is started before this
        // screen finishes.
        if (!DeviceInfo.haveMainActivity(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.one_lay:
                intentActivity(0);
                break;
            case R.id.two_lay:
                intentActivity(1);
                break;
            case R.id.three_lay:
                intentActivity(2);
                break;

            case R.id.iv_back:
                finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * position is 0, 1 or 2 for the three top slots. It indexes userInfos.getFuserList() directly,
     * unlike the grid path, which adds 3.
     */
    private void intentActivity(int position) {
        UserInfo userinfo;
        Intent intent = new Intent();
        // Returns quietly when there is no list, when the slot is past its end, or when the user
        // has no id. With two users, tapping slot 2 does nothing.
        if (userInfos == null || userInfos.getFuserList() == null
                || position >= userInfos.getFuserList().size()
                || TextUtils.isEmpty(userInfos.getFuserList().get(position).getUserId())) {
            return;
        }
        if (SharedPreferencesUtil.getUserId(this).equals(userInfos.getFuserList().get(position).getUserId())) {
            user_whitch = 0;
            userinfo = null;
        } else {
            user_whitch = 1;
            userinfo = userInfos.getFuserList().get(position);
        }
        intent.setClass(this, UserInfoActivity.class);
        intent.putExtra("userInfo", userinfo);
        intent.putExtra("user_whitch", user_whitch);
        startActivity(intent);
    }

    /**
     * Runs only when the result code is "0". The container is made visible before that check, so a
     * non-"0" result still shows it with no images set.
     */
    private void setOthStar() {
        findViewById(R.id.ott_linearlayout).setVisibility(View.VISIBLE);
        if (String.valueOf(0).equals(userInfos.getResult())) {
            List<UserInfo> userinfo = userInfos.getFuserList();
            int size = userinfo.size();
            // Slots beyond the list size are hidden. With size 1, slots two and three are set to
            // GONE. With size 0, no image is loaded and setAdapter ignores the empty list.
            if (size == 1) {
                ImageLoader.getInstance().displayImage(userinfo.get(0).getHead(), one_imageView,
                        DisplayImageOptionsUtil.getImageOptions());
                findViewById(R.id.two_lay).setVisibility(View.GONE);
                findViewById(R.id.three_lay).setVisibility(View.GONE);
            } else if (size == 2) {
                ImageLoader.getInstance().displayImage(userinfo.get(0).getHead(), one_imageView,
                        DisplayImageOptionsUtil.getImageOptions());
                ImageLoader.getInstance().displayImage(userinfo.get(1).getHead(), two_imageView,
                        DisplayImageOptionsUtil.getImageOptions());
                findViewById(R.id.three_lay).setVisibility(View.GONE);

            } else if (size >= 3) {
                ImageLoader.getInstance().displayImage(userinfo.get(0).getHead(), one_imageView,
                        DisplayImageOptionsUtil.getImageOptions());
                ImageLoader.getInstance().displayImage(userinfo.get(1).getHead(), two_imageView,
                        DisplayImageOptionsUtil.getImageOptions());
                ImageLoader.getInstance().displayImage(userinfo.get(2).getHead(), three_imageView,
                        DisplayImageOptionsUtil.getImageOptions());
            }
            // The full list, top three included, goes to the adapter.
            setAdapter(userinfo);
        }
    }

    /**
     * The first non-empty list creates the adapter. Later non-empty lists replace its data and
     * refresh the grid. A null or empty list leaves the current data in place.
     */
    private void setAdapter(List<UserInfo> userlist) {
        if (star_adapter == null) {
            if (userlist != null && !userlist.isEmpty()) {
                star_adapter = new StarAdapter(this, userlist);
                star_adapter.setHeight(columnWidth);
                face_verticalGridView.setAdapter(star_adapter);
            }
        } else {
            if (userlist != null && !userlist.isEmpty()) {
                star_adapter.setUserinfo(userlist);
                star_adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取名人堂的的名人
     *
     */
    private void getFamousUsers() {

        // Without a network connection, the reload panel replaces the content at once and no
        // request is sent.
        if (DeviceInfo.isNetAvailable(this)) {
            showProgressbar();
            // The response body is parsed into a FamousStarList before onSuccess is called.
            MainApplication.getRequestUtil().getFamousUsers(this, new FastJsonTextHttpRespons<FamousStarList>(FamousStarList.class) {
                @Override
                public void onSuccess(int statusCode, final FamousStarList famousStatList) {
                    // A non-200 status is handled like a failure. A 200 whose result is not "0"
                    // only closes the progress bar.
                    if (HttpURLConnection.HTTP_OK == statusCode) {
                        closeProgressbar();
                        if ("0".equals(famousStatList.getResult())) {
                            findViewById(R.id.ll_reload).setVisibility(View.GONE);
                            findViewById(R.id.star_scrollview).setVisibility(View.VISIBLE);
                            //名人堂信息 保存
                            SharedPreferencesUtil.saveFaceStar(FamousStarActivity.this,
                                    JSON.toJSONString(famousStatList));
                            // Stored so the top-slot clicks in intentActivity read the fetched
                            // list.
                            userInfos = famousStatList;
                            // setOthStar calls size() on this list, so it is skipped when the list
                            // is null.
                            if (famousStatList.getFuserList() != null)
                                setOthStar();

                        }
                    } else {
                        closeProgressbar();
                        findViewById(R.id.ll_reload).setVisibility(View.VISIBLE);
                        findViewById(R.id.star_scrollview).setVisibility(View.GONE);

                    }
                }

                @Override
                public void onFailure(int statusCode, Throwable error) {
                    // Network or parse failure: show the reload panel and hide the content.
                    closeProgressbar();
                    findViewById(R.id.ll_reload).setVisibility(View.VISIBLE);
                    findViewById(R.id.star_scrollview).setVisibility(View.GONE);

                }

            });

        } else {
            findViewById(R.id.ll_reload).setVisibility(View.VISIBLE);
            findViewById(R.id.star_scrollview).setVisibility(View.GONE);

        }
    }

    @Override
    public String getPage() {
        return TAG;
    }

    /**
     * The extra key must stay "userInfo" to match the read in onCreate.
     */
    public static void start(Context context, FamousStarList userInfo) {
        Intent intent = new Intent(context, FamousStarActivity.class);
        intent.putExtra("userInfo", userInfo);
        context.startActivity(intent);
    }

}
