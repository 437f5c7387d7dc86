package com.lx.iluxday.necessary;

/**
 * 
 * @ClassName: BaseViewModel
 * @Description: 基本ViewModel
 * 
 */
public class BaseViewModel {

}
