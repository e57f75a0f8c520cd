/*
 * Carries a single content string in a BaseEntity reply.
 */
package com.welratec.film.entity;

/**
 * 支付宝wap登录参数
 */
public class AliWap extends BaseEntity {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
