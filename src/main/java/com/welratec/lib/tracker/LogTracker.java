/*
 * Tracker whose onEvent accepts every event and does nothing with it.
 */
package com.welratec.lib.tracker;

import android.content.Context;

import java.util.Map;

public class LogTracker implements ISpiderTracker {

    private Context context;
    private static final String TAG = "LogTracker";

    /**
     * The page, event, session and map are all ignored.
     */
    @Override
    public void onEvent(Context context, String page, String event, String session, Map<String, Object> mapObject) {
    }
}
