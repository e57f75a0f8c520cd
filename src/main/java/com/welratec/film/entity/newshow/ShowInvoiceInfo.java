/*
 * Holds invoice and delivery details and derives a delivery code and a slash-joined invoice string
 * from them. Both derived values depend on ExpressFee being "y" and, when it is, on isNear
 * checking the province. Lombok generates the remaining accessors, but getDistributionWay is
 * written by hand, so a value passed to setDistributionWay does not change what it returns.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;

import lombok.Data;

/**
 * 发票抬头
 */
@Data
public class ShowInvoiceInfo implements Serializable{
    /**
     * 需要发票
     */
    public static String INVOICE_NEED_YES = "y";
    /**
     * 不需要发票
     */
    public static String INVOICE_NEED_NO = "n";

    private String invoiceShipfee;
    private String unioncreditnumber;
    private String invoiceflag;
    private String invoicedelivertype;
    private String invoicetitle;
    /**
     * Lombok names this field's accessors isSwitch() and setSwitch().
     */
    private boolean isSwitch;
    private String personal;
    private String ExpressFee;
    private String distributionWay;
    private String name;
    private String phone;
    private String address;
    private String city;
    private String id;
    private String mainflag;
    private String mobile;
    private String province;
    private String region;
    private String zip;

    public  String getDistributionWay(){
        // ExpressFee "y" with province "江苏省" gives "4", and "y" with "广东" gives "8"; any other
        // ExpressFee, including null, gives "".
        return INVOICE_NEED_YES.equals(ExpressFee)?isNear()?"4":"8":"";
    }
    /**
     * 发票数据
     */
    public String getInvoiceData(){
        StringBuilder sBuilder=new StringBuilder();
        // Applies the same near/far rule, and gives "fcol" when ExpressFee is not "y".
        String useWhere= INVOICE_NEED_YES.equals(ExpressFee)?isNear()?"near":"far":"fcol";

        // If invoiceflag is not "y", including null, nothing is appended and an empty string is
        // returned.
        if(INVOICE_NEED_YES.equals(invoiceflag)){//需要发票
            if(INVOICE_NEED_YES.equals(personal)){//个人
                // Builds nine slash-separated parts, and StringBuilder writes any null field as
                // the text "null".
                sBuilder.append("个人")
                        .append("/").append(invoicetitle)
                        .append("/").append(province)
                        .append("/").append(city)
                        .append("/").append(region)
                        .append("/").append(address)
                        .append("/").append(zip)
                        .append("/").append(useWhere)
                        .append("/").append(unioncreditnumber);
            }else{//公司
                // Any personal value other than "y", null included, takes this branch; only the
                // first part differs from the personal layout.
                sBuilder.append("公司")
                        .append("/").append(invoicetitle)
                        .append("/").append(province)
                        .append("/").append(city)
                        .append("/").append(region)
                        .append("/").append(address)
                        .append("/").append(zip)
                        .append("/").append(useWhere)
                        .append("/").append(unioncreditnumber);
            }
        }
        return sBuilder.toString();
    }

    /**
     * A null province counts as not near. Matching is by substring, so "浙江省" counts as near.
     */
    private boolean isNear(){
        if(province!=null&&(province.contains("上海")||province.contains("浙江")||province.contains("江苏"))){
            return true;
        }else{
            return false;
        }
    }
}
