package com.brarizo.mobile.core;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class AddUserTask
        implements Runnable {
    final AgentThread agent;

    private final Context context;
    private final Map params;

    private final String userId;

    AddUserTask(AgentThread agent, Context context, Map params, String userId) {
        this.agent = agent;
        this.context = context;
        this.params = params;
        this.userId = userId;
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
            json.put("method", "MAddUser");
            json.put("uid", this.userId);
            this.agent.enqueue(this.context, json);
        } catch (JSONException ignored) {
        }
    }
}
