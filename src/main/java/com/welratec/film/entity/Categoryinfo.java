/*
 * Wraps a single list of catefory items. The getter returns the stored reference, which is null
 * until set.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

public class Categoryinfo implements Serializable {
	private List<catefory> category;

	public List<catefory> getCategory() {
		return category;
	}

	public void setCategory(List<catefory> category) {
		this.category = category;
	}

}
