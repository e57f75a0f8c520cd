/*
 * Holds a serializable response for a user's saved show favourites, split into a base result with
 * a status flag and return code, a list of collected products with their details, and a paging
 * block. Lombok's @Data generates accessors, equals, hashCode and toString at every level, so the
 * nested classes only carry fields. Nothing in this class reads the payment status constants.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 功能说明：演出 我的收藏
 */
@Data
public class ShowFavoriteInfo implements Serializable {
    /**
     * 待支付
     */
    public static final String SHOW_ORDER_PAY_WAIT = "n";
    public static final String SHOW_ORDER_PAY_RESIDUE = "p";
    /**
     * 已支付
     */
    public static final String SHOW_ORDER_PAY_SUCCESS = "y";
    /**
     * 已取消
     */
    public static final String SHOW_ORDER_PAY_CANCEL = "c";
    private RespbaseBean respbase;
    private RespparamBean respparam;
    private ResppageBean resppage;


    @Data

    public static class RespbaseBean implements Serializable {
        /**
         * A primitive flag, so it reads false until it is set.
         */
        private boolean status;
        private String returncode;
        private String returndesc;
    }

    @Data

    public static class RespparamBean implements Serializable {
        private List<CollectionsBean> collections;

        @Data
        public static class CollectionsBean implements Serializable {
            private String collectdate;
            /**
             * An object reference, so it stays null until set and readers must check it first.
             */
            private DetailsBean details;
            private boolean downshelf;
            private String hwjg;
            private String id;
            private String jgms;
            private String largepicurl;
            private String marketprice;
            private String price;
            private String productid;
            private String productname;
            private String producttype;
            private String smallpicurl;

            @Data

            public static class DetailsBean implements Serializable {
                private String tms;
                private String sjms;
                private String cgmc;
                private String csbh;
                private String csmc;
                private String cgbh;
            }
        }
    }

    @Data

    public static class ResppageBean implements Serializable {
        /**
         * These primitive ints default to zero, so an unset paging block reports zero rather than
         * null.
         */
        private int total;
        private int page;
        private int size;
    }
}
