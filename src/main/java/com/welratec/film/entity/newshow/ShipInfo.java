/*
 * Serializable shipping option for a delivery area; Lombok generates the accessors, and the price
 * stays text.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;

import lombok.Data;

/**
 * 物流信息实体
 *
 */
@Data
public class ShipInfo implements Serializable
{
	
	private String shipArea;//配送地区
	private String shipMethodID;//物流ID
	private String shipMethodName;//物流名称
	private String shipPrice;//物流费用

}
