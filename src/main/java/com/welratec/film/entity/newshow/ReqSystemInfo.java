/*
 * Serializable request for a user's system messages, filtered by message type and paged; Lombok
 * generates the accessors.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;

import lombok.Data;

/**
 * 系统消息列表实体
 *
 */
@Data
public class ReqSystemInfo implements Serializable
{
	private String userId;//用户编号
	private String dateApplyId;//最后次时间
	private String msgType;//消息类别
	private String currentPage;//当前页号
	private String pageSize;//返回条数
}
