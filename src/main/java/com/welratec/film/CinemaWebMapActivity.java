package com.welratec.film;

import android.os.Bundle;
import android.webkit.WebSettings;

/**
 * 影院网页地图：未安装地图应用时，用网页显示影院位置
 * Extras: "cinemaName" (影院名，作标题), "url" (地图网页地址).
 */
public class CinemaWebMapActivity extends WebActivity {

    public static final String TAG = "CinemaWebMapActivity";

    @Override
    protected String readExtras(Bundle bundle) {
        url = getIntent().getStringExtra("url");
        return getIntent().getStringExtra("cinemaName");
    }

    @Override
    protected void initSettings(WebSettings settings) {
        // js 已由 WebActivity 打开；地图网页还要 DOM 存储和缩放
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
    }
}
