package com.lx.module_picture;

public final class R {
	public static final class string {
		public static final int app_name=0x7f0f0037;
	}
	public static final class mipmap {
		public static final int banner_default=0x7f0d0005;
		public static final int carousel_default=0x7f0d0009;
		public static final int circle=0x7f0d000b;
		public static final int circle_logo=0x7f0d000c;
		public static final int goods_default=0x7f0d001b;
		public static final int icon_fivestar_dis=0x7f0d0035;
		public static final int icon_fivestar_sel=0x7f0d0036;
	}
	public static final class drawable {
		public static final int ic_mine_icon_comment=0x7f0800a8;
		public static final int ic_mine_icon_midify=0x7f0800a9;
		public static final int ic_mine_icon_pay=0x7f0800aa;
		public static final int ic_mine_icon_receive=0x7f0800ab;
		public static final int ic_mine_icon_send=0x7f0800ac;
		public static final int ic_mine_icon_service=0x7f0800ad;
		public static final int ic_mine_icon_suggestion=0x7f0800ae;
		public static final int ic_order_icon_telephone=0x7f0800b1;
		public static final int svg_ic_classify_icon_alt=0x7f080178;
		public static final int svg_ic_classify_icon_price=0x7f080179;
		public static final int svg_ic_classify_icon_price_down=0x7f08017a;
		public static final int svg_ic_classify_icon_price_up=0x7f08017b;
		public static final int svg_ic_home_icon_clock=0x7f08017c;
		public static final int svg_ic_home_icon_scan=0x7f08017d;
		public static final int svg_ic_home_icon_scan_c4a4a4a=0x7f08017e;
		public static final int svg_ic_icon_arrow_right=0x7f08017f;
		public static final int svg_ic_icon_multiple_selected=0x7f080180;
		public static final int svg_ic_icon_warning=0x7f080181;
		public static final int svg_ic_mine_icon_address=0x7f080182;
		public static final int svg_ic_mine_icon_client=0x7f080183;
		public static final int svg_ic_mine_icon_collection=0x7f080184;
		public static final int svg_ic_mine_icon_cupoon=0x7f080185;
		public static final int svg_ic_mine_icon_gongzhonghao=0x7f080186;
		public static final int svg_ic_mine_icon_help=0x7f080187;
		public static final int svg_ic_mine_icon_kefu=0x7f080188;
		public static final int svg_ic_mine_icon_like=0x7f080189;
		public static final int svg_ic_mine_icon_set=0x7f08018a;
		public static final int svg_ic_mine_icon_truename=0x7f08018b;
		public static final int svg_ic_mine_icon_wallet=0x7f08018c;
		public static final int svg_ic_search_icon_close=0x7f08018d;
		public static final int svg_ic_search_icon_magnifier=0x7f08018e;
		public static final int svg_ic_search_icon_magnifier_c4a4a4a=0x7f08018f;
		public static final int svg_ic_white_icon_arrow_right=0x7f080190;
		public static final int svg_ic_white_left_arrow=0x7f080191;
	}

}
