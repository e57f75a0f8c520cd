/*
 * Describes an app version offered for download: the version, its description, the download
 * address, size, date and two force-update fields, with getters and setters only.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 版本信息
 */
public class ApkVersion implements Serializable {
	private String version;
	private String versionDes;
	private String downUrl;
	/**
	 * size and date are Strings, not numbers or dates, and stay as received.
	 */
	private String size;
	private String date;
	/**
	 * forceUpdate and forceVersion are Strings as well; nothing here compares versions or decides
	 * whether an update is forced.
	 */
	private String forceUpdate;
	private String forceVersion;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersionDes() {
		return versionDes;
	}

	public void setVersionDes(String versionDes) {
		this.versionDes = versionDes;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(String forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public String getForceVersion() {
		return forceVersion;
	}

	public void setForceVersion(String forceVersion) {
		this.forceVersion = forceVersion;
	}
}
