/*
 * A WebView set up for JavaScript pages, with zoom, DOM storage, an app cache directory and a user
 * agent suffix that names this app, plus long-press handling for images. A long press on an image
 * either goes to a registered OnWebActionListener or opens a one-item dialog. Choosing that item
 * fetches the image on an io thread, by Glide download for http(s) URLs or base64 decoding
 * otherwise, and saves it under a time-based file name. Back on the main thread, it shows a toast
 * and asks the media scanner to index the file.
 */
package com.welratec.film.view;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.util.CrashReporter;
import com.welratec.film.util.ImageUtils;
import com.welratec.film.util.NetworkUtils;
import com.welratec.film.util.StringUtils;
import com.welratec.lib.common.ToastUtil2;

import java.io.File;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpiderWebView extends WebView {

    public SpiderWebView(Context context) {
        super(context);
        init();
    }

    public SpiderWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpiderWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public SpiderWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        configureSettings();
        setupLongClickListener();
    }

    private void configureSettings() {
        //启用js功能
        getSettings().setJavaScriptEnabled(true);
        //页面事件弹出新窗口
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // 不使用缓存
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        setFocusable(true);

        // 支持缩放功能
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);

        // 开启DomStorage缓存
        getSettings().setDomStorageEnabled(true);

        //允许文件访问
        getSettings().setAllowFileAccess(true);

        // 开启缓存
        getSettings().setAppCacheEnabled(true);
        // 5 * 1024 * 1024 = 5,242,880 bytes, the cap for the app cache kept in the app-private
        // directory obtained below.
        getSettings().setAppCacheMaxSize(5 * 1024 * 1024);
        //缓存路径
        String path = MainApplication.getInstances().getDir("cache", Context.MODE_PRIVATE).getPath();
        getSettings().setAppCachePath(path);

        //添加自定义浏览器标识
        String ua = getSettings().getUserAgentString();
        // Appends "/SpiderTicket/" and the app's version name to the stock agent string, so loaded
        // pages can tell requests from this app.
        getSettings().setUserAgentString(ua + "/SpiderTicket/" + NetworkUtils.getVersionName(MainApplication.getInstances()));
    }

    private void setupLongClickListener() {
        setOnLongClickListener(this::onImageLongClick);
    }

    private boolean onImageLongClick(View v) {
        // The hit test describes the page element under the most recent touch, which is the
        // pressed element here.
        HitTestResult hit = getHitTestResult();
        if (null != hit) {
            switch (hit.getType()) {
                case HitTestResult.IMAGE_TYPE: {
                    String imageUri = hit.getExtra();
                    // A registered listener replaces the built-in save dialog entirely.
                    if (webActionListener != null) {
                        webActionListener.onImageClick(imageUri);
                    } else {
                        showSaveImageDialog(imageUri);
                    }
                    break;
                }
                case HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                case HitTestResult.SRC_ANCHOR_TYPE:
                case HitTestResult.UNKNOWN_TYPE:
                default:
                    break;
            }
        }
        // Returning false leaves the long click unconsumed, so the WebView's own long-press
        // handling still runs.
        return false;
    }

    /**
     * 显示保存图片弹出菜单
     */
    private void showSaveImageDialog(final String urlImg) {
        String dlg_item_save_img = getResources().getString(R.string.swv_dlg_item_save_img);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.PauseDialog);
        // The dialog has one item, and tapping it starts the save for the captured image string.
        builder.setItems(new CharSequence[]{dlg_item_save_img}, (dialog, which) -> saveImage(urlImg, dialog, which));
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    /**
     * 保存图片
     *
     * @param imageUri
     */
    private void saveImage(String imageUri, DialogInterface dialog, int which) {
        // The name is fixed before the async work starts: current time in milliseconds plus
        // ".jpg", so saves made in different milliseconds get different names.
        final StringBuffer filename = new StringBuffer();
        filename.append(System.currentTimeMillis()).append(".jpg");
        // Fetching and saving run on the io scheduler because Glide's get() blocks; the saved path
        // is delivered on the main thread for the toast and broadcast, and errors are only
        // printed.
        Observable.create(subscriber -> fetchImageToFile(imageUri, filename, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> scanSavedImage(result), Throwable::printStackTrace);
    }

    private void fetchImageToFile(String imageUri, StringBuffer targetFile, Subscriber subscriber) {
        try {
            Bitmap bitmap = null;

            if (imageUri.contains("http://") || imageUri.contains("https://")) {
                bitmap = Glide.with(getContext()).load(imageUri).asBitmap().dontAnimate().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            } else {
                String[] data = imageUri.split(",");
                if (data.length >= 2 && !StringUtils.isEmpty(data[1])) {
                    bitmap = ImageUtils.base64ToBitmap(data[1]);
                } else {
                    // With no payload after the comma nothing is emitted, so neither onNext nor
                    // onError fires and no toast appears.
                    return;
                }
            }

            String saveSuc = CrashReporter
                    .saveBitmap(CrashReporter.imageDir, targetFile.toString(),
                            bitmap);

            // The string returned by the save is the result; scanSavedImage casts it to String and
            // uses it as the file path.
            subscriber.onNext(saveSuc);
        } catch (InterruptedException e) {
            // On either exception the error is passed to the subscriber.
            subscriber.onError(e);
        } catch (ExecutionException e) {
            subscriber.onError(e);
        }
    }

    private void scanSavedImage(Object object) {
        String filename = (String) object;
        // The toast appears only when a non-empty path came back.
        if (!TextUtils.isEmpty(filename)) {
            ToastUtil2.showToast(getContext(), getResources().getString(R.string.imageshow_save));
        }
        // The scan broadcast registers the saved file with the media store so it shows up in
        // gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(filename));
        intent.setData(contentUri);
        getContext().sendBroadcast(intent);
    }

    /////////////
    // 注册监听
    ////////////
    private OnWebActionListener webActionListener;

    /**
     * Passing null restores the default save dialog on image long press.
     */
    public void setOnWebActionListener(OnWebActionListener onWebActionListener) {
        this.webActionListener = onWebActionListener;
    }

    /**
     * h5 页面监听
     */
    public interface OnWebActionListener {
        /**
         * Receives the hit test's extra string, which is the image URL or data string.
         */
        void onImageClick(String uri);
    }

}
