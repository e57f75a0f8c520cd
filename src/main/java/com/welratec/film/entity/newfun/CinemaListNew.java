/*
 * Wraps a cinema listing result on top of BaseEntity: a selected show date, a comma-separated date
 * string, cinemas grouped in a map of lists keyed by string, and a flat cinema list, all set and
 * read unchecked.
 */
package com.welratec.film.entity.newfun;

import com.welratec.film.entity.BaseEntity;

import java.util.List;
import java.util.Map;

public class CinemaListNew extends BaseEntity {

    /**
     * 影院日期
     */
    private String showDate;
    /**
     * 影院日期串，逗号分隔
     */
    private String showDateArray;
    /**
     * 影院列表根据创建者分类
     */
    private Map<String, List<CinemaInfoNew>> cinemaList;
    /**
     * 影院列表
     */
    private List<CinemaInfoNew> cinemaInfo;

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    /**
     * Returns the dates as one unsplit string, so callers must split it on commas themselves.
     */
    public String getShowDateArray() {
        return showDateArray;
    }

    public void setShowDateArray(String showDateArray) {
        this.showDateArray = showDateArray;
    }

    /**
     * Returns the map itself, not a copy, so changes to it or its lists change this object.
     */
    public Map<String, List<CinemaInfoNew>> getCinemaList() {
        return cinemaList;
    }

    public void setCinemaList(Map<String, List<CinemaInfoNew>> cinemaList) {
        this.cinemaList = cinemaList;
    }

    /**
     * Returns the stored flat list, which may be null when only the grouped map was set.
     */
    public List<CinemaInfoNew> getCinemaInfo() {
        return cinemaInfo;
    }

    public void setCinemaInfo(List<CinemaInfoNew> cinemaInfo) {
        this.cinemaInfo = cinemaInfo;
    }
}
