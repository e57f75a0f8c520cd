package com.welratec.film.entity;

/**
 * Fields start with upper case (BranchID, Amount) while the accessors use ordinary bean names. A
 * mapper that reads fields sees the upper-case names, and one that reads accessors sees branchID
 * and amount.
 */
public class FreeNetPay extends BaseEntity {

	private String MfcISAPICommand;

	/**
	 * @return the mfcISAPICommand
	 */
	public String getMfcISAPICommand() {
		return MfcISAPICommand;
	}

	/**
	 * @param mfcISAPICommand
	 *            the mfcISAPICommand to set
	 */
	public void setMfcISAPICommand(String mfcISAPICommand) {
		// The parameter differs from the field only in case, so this assigns the field. Renaming
		// the parameter to MfcISAPICommand would make it assign to itself.
		MfcISAPICommand = mfcISAPICommand;
	}

	// 支付企业号
	private String BranchID;
	// 支付商户号
	private String Cono;
	// 订单号
	private String BillNo;
	// 支付金额
	private String Amount;
	// 支付日期
	private String Date;
	// 订单过期时间
	private String ExpireTimeSpan;
	// 返回网址
	private String MerchantUrl;
	// 附加参数
	private String MerchantPara;
	// 交易结果返回地址
	private String MerchantRetUrl;
	// 返回结果参数
	private String MerchantRetPara;
	// 支付商户号
	private String MerchantCode;

	/**
	 * @return the branchID
	 */
	public String getBranchID() {
		return BranchID;
	}

	/**
	 * @param branchID
	 *            the branchID to set
	 */
	public void setBranchID(String branchID) {
		BranchID = branchID;
	}

	/**
	 * @return the cono
	 */
	public String getCono() {
		return Cono;
	}

	/**
	 * @param cono
	 *            the cono to set
	 */
	public void setCono(String cono) {
		Cono = cono;
	}

	/**
	 * @return the billNo
	 */
	public String getBillNo() {
		return BillNo;
	}

	/**
	 * @param billNo
	 *            the billNo to set
	 */
	public void setBillNo(String billNo) {
		BillNo = billNo;
	}

	/**
	 * @return the amount
	 */
	public String getAmount() {
		return Amount;
	}

	/**
	 * @param amount
	 *            the amount to set
	 */
	public void setAmount(String amount) {
		// The amount is stored as a raw String, with no numeric or format check.
		Amount = amount;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return Date;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(String date) {
		Date = date;
	}

	/**
	 * @return the expireTimeSpan
	 */
	public String getExpireTimeSpan() {
		return ExpireTimeSpan;
	}

	/**
	 * @param expireTimeSpan
	 *            the expireTimeSpan to set
	 */
	public void setExpireTimeSpan(String expireTimeSpan) {
		ExpireTimeSpan = expireTimeSpan;
	}

	/**
	 * @return the merchantUrl
	 */
	public String getMerchantUrl() {
		return MerchantUrl;
	}

	/**
	 * @param merchantUrl
	 *            the merchantUrl to set
	 */
	public void setMerchantUrl(String merchantUrl) {
		MerchantUrl = merchantUrl;
	}

	/**
	 * @return the merchantPara
	 */
	public String getMerchantPara() {
		return MerchantPara;
	}

	/**
	 * @param merchantPara
	 *            the merchantPara to set
	 */
	public void setMerchantPara(String merchantPara) {
		MerchantPara = merchantPara;
	}

	/**
	 * @return the merchantRetUrl
	 */
	public String getMerchantRetUrl() {
		return MerchantRetUrl;
	}

	/**
	 * @param merchantRetUrl
	 *            the merchantRetUrl to set
	 */
	public void setMerchantRetUrl(String merchantRetUrl) {
		MerchantRetUrl = merchantRetUrl;
	}

	/**
	 * @return the merchantRetPara
	 */
	public String getMerchantRetPara() {
		return MerchantRetPara;
	}

	/**
	 * @param merchantRetPara
	 *            the merchantRetPara to set
	 */
	public void setMerchantRetPara(String merchantRetPara) {
		MerchantRetPara = merchantRetPara;
	}

	/**
	 * @return the merchantCode
	 */
	public String getMerchantCode() {
		return MerchantCode;
	}

	/**
	 * @param merchantCode
	 *            the merchantCode to set
	 */
	public void setMerchantCode(String merchantCode) {
		MerchantCode = merchantCode;
	}

	/**
	 * Unlike the other fields here, requestUrl is lower case, so a field-based mapper uses
	 * requestUrl as written.
	 */
	private String requestUrl;

	/**
	 * @return the requestUrl
	 */
	public String getRequestUrl() {
		return requestUrl;
	}

	/**
	 * @param requestUrl
	 *            the requestUrl to set
	 */
	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

}
