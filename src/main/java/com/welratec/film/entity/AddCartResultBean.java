/*
 * Holds three String values for a cart-add result behind getters and setters. cartCount is a
 * String, so callers that need a number must parse it themselves.
 */
package com.welratec.film.entity;

import java.io.Serializable;

public class AddCartResultBean extends BaseEntity implements Serializable {
	private String cartItemId;
	private String ptype;
	private String cartCount;
	
	public String getCartItemId() {
		return cartItemId;
	}
	public void setCartItemId(String cartItemId) {
		this.cartItemId = cartItemId;
	}
	public String getPtype() {
		return ptype;
	}
	public void setPtype(String ptype) {
		this.ptype = ptype;
	}
	public String getCartCount() {
		return cartCount;
	}
	public void setCartCount(String cartCount) {
		this.cartCount = cartCount;
	}
	
}
