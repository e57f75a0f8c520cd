/*
 * Carries the five fields of the home-page detail request as an immutable value. Builder collects
 * them, each starting as an empty string; build copies them into a new instance, and toParams lays
 * them out under the interface's names. A builder can be reused: later builds see later settings,
 * while earlier instances keep their own copies.
 */
package com.welratec.film.data.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 首页详情的请求参数 <p>Built with {@link Builder}; a value never set is sent as an empty string.
 */
public class HomeRequestParams {
    private final String userId;
    private final String cityCode;
    private final String longitude;
    private final String latitude;
    private final String type;

    /**
     * Fields are copied at build time, so changing the builder afterwards leaves this instance
     * unchanged.
     */
    private HomeRequestParams(Builder builder) {
        this.userId = builder.userId;
        this.cityCode = builder.cityCode;
        this.longitude = builder.longitude;
        this.latitude = builder.latitude;
        this.type = builder.type;
    }

    /**
     * 请求参数，参数名与接口一致
     */
    public Map<String, String> toParams() {
        // Insertion order is kept as userId, cityCode, longitude, latitude, type, the same order
        // FilmService lists for entranceData.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("userId", userId);
        params.put("cityCode", cityCode);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("type", type);
        return params;
    }

    public static class Builder {
        private String userId = "";
        private String cityCode = "";
        private String longitude = "";
        private String latitude = "";
        private String type = "";

        public Builder userId(String userId) {
            // Each setter returns the builder so calls can chain; for example, new
            // Builder().userId("1").cityCode("2").build() leaves the other three fields as "".
            this.userId = userId;
            return this;
        }

        public Builder cityCode(String cityCode) {
            this.cityCode = cityCode;
            return this;
        }

        public Builder longitude(String longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder latitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public HomeRequestParams build() {
            return new HomeRequestParams(this);
        }
    }
}
