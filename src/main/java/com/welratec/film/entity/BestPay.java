package com.welratec.film.entity;

import android.text.TextUtils;

/**
 * Holds the fields of a payment request. Amounts, times and ids are Strings stored as given, with
 * no format check; only signType gets a default.
 */
public class BestPay extends BaseEntity {

	// 网银的签名
	private String bestMac;

	// 签名类型
	private String signType;

	// 签名
	private String sign;

	/**
	 * @return the sign
	 */
	public String getSign() {
		return sign;
	}

	/**
	 * @param sign
	 *            the sign to set
	 */
	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * @return the bestMac
	 */
	public String getBestMac() {
		return bestMac;
	}

	/**
	 * @param bestMac
	 *            the bestMac to set
	 */
	public void setBestMac(String bestMac) {
		this.bestMac = bestMac;
	}

	/**
	 * 网银的订单号
	 */
	private String bestorderid;

	/**
	 * @return the bestorderid
	 */
	public String getBestorderid() {
		return bestorderid;
	}

	/**
	 * @param bestorderid
	 *            the bestorderid to set
	 */
	public void setBestorderid(String bestorderid) {
		this.bestorderid = bestorderid;
	}

	/**
	 * @return the signType
	 */
	public String getSignType() {
		// The field has no initializer, so this returns null if setSignType has never been called.
		return signType;
	}

	/**
	 * @param signType
	 *            the signType to set, "MD5" when empty
	 */
	public void setSignType(String signType) {
		// Null and empty input both fall back to "MD5", so once the setter has run the field is
		// never null or empty. Any non-empty value is kept unchanged, with no case folding.
		if (!TextUtils.isEmpty(signType)) {
			this.signType = signType;
		} else {
			this.signType = "MD5";
		}
	}

	/**
	 * mac
	 */
	private String mac;

	/**
	 * @return the mac
	 */
	public String getMac() {
		return mac;
	}

	/**
	 * @param mac
	 *            the mac to set
	 */
	public void setMac(String mac) {
		this.mac = mac;
	}

	/**
	 * 商家的id
	 */
	private String submerchantid;

	/**
	 * @return the submerchantid
	 */
	public String getSubmerchantid() {
		return submerchantid;
	}

	/**
	 * @param submerchantid
	 *            the submerchantid to set
	 */
	public void setSubmerchantid(String submerchantid) {
		this.submerchantid = submerchantid;
	}

	/**
	 * 附加消息
	 */
	private String attach;

	/**
	 * @return the attach
	 */
	public String getAttach() {
		return attach;
	}

	/**
	 * @param attach
	 *            the attach to set
	 */
	public void setAttach(String attach) {
		this.attach = attach;
	}

	/**
	 * 网银需要的信息
	 */
	private String divdetails;

	/**
	 * @return the divdetails
	 */
	public String getDivdetails() {
		return divdetails;
	}

	/**
	 * @param divdetails
	 *            the divdetails to set
	 */
	public void setDivdetails(String divdetails) {
		this.divdetails = divdetails;
	}

	/**
	 * 订单号
	 */
	private String orderreqtranseq;

	/**
	 * @return the orderreqtranseq
	 */
	public String getOrderreqtranseq() {
		return orderreqtranseq;
	}

	/**
	 * @param orderreqtranseq
	 *            the orderreqtranseq to set
	 */
	public void setOrderreqtranseq(String orderreqtranseq) {
		this.orderreqtranseq = orderreqtranseq;
	}

	/**
	 * 订单时间
	 */
	private String orderTime;

	/**
	 * @return the orderTime
	 */
	public String getOrderTime() {
		return orderTime;
	}

	/**
	 * @param orderTime
	 *            the orderTime to set
	 */
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	/**
	 * 订单金额
	 */
	private String orderAmount;

	/**
	 * @return the orderAmount
	 */
	public String getOrderAmount() {
		return orderAmount;
	}

	/**
	 * @param orderAmount
	 *            the orderAmount to set
	 */
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	/**
	 * 商品金额
	 */
	private String productAmount;

	/**
	 * @return the productAmount
	 */
	public String getProductAmount() {
		return productAmount;
	}

	/**
	 * @param productAmount
	 *            the productAmount to set
	 */
	public void setProductAmount(String productAmount) {
		this.productAmount = productAmount;
	}

	/**
	 * 附加金额
	 */
	private String attachAmount;

	/**
	 * @return the attachAmount
	 */
	public String getAttachAmount() {
		return attachAmount;
	}

	/**
	 * @param attachAmount
	 *            the attachAmount to set
	 */
	public void setAttachAmount(String attachAmount) {
		this.attachAmount = attachAmount;
	}

	/**
	 * 订单有效期
	 */
	private String ordervalidiytime;

	/**
	 * @return the ordervalidiytime
	 */
	public String getOrdervalidiytime() {
		return ordervalidiytime;
	}

	/**
	 * @param ordervalidiytime
	 *            the ordervalidiytime to set
	 */
	public void setOrdervalidiytime(String ordervalidiytime) {
		this.ordervalidiytime = ordervalidiytime;
	}

	/**
	 * 订单描述
	 */
	private String productdesc;

	/**
	 * @return the productdesc
	 */
	public String getProductdesc() {
		return productdesc;
	}

	/**
	 * @param productdesc
	 *            the productdesc to set
	 */
	public void setProductdesc(String productdesc) {
		this.productdesc = productdesc;
	}

	/**
	 * 成功后回调地址
	 */
	private String backMerchantUrl;

	/**
	 * @return the backMerchantUrl
	 */
	public String getBackMerchantUrl() {
		return backMerchantUrl;
	}

	/**
	 * @param backMerchantUrl
	 *            the backMerchantUrl to set
	 */
	public void setBackMerchantUrl(String backMerchantUrl) {
		this.backMerchantUrl = backMerchantUrl;
	}

}
