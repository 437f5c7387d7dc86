/*
 * App-wide constants: broadcast action strings, order status codes kept as strings (two also as
 * int twins), after-sale review states, and a mutable cart-source flag. Two lookups convert
 * between an order status code and its Chinese display name, one in each direction, though the
 * reverse lookup covers fewer statuses.
 */
package com.lx.iluxday.necessary;

public class Contants {
    public static final String WECHAT_PAYSUCCESS = "com.lx.iluxday:com.threeti.wechat.pay_success";
    public static final String MY_REFRESH_BORADCAST = "com.lx.iluxday:MY_REFRESH_BORADCAST";

    public static final String HOT_PHONE="400-000-0000";

    public static final String personalFragmentName = "personalFragment";
    public static final String broadcastMainAtvTabFragmentView = "broadcastMainAtvTabFragmentView";
    public static final String broadcastBuyCarFge_shoppingcarfresh = "com.lx.iluxday:BuyCarFge_shoppingcarfresh";
    public static final String broadcastApplicationGoodsBackFge = "com.lx.iluxday:ApplicationGoodsBackFge";
    public static final String broadcastReturnRecordFge = "com.lx.iluxday:ReturnRecordFge";
    public static final String broadcastBuyCarFge_shoppingcarChangeTab = "com.lx.iluxday:BuyCarFge_shoppingcarChangeTab";

    public static String saveImagePath = "/iluxday/image/";

    // 添加商品到购物车的地方 1 首页购物车，
    public static int buycartype = 0;

    public static final int THH_DSH = 1;// 待审核
    public static final int THH_YSH = 2;// 通过审核


    /**
     *	待支付
	 */
    public static final String DZF = "1";
    /**
     * Int twin of DZF ("1"); the two must hold the same number, and likewise DSHINT with DSH
     * ("5").
     */
    public static final int DZFINT = 1;

    /**
     * 待发货
     */
    public static final String DFH = "3";
    /**
     * 待收货
     */
    public static final String DSH = "5";
    public static final int DSHINT = 5;
    /**
     * 已取消
     */
    public static final String YQX = "6";
    /**
     * 已完成
     */
    public static final String YWC = "7";
    /**
     * 售后中
     */
    public static final String SHZ = "15";
    /**
     * 待评价
     */
    public static final String DPJ = "10";
    /**
     * 草稿
     */
    public static final String CG = "-1";

    /**
     * The case labels are the compile-time constant codes above; a code that matches none, such as
     * "2", returns "", and a null argument throws NullPointerException because a string switch
     * calls hashCode on it. Example: "5" hits DSH and yields "待收货".
     */
    public static String getOrderStatusName(String s) {
        String str = "";

        switch (s) {
            case DZF: //待支付
                str = "待支付";
                break;
            case DFH: //待发货
                str = "待发货";
                break;
            case DSH: //待收货
                str = "待收货";
                break;
            case YQX: //已取消
                str = "已取消";
                break;
            case YWC: //已完成
                str = "已完成";
                break;
            case SHZ: //售后中
                str = "售后中";
                break;
            case DPJ: //待评价
                str = "待评价";
                break;
            case CG: //草稿
                str = "草稿";
                break;
        }

        return str;
    }

    /**
     * Only five names map back: "售后中", "待评价", "草稿" and any unknown name fall through to "0", which
     * matches no status code here. Example: "已完成" returns YWC, "7". Null throws
     * NullPointerException as in getOrderStatusName.
     */
    public static String getOrderStatusNum(String s) {
        String str = "0";
        switch (s) {
            case "待支付": //待支付
                str = DZF;
                break;
            case "待发货": //待发货
                str = DFH;
                break;
            case "待收货": //待收货
                str = DSH;
                break;
            case "已取消": //已取消
                str = YQX;
                break;
            case "已完成": //已完成
                str = YWC;
                break;
        }

        return str;
    }


}
