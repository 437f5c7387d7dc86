/*
 * Holds three independent lists, CityInfo, ProvinceInfo and TownInfo, each public and mirrored by
 * a getter and setter.
 */
package com.lx.iluxday.obj;

import java.util.ArrayList;

/**
 * 
 * @ClassName: LocatiionalObj
 * @Description:地区的obj
 */
public class LocatiionalObj {
	public ArrayList<CityListObj> CityInfo;

	public ArrayList<ProvinceObj> ProvinceInfo;

	/**
	 * This class keeps no link among the three lists, so any matching of towns, cities and
	 * provinces must be done outside it.
	 */
	public ArrayList<TownObj> TownInfo;

	public ArrayList<TownObj> getTownInfo() {
		return TownInfo;
	}

	public void setTownInfo(ArrayList<TownObj> townInfo) {
		TownInfo = townInfo;
	}

	public ArrayList<CityListObj> getCityInfo() {
		return CityInfo;
	}

	public void setCityInfo(ArrayList<CityListObj> cityInfo) {
		CityInfo = cityInfo;
	}

	public ArrayList<ProvinceObj> getProvinceInfo() {
		return ProvinceInfo;
	}

	public void setProvinceInfo(ArrayList<ProvinceObj> provinceInfo) {
		ProvinceInfo = provinceInfo;
	}

}
