package com.brarizo.mobile.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

final class PageStartTask
        implements Runnable {
    final AgentThread agent;

    private final Context context;

    private final String pageName;

    private final String pageType;

    PageStartTask(AgentThread agent, Context context, String pageName, String pageType) {
        this.agent = agent;
        this.context = context;
        this.pageName = pageName;
        this.pageType = pageType;
    }

    public final void run() {
        this.agent.startSession(this.context);
        JSONObject json = new JSONObject();
        try {
            json.put("method", "MAction");
            json.put("name", this.pageName);
            json.put("type", this.pageType);
            json.put("action_name", "start");
            this.agent.enqueue(this.context, json);
        } catch (JSONException ignored) {
        }
    }
}
