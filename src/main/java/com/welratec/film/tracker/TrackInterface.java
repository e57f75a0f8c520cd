/*
 * Turns one tracking event into query parameters and sends them as a GET request to the tracking
 * server. uploadTrackData calls getParams, which fills in the page, session, channel id, a fixed
 * platform value, the device SDK level and the event name. It then sends the result through
 * SpiderHttpClient with a FastJsonTextHttpRespons handler typed to String. The constants name the
 * parameter keys.
 */
package com.welratec.film.tracker;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.SpiderHttpClient;

import java.io.Serializable;
import java.util.Map;

/**
 * @类描述：统计信息处理接口
 */
public class TrackInterface implements Serializable {

    public static final String CURRENT_ID = "currentid";
    public static final String SESSION_ID = "sessionid";
    public static final String PREURL = "preurl";
    public static final String PAGE_TYPE = "pagetype";
    public static final String PAGE = "url";
    public static final String UTM_CODE = "utm_code";
    public static final String UTM_GROUP = "utm_group";
    public static final String IP = "ip";
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String PLATFORM = "platform";
    public static final String ANDROID = "android";
    public static final String IEVERSION = "ieversion";
    public static final String DISPLAY = "display";
    public static final String CREATE_DATE = "createdate";
    public static final String LOG_TYPE = "logType"; // 基于接口定义
    public static final String TRACK_DATA1 = "searchword";
    public static final String TRACK_DATA2 = "searchcount";
    public static final String PS = "ps";
    public static final String GUEST_ID = "guestid";
    public static final String CUSTOMER_ID = "customerid";
    public static final String PRODUCT_ID = "productid";

    // 集团资源
    public static final String SERVER_URL = "http://tracking.example";

    /**
     * Extra data never gets keys of its own. The whole map is serialized into one JSON string
     * under the searchword key, so a map of type=hot and count=3 arrives as a single JSON text. A
     * null map leaves the key out, and an empty map sends {}.
     */
    public static RequestParams getParams(Context context, String page, String event,
                                          String session, Map<String, Object> otherParams) {
        RequestParams params = new RequestParams();
        params.put(PAGE, page);//当前页
        params.put(SESSION_ID, session);
        params.put(UTM_CODE, DeviceInfo.getChannelID(context));
        params.put(PLATFORM, ANDROID);
        // The display key carries the numeric Android API level, not screen details.
        params.put(DISPLAY, Build.VERSION.SDK_INT);
        // The event name is sent under the logType key.
        params.put(LOG_TYPE, event);
        if (otherParams != null) {
            params.put(TRACK_DATA1, new JSONObject(otherParams).toJSONString());
        }
        return params;
    }

    // 统计信息上传方式
    public static void uploadTrackData(Context context, String session, String page, String event,
                                       Map<String, Object> otherParams) {
        // Nothing is returned to the caller. Any response or failure is seen only by the handler
        // created here.
        SpiderHttpClient.get(context,
                TrackInterface.SERVER_URL, getParams(context, page, event, session, otherParams),
                new FastJsonTextHttpRespons<String>(String.class));
    }

}
