/*
 * Stores six String values with getters and setters. The field names start with a capital letter
 * and the setter parameters with lower case, so each setter assigns without needing this.
 */
package com.welratec.film.entity;

import java.io.Serializable;

public class ColorBean extends BaseEntity implements Serializable {
	/**
	 * Every field starts null, and each getter returns null until its setter has run.
	 */
	private String Cbaise;
	private String Cbohel;
	private String Cbenbai;
	private String Cbosij;
	private String Ccheng;
	private String Ccaise;
	public String getCbaise() {
		return Cbaise;
	}
	public void setCbaise(String cbaise) {
		Cbaise = cbaise;
	}
	public String getCbenbai() {
		return Cbenbai;
	}
	public void setCbenbai(String cbenbai) {
		Cbenbai = cbenbai;
	}
	public String getCbohel() {
		return Cbohel;
	}
	public void setCbohel(String cbohel) {
		Cbohel = cbohel;
	}
	public String getCbosij() {
		return Cbosij;
	}
	public void setCbosij(String cbosij) {
		Cbosij = cbosij;
	}
	public String getCcaise() {
		return Ccaise;
	}
	public void setCcaise(String ccaise) {
		Ccaise = ccaise;
	}
	public String getCcheng() {
		return Ccheng;
	}
	public void setCcheng(String ccheng) {
		Ccheng = ccheng;
	}
}
