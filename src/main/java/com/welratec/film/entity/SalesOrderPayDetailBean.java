/*
 * Groups the payment details of a sales order: text amounts and flags, a ZhuYuan and a VoucherBean
 * that hold their own pay figures, and a list of ProductInfoPay entries. Values are only stored
 * and returned; nothing is computed or checked here.
 */
package com.welratec.film.entity;

import java.util.List;

public class SalesOrderPayDetailBean extends BaseEntity {

    private String hasPayPsd;
    /**
     * amount and shippingFee, like every plain field here, are Strings, so callers must parse them
     * before doing arithmetic and must handle null or non-numeric text themselves.
     */
    private String amount;
    private String invoicePay;
    private String shippingFee;
    private String virtual;
    private String xinxi;
    private ZhuYuan spiderYuan;
    private VoucherBean voucher;

    /**
     * Returns the stored list reference itself, so changes made through it are visible to every
     * holder of this bean; it is null until set.
     */
    public List<ProductInfoPay> getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(List<ProductInfoPay> productInfo) {
        this.productInfo = productInfo;
    }

    private List<ProductInfoPay> productInfo;


    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getHasPayPsd() {
        return hasPayPsd;
    }

    public void setHasPayPsd(String hasPayPsd) {
        this.hasPayPsd = hasPayPsd;
    }

    public String getInvoicePay() {
        return invoicePay;
    }

    public void setInvoicePay(String invoicePay) {
        this.invoicePay = invoicePay;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getVirtual() {
        return virtual;
    }

    public void setVirtual(String virtual) {
        this.virtual = virtual;
    }

    public String getXinxi() {
        return xinxi;
    }

    public void setXinxi(String xinxi) {
        this.xinxi = xinxi;
    }

    public ZhuYuan getSpiderYuan() {
        return spiderYuan;
    }

    public void setSpiderYuan(ZhuYuan spiderYuan) {
        this.spiderYuan = spiderYuan;
    }

    public VoucherBean getVoucher() {
        return voucher;
    }

    public void setVoucher(VoucherBean voucher) {
        this.voucher = voucher;
    }
}
