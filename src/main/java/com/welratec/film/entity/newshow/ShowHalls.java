/*
 * Extends BaseShowEntity with a Lombok-accessed list of ShowHall entries.
 */
package com.welratec.film.entity.newshow;

import java.util.List;

import lombok.Data;

@Data
public class ShowHalls extends BaseShowEntity{

    private List<ShowHall> productList;
}
