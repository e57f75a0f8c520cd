/*
 * Collects business, region and line lists plus two date strings behind getters and setters. The
 * accessors are ordered differently from the fields, but each pair reads and writes only its own
 * field.
 */
package com.welratec.film.entity;

import java.util.List;

public class CinemaSelectorList extends BaseEntity {

    /**
     * All five fields stay null until their setters are called.
     */
    private List<BusinessInfo> busiInfo;
    private List<AreaInfo> regionInfo;
    private List<LineInfo> lineInfo;

    /**
     * Both date values are plain Strings, so any splitting or date parsing is left to callers.
     */
    private String showDateDes;
    private String showDates;

    public List<BusinessInfo> getBusiInfo() {
        return busiInfo;
    }

    public void setBusiInfo(List<BusinessInfo> busiInfo) {
        this.busiInfo = busiInfo;
    }

    public String getShowDateDes() {
        return showDateDes;
    }

    public void setShowDateDes(String showDateDes) {
        this.showDateDes = showDateDes;
    }

    public String getShowDates() {
        return showDates;
    }

    public void setShowDates(String showDates) {
        this.showDates = showDates;
    }

    public List<AreaInfo> getRegionInfo() {
        return regionInfo;
    }

    public void setRegionInfo(List<AreaInfo> regionInfo) {
        this.regionInfo = regionInfo;
    }

    public List<LineInfo> getLineInfo() {
        return lineInfo;
    }

    public void setLineInfo(List<LineInfo> lineInfo) {
        this.lineInfo = lineInfo;
    }

}
