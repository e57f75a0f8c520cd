/*
 * Keeps one process-wide list of live activities in the order they were registered. getInstance
 * creates the single manager on first use, and every method is synchronized so threads share one
 * consistent list.
 */
package com.welratec.base.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前存活的界面，按打开顺序保存
 */
public class AppActivityManager {

    private static AppActivityManager instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    private AppActivityManager() {
    }

    public static synchronized AppActivityManager getInstance() {
        if (instance == null) {
            instance = new AppActivityManager();
        }
        return instance;
    }

    public synchronized void register(Activity activity) {
        // Null and already-listed activities are skipped, so each activity appears at most once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void unregister(Activity activity) {
        activities.remove(activity);
    }
}
