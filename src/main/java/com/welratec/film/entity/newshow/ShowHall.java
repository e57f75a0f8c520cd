/*
 * Lombok generates accessors, equals, hashCode and toString for ten string fields describing one
 * hall; the class is Serializable and has no logic of its own.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;

import lombok.Data;

/**
 * 视影院
 */
@Data
public class ShowHall implements Serializable{

    private String id;
    private String picture;
    private String sjms;
    private String tms;
    private String cgmc;
    private String name;
    private String csmc;
    private String jgms;
    private String largepicture;
    private String zhiz;
}
