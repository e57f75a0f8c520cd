/*
 * Wraps one UserInfo record, userDetail, in the BaseEntity response shape, despite the List in its
 * name.
 */
package com.welratec.film.entity;

/**
 * @ClassName: UserInfoList
*/
public class UserInfoList extends BaseEntity {

	private UserInfo userDetail;

	public UserInfo getUserDetail() {
		return userDetail;
	}

	public void setUserDetail(UserInfo userDetail) {
		this.userDetail = userDetail;
	}

	
}
