package com.brarizo.mobile.core;

import android.content.Context;

import org.json.JSONObject;

import com.brarizo.mobile.config.AgentConfig;
import com.brarizo.mobile.util.CommonUtils;
import com.brarizo.mobile.util.DeviceInfo;

final class UserInfoTask implements Runnable {
    final AgentThread agent;

    private final Context context;

    UserInfoTask(AgentThread agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    public final void run() {
        JSONObject json = new JSONObject();
        try {
            json.put("method", "MUserInfo");

            json.put("model", DeviceInfo.model);
            json.put("osversion", DeviceInfo.osVersion);
            json.put("brand", DeviceInfo.brand);

            json.put("resolution", DeviceInfo.resolution);


            json.put("operator", DeviceInfo.operator);
            json.put("phone_number", DeviceInfo.phoneNumber);
            json.put("imei", DeviceInfo.imei);
            json.put("imsi", DeviceInfo.imsi);
            json.put("mac", DeviceInfo.getMacAddress(this.context));
            json.put("appversion", DeviceInfo.appVersion);
            json.put("package", DeviceInfo.packageName);
            json.put("os", "android");
            String channel = AgentConfig.getInstance().getChannel();
            if (CommonUtils.isEmpty(channel))
                channel = DeviceInfo.getMetaData(this.context, "BFD_CHANNEL");
            json.put("aid", DeviceInfo.getAndroidId(this.context));
            json.put("channel", channel);
            this.agent.enqueue(this.context, json);
        } catch (Exception ignored) {
        }
    }
}
