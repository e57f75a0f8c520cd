/*
 * Adds a list of EvasInfo to BaseEntity. The getter returns the same list reference that was set.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * 我的影评列表
 */
public class EvasList extends BaseEntity {
	private List<EvasInfo> commentList;

	public List<EvasInfo> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<EvasInfo> commentList) {
		this.commentList = commentList;
	}
}
