package com.brarizo.mobile.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brarizo.mobile.config.AgentConfig;
import com.brarizo.mobile.util.CommonUtils;
import com.brarizo.mobile.util.DeviceInfo;
import com.brarizo.mobile.util.HttpUtils;
import com.brarizo.mobile.util.PreferenceStore;

public final class AgentThread extends HandlerThread implements Handler.Callback {

    private static AgentThread instance = new AgentThread();

    private static boolean initialized = true;
    private static boolean serverReady = false;

    private String userId = null;
    private long lastActiveTime = System.currentTimeMillis();

    private JSONArray cachedRequests = new JSONArray();
    String sessionId;
    String appKey;
    String gid;
    private List openPages = new CopyOnWriteArrayList();

    private final Lock lock = new ReentrantLock();
    private final Condition ready = lock.newCondition();
    private boolean started = false;

    private Handler handler;

    public AgentThread() {
        this("BfdHandlerThread");
    }

    private AgentThread(String name) {
        super(name);
    }

    public final void onInit(Context context, String appkey, String channel, String netType, String configURL, boolean catchException) {
        if (context != null) {

            if (!CommonUtils.isEmpty(appkey)) {
                AgentConfig.getInstance().setAppKey(appkey);
            }

            if (!CommonUtils.isEmpty(channel)) {
                AgentConfig.getInstance().setChannel(channel);
            }
            if (!CommonUtils.isEmpty(netType)) {
                if ("https".equals(netType))
                    AgentConfig.getInstance().setRequestType(2);
                else
                    AgentConfig.getInstance().setRequestType(1);
            }

            if (!CommonUtils.isEmpty(configURL)) {
                AgentConfig.getInstance().setConfigUrl(configURL);
            }

            AgentConfig.getInstance().setCatchException(catchException);

            handler.postDelayed(new SessionStartTask(this, context), 5000L);

        }
    }

    final synchronized void startSession(Context context) {
        if ((context == null) || (!initialized)) return;
        initialized = false;

        if (AgentConfig.getInstance().isCatchException()) {
            new CrashHandler().init(context);
        }

        DeviceInfo.init(context);

        this.cachedRequests = PreferenceStore.loadRequests(context);

        reportSession(context);

        handler.post(new UserInfoTask(this, context));
    }

    private synchronized void reportSession(Context context) {

        this.sessionId = CommonUtils.createSessionId();
        JSONObject json = new JSONObject();
        try {
            json.put("method", "MSession");
            json.put("network", DeviceInfo.getNetworkType(context));
            json.put("net_ip", DeviceInfo.getIpAddress(context));
            json.put("gps_lat", DeviceInfo.latitude);
            json.put("gps_lng", DeviceInfo.longitude);
            enqueue(context, json);
        } catch (JSONException ignored) {
        }
    }

    public static AgentThread getInstance() {
        synchronized (AgentThread.class) {
            if (instance.getState() == Thread.State.NEW) {
                instance.setPriority(10);
                instance.start();
            }
        }
        AgentThread agent = instance;

        // Wait until the looper has created the handler.
        agent.lock.lock();
        try {
            while (!agent.started)
                agent.ready.await();
        } catch (InterruptedException ignored) {
        } finally {
            agent.lock.unlock();
        }
        return instance;
    }


