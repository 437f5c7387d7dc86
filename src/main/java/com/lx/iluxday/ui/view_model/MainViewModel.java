package com.lx.iluxday.ui.view_model;

/**
 * 主页ViewModel
 */
public class MainViewModel {

}
