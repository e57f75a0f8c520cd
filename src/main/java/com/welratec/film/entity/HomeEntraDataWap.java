/*
 * Carries another set of home page content: recommended showings, recommended nearby places and
 * one exclusive-content block. Each field is a plain property with a getter and setter and is null
 * until set.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * 首页UI
 */
public class HomeEntraDataWap extends BaseEntity {

	// 推荐上映与活动
	private List<HomeRcmdShowing> rcmdShowings;
	// 推荐周边好去处
	private List<HomeRcmdVicinityGood> rcmdVicinityGoods;
	// 蜘蛛电影独家
	private HomeSpiderExclusive spiderExclusive;

	public List<HomeRcmdShowing> getRcmdShowings() {
		return rcmdShowings;
	}

	public void setRcmdShowings(List<HomeRcmdShowing> rcmdShowings) {
		this.rcmdShowings = rcmdShowings;
	}

	/**
	 * Nothing is copied or checked, so a null list is returned as null.
	 */
	public List<HomeRcmdVicinityGood> getRcmdVicinityGoods() {
		return rcmdVicinityGoods;
	}

	public void setRcmdVicinityGoods(List<HomeRcmdVicinityGood> rcmdVicinityGoods) {
		this.rcmdVicinityGoods = rcmdVicinityGoods;
	}

	public HomeSpiderExclusive getSpiderExclusive() {
		return spiderExclusive;
	}

	public void setSpiderExclusive(HomeSpiderExclusive spiderExclusive) {
		this.spiderExclusive = spiderExclusive;
	}
}
