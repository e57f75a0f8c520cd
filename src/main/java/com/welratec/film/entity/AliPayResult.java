/*
 * Reads resultStatus out of the payment SDK's result string and ignores the other parts.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 支付宝支付结果，由支付SDK返回的串 resultStatus={..};memo={..};result={..} 取出 resultStatus
 */
public class AliPayResult implements Serializable {
	private String resultStatus;

	public String getResultStatus() {
		return resultStatus;
	}

	public void setResultStatus(String resultStatus) {
		this.resultStatus = resultStatus;
	}

	public AliPayResult() {
	}

	/**
	 * @param rawResult 支付SDK返回的结果串
	 */
	public AliPayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		// Each ';'-separated part is split at the first "={" and the last "}". For
		// "resultStatus={x}" the key is the text before index 12 and the value is substring(14,
		// 15), which is "x". Parts without both marks are skipped, and if the key repeats, the
		// last value wins.
		for (String part : rawResult.split(";")) {
			int start = part.indexOf("={");
			int end = part.lastIndexOf("}");
			if (start < 0 || end < start) {
				continue;
			}
			if ("resultStatus".equals(part.substring(0, start).trim())) {
				resultStatus = part.substring(start + 2, end);
			}
		}
	}
}
