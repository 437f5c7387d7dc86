/*
 * Pairs a province ID string with a pickerViewText label; both fields are package-private, start
 * null, and are reached through plain accessors.
 */
package com.lx.iluxday.ui.model.bean.b;

public class ProvinceBean {
    String ProvinceId;
    String pickerViewText;

    public String getPickerViewText() {
        return pickerViewText;
    }

    public void setPickerViewText(String pickerViewText) {
        this.pickerViewText = pickerViewText;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }
}
