/*
 * Describes a push message: moudle selects which kind of push it is, and info1 and userid are
 * plain strings carried with it. The MOUDLE_* constants list the string codes moudle can hold,
 * from "0" for login through "22" for an external site link, declared not strictly in numeric
 * order.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * @ClassName: PushInfo
 */
public class PushInfo implements Serializable {
	/**
	 * 0.登入
	 */
	public static final String MOUDLE_0 = "0";
	/**
	 * 1.打赏
	 */
	public static final String MOUDLE_1 = "1";
	
	/**
	 * MOUDLE_2, MOUDLE_7 and MOUDLE_11 carry no description here; like the others they are
	 * strings, so compare moudle against them with equals.
	 */
	public static final String MOUDLE_2 = "2";
	/**
	 * 3.参加约会
	 */
	public static final String MOUDLE_3 = "3";
	/**
	 * 4.加入群组
	 */
	public static final String MOUDLE_4 = "4";
	/**
	 * 5.邀请去看电影
	 */
	public static final String MOUDLE_5 = "5";
	/**
	 * 6.系统推送
	 */
	public static final String MOUDLE_6 = "6";
	
	public static final String MOUDLE_7 = "7";
	
	public static final String MOUDLE_11 = "11";
	
	/**
	 * 专区卡消息
	 */
	public static final String MOUDLE_10 = "10";
	/**
	 * 8.设为座驾
	 */
	public static final String MOUDLE_8 = "8";
	/**
	 * 领取优惠券(网页跳转) 抵用券/团购卡(跳转消息中心)
	 */
	public static final String MOUDLE_9 = "9";
	
	/**
	 * 12.自动退款
	 */
	public static final String MOUDLE_12 = "12";
	/**
	 * 13.打赏提醒
	 */
	public static final String MOUDLE_13 = "13";
	/**
	 * 14.约会提醒 
	 */
	public static final String MOUDLE_14 = "14";
	/**
	 * 15.游戏 
	 */
	public static final String MOUDLE_15 = "15";
	/**
	 * 16.足迹提醒
	 */
	public static final String MOUDLE_16 = "16";
	
	/**
	 * 17.打开活动
	 */
	public static final String MOUDLE_17 = "17";
	/**
	 * 18.天气变更
	 */
	public static final String MOUDLE_18 = "18";
	/**
	 * 19.注册验证成功
	 */
	public static final String MOUDLE_19 = "19";
	/**
	 * 20.文章详情
	 */
	public static final String MOUDLE_20 = "20";
	/**
	 * 21.广场文章       ========>  UGC文章
	 */
	public static final String MOUDLE_21 = "21";
	/**
	 * 22.外链网站
	 */
	public static final String MOUDLE_22 = "22";
	/**
	 * 推送模块, 取值见 MOUDLE_*
	 */
	private String moudle;

	private String info1;

	private String userid;

	/**
	 * Returns the code as received; nothing ties it to a MOUDLE_* constant, so an unknown code
	 * passes through and callers need a default branch.
	 */
	public String getMoudle() {
		return moudle;
	}

	public void setMoudle(String moudle) {
		this.moudle = moudle;
	}

	public String getInfo1() {
		return info1;
	}

	public void setInfo1(String info1) {
		this.info1 = info1;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
