/*
 * Holds a show search reply as a three-level tree: result and message strings with a list of ad
 * groups, each group holding a count, a type and a list of entries. Lombok @Data generates
 * accessors, equals, hashCode and toString for all three classes.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 描述：演出搜索列表实体
 */
@Data
public class ShowSearchInfo implements Serializable{

    private String message;
    private String result;
    private List<AdListBean> AdList;


    @Data
    public static class AdListBean implements Serializable{

        private int num;
        private String type;
        private List<DataBean> data;

        @Data
        public static class DataBean implements Serializable{

            private String advertisedescription;
            private String cgmc;
            private String displaytag;
            private String id;
            private String jgms;
            private String m12marketprice;
            private String m12price;
            private String m3marketprice;
            private String m3price;
            private String m6marketprice;
            private String m6price;
            private String marketprice;
            private String name;
            private String picture;
            private String price;
            private String sjms;
            /**
             * Stock count is the only numeric field in an entry; every price field is kept as a
             * string.
             */
            private int stocknum;
            private String type;
        }
    }
}
