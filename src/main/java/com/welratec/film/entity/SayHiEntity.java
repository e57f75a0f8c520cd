/*
 * Holds two IM IDs, imUserId and imOtherUserId, for the IM greeting, as strings on top of
 * BaseEntity with plain accessors.
 */
package com.welratec.film.entity;

/**
 * @ClassName: SayHiEntity
 * @功能:IM打招呼
 */
public class SayHiEntity extends BaseEntity {

	// IMID
	private String imOtherUserId;
	// IMID
	private String imUserId;

	public String getImOtherUserId() {
		return imOtherUserId;
	}

	public void setImOtherUserId(String imOtherUserId) {
		this.imOtherUserId = imOtherUserId;
	}

	public String getImUserId() {
		return imUserId;
	}

	public void setImUserId(String imUserId) {
		this.imUserId = imUserId;
	}

}
