/*
 * Wraps a list of CinemaScreenInfo entries. The list is null until setCinema stores one.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

public class CinemaScreeningInfo implements Serializable{
    private List<CinemaScreenInfo> cinema;

    public List<CinemaScreenInfo> getCinema() {
        return cinema;
    }

    public void setCinema(List<CinemaScreenInfo> cinema) {
        this.cinema = cinema;
    }
}
