/*
 * Defines the contract each analytics backend implements to receive page events, a session and
 * extra data.
 */
package com.welratec.lib.tracker;

import android.content.Context;

import java.util.Map;

public interface ISpiderTracker {
    void onEvent(Context context,String page, String event, String session, Map<String,Object> mapObject);
}
