/*
 * Programme detail response that extends BaseShowEntity with one ShowDetails object.
 */
package com.welratec.film.entity.newshow;

import lombok.Data;

/**
 * 节目详情
 *
 */
@Data
public class ShowDetailsEntity extends BaseShowEntity {
	private ShowDetails productdetail;
}
