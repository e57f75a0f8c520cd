/*
 * Holds the usage limits of a coupon, one string each for cinema, catalog, product, show, film,
 * platform, city and plays, plus a list of instruction lines.
 */
package com.welratec.film.entity.coupon;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DetailsBean implements Serializable {
    private String limitcinema;

    private String limitcatalogid;

    private String limitcatalog;

    private String limitpid;

    private String limitshow;

    private String limitfilm;

    private String limitplatform;

    private String limitpname;

    private String limitcity;

    private String limitplays;

    private List<String> instructions;
}
