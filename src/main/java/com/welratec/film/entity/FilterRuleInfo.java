/*
 * Holds one cinema filter choice as three id and name pairs (char, collation, special), all
 * strings with plain accessors.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * 影院筛选条件
 */
public class FilterRuleInfo implements Serializable {
	/**
	 * Each id is stored apart from its name, and nothing keeps a pair consistent. Changing charId
	 * does not change charName, and either may be null on its own.
	 */
	private String charId;
	private String charName;
	private String collationId;
	private String collationName;
	private String specialId;
	private String specialName;

	public String getCharId() {
		return charId;
	}

	public void setCharId(String charId) {
		this.charId = charId;
	}

	public String getCharName() {
		return charName;
	}

	public void setCharName(String charName) {
		this.charName = charName;
	}

	public String getCollationId() {
		return collationId;
	}

	public void setCollationId(String collationId) {
		this.collationId = collationId;
	}

	public String getCollationName() {
		return collationName;
	}

	public void setCollationName(String collationName) {
		this.collationName = collationName;
	}

	public String getSpecialId() {
		return specialId;
	}

	public void setSpecialId(String specialId) {
		this.specialId = specialId;
	}

	public String getSpecialName() {
		return specialName;
	}

	public void setSpecialName(String specialName) {
		this.specialName = specialName;
	}
}