    public final synchronized void onPageStart(Context context, String pageName, String pageType) {
        if (CommonUtils.isEmpty(pageName)) {
            Log.e("BfdAgent", "Invalid parameter: pageName.");
            return;
        }

        try {
            for (int i = 0; i < this.openPages.size(); i++) {
                String page = (String) this.openPages.get(i);
                if ((page != null) && ((pageName + pageType).equals(page))) {
                    if ("app".equals(pageType))
                        Log.e("BfdAgent", pageName + "未调用 onPause");
                    else {
                        Log.e("BfdAgent", pageName + "未调用 onPageEnd");
                    }

                    return;
                }
            }
            this.openPages.add(pageName + pageType);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if ((!initialized) && ("app".equals(pageType)) && (System.currentTimeMillis() - this.lastActiveTime >= AgentConfig.getInstance().getSessionMillis())) {
            final Context sessionContext = context;
            handler.post(new Runnable() {
                public void run() {
                    reportSession(sessionContext);
                }
            });
        }
        handler.post(new PageStartTask(this, context, pageName, pageType));
    }

    public final synchronized void onPageEnd(Context context, String pageName, String pageType) {
        if (CommonUtils.isEmpty(pageName)) {
            Log.e("BfdAgent", "Invalid parameter: pageName");
            return;
        }
        if ((this.openPages == null) || (this.openPages.size() == 0)) {
            if ("app".equals(pageType))
                Log.e("BfdAgent", pageName + "未调用 onPause");
            else {
                Log.e("BfdAgent", pageName + "未调用 onPageEnd");
            }

            return;
        }

        for (int i = 0; i < this.openPages.size(); i++) {
            String page = (String) this.openPages.get(i);
            if ((page != null) && ((pageName + pageType).equals(page))) {
                this.openPages.remove(page);
                if ("app".equals(pageType)) {
                    this.lastActiveTime = System.currentTimeMillis();
                }
                handler.post(new PageEndTask(this, context, pageName, pageType));
                return;
            }
        }
    }

    public final void onAddUser(Context context, String userId, Map map) {
        if (!(CommonUtils.isEmpty(userId))) {
            this.userId = userId;
        }
        handler.post(new AddUserTask(this, context, map, userId));
    }

    public final synchronized void onEvent(Context context, String eventName, Map map) {
        if (context == null) {
            Log.e("BfdAgent", "your context is null");
        } else {
            handler.post(new EventTask(this, context, map, eventName));
        }
    }

    public final synchronized void onEventJson(Context context, String eventName, JSONObject map) {
        if (context == null) {
            Log.e("BfdAgent", "your context is null");
        } else {
            handler.post(new EventJsonTask(this, context, map, eventName));
        }
    }

    public final void onEventDetail(Context context, String eventName, Map map) {
        if (context == null) {
            Log.e("BfdAgent", "your context is null");
        } else {
            handler.post(new EventDetailTask(this, context, map, eventName));
        }
    }

    public final void onOrder(Context context, String name, String orderId, String[] variants, double[] prices, int[] counts, double total, Map map) {
        if (context == null) {
            Log.e("BfdAgent", "your context is null");
        } else {
            if ((!(orderId instanceof String)) || (CommonUtils.isEmpty(orderId))) {
                Log.e("BfdAgent", "Invalid parameter: orderId.");
            } else if (total == 0) {
                Log.e("BfdAgent", "Invalid parameter: total.");
            } else {
                handler.post(new OrderTask(this, context, map, name, variants, prices, counts, orderId, total));
            }
        }
    }

    public final void recommend(Context context, String bidList, Map map, Handler resultHandler) {
        if (context == null) {
            Log.e("BfdAgent", "your context is null");
        } else {
            if (!(CommonUtils.isEmpty(bidList))) {
                this.handler.post(new RecommendTaskAsync(this, context, map, bidList, resultHandler));
            } else
                Log.e("BfdAgent", "your recommendId is invalid");
        }
    }

    public final void recommendWithCallback(Context context, String bidList, Map map, Handler resultHandler) {
        if (context == null) {
            Log.e("BfdAgent", "your context is null");
        } else {
            if (!(CommonUtils.isEmpty(bidList)))
                this.handler.post(new RecommendTask(this, context, bidList, map, resultHandler));
            else
                Log.e("BfdAgent", "your recommendId is invalid");
        }
    }

    final synchronized void enqueue(Context context, JSONObject json) {
        long now = System.currentTimeMillis();
        try {
            if (!CommonUtils.isEmpty(this.userId)) {
                json.put("uid", this.userId);
            }
            json.put("sid", this.sessionId);
            json.put("ctime", CommonUtils.getCurrentTime());
        } catch (JSONException ignored) {
        }
        this.cachedRequests.put(json);
        PreferenceStore.saveRequests(context, this.cachedRequests);
        if (DeviceInfo.isNetworkAvailable(context)) {
            if (!(serverReady)) {
                // Register once to obtain the gid and the reporting settings.
                JSONObject registerJson = new JSONObject();
                try {
                    this.appKey = AgentConfig.getInstance().getAppKey();
                    if (CommonUtils.isEmpty(this.appKey)) {
                        this.appKey = DeviceInfo.getMetaData(context, "BFD_APPKEY");
                        if (CommonUtils.isEmpty(this.appKey)) {
                            this.appKey = PreferenceStore.getString(context, "bfd_appkey");
                            if (CommonUtils.isEmpty(this.appKey)) {
                                Log.e("BfdAgent", "your appkey is invalid");
                                return;
                            }
                        }
                    }
                    PreferenceStore.putString(context, "bfd_appkey", this.appKey);
                    registerJson.put("appkey", this.appKey);
                    this.gid = PreferenceStore.getString(context, "bfd_gid");
                    if (!(CommonUtils.isEmpty(this.gid))) {
                        registerJson.put("gid", this.gid);
                    }
                    registerJson.put("v", "1.2.1");
                    JSONObject deviceJson = new JSONObject();
                    deviceJson.put("mac", DeviceInfo.getMacAddress(context));
                    deviceJson.put("imei", DeviceInfo.imei);
                    deviceJson.put("imsi", DeviceInfo.imsi);
                    registerJson.put("requests", deviceJson);
                } catch (JSONException ignored) {
                }
                byte[] body = registerJson.toString().getBytes();
                String response = null;
                if (AgentConfig.getInstance().getRequestType() == 2)
                    response = HttpUtils.httpsRequest(AgentConfig.getInstance().getRegisterUrl(), body, "POST", null);
                else {
                    response = HttpUtils.httpRequest(AgentConfig.getInstance().getRegisterUrl(), body, "POST", null);
                }
                if (response != null)
                    try {
                        JSONArray responseArray = new JSONArray(response);
                        int statusCode = responseArray.getInt(0);
                        if (statusCode == 0) {
                            serverReady = true;
                            try {
                                JSONObject settings = (JSONObject) responseArray.get(2);
                                if (settings != null) {
                                    this.gid = settings.getString("gid");
                                    String value;
                                    if (!(CommonUtils.isEmpty(this.gid))) {
                                        PreferenceStore.putString(context, "bfd_gid", this.gid);
                                    }


                                    value = settings.getString("mSessionMillis");
                                    if (!(CommonUtils.isEmpty(value))) {
                                        AgentConfig.getInstance().setSessionMillis(Long.valueOf(value).longValue());

                                    }

                                    value = settings.getString("mEnc");
                                    if (!(CommonUtils.isEmpty(value))) {
                                        AgentConfig.getInstance().setEncryptType(Integer.valueOf(value).intValue());

                                    }

                                    value = settings.getString("mReportPolicy");
                                    int report_policy = 1;
                                    if (!(CommonUtils.isEmpty(value))) {
                                        if (value.equals("by_realtime")) {
                                            report_policy = 2;
                                        }
                                    }
                                    AgentConfig.getInstance().setReportPolicy(report_policy);

                                    if (report_policy == 1) {

                                        value = settings.getString("mInterval");
                                        if (!(CommonUtils.isEmpty(value))) {
                                            long interval = Long.valueOf(value).longValue();
                                            if (interval < 30000L) {
                                                interval = 30000L;
                                            }


                                            if (interval > 3600000L) {
                                                interval = 3600000;
                                            }
                                            AgentConfig.getInstance().setInterval(interval);
                                        }
                                    }

                                    value = settings.getString("mRequestType");
                                    if (!(CommonUtils.isEmpty(value))) {
                                        int type = Integer.valueOf(value).intValue();

                                        AgentConfig.getInstance().setRequestType(type);
                                    }

                                    value = settings.getString("cached_request_limit");
                                    if (!(CommonUtils.isEmpty(value))) {
                                        int type = Integer.valueOf(value).intValue();

                                        AgentConfig.getInstance().setCachedRequestLimit(type);
                                    }
                                }
                            } catch (Exception settingsException) {
                                settingsException.printStackTrace();
                            }
                        }
                    } catch (Exception responseException) {
                        responseException.printStackTrace();
                    }
                if (!(serverReady)) {
                    return;
                }
            }

            if (AgentConfig.getInstance().isDebugMode()) {
                AgentConfig.getInstance().setReportPolicy(2);
            }

            if (AgentConfig.getInstance().getReportPolicy() == 1) {
                if (DeviceInfo.getNetworkType(context) != "wifi") {

                    SharedPreferences preferences = context.getSharedPreferences("bfd", 0);
                    long lastSendTime = preferences.getLong("bfd_stime", 0);
                    if (lastSendTime == 0) {
                        PreferenceStore.putLong(context, "bfd_stime", now);
                        lastSendTime = now;
                    }
                    if ((now - lastSendTime >= AgentConfig.getInstance().getInterval()) || (this.cachedRequests.length() >= AgentConfig.getInstance().getCachedRequestLimit())) {
                        PreferenceStore.putLong(context, "bfd_stime", now);
                        this.handler.post(new AgentThread.Uploader(context));
                    }
                } else {
                    this.handler.post(new AgentThread.Uploader(context));
                }
            } else if (AgentConfig.getInstance().getReportPolicy() == 2) {
                this.handler.post(new AgentThread.Uploader(context));
            }
        }
    }

    public final synchronized boolean reportError(Context context, String methodName, String errorString) {
        boolean saved = false;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", methodName);
            jsonObject.put("sid", this.sessionId);
            jsonObject.put("ctime", CommonUtils.getCurrentTime());
            jsonObject.put("error", errorString);
            this.cachedRequests.put(jsonObject);
            saved = PreferenceStore.saveRequests(context, this.cachedRequests);
        } catch (Exception ignored) {
        }
        return saved;
    }

