/*
 * Response that extends BaseShowEntity with the delivery areas that have stock.
 */
package com.welratec.film.entity.newshow;

import java.util.List;

import lombok.Data;

/**
 * 有货配送区域实体
 *
 */
@Data
public class ShowDeliverarea extends BaseShowEntity
{
	private List<String> areaList;//配送区域列表
}
