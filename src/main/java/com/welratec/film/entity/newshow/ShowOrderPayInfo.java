/*
 * Holds a show order's payment details as a Serializable data holder whose accessors, equals,
 * hashCode and toString come from Lombok. The top-level amounts and status are strings, and the
 * nested beans carry integer pay and count values for the spider yuan, card and voucher parts. No
 * value is computed or checked here.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ShowOrderPayInfo implements Serializable {

    /**
     * Lombok names this boolean's getter isHasPayPsd, not getHasPayPsd.
     */
    private boolean hasPayPsd;
    private String virtual;
    private int result;
    private String paperAmount;
    private String bigcustomerid;
    private String needpay;
    private SpiderYuanBean spiderYuan;
    private String invoicePay;
    private String agentid;
    private String message;
    private String amount;
    private String shippingFee;
    private String xinxi;
    private String paystatus;
    private CardBean card;
    private VoucherBean voucher;
    /**
     * Stays null until set, because no empty list is created.
     */
    private List<ProductInfoBean> productInfo;

    @Data
    public static class SpiderYuanBean implements Serializable{
        private String retain;
        private int pay;
    }

    @Data
    public static class VoucherBean  implements Serializable{
        private int usedCount;
        private int pay;
        private int retainCount;
    }

    @Data
    public static class CardBean  implements Serializable{
        private int usedCount;
        private int pay;
        private int retainCount;
        private boolean limitflag;
    }

    @Data
    public static class ProductInfoBean  implements  Serializable{
        private String productname;
        private String ptype;
        private String spiderprice;
        private String virtual;
        private String productid;
    }
}