    protected final void onLooperPrepared() {
        super.onLooperPrepared();
        this.handler = new Handler(getLooper(), this);
        this.lock.lock();
        this.started = true;
        this.ready.signal();
        this.lock.unlock();
    }

    public final boolean handleMessage(Message msg) {
        return false;
    }

    public final void onKillProcess(Context context) {
        PreferenceStore.saveRequests(context, this.cachedRequests);

        try {
            Thread.sleep(1000L);
        } catch (InterruptedException ignored) {
        }
    }

    public static final class RecommendResult {
        public String recommendId;
        public JSONArray items;

        public RecommendResult(String recommendId, JSONArray items) {
            this.recommendId = recommendId;
            this.items = items;
        }
    }

    final class Uploader implements Runnable {
        private Context mContext;

        public Uploader(Context context) {
            this.mContext = context;
        }


        public final void run() {
            boolean success = true;
            int sentCount = 0;
            if ((AgentThread.this.cachedRequests != null) && (AgentThread.this.cachedRequests.length() != 0)) {
                String st = null;

                JSONObject uploadJson = new JSONObject();
                try {
                    if (CommonUtils.isEmpty(AgentThread.this.appKey)) {
                        if (AgentConfig.getInstance().isDebugMode()) {
                            Log.e("BfdAgent", "appkey is null");
                        }
                        return;
                    }
                    if (CommonUtils.isEmpty(AgentThread.this.gid)) {
                        return;
                    }
                    uploadJson.put("appkey", AgentThread.this.appKey);
                    uploadJson.put("gid", AgentThread.this.gid);
                    uploadJson.put("stime", CommonUtils.getCurrentTime());
                    uploadJson.put("v", "1.2.1");
                    synchronized (AgentThread.this) {
                        sentCount = AgentThread.this.cachedRequests.length();
                        uploadJson.put("requests", new JSONArray(AgentThread.this.cachedRequests.toString()));
                    }
                } catch (JSONException e1) {
                    AgentThread.this.cachedRequests = new JSONArray();
                }

                String text = uploadJson.toString();
                byte[] body = null;
                try {
                    body = text.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e1) {
                }

                if (AgentConfig.getInstance().getRequestType() == 2) {
                    Context context = this.mContext;
                    st = HttpUtils.httpsRequest(AgentConfig.getInstance().getUploadUrl(), body, "POST", null);
                } else {
                    Context context = this.mContext;
                    st = HttpUtils.httpRequest(AgentConfig.getInstance().getUploadUrl(), body, "POST", null);
                }
                if (st != null) {
                    try {
                        JSONArray responseArray = new JSONArray(st);
                        int statusCode = responseArray.getInt(0);
                        // A status above 1 carries an error message; the batch still counts as sent.
                        if (statusCode != 0)
                            if (statusCode > 1) {
                                try {
                                    String s = responseArray.getString(1);
                                    Log.e("BfdAgent", s);
                                } catch (Exception ignored) {
                                }

                            } else {

                                success = false;
                            }
                    } catch (Exception parseException) {
                        success = false;
                    }
                } else {
                    success = false;
                }

                if (success) {
                    Log.d("BfdAgent", "requests were successfully sent.");
                    synchronized (AgentThread.this) {
                        JSONArray remaining = new JSONArray();
                        for (int i = sentCount; i < AgentThread.this.cachedRequests.length(); i++) {
                            remaining.put(AgentThread.this.cachedRequests.opt(i));
                        }
                        AgentThread.this.cachedRequests = remaining;
                        PreferenceStore.clearRequests(this.mContext);
                        if (remaining.length() != 0) {
                            PreferenceStore.saveRequests(this.mContext, remaining);
                        }
                    }
                }
            }
        }
    }
}
