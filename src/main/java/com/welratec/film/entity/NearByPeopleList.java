/*
 * Carries the nearbyList of NearByPeople records on top of BaseEntity; the list stays null until
 * its setter is called.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * @ClassName: NearByPeopleList
 */
public class NearByPeopleList extends BaseEntity {

	private List<NearByPeople> nearbyList;

	public List<NearByPeople> getNearbyList() {
		return nearbyList;
	}

	public void setNearbyList(List<NearByPeople> nearbyList) {
		this.nearbyList = nearbyList;
	}

}
