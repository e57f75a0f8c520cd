package com.welratec.film.entity;

/**
 * userVoteCount is kept as a String, so callers must parse it before counting.
 */
public class AttentionInfo extends BaseEntity {
	private String userVoteCount;

	/**
	 * @return the userVoteCount
	 */
	public String getUserVoteCount() {
		return userVoteCount;
	}

	/**
	 * @param userVoteCount the userVoteCount to set
	 */
	public void setUserVoteCount(String userVoteCount) {
		this.userVoteCount = userVoteCount;
	}

}
