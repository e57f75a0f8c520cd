package com.welratec.film;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * Weibo分享返回接收器
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
