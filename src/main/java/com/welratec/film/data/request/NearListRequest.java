/*
 * Carries the nearby-showings query as an immutable value built with Builder. sort, distance,
 * latitude, longitude and city each default to an empty string; build copies them in, and toParams
 * returns them in that order under the interface's names. Values are passed on as given, and
 * nothing here checks that sort is one of its two codes.
 */
package com.welratec.film.data.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 附近场次的请求参数 <p>sort is "t" (by time) or "p" (by price); distance is in km without the unit.
 */
public class NearListRequest {
    private final String sort;
    private final String distance;
    private final String latitude;
    private final String longitude;
    private final String city;

    /**
     * Copying at build time keeps this instance fixed even if the builder is changed and used to
     * build again.
     */
    private NearListRequest(Builder builder) {
        this.sort = builder.sort;
        this.distance = builder.distance;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.city = builder.city;
    }

    /**
     * 请求参数，参数名与接口一致
     */
    public Map<String, String> toParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("sort", sort);
        params.put("distance", distance);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("city", city);
        return params;
    }

    public static class Builder {
        private String sort = "";
        private String distance = "";
        private String latitude = "";
        private String longitude = "";
        private String city = "";

        public Builder sort(String sort) {
            this.sort = sort;
            return this;
        }

        public Builder distance(String distance) {
            // The value stays as text; a distance of three kilometres is set as "3" and sent
            // unchanged.
            this.distance = distance;
            return this;
        }

        public Builder latitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(String longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        /**
         * One builder can produce several requests, such as the same place with sort "t" and then
         * with sort "p".
         */
        public NearListRequest build() {
            return new NearListRequest(this);
        }
    }
}
