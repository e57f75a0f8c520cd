/*
 * Pairs a feature type code with its display name; CinemaInfo holds a list of these as its signs.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 影院特色标签
 */
public class CinemaSignEntity implements Serializable {
	private String typeCode;
	private String typeName;

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
