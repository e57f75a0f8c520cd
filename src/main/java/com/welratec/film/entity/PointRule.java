/*
 * Holds one points rule: a name, a point value and a constraint description, all strings with
 * plain accessors.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 积分规则
 */
public class PointRule implements Serializable {
	private String name;
	/**
	 * point is text, so adding up points from several rules requires parsing each value.
	 */
	private String point;
	private String constraintdesc;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getConstraintdesc() {
		return constraintdesc;
	}

	public void setConstraintdesc(String constraintdesc) {
		this.constraintdesc = constraintdesc;
	}
}
