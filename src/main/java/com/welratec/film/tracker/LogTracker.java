/*
 * Implements the ISpiderTracker callback, so an instance can sit in a tracker list and receive
 * every dispatched event with its page, session and data.
 */
package com.welratec.film.tracker;

import android.content.Context;

import java.util.Map;

public class LogTracker implements ISpiderTracker {
    private static final String TAG = "LogTracker";
    private Context context;

    @Override
    public void onEvent(Context context, String page, String event, String session, Map<String, Object> data) {

    }
}
