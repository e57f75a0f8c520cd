/*
 * Uploads each event through TrackInterface, but only while DeviceInfo reports a network. Events
 * that arrive while offline are dropped, not queued or retried later.
 */
package com.welratec.film.tracker;

import android.content.Context;

import com.welratec.film.util.DeviceInfo;

import java.util.Map;

public class SpiderTracker implements ISpiderTracker {
    private static final String TAG = "SpiderTracker";
    private Context context;

    public SpiderTracker(Context context) {

        this.context = context;

    }

    @Override
    public void onEvent(Context context, String page, String event, String session, Map<String, Object> data) {
        // 仅在有网络时上传
        if (DeviceInfo.isNetAvailable(context)) {
            TrackInterface.uploadTrackData(context, session, page, event, data);
        }


    }
}
