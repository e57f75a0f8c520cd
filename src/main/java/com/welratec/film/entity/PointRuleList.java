/*
 * Carries a list of PointRule entries, rule, on top of the fields inherited from BaseEntity.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * @ClassName: PointRuleList
 */
public class PointRuleList extends BaseEntity {
	
	private List<PointRule> rule;

	public List<PointRule> getRule() {
		return rule;
	}

	public void setRule(List<PointRule> rule) {
		this.rule = rule;
	}

}
