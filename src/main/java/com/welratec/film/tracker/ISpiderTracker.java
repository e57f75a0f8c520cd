/*
 * Contract for trackers: SpiderTrackManager calls onEvent on each registered implementation with
 * the page, event name, session and extra data.
 */
package com.welratec.film.tracker;

import android.content.Context;

import java.util.Map;

/**
 * @类描述：定义统计接口
 */

public interface ISpiderTracker {
    public void onEvent(Context context, String page, String event, String session, Map<String, Object> data);
}
