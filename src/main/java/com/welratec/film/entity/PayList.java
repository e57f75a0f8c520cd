/*
 * Extends BaseEntity with a balance string and two separate PayInfo lists, payList and appPayList.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * 支付方式列表
 */
public class PayList extends BaseEntity {
	/**
	 * The balance is text and is not checked against either list.
	 */
	private String spiderPayBalance;
	private List<PayInfo> payList;
	/**
	 * appPayList is filled independently of payList, so the two lists may overlap or differ.
	 */
	private List<PayInfo> appPayList;

	public String getSpiderPayBalance() {
		return spiderPayBalance;
	}

	public void setSpiderPayBalance(String spiderPayBalance) {
		this.spiderPayBalance = spiderPayBalance;
	}

	public List<PayInfo> getPayList() {
		return payList;
	}

	public void setPayList(List<PayInfo> payList) {
		this.payList = payList;
	}

	public List<PayInfo> getAppPayList() {
		return appPayList;
	}

	public void setAppPayList(List<PayInfo> appPayList) {
		this.appPayList = appPayList;
	}
}
