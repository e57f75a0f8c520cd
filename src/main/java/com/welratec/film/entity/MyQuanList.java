/*
 * Holds three card categories, each as a count and a list of QuanInfo, plus a total string. Counts
 * are ints defaulting to 0 and are set independently of the lists, so a count need not match its
 * list's size, and each list stays null until set.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: MyQuanList
 */
public class MyQuanList extends BaseEntity implements Serializable{
	/**
	 * 团购卡个数
	 */
	private int tgkNumber;
	/**
	 * 代金券个数
	 */
	private int dyqNumber;
	/**
	 * 总个数
	 */
	private String total;
	
	/**
	 * 团购卡列表
	 */
	private List<QuanInfo> tgkList;
	
	/**
	 * 代金券列表
	 */
	private List<QuanInfo> dyqList;
	
	/**
	 * zzkNumber and zzkList form a third count-and-list pair alongside the tgk and dyq pairs.
	 */
	private int zzkNumber;
	
	private List<QuanInfo> zzkList;
	public int getTgkNumber() {
		return tgkNumber;
	}
	public void setTgkNumber(int tgkNumber) {
		this.tgkNumber = tgkNumber;
	}
	public int getDyqNumber() {
		return dyqNumber;
	}
	public void setDyqNumber(int dyqNumber) {
		this.dyqNumber = dyqNumber;
	}
	public int getZzkNumber() {
		return zzkNumber;
	}
	public void setZzkNumber(int zzkNumber) {
		this.zzkNumber = zzkNumber;
	}
	public List<QuanInfo> getZzkList() {
		return zzkList;
	}
	public void setZzkList(List<QuanInfo> zzkList) {
		this.zzkList = zzkList;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public List<QuanInfo> getTgkList() {
		return tgkList;
	}
	public void setTgkList(List<QuanInfo> tgkList) {
		this.tgkList = tgkList;
	}
	public List<QuanInfo> getDyqList() {
		return dyqList;
	}
	public void setDyqList(List<QuanInfo> dyqList) {
		this.dyqList = dyqList;
	}
	
	
	
	
}
