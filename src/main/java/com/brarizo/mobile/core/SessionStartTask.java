package com.brarizo.mobile.core;

import android.content.Context;

final class SessionStartTask
        implements Runnable {
    final AgentThread agent;

    private final Context context;

    SessionStartTask(AgentThread agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    public final void run() {
        this.agent.startSession(this.context);
    }
}
