package com.brarizo.mobile.core;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class EventTask
        implements Runnable {
    final AgentThread agent;
    private final Context context;
    private final Map params;

    private final String eventName;

    EventTask(AgentThread agent, Context context, Map params, String eventName) {
        this.agent = agent;
        this.context = context;
        this.params = params;
        this.eventName = eventName;
    }

    public final void run() {
        this.agent.startSession(this.context);
        JSONObject json = null;
        if (params != null)
            json = new JSONObject(params);
        else {
            json = new JSONObject();
        }
        try {
            json.put("method", this.eventName);
        } catch (JSONException ignored) {
        }
        this.agent.enqueue(this.context, json);
    }
}
