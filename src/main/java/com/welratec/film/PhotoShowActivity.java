/*
 * Shows image URLs, passed in as comma-separated intent extras, in a swipeable gallery pager, and
 * lets the viewer delete the current image or make it the profile picture from a dialog. onCreate
 * reads the extras, binds views and listeners, then fillViewPager builds the adapter over the
 * large-image list, or over the small-image list when no large images arrived. selextIndex and
 * size are shared state: the pager's item-change listener updates them, the dialog actions read
 * selextIndex, and a successful delete shrinks the lists and rebuilds the pager. Deleted positions
 * collect in deleteImageIndex and go back to the caller in the result intent when the screen
 * closes.
 */
package com.welratec.film;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

/**
 * 图片展示界面
 * 
 * @ClassName: PhotoShowActivity
 * 
 */
public class PhotoShowActivity extends BaseActivity
{
    public static final String TAG = "PhotoShowActivity";

    /**
     * Used as the result code in finishActivity, so the caller receives 8 as the result code.
     */
    private static int REQUEST_SHOWIMAGE = 8;

    private AlertDialog dialog;

    private GalleryViewPager photo_viewPager;

    /**
     * Zero-based position of the image on screen; it starts from the "index" extra, follows pager
     * swipes and is reset to 0 after a delete.
     */
    private int selextIndex;

    /**
     * Read from the "user_whitch" extra; 0 passes the edit label and true to setDateTitle, and any
     * other value passes an empty label and false.
     */
    private int user_whitch = 0;

    private TextView title_textView;

    private UrlPagerAdapter urlPagerAdapter;

    /**
     * Denominator of the title text; set from whichever extra array was parsed last, so the small
     * images win when both exist, and recomputed after each delete.
     */
    private int size = 0;

    /**
     * After fillViewPager this may be the very same list object as imagesSmallList, so removals
     * have to allow for the shared reference.
     */
    private List<String> imagesBigList = new ArrayList<String>();
    
    /**
     * Positions match the pager pages; both dialog actions take the URL they send from this list.
     */
    private List<String> imagesSmallList = new ArrayList<String>();

