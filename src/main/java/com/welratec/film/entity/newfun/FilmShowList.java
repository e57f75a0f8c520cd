/*
 * Carries one FilmShowInfo with the screening data next to BaseEntity's inherited fields, through
 * a plain getter and setter.
 */
package com.welratec.film.entity.newfun;

import com.welratec.film.entity.BaseEntity;

import java.io.Serializable;

public class  FilmShowList extends BaseEntity implements Serializable {

    /**
     * 放映信息
     */
    private FilmShowInfo showInfo;

    public FilmShowInfo getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(FilmShowInfo showInfo) {
        this.showInfo = showInfo;
    }
}
