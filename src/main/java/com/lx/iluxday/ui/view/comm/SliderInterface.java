/*
 * Callbacks a host implements to switch sections, open the slider and set cart counts.
 */
package com.lx.iluxday.ui.view.comm;

public interface SliderInterface {
    void changeAbroad();
    void changeIluxday();
    void changeDm();
    void openSlider();
    void setBuyCarNum(int IDayNum ,int IMAbroadNum, int IMSCNum);
}
