/*
 * Carries a film ID and an info string on top of BaseEntity, with plain getters and setters for
 * each.
 */
package com.welratec.film.entity;

/**
 * @ClassName: PushInfo2
 */
public class PushInfo2 extends BaseEntity {
	private String filmid;
	private String info;
	public String getFilmid() {
		return filmid;
	}
	public void setFilmid(String filmid) {
		this.filmid = filmid;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	

	
}
