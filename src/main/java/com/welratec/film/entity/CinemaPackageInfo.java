package com.welratec.film.entity;

import java.util.List;

/**
 * Package options for an order. All scalar values are Strings stored as given, and the iTypes and
 * popcorn lists stay null until set.
 */
public class CinemaPackageInfo extends BaseEntity {
	// 提示选择保险,Y:选择,N:不选
	private String insFlag;
	private String pcFlag;

	// 其它人数
	private String iNumber;
	// 保险类型
	private List<InsureInfo> iTypes;
	// 手机号
	private String iMobile;
	// 姓名
	private String iName;
	// 证件号
	private String iBirth;
	// 爆米花内容
	private String iContent;
	// 爆米花信息
	private List<PopcornInfo> popcorn;
	// 保险价格
	private String iTotal;

	/**
	 * @return the insFlag
	 */
	public String getInsFlag() {
		return insFlag;
	}

	/**
	 * @param insFlag
	 *            the insFlag to set
	 */
	public void setInsFlag(String insFlag) {
		this.insFlag = insFlag;
	}

	/**
	 * @return the iNumber
	 */
	public String getINumber() {
		return iNumber;
	}

	/**
	 * @param number
	 *            the iNumber to set
	 */
	public void setINumber(String number) {
		// The parameter drops the i prefix, so the plain assignment still targets the field. If
		// the parameter were named iNumber, it would assign to itself.
		iNumber = number;
	}

	/**
	 * @return the iTotal
	 */
	public String getITotal() {
		return iTotal;
	}

	/**
	 * @param total
	 *            the iTotal to set
	 */
	public void setITotal(String total) {
		iTotal = total;
	}

	/**
	 * @return the iName
	 */
	public String getIName() {
		return iName;
	}

	/**
	 * @param name
	 *            the iName to set
	 */
	public void setIName(String name) {
		iName = name;
	}

	/**
	 * @return the iBirth
	 */
	public String getIBirth() {
		return iBirth;
	}

	/**
	 * @param birth
	 *            the iBirth to set
	 */
	public void setIBirth(String birth) {
		iBirth = birth;
	}

	/**
	 * @return the iMobile
	 */
	public String getIMobile() {
		return iMobile;
	}

	/**
	 * @param mobile
	 *            the iMobile to set
	 */
	public void setIMobile(String mobile) {
		iMobile = mobile;
	}

	/**
	 * @return the iContent
	 */
	public String getIContent() {
		return iContent;
	}

	/**
	 * @param content
	 *            the iContent to set
	 */
	public void setIContent(String content) {
		iContent = content;
	}

	/**
	 * @return the pcFlag
	 */
	public String getPcFlag() {
		return pcFlag;
	}

	/**
	 * @param pcFlag
	 *            the pcFlag to set
	 */
	public void setPcFlag(String pcFlag) {
		this.pcFlag = pcFlag;
	}

	/**
	 * @return the popcorn
	 */
	public List<PopcornInfo> getPopcorn() {
		return popcorn;
	}

	/**
	 * @param popcorn
	 *            the popcorn to set
	 */
	public void setPopcorn(List<PopcornInfo> popcorn) {
		this.popcorn = popcorn;
	}

	/**
	 * @return the iTypes
	 */
	public List<InsureInfo> getITypes() {
		return iTypes;
	}

	/**
	 * @param types
	 *            the iTypes to set
	 */
	public void setITypes(List<InsureInfo> types) {
		iTypes = types;
	}

}
