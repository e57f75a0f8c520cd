/*
 * Holds the detail list as a list of maps, each from a String key to a list of ZYInfo rows. ZYInfo
 * has public fields that are read directly. Only month has a setter, so the other fields can only
 * be written directly or reflectively.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 注元明细
 */
public class ZYResult extends BaseEntity {
	private List<Map<String,List<ZYInfo>>> particulars;

	public List<Map<String,List<ZYInfo>>> getParticulars() {
		return particulars;
	}

	public void setParticulars(List<Map<String,List<ZYInfo>>> particulars) {
		this.particulars = particulars;
	}

	/**
	 * 一条注元明细；列表适配器直接读字段
	 */
	public static class ZYInfo implements Serializable {
		public String month;
		public String amount;
		public String remark;
		public String createDate;

		public void setMonth(String month) {
			this.month = month;
		}
	}
}
