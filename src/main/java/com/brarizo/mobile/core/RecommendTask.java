package com.brarizo.mobile.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

import com.brarizo.mobile.config.AgentConfig;
import com.brarizo.mobile.util.CommonUtils;
import com.brarizo.mobile.util.HttpUtils;
import com.brarizo.mobile.util.PreferenceStore;

final class RecommendTask implements Runnable {
    final AgentThread agent;

    private final Context context;

    private final Handler replyHandler;

    private final Map params;

    private final String bidList;

    RecommendTask(AgentThread agent, Context context, String bidList, Map map, Handler replyHandler) {
        this.agent = agent;
        this.context = context;
        this.bidList = bidList;
        this.params = map;
        this.replyHandler = replyHandler;
    }

    public final void run() {
        this.agent.startSession(this.context);
        if (CommonUtils.isEmpty(this.agent.appKey)) {
            this.agent.appKey = PreferenceStore.getString(context, "bfd_appkey");
            if (CommonUtils.isEmpty(this.agent.appKey)) {
                Log.e("BfdAgent", "your appkey is invalid");
                return;
            }
        }
        String str = AgentConfig.getInstance().getRecommendUrl() + "appkey=" + this.agent.appKey + "&gid=" + this.agent.gid + "&bidlst=" + this.bidList;
        try {
            if (params != null) {

                for (String key : (Set<String>) params.keySet()) {
                    String value = (String) params.get(key);
                    str = str + "&" + key + "=" + URLEncoder.encode(value, "utf8");
                }

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Object response = null;
        if (AgentConfig.getInstance().getRequestType() == 2)
            response = HttpUtils.httpsRequest(str, null, "GET", null);
        else {
            response = HttpUtils.httpRequest(str, null, "GET", null);
        }
        String bid = null;
        JSONArray items = null;
        if (response != null)
            try {
                JSONArray responseArray = new JSONArray((String) response);
                items = responseArray.getJSONArray(2);
                if (items != null)
                    items = items.getJSONArray(0);
                if (items.length() >= 3) {
                    bid = items.getString(2);
                }
                if (items.getInt(0) != 0) {
                    items = new JSONArray();
                } else
                    items = items.getJSONArray(3);
            } catch (Exception exception) {
                items = new JSONArray();
            }
        else {
            items = new JSONArray();
        }
        if (bid == null) {
            bid = "";
        }
        Message message = this.replyHandler.obtainMessage(0, new AgentThread.RecommendResult(bid, items));
        this.replyHandler.sendMessage(message);
    }
}
