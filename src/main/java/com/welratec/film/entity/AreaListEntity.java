/*
 * Groups three lists (line, region and brand-cinema entries) behind plain getters and setters. The
 * setters store the caller's list reference and the getters return it as is.
 */
package com.welratec.film.entity;

import java.util.List;

public class AreaListEntity extends BaseEntity{
	/**
	 * Each list stays null until its setter runs, so callers must check for null before iterating.
	 */
	private List<AreaLineDescEntity> lineInfo;
	private List<AreaDescEntity> regionInfo;
	private List<BrandCinemasInfo> brandCinemas;

	public List<AreaLineDescEntity> getLineInfo() {
		return lineInfo;
	}

	public void setLineInfo(List<AreaLineDescEntity> lineInfo) {
		this.lineInfo = lineInfo;
	}

	public List<AreaDescEntity> getRegionInfo() {
		return regionInfo;
	}

	public void setRegionInfo(List<AreaDescEntity> regionInfo) {
		this.regionInfo = regionInfo;
	}

    public List<BrandCinemasInfo> getBrandCinemas() {
        return brandCinemas;
    }

    public void setBrandCinemas(List<BrandCinemasInfo> brandCinemas) {
        this.brandCinemas = brandCinemas;
    }
}
