/*
 * Wraps a single MySendDateInfo object, held in the field datingList, in the BaseEntity response
 * shape.
 */
package com.welratec.film.entity;

public class MySendDateList extends BaseEntity {
	
	private MySendDateInfo datingList;

	public MySendDateInfo getDatingList() {
		return datingList;
	}

	public void setDatingList(MySendDateInfo datingList) {
		this.datingList = datingList;
	}

}
