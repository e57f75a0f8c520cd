/*
 * Tracker that keeps the context given at construction; its onEvent ignores every event passed to
 * it.
 */
package com.welratec.lib.tracker;

import android.content.Context;

import java.util.Map;

public class SpiderTracker implements ISpiderTracker {

    private static final String TAG = "SpiderTracker";

    private Context context;

    /**
     * Stores only the context and starts no analytics service.
     */
    public SpiderTracker(Context context) {
        this.context = context;
    }

    @Override
    public void onEvent(Context context, String page, String event, String session, Map<String, Object> mapObject) {
    }
}
