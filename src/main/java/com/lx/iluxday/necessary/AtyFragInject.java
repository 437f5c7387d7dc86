/*
 * Runtime retention is needed because BaseAty reads the annotation with getClass().getAnnotation.
 * When title is empty and toolbarTitle is 0, BaseAty leaves the title view's text as the layout
 * set it.
 */
package com.lx.iluxday.necessary;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 界面注入：BaseAty / BaseFragment 读取布局和标题
 * viewId 布局；title 标题文字；toolbarTitle 标题字符串资源（title 为空时使用）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AtyFragInject {
    int viewId() default 0;

    String title() default "";

    int toolbarTitle() default 0;
}
