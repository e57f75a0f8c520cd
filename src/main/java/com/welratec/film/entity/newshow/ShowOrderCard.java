package com.welratec.film.entity.newshow;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok's equals and hashCode here compare only the three lists below; fields inherited from
 * BaseShowEntity are left out because callSuper is not set.
 */
@Data
public class ShowOrderCard extends BaseShowEntity {
    /**
     * Each list stays null until set, not empty, so code iterating it must check for null first.
     */
    private List<TdqlistBean> tdqlist;
    private List<DyklistBean> dyklist;
    private List<ZzklistBean> zzklist;

    /**
     * TdqlistBean, DyklistBean and ZzklistBean declare the same twelve fields separately; a field
     * added to one does not appear on the others.
     */
    @Data
    public static class TdqlistBean implements Serializable {
        /**
         * cardtype : string
         * amount : string
         * fullamount : string
         * useamount : string
         * productid : string
         * cardnumber : string
         * expiredate : string
         * begindate : string
         * producttype : string
         * catalogid : string
         * cardid : string
         * discount : string
         */

        private String cardtype;
        /**
         * Amounts, dates and discount are held as text, so sums or date comparisons need parsing
         * first, and malformed values only fail at that point.
         */
        private String amount;
        private String fullamount;
        private String useamount;
        private String productid;
        private String cardnumber;
        private String expiredate;
        private String begindate;
        private String producttype;
        private String catalogid;
        private String cardid;
        private String discount;
    }

    @Data
    public static class DyklistBean implements Serializable {
        /**
         * cardtype : string
         * amount : string
         * fullamount : string
         * useamount : string
         * productid : string
         * cardnumber : string
         * expiredate : string
         * begindate : string
         * producttype : string
         * catalogid : string
         * cardid : string
         * discount : string
         */

        private String cardtype;
        private String amount;
        private String fullamount;
        private String useamount;
        private String productid;
        private String cardnumber;
        private String expiredate;
        private String begindate;
        private String producttype;
        private String catalogid;
        private String cardid;
        private String discount;
    }

    @Data
    public static class ZzklistBean implements Serializable {
        /**
         * cardtype : string
         * amount : string
         * fullamount : string
         * useamount : string
         * productid : string
         * cardnumber : string
         * expiredate : string
         * begindate : string
         * producttype : string
         * catalogid : string
         * cardid : string
         * discount : string
         */

        private String cardtype;
        private String amount;
        private String fullamount;
        private String useamount;
        private String productid;
        private String cardnumber;
        private String expiredate;
        private String begindate;
        private String producttype;
        private String catalogid;
        private String cardid;
        private String discount;
    }
}
