package com.welratec.film.entity.newshow;

import java.io.Serializable;

import lombok.Data;

/**
 * 商品分类实体
 *
 */
@Data
public class ShowCategory implements Serializable
{
	private String id;//类型编号
	private String lvl;//层级
	private String name;//名称
	private String seofriendlink;//友好链接
	private String displayorder;//排序
	private String parentid;//父标签编号
	private String leaf;//是否为叶子
	private String seotitle;//seo标题
	private String type;//类型
	private String seodescription;//seo描述
	private String seokeyword;//seo关键字
	/**
	 * Starts as an empty string, so a new instance reads empty text here while every other field
	 * starts null.
	 */
	private String displaytag = "";//是否显示该项

}
