/*
 * Holds the current area and the city list in static fields shared across the process. getAreaCode
 * returns the current area's code, or "shanghai" when no area has been set.
 */
package com.welratec.film.util;

import com.welratec.film.entity.Area;

import java.util.List;

public class CityUtils {
	private static Area area;

	private static List<Area> citys;

	public CityUtils() {
	}

	public static Area getArea() {
		return area;
	}

	public static void setArea(Area area) {
		CityUtils.area = area;
	}

	public static String getAreaCode() {
		Area area = getArea();
		// Default used while no area has been set.
		String areaCode = "shanghai";
		if (area != null) {
			areaCode = area.getAreaCode();
		}
		return areaCode;
	}

	public static void setCitys(List<Area> citys) {
		CityUtils.citys = citys;
	}

	public static List<Area> getCitys() {
		return citys;
	}
}
