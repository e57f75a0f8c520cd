/*
 * Holds a QQ user profile result: a ret value, nickname, gender and two figure URLs, all strings
 * with plain accessors.
 */
package com.welratec.film.entity;

import java.io.Serializable;

/**
 * QQ用户信息
 */
public class QQUInfoEntity implements Serializable {
	/**
	 * ret is kept as text; how a caller reads success from it is not decided here.
	 */
	private String ret;
	private String nickname;
	private String gender;
	/**
	 * Fields and accessors keep their underscores, as in getFigureurl_qq_1 for figureurl_qq_1; any
	 * name-based mapping depends on that exact spelling.
	 */
	private String figureurl_qq_1;
	private String figureurl_qq_2;

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getFigureurl_qq_1() {
		return figureurl_qq_1;
	}

	public void setFigureurl_qq_1(String figureurl_qq_1) {
		this.figureurl_qq_1 = figureurl_qq_1;
	}

	public String getFigureurl_qq_2() {
		return figureurl_qq_2;
	}

	public void setFigureurl_qq_2(String figureurl_qq_2) {
		this.figureurl_qq_2 = figureurl_qq_2;
	}
}
