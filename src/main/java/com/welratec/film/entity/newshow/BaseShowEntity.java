/*
 * Serializable holder for an error code and message; Lombok @Data generates its accessors.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseShowEntity implements Serializable {
	private String errCode;
	private String errMsg;
}
