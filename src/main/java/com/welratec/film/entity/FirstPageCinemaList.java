/*
 * Groups FirstPageCinema entries under a type string. The list is kept and returned by reference,
 * and type is not checked against the entries.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页推荐影院
 */
public class FirstPageCinemaList implements Serializable {
	private String type;
	private List<FirstPageCinema> cinemas;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<FirstPageCinema> getCinemas() {
		return cinemas;
	}

	public void setCinemas(List<FirstPageCinema> cinemas) {
		this.cinemas = cinemas;
	}
}
