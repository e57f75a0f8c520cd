/*
 * Holds a payment reply with result, message, status, and paid and unpaid amounts, all as strings,
 * with accessors generated by Lombok @Data.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;

import lombok.Data;

/**
 * 描述：蜘蛛卡支付返回信息
 */
@Data
public class SpiderCardPayInfo implements Serializable{

    private String result;
    private String message;
    private String payStatus;
    private String payAmount;
    private String unPayAmount;
}
