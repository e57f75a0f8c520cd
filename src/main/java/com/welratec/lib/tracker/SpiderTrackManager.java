/*
 * Fans analytics events out to the trackers registered on a single shared instance. initTracks
 * registers the Umeng and BfdTracker backends; events sent before it is called reach no tracker.
 */
package com.welratec.lib.tracker;

import android.content.Context;

import com.welratec.lib.tracker.event.BfdTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpiderTrackManager {
    private static final String TAG = "SpiderManager";

    private List<ISpiderTracker> trackerList = new ArrayList<>();

    private int state;

    private static SpiderTrackManager spiderTrackManager = new SpiderTrackManager();

    private SpiderTrackManager() {
    }

    public static SpiderTrackManager getInstance() {
        return spiderTrackManager;
    }

    /**
     * 第三方框架进行初始化
     *
     * @param context context
     */
    public void initTracks(Context context) {
        // Each call appends new trackers, so calling it twice makes every event reach each backend
        // twice.
        trackerList.add(new UmengTracker(context));
       trackerList.add(new BfdTracker(context));
    }

    /**
     * Always null, so every tracker receives a null session.
     */
    private String getSession() {
        return null;
    }

    public void onEvent(Context context, String page, String event) {
        onEvent(context, page, event, null);
    }

    /**
     * Trackers are called in registration order; hashmap may be null, which is what the
     * three-argument overload passes.
     */
    public void onEvent(Context context, String page, String event, Map<String, Object> hashmap) {
        String session = getSession();
        for (ISpiderTracker tracker : trackerList) {
            tracker.onEvent(context, page, event, session, hashmap);
        }
    }
}
