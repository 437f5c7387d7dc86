package com.lx.iluxday.chosecity;

/**
 * One row of an alphabetical list: the shown name and its pinyin, whose first letter groups it
 * ("#" for the hot group).
 */
public class CityList {

    private String rName;
    private String py;

    public String getrName() {
        return rName;
    }

    public String getPy() {
        return py;
    }
}
