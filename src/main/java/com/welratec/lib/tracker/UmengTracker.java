/*
 * Forwards lifecycle and page events to Umeng's MobclickAgent analytics. onEvent maps the event
 * string to an EventType and calls the matching agent method; a null mapping ends the call.
 */
package com.welratec.lib.tracker;

import android.content.Context;

import com.welratec.lib.tracker.event.EventType;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmengTracker implements ISpiderTracker {

    private Context context;
    private static final String TAG = "UmengTracker";

    /**
     * 友盟日志上传
     *
     * @param context context
     */
    public UmengTracker(Context context) {
        // Turns on debug mode and disables automatic per-activity duration tracking, so page
        // timing comes only from PAGESTART and PAGEEND events. The constructor's context is not
        // kept.
        MobclickAgent.setDebugMode(true);
        //关闭Activity自动页面统计
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    public void onEvent(Context context, String page, String event, String session, Map<String, Object> mapObject) {
        EventType eventEnum = EventType.getEvent(event);
        if (eventEnum == null) {
            return;
        }
        // ONRESUME and ONPAUSE pass the context, while page events pass the page name; any other
        // type does nothing.
        switch (eventEnum) {
            case ONRESUME:
                MobclickAgent.onResume(context);
                break;
            case ONPAUSE:
                MobclickAgent.onPause(context);
                break;
            case PAGESTART:
                MobclickAgent.onPageStart(page);
                break;
            case PAGEEND:
                MobclickAgent.onPageEnd(page);
                break;
            default:
                break;
        }
    }
}
