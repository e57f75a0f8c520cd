/*
 * Maps the app's page and lifecycle event names onto Umeng MobclickAgent calls. The constructor
 * disables Umeng debug output and default per-activity timing, so page statistics come only from
 * explicit page start and end events. onEvent resolves the name through EventType and acts only on
 * the four page and lifecycle types.
 */
package com.welratec.film.tracker;

import android.content.Context;

import com.welratec.film.tracker.event.EventType;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 基于友盟的统计接口
 */

public class UmengTracker implements ISpiderTracker {
    private static final String TAG = "UmengTracker";
    private Context context;

    public UmengTracker(Context context) {
        this.context = context;
        MobclickAgent.setDebugMode(false);// 关闭友盟的调试信息
        MobclickAgent.openActivityDurationTrack(false);// 禁用默认的Activity页面统计
    }

    @Override
    public void onEvent(Context context, String page, String event, String session, Map<String, Object> data) {
        // Each event replaces the stored context with the one passed by the caller.
        this.context = context;
        EventType eventType = EventType.getEvent(event);
        if (eventType != null) {
            // ERROR and any future enum value resolve here but fall to the default branch, so
            // nothing is sent to Umeng for them. Names EventType does not know give null and are
            // skipped.
            switch (eventType) {
                case PAGESTART:
                    MobclickAgent.onPageStart(page); // 统计页面
                    break;
                case PAGEEND:
                    MobclickAgent.onPageEnd(page); // 保持和 onPageStart一致
                    break;
                case ONRESUME:
                    MobclickAgent.onResume(context); // 保持和onPause一致
                    break;
                case ONPAUSE:
                    MobclickAgent.onPause(context); // 统计时长
                    break;
                default:
                    break;
            }
        }
    }
}
