/*
 * Carries the StartPage list of StartPageInfo entries on top of BaseEntity, through one getter and
 * setter pair.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * @ClassName: StartPageList
 */
public class StartPageList extends BaseEntity {

	private List<StartPageInfo> StartPage;

	public List<StartPageInfo> getStartPage() {
		return StartPage;
	}

	public void setStartPage(List<StartPageInfo> startPage) {
		StartPage = startPage;
	}
	
	

}
