/*
 * Holds one album picture as two URLs, url and orgUrl, both plain strings set only through the
 * setters.
 */
package com.welratec.film.entity;

/**
 * 用户相册
 */
public class UserImageInfo extends BaseEntity {
	private String url;
	private String orgUrl;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getOrgUrl() {
		return orgUrl;
	}

	public void setOrgUrl(String orgUrl) {
		this.orgUrl = orgUrl;
	}
}
