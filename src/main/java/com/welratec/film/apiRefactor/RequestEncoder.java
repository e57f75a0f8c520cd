package com.welratec.film.apiRefactor;

import android.content.Context;

import com.welratec.film.application.MainApplication;
import com.welratec.film.util.ParamsHelper;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.SpiderRequestUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 新版接口的请求参数编码 <p>For the Retrofit services: the same form the request util sends: the logged-in user, token and city
 * (a parameter of the request with the same name wins), the common parameters of
 * {@link ParamsHelper} and a sign over them, so both layers reach the backend alike.
 */
public class RequestEncoder {

    /**
     * 第三方账号登录的参数：source为登录方式，username为第三方账号id <p>Only the interface's own
     * parameters: the login client (MainApplication.getUserService) adds the user, the common
     * parameters and the sign when it sends them.
     */
    public static Map<String, String> encodeOtherLogin(String loginType, String thirdId) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("source", loginType);
        params.put("username", thirdId);
        return params;
    }

    /**
     * @param keyValues 接口参数，键值依次排列
     */
    public static Map<String, String> encode(String... keyValues) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return encode(params);
    }

    public static Map<String, String> encode(Map<String, String> params) {
        return encode(MainApplication.getContext(), params);
    }

    /**
     * 附带用户所在位置（经纬度）
     */
    public static Map<String, String> encodeWithLocation(Map<String, String> params) {
        Context context = MainApplication.getContext();
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (context != null) {
            map.put("latitude", String.valueOf(SharedPreferencesUtil.getLocationLatitude(context)));
            map.put("longitude", String.valueOf(SharedPreferencesUtil.getLocationLongitude(context)));
        }
        map.putAll(params);
        return encode(context, map);
    }

    /**
     * A null value is sent as "". The sign covers the request's parameters with key and
     * privateKey, as ParamsHelper.getInterfSign defines it.
     */
    public static Map<String, String> encode(Context context, Map<String, String> params) {
        Map<String, String> map = context != null ? SpiderRequestUtil.userParams(context)
                : new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            map.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }

        Map<String, String> signMap = new LinkedHashMap<String, String>(map);
        signMap.put("key", ParamsHelper.KEY);
        signMap.put("privateKey", ParamsHelper.PRIVATEKEY);

        // The common parameters first, as ParamsHelper.initCommenParams puts them; the request's
        // own values (source for a third-party login) replace them.
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("key", ParamsHelper.KEY);
        fields.put("filetype", "json");
        fields.put("platform", "spiderfilm");
        fields.put("source", "film");
        fields.put("privateKey", ParamsHelper.PRIVATEKEY);
        fields.putAll(map);
        fields.put("sign", ParamsHelper.getInterfSign(signMap));
        return fields;
    }
}
