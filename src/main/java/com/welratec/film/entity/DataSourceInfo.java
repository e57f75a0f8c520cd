/*
 * Serializable holder pairing an ApkVersion with a Share stored as apkWords; neither setter checks
 * its argument, so either may be null until set.
 */
package com.welratec.film.entity;

import java.io.Serializable;

public class DataSourceInfo implements Serializable {

	private ApkVersion apkVersion;
	private Share apkWords;

	public ApkVersion getApkVersion() {
		return apkVersion;
	}

	public void setApkVersion(ApkVersion apkVersion) {
		this.apkVersion = apkVersion;
	}

	public Share getApkWords() {
		return apkWords;
	}

	public void setApkWords(Share apkWords) {
		this.apkWords = apkWords;
	}

}
