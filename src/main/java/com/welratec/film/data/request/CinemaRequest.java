/*
 * Holds the filter choices for the cinema list and turns them into the request's form fields. Each
 * setter replaces one code, and toParams emits all seven under the interface's parameter names in
 * a fixed order, empty ones included.
 */
package com.welratec.film.data.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 影院列表的筛选条件 <p>Every code starts empty; an empty code means that filter is not applied.
 */
public class CinemaRequest {
    /**
     * The empty default means a filter the user never chose is sent as "" rather than left out.
     */
    private String sortCode = "";
    private String charId = "";
    private String specialId = "";
    private String brandCinemaId = "";
    private String busiCode = "";
    private String lineCode = "";
    private String regionCode = "";

    public void setSortCode(String sortCode) {
        // When the map passes through RequestEncoder.encode, a null set here is sent as an empty
        // string.
        this.sortCode = sortCode;
    }

    public void setCharId(String charId) {
        this.charId = charId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setBrandCinemaId(String brandCinemaId) {
        this.brandCinemaId = brandCinemaId;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * 请求参数，参数名与接口一致
     */
    public Map<String, String> toParams() {
        // LinkedHashMap keeps insertion order, so the fields go out in the order listed below.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("sortCode", sortCode);
        params.put("charId", charId);
        params.put("specialId", specialId);
        params.put("brandCinemaId", brandCinemaId);
        params.put("busiCode", busiCode);
        params.put("lineCode", lineCode);
        params.put("regionCode", regionCode);
        return params;
    }
}
