/*
 * Carries a list of ImUserInfo records as its result, on top of the fields inherited from
 * BaseEntity; the list is null until set.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * @ClassName: ImUserInfoList
*/
public class ImUserInfoList extends BaseEntity {
	
	private List<ImUserInfo> resultInfo;

	public List<ImUserInfo> getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(List<ImUserInfo> resultInfo) {
		this.resultInfo = resultInfo;
	}

}
