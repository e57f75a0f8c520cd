/*
 * Wraps a single list of Cinemas; the getter returns the same list reference that was set, so
 * changes made through it are shared with the setter's caller.
 */
package com.welratec.film.entity;

import com.welratec.film.entity.newfun.Cinemas;

import java.io.Serializable;
import java.util.List;

/**
 * 首页最近影院
 */
public class HomeRecentCinema implements Serializable {
	private List<Cinemas> cinemas;

	public List<Cinemas> getCinemas() {
		return cinemas;
	}

	public void setCinemas(List<Cinemas> cinemas) {
		this.cinemas = cinemas;
	}
}
