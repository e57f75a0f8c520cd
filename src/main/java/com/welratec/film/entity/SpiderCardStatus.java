/*
 * Reports, for the card verification-code step, a registered mobile number and its activation
 * flag, with STATUS_* codes for the outcome.
 */
package com.welratec.film.entity;

/**
 * @ClassName 
 *            ：SpiderCardStatus
 * @Description :0.天天向上卡获取验证码判断用户是否绑卡
 */
public class SpiderCardStatus extends BaseEntity {
	/**
	 * 是否激活 (y:激活)
	 */
	public static final String ISMOBILEVERIFY_Y = "y";
	/**
	 * status==1000 success
	 * status==1001 该用户输入的手机号未经认证，判断是否为本人操作
	 * status==1002 该用户输入的手机号未存在，将该手机作为接受短信的手机号码
	 */
	public static final String STATUS_1000 = "1000";
	/**
	 * STATUS_1001 and STATUS_1002 are the two non-success outcomes listed in the comment above,
	 * next to success at 1000.
	 */
	public static final String STATUS_1001 = "1001";
	public static final String STATUS_1002 = "1002";

	/**
	 * 为打印小票的注册手机号
	 */
	private String mobile;
	/**
	 * 是否激活 (Y:激活) 
	 */
	private String ismobileverify;

	/**
	 * ISMOBILEVERIFY_Y is lowercase "y", so an equals check against it matches only that exact
	 * case.
	 */
	public String getIsmobileverify() {
		return ismobileverify;
	}

	public void setIsmobileverify(String ismobileverify) {
		this.ismobileverify = ismobileverify;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	

}
