/*
 * Holds an error code, an error message and an order id; Lombok @Data generates the accessors.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;

import lombok.Data;

@Data
public class CreateShowOrderInfo implements Serializable {
    private String errCode;
    private String errMsg;
    private String orderId;
}
