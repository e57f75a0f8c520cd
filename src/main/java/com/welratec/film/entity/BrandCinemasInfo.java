/*
 * Carries a brand cinema's id, name and count as Strings through getters and setters. No
 * validation happens, so any value, including null, is stored.
 */
package com.welratec.film.entity;

import java.io.Serializable;

public class BrandCinemasInfo implements Serializable{

    private String brandCinemaId;
    private String brandCinemaName;
    /**
     * Held as a String, so any numeric use needs parsing by the caller.
     */
    private String count;

    public String getBrandCinemaId() {
        return brandCinemaId;
    }

    public void setBrandCinemaId(String brandCinemaId) {
        this.brandCinemaId = brandCinemaId;
    }

    public String getBrandCinemaName() {
        return brandCinemaName;
    }

    public void setBrandCinemaName(String brandCinemaName) {
        this.brandCinemaName = brandCinemaName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
