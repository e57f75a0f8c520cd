/*
 * Carries one recommended item's id, name, picture and price as four strings, with plain getters
 * and setters and no validation; each field stays null until its setter runs.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 首页周边好货
 */
public class HomeRcmdVicinityGood implements Serializable {
	private String goodId;
	private String goodName;
	private String goodPic;
	/**
	 * The price is held as a String, so any arithmetic or formatting falls to the caller.
	 */
	private String goodPrice;

	public String getGoodId() {
		return goodId;
	}

	public void setGoodId(String goodId) {
		this.goodId = goodId;
	}

	public String getGoodName() {
		return goodName;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public String getGoodPic() {
		return goodPic;
	}

	public void setGoodPic(String goodPic) {
		this.goodPic = goodPic;
	}

	public String getGoodPrice() {
		return goodPrice;
	}

	public void setGoodPrice(String goodPrice) {
		this.goodPrice = goodPrice;
	}
}
