package com.welratec.film.entity.newshow;

import lombok.Data;

import java.io.Serializable;

/**
 * 演出详情
 */
@Data
public class ShowDetails implements Serializable {
}
