package com.lx.iluxday.finals;

import java.util.Locale;

/**
 * 
 * @ClassName: EmptyLocale
 * @Description: 常用locale常量
 * 
 */
public final class EmptyLocale {

	// 简体中文
	public static final Locale SIMPLE = Locale.SIMPLIFIED_CHINESE;
	// 繁体中文
	public static final Locale TRADITION = Locale.TRADITIONAL_CHINESE;
	// 英文
	public static final Locale ENGLISH = Locale.ENGLISH;
	// 日文
	public static final Locale JAPAN = Locale.JAPANESE;

}
