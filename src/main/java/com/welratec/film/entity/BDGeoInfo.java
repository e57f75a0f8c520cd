/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for each class here. That
 * gives a three-level tree: BDGeoInfo holds status, message and a Result, and the Result holds a
 * Location and an Address.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BDGeoInfo implements Serializable{

    private int status;
    private String message;
    private Result result;

    @Data
    public static class Result implements Serializable{

        private Location location;
        private String formatted_address;
        private String business;
        private Address addressComponent;
        private String sematic_description;
        private int cityCode;
        /**
         * The wildcard lists give callers only Object elements, so their contents must be cast or
         * inspected at runtime.
         */
        private List<?> pois;
        private List<?> roads;
        private List<?> poiRegions;
        private int precise;
        private int confidence;
        private String level;

        @Data
        public static class Location implements Serializable{

            /**
             * Unset coordinates read as 0.0, which cannot be told apart from a real zero value.
             */
            private double lng;
            private double lat;
        }

        @Data
        public static class Address implements Serializable{

            private String country;
            private int country_code;
            private String province;
            private String city;
            private String district;
            private String adcode;
            private String street;
            private String street_number;
            private String direction;
            private String distance;
        }
    }
}
