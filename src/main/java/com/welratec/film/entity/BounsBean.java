/*
 * Serializable bean holding a long timemillis and three strings, batchno, isopen and h5uri, each
 * with a plain getter and setter that run no checks.
 */
package com.welratec.film.entity;

import java.io.Serializable;

public class BounsBean implements Serializable {
    /**
     * Primitive long, so it reads 0 until set, while the string fields start null.
     */
    private long timemillis;
    private String batchno;
    private String isopen;
    private String h5uri;

    public long getTimemillis() {
        return timemillis;
    }

    public void setTimemillis(long timemillis) {
        this.timemillis = timemillis;
    }

    public String getBatchno() {
        return batchno;
    }

    public void setBatchno(String batchno) {
        this.batchno = batchno;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getH5uri() {
        return h5uri;
    }

    public void setH5uri(String h5uri) {
        this.h5uri = h5uri;
    }
}
