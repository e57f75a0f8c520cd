/*
 * Serializable holder for a message, a result and a list of nested entries; Lombok @Data generates
 * the accessors.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HotSearchInfo implements Serializable {
	private String message;
	private String result;
	/**
	 * Lombok names the accessors for this field getAdList and setAdList.
	 */
	private List<AdListBean> AdList;

	@Data
	public static class AdListBean implements Serializable {
		private String advimagepath;
		private String advlinkpath;
		private String expiredate;
		private String id;
	}
}
