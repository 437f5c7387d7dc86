package com.lx.iluxday.necessary.utils;

/**
 * S 的旧名：成员都来自 S（tabWhich 也是 S.tabWhich，LoveJoinGroupDetailAtv 由此选中购物车分页）
 */
public class CommonUtils2 extends S {
}
