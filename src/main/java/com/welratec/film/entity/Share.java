/*
 * Holds one share text string and is Serializable without extending BaseEntity.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * @ClassName: Share
 */
public class Share implements Serializable {
	
	private String shareWord;

	public String getShareWord() {
		return shareWord;
	}

	public void setShareWord(String shareWord) {
		this.shareWord = shareWord;
	}
	
	
}
