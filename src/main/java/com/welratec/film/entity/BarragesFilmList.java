/*
 * Wraps a list of BarragesFilmInfo entries in the barrages field on top of BaseEntity; the setter
 * keeps the caller's list itself.
 */
package com.welratec.film.entity;

import java.util.List;

public class BarragesFilmList extends BaseEntity {
	private List<BarragesFilmInfo> barrages;

	public List<BarragesFilmInfo> getBarrages() {
		return barrages;
	}

	public void setBarrages(List<BarragesFilmInfo> barrages) {
		this.barrages = barrages;
	}
}
