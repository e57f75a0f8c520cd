/*
 * Sends each tracking event to every tracker in a list owned by one eagerly built instance.
 * Callers get that instance through getInstance, call initTracks once to register the Umeng
 * tracker, then report through onEvent. Events reported before initTracks reach no tracker. The
 * shorter onEvent forwards null extra data.
 */
package com.welratec.film.tracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpiderTrackManager {
    private static final String TAG = "SpiderManager";
    private static SpiderTrackManager spiderTrackManager;

    static {
        // The instance is created in the static initializer, so it exists once the class loads and
        // getInstance needs no locking.
        spiderTrackManager = new SpiderTrackManager();
    }

    /**
     * Trackers are called in insertion order, and duplicates are kept, so calling initTracks twice
     * adds a second Umeng tracker and doubles every report.
     */
    private List<ISpiderTracker> trackerList = new ArrayList<ISpiderTracker>();
    private int state;

    /**
     * 单例
     */
    private SpiderTrackManager() {}

    public static SpiderTrackManager getInstance() {

        return spiderTrackManager;
    }

    /**
     * 初始化Tracks
     */
    public void initTracks(Context context) {
        // 友盟统计
        trackerList.add(newUmengTracker(context));
    }
    /**
     * Builds a tracker that uploads each event over HTTP through TrackInterface.
     */
    public static ISpiderTracker newSpiderTracker(Context context) {
        return new SpiderTracker(context);
    }

    /**
     * Used by initTracks; the UmengTracker constructor also turns off Umeng debug output and
     * automatic activity timing.
     */
    public static ISpiderTracker newUmengTracker(Context context) {
        return new UmengTracker(context);
    }


    private String getSession() {
        return null;
    }

    public void onEvent(Context context, String page, String event) {
        onEvent(context, page, event, null);
    }

    // 通过属性的Map，增加自定义数据
    public void onEvent(Context context, String page, String event, Map<String, Object> params) {
        String session = getSession();
        // Every tracker receives the same context, session, page and params objects.
        for (ISpiderTracker tracker : trackerList) {
            tracker.onEvent(context, page, event, session, params);
        }
    }


}
