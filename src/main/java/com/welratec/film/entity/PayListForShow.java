/*
 * Holds a result code, an isRefresh string and a list of PayListBean entries. @Data makes Lombok
 * generate accessors, equals, hashCode and toString for both classes.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PayListForShow implements Serializable{

    private int result;
    private String isRefresh;
    private List<PayListBean> payList;

    @Data
    public static class PayListBean implements Serializable{

        private String payName;
        private String description;
        private String image;
        private String payType;
        private String payclass;

    }
}
