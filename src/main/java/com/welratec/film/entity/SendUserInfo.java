package com.welratec.film.entity;

/**
 * 发送私信结果
 */
public class SendUserInfo extends BaseEntity {
}
