/*
 * Displays a swipeable set of film images, given the film name, a start index and an image URL
 * array as intent extras. The index field is the single current position: paging, the previous and
 * next buttons and onActivityResult all change it, and the page label is recomputed from it.
 * Saving loads the current image through the image loader and writes it as a timestamped JPEG
 * under the cache path. It then shows a toast and asks the media scanner to add the file to the
 * gallery.
 */
package com.welratec.film;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.welratec.film.adapter.ImageShowAdapter;
import com.welratec.film.util.ConfigUtil;
import com.welratec.film.util.FileUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.io.File;

/**
 * 图片浏览界面
 */
public class ImageShowActivity extends BaseActivity {
    public static final String TAG = "ImageShowActivity";

    private ViewPager viewPager;
    private int index;
    private TextView titleTv;
    private TextView pageTv;
    private String filmName;

    private String[] pictures;
    private static int REQUESTCODE = 1;
    private ImageShowAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshow_activity);
        filmName = getIntent().getStringExtra("filmname");
        // Defaults to the first image when the extra is absent.
        index = getIntent().getIntExtra("index", 0);
        pictures = getIntent().getStringArrayExtra("imageUrls");
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        pageTv = (TextView) findViewById(R.id.page_textview);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        findViewById(R.id.previous_image).setOnClickListener(this);
        findViewById(R.id.next_image).setOnClickListener(this);
        findViewById(R.id.save_imageview).setOnClickListener(this);
        fillImage();
        titleTv.setText(filmName);
        setPageTv();
    }

    /**
     * 填充图片
     **/
    private void fillImage() {
        adapter = new ImageShowAdapter(getApplicationContext(), pictures);
        viewPager.setAdapter(adapter);
        // The current item is set before the listener is installed, so this first jump never
        // reaches onPageSelected; setPageTv in initView sets the label instead.
        viewPager.setCurrentItem(index);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Both swipes and the button-driven setCurrentItem calls land here, which keeps
                // index in step with the page shown.
                index = position;
                setPageTv();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 设置page页面
     **/
    protected void setPageTv() {
        // The label is one-based: with index 2 and five pictures it reads "(3/5)".
        pageTv.setText("(" + (index + 1) + "/" + pictures.length + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.previous_image:
                // Clamped at the first image: pressing previous at index 0 leaves index at 0 and
                // re-selects the same page.
                index--;
                if (index < 0) {
                    index = 0;
                }
                viewPager.setCurrentItem(index);
                break;
            case R.id.next_image:
                index++;
                // Clamped at the last image: with five pictures, pressing next at index 4 computes
                // 5, which is reset to 4.
                if (index >= pictures.length) {
                    index = pictures.length - 1;
                }
                viewPager.setCurrentItem(index);
                break;
            case R.id.save_imageview://保存图片
                saveImageToPhotoalbum();
                break;
        }
    }

    private void saveImageToPhotoalbum() {
        // loadImage delivers the bitmap asynchronously, so the calling thread is not blocked.
        ImageLoader.getInstance().loadImage(pictures[index], new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                try {
                    String path = ConfigUtil.CACHEPATH;
                    // The file name is the current time in milliseconds plus ".jpg", so saves made
                    // in different milliseconds get distinct names.
                    String picurl = FileUtil.savePhotoToSDCard(path, System.currentTimeMillis() + ".jpg", bitmap);
                    // Only a non-empty returned path counts as success; then the toast shows for
                    // 2000 and the file is sent to the media scanner.
                    if (!StringUtil.isEmpty(picurl)) {
                        ToastUtil.showToast(ImageShowActivity.this, getString(R.string.imageshow_save), 2000);
                        scanFileAsync(getApplicationContext(), picurl);//扫描到系统图库
                    }
                } catch (Exception e) {
                    SpiderLogger.getLogger().e(TAG, e.toString());
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                SpiderLogger.getLogger().e(TAG, String.valueOf(failReason.getType()));
            }
        });
    }

    //将保存到本地的图片扫描到相册。
    public void scanFileAsync(Context ctx, String filePath) {
        // The ACTION_MEDIA_SCANNER_SCAN_FILE broadcast with the file URI asks the system media
        // scanner to index the file so that it appears in the gallery.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        sendBroadcast(scanIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. The returned "index" extra, defaulting to 0, replaces
        // the current position, and the label is refreshed before the pager moves.
        if (requestCode == REQUESTCODE) {
            index = data.getIntExtra("index", 0);
            pageTv.setText("(" + (index + 1) + "/" + pictures.length + ")");
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public String getPage() {
        return TAG;
    }

}
