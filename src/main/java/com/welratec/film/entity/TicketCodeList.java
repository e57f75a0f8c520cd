/*
 * Carries confirmationList, a list of TicketCode pickup records, on top of the fields inherited
 * from BaseEntity; it is null until set.
 */
package com.welratec.film.entity;

import java.util.List;

/**
 * @ClassName: TicketCodeList
 */
public class TicketCodeList extends BaseEntity {

	private List<TicketCode> confirmationList;

	public List<TicketCode> getConfirmationList() {
		return confirmationList;
	}

	public void setConfirmationList(List<TicketCode> confirmationList) {
		this.confirmationList = confirmationList;
	}

}
