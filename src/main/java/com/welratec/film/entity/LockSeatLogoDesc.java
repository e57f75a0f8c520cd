/*
 * Pairs an image address with a description text for a seat marker; both are strings with plain
 * accessors, and the class declares Serializable alongside BaseEntity.
 */
package com.welratec.film.entity;

import java.io.Serializable;

public class LockSeatLogoDesc extends BaseEntity implements Serializable{
	/**
	 * 标记的图片地址
	 */
	private String logoPic;
	/**
	 * 标记的介绍描述
	 */
	private String logoDesc;
	public String getLogoPic() {
		return logoPic;
	}
	public void setLogoPic(String logoPic) {
		this.logoPic = logoPic;
	}
	public String getLogoDesc() {
		return logoDesc;
	}
	public void setLogoDesc(String logoDesc) {
		this.logoDesc = logoDesc;
	}

	
	
	
}