    /**
     * Comma-terminated deleted positions, e.g. "2,0," after deleting position 2 and then position
     * 0; each index is relative to the list as it stood at that delete.
     */
    private StringBuilder deleteImageIndex = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoshow_activity);
        // Extras must be read before fillViewPager, which needs the lists and the starting index,
        // and initView must run before it so photo_viewPager is set.
        getIntentData();
        initView();
        initClick();
        fillViewPager();
    }

    private void getIntentData()
    {
        selextIndex = getIntent().getIntExtra("index", 0);
        user_whitch = getIntent().getIntExtra("user_whitch", 0);
        // The extra is split on commas; when strToArray returns null, the list stays empty and
        // size keeps its earlier value.
        String[] bigimages = StringUtil.strToArray(
                getIntent().getStringExtra("bigimages"), ",");
        if (null != bigimages ) {
            for (String imageUrl : bigimages) {
                imagesBigList.add(imageUrl);
            }
            // Overwritten just below when smallimages is also present.
            size = bigimages.length;
        }
        String[] smallimages = StringUtil.strToArray(
                getIntent().getStringExtra("smallimages"), ",");
        if (null != smallimages ) {
            for (String imageUrl : smallimages) {
                imagesSmallList.add(imageUrl);
            }
            size = smallimages.length;
        }

        // The title shows the position and count, e.g. 3 of 5 for selextIndex 2 with five URLs;
        // when both arrays exist, the large array's length is used here.
        if (bigimages != null) {
            if (user_whitch == 0) {
                setDateTitle(getResources().getString(R.string.title_string,
                        selextIndex + 1, bigimages.length), getResources()
                        .getString(R.string.user_edit), true);
            } else {
                setDateTitle(getResources().getString(R.string.title_string,
                        selextIndex + 1, bigimages.length), "", false);
            }
        } else if (smallimages != null) {
            if (user_whitch == 0) {
                setDateTitle(getResources().getString(R.string.title_string,
                        selextIndex + 1, smallimages.length), getResources()
                        .getString(R.string.user_edit), true);
            } else {
                setDateTitle(getResources().getString(R.string.title_string,
                        selextIndex + 1, smallimages.length), "", false);
            }
        }
    }

    private void initView()
    {
        photo_viewPager = (GalleryViewPager) findViewById(R.id.photo_viewpager);
        title_textView = (TextView) findViewById(R.id.tv_title);
    }

    private void initClick()
    {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.tv_title_right:
                // A new dialog is built on each tap; its item handler reads selextIndex when an
                // item is picked, not when the dialog is built.
                dialog = showDialog();
                dialog.show();
                break;
            case R.id.iv_back:
                // Leaving through finishActivity is what returns the deleted positions to the
                // caller.
                finishActivity();
                break;
        }
        super.onClick(v);
    }

    /**
     * viewPager中显示的是大图，但是网络请求返回的大图 为null，因为设置为小图，大图关联小图。
     */
    private void fillViewPager()
    {
        // Shares the reference instead of copying it: both fields then point to one list, which
        // deleteUserImage checks so it does not remove the same entry twice.
        if (imagesBigList.isEmpty()) {
            imagesBigList = imagesSmallList;
        }
        
        // Nothing is shown when there are no small images, even if large ones were supplied.
        if (!imagesSmallList.isEmpty()) {
            // A null adapter means either the first build or a rebuild requested after a delete;
            // otherwise the existing adapter gets the list again and is notified.
            if (urlPagerAdapter == null) {
                urlPagerAdapter = new UrlPagerAdapter(this,imagesBigList);
                photo_viewPager.setAdapter(urlPagerAdapter);
                urlPagerAdapter.setSingleOnClickListener(new BasePagerAdapter.SingleOnClickListener() {
                    
                    @Override
                    public void onClick(View view, int posion)
                    {}
                });
                urlPagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
                    
                    @Override
                    public void onItemChange(int currentPosition)
                    {
                        // Keeps selextIndex in step with the visible page so the dialog acts on
                        // the image being shown.
                        selextIndex = currentPosition;
                        title_textView.setText(getResources().getString(
                                R.string.title_string, selextIndex + 1, size));
                    }
                });
            } else {
                urlPagerAdapter.setmResources(imagesBigList);
                urlPagerAdapter.notifyDataSetChanged();
            }
            // Jumps to the starting image; after a delete, selextIndex is 0.
            photo_viewPager.setCurrentItem(selextIndex);
        }
    }

    @Override
    public String getPage()
    {
        return PhotoShowActivity.TAG;
    }

    public AlertDialog showDialog()
    {
        // Item order is the contract with the handler below: position 0 deletes and position 1
        // sets the profile picture.
        final CharSequence[] items = {
                getString(R.string.photoshow_delete),
                getString(R.string.photoshow_set)
        };
        dialog = new AlertDialog.Builder(PhotoShowActivity.this).setTitle(
                getString(R.string.user_edit)).setItems(items,
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int item)
                    {
                        if (item == 0) {
                            // Both actions use the small-image URL for the current position, since
                            // the large list may only be a reference to the same data.
                            deleteUserImage(imagesSmallList.get(selextIndex),
                                    selextIndex);
                        } else if (item == 1) {
                            uploadUserImage(imagesSmallList.get(selextIndex));
                        }
                    }
                }).create();
        return dialog;
    }

    private void deleteUserImage(String imagUrl, final int index)
    {
        // Without a network connection, only a toast is shown and no request is sent.
        if (DeviceInfo.isNetAvailable(this)) {
            loadingDialog(getString(R.string.photoshow_deleting));
            MainApplication.getRequestUtil().deleteUserImage(this, imagUrl,
                    new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class)
                    {

                        @Override
                        public void onSuccess(int responseCode,
                                BaseEntity object)
                        {
                            // Success needs HTTP 200, a parsed body and a result of "0"; every
                            // other branch closes the loading dialog and shows the failure toast.
                            if (HttpURLConnection.HTTP_OK == responseCode) {
                                if (object != null) {
                                    if ("0".equals(object.getResult())) {
                                        // 删除图片成功
                                        closeLoadingDialog();
                                        // Recorded before the lists shrink, so the index refers to
                                        // the list as it was before this removal.
                                        deleteImageIndex.append(index)
                                                .append(",");
                                        // Removes by the current position; if both fields point to
                                        // one list, removing from each would drop two images.
                                        imagesBigList.remove(selextIndex);
                                        // 大图列表可能直接引用小图列表，此时只删除一次
                                        if (imagesSmallList != imagesBigList) {
                                            imagesSmallList.remove(selextIndex);
                                        }
                                        // The view restarts at the first image; number is 1 when
                                        // any image remains and 0 when none do, so the title reads
                                        // e.g. 1 of 3 or 0 of 0.
                                        selextIndex = 0;
                                        int number = 0;
                                        if (imagesBigList.size() > 0) {
                                            number = 1;
                                        }
                                        size = imagesBigList.size();
                                        setDateTitle(getResources().getString(
                                                R.string.title_string, number,
                                                imagesBigList.size()),
                                                getResources().getString(
                                                        R.string.user_edit),
                                                true);
                                        // Clearing the adapter makes fillViewPager build a fresh
                                        // one over the shortened list.
                                        urlPagerAdapter = null;
                                        fillViewPager();
                                        photo_viewPager
                                                .setCurrentItem(selextIndex);
                                        ToastUtil.showToast(
                                                PhotoShowActivity.this,
                                                getString(R.string.photoshow_success),
                                                2000);
                                        // With no images left, fillViewPager returns without
                                        // touching the pager, so here the old adapter is detached
                                        // and the edit action is disabled.
                                        if (size == 0) {
                                            findViewById(R.id.tv_title_right)
                                                    .setEnabled(false);
                                            photo_viewPager.setAdapter(null);
                                        }
                                    } else {
                                        closeLoadingDialog();
                                        ToastUtil.showToast(
                                                PhotoShowActivity.this,
                                                getString(R.string.photoshow_failed),
                                                2000);
                                    }
                                } else {
                                    closeLoadingDialog();
                                    ToastUtil
                                            .showToast(
                                                    PhotoShowActivity.this,
                                                    getString(R.string.photoshow_failed),
                                                    2000);
                                }
                            } else {
                                closeLoadingDialog();
                                ToastUtil
                                        .showToast(
                                                PhotoShowActivity.this,
                                                getString(R.string.photoshow_failed),
                                                2000);
                            }
                        }

                        public void onFailure(int responseCode,
                                Throwable throwable)
                        {
                            closeLoadingDialog();
                            ToastUtil.showToast(PhotoShowActivity.this,
                                    getString(R.string.photoshow_failed), 2000);
                        }
                    });
        } else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }

    }

    private void uploadUserImage(String pictureUrl)
    {
        if (DeviceInfo.isNetAvailable(this)) {
            loadingDialog(getString(R.string.photoshow_sethead));
            MainApplication.getRequestUtil().updateImageToHeadPic(this,
                    pictureUrl,
                    new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class)
                    {

                        @Override
                        public void onSuccess(int responseCode,
                                BaseEntity object)
                        {
                            // Same success rule as deleting, HTTP 200 and a result of "0"; on
                            // success a broadcast announces that the user info changed.
                            if (HttpURLConnection.HTTP_OK == responseCode) {
                                if (object != null
                                        && "0".equals(object.getResult())) {
                                    // 设为头像成功
                                    closeLoadingDialog();
                                    ToastUtil.showToast(PhotoShowActivity.this,
                                            getString(R.string.photoshow_set_success),
                                            2000);
                                    sendUserInfoChangeBrocast(true);
                                } else {
                                    closeLoadingDialog();
                                    ToastUtil
                                            .showToast(
                                                    PhotoShowActivity.this,
                                                    getString(R.string.photoshow_set_failed),
                                                    2000);
                                }
                            } else {
                                closeLoadingDialog();
                                ToastUtil.showToast(PhotoShowActivity.this,
                                        getString(R.string.photoshow_set_failed),
                                        2000);
                            }
                        }

                        public void onFailure(int responseCode,
                                Throwable throwable)
                        {
                            closeLoadingDialog();
                            ToastUtil.showToast(PhotoShowActivity.this,
                                    getString(R.string.photoshow_set_failed),
                                    2000);
                        }
                    });
        }

        else {
            ToastUtil.showToast(this, getString(R.string.no_net), 2000);
        }

    }

    private void sendUserInfoChangeBrocast(boolean isUserInfoChanged)
    {
        // The action string and the "isModifyUserInfo" extra form the contract with any receiver
        // registered for this broadcast.
        Intent intent = new Intent("com.welratec.film.userchanged");
        intent.putExtra("isModifyUserInfo", isUserInfoChanged);
        sendBroadcast(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key sets the result and finishes, and the event is still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity()
    {
        // The result carries the deleted positions under "deleteUrl", and the string is empty when
        // nothing was deleted.
        Intent intent = new Intent();
        intent.putExtra("deleteUrl", deleteImageIndex.toString());
        setResult(REQUEST_SHOWIMAGE, intent);
        finish();
    }

}
