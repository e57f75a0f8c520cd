/*
 * Serializable order request whose product, customer, shipping and invoice fields are all strings,
 * with Lombok accessors.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;

import lombok.Data;

@Data
public class ReqShowOrder implements Serializable {

    /**
     * Static code constants for callers; being static, they are not serialized.
     */
    public static final String SHOW_ORDER_DZQ = "d";
    public static final String SHOW_ORDER_STQ = "s";
    public static final String SHOW_ORDER_DZANDST = "w";

    private String productId;
    private String customerid;
    /**
     * Price and quantity stay strings, so no parsing or range checks happen here.
     */
    private String price;
    private String quantity;
    private String pqType;
    private String shipMethodId;
    private String date;
    private String time;
    private String shipName;
    private String shipProvince;
    private String shipCity;
    private String shipRegion;
    private String shipAddress;
    private String shipMobile;
    private String shipTel;
    private String shipZip;
    private String needInvoiceFlag;
    private String invoiceInfos;
    private String gath;

}
