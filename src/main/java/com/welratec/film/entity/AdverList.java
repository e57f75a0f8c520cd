/*
 * Holds a list of AdverEntity items alongside the BaseEntity fields; the setter stores the
 * caller's list reference.
 */
package com.welratec.film.entity;

import java.util.List;

public class AdverList extends BaseEntity {
	private List<AdverEntity> adList;

	public List<AdverEntity> getAdList() {
		return adList;
	}

	public void setAdList(List<AdverEntity> adList) {
		this.adList = adList;
	}
	
}
