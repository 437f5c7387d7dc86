/*
 * Drives a shopping cart screen that splits the cart into three lists, for default, cross-border
 * and direct-mail products, all filled from one server reply; CrossBorder picks which list the
 * adapter, select-all box, totals, batch actions and checkout work on. loadData posts the customer
 * ID, the stored TempID and, when flag is nonzero, every checked item with its quantity and
 * promotion. It then rebuilds the lists, marks promotion-group ends and out-of-stock rows, and
 * calls checkGoodschange to show totals computed by the server. Changes to selection, quantity or
 * promotion are made on the in-memory product first and reach the server only through the next
 * loadData(1, ...).
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.ApiSubscriber;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.BaseFragment;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.RetrofitClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.Toast;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.AddShoppingCarStatusObj;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.b.RestHomeMessageBean;
import com.lx.iluxday.ui.model.bean.b.ShoppingShopCartV2Bean;
import com.lx.iluxday.ui.view.activity.DiscountWelfareAtv;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.ui.view.activity.MerageGoodsListAtv;
import com.lx.iluxday.ui.view.activity.OrderBalanceAtv;
import com.lx.iluxday.ui.view.comm.SliderInterface;
import com.lx.iluxday.ui.view.widget.NumDownUpView;
import com.lx.iluxday.util.DensityUtil;
import com.lx.iluxday.util.resource.DialogUtil;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

import retrofit2.Response;

/**
 * 首页购物车
 */
@AtyFragInject(viewId = R.layout.buy_car_fge)
public class BuyCarFge extends BaseFragment {

    /**
     * Empty-cart view. checkGoodschange shows it when the list for the current tab is empty, and
     * tapping it calls loadData(0, true, false, true) to fetch the cart again without posting any
     * selection.
     */
    @BindView(R.id.no_record_view)
    View headView;


    /**
     * Row list with right-side swipe menus. It also takes the pull-to-refresh listener set in
     * operateView, and the success handler in loadData calls refreshComplete on it to end the
     * refresh spinner.
     */
    @BindView(R.id.rcy_view)
    SwipeMenuRecyclerView sRecyclerView;


    /**
     * Select-all box for the current tab. checkGoodschange sets it from the loaded data after each
     * load or tab switch; tapping it rewrites IsCheck on the current list and then posts the whole
     * selection to the server.
     */
    @BindView(R.id.iv_selected_alls)
    CheckBox iv_selected_alls;

    /**
     * Checkout button whose label carries the selected count as "去结算(n)". The checkout branch of
     * onclick pulls the digits back out of this text and passes them on as goodsNum.
     */
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;

    /**
     * Bottom bar shown outside edit mode. It and divMod are toggled as a pair everywhere in this
     * class, with one visible and the other gone.
     */
    @BindView(R.id.div_view)
    View divView;

    /**
     * Bottom bar shown while isMod is true.
     */
    @BindView(R.id.div_mod)
    View divMod;

    /**
     * Total price label, written by this class as "￥" followed by an amount. Checkout parses the
     * text after the first character for the cross-border limit and also passes the whole text on
     * as payable.
     */
    @BindView(R.id.v_total_price)
    TextView v_total_price;

    @BindView(R.id.v_reductionAmout)
    TextView v_reductionAmout;

    /**
     * Edit toggle. Its label, "编辑" (edit) or "完成" (done), is itself the state that the v_edit
     * branch of onclick reads to decide which way to switch.
     */
    @BindView(R.id.v_edit)
    TextView v_edit;

    @BindView(R.id.iv_dot)
    TextView iv_dot;

    @BindView(R.id.iv_cb_dot)
    TextView iv_cb_dot;

    /**
     * Coupon entry, shown only when the cart reply has HasCoupon equal to 1; tapping it opens
     * DiscountWelfareAtv.
     */
    @BindView(R.id.v_discount)
    View v_discount;

    @BindView(R.id.navbar_title)
    TextView navbar_title;

    /**
     * Cart badge. After a successful load it is shown only when the three counts in the ShopCart
     * summary add up to more than zero.
     */
    @BindView(R.id.i_burcount_dot)
    View i_burcount_dot;

    /**
     * Back arrow, shown only when the fragment tag is "1"; it then forwards to the activity's
     * onBackPressed.
     */
    @BindView(R.id.img_btn_arrow_left)
    View img_btn_arrow_left;



    @BindView(R.id.rl_aishehui_goods)
    View rl_aishehui_goods;

    @BindView(R.id.rl_cross_border)
    View rl_cross_border;

    /**
     * 跨境区
     */
    @BindView(R.id.div_shopping_car_crss_border)
    View div_shopping_car_crss_border;


    /**
     * Message banner text, filled by the RestHomeMessage call that loadData makes next to the cart
     * request.
     */
    @BindView(R.id.t_information)
    TextView t_information;

    /**
     * Banner container; hidden whenever the message reply has no body, a nonzero code, no data or
     * empty content.
     */
    @BindView(R.id.div_information)
    View div_information;


    /**
     * 加载页面  activit 控制 页面加载
     */
    SliderInterface mainAtv;

    /**
     * 编辑状态
     */
    boolean isMod;

    int pageNum;

    /**
     * Last parsed cart reply. It is replaced on every successful HTTP reply that parses, including
     * ones whose code is not 0. checkGoodschange reads its summary for totals, and checkout reads
     * it for the reduction amount.
     */
    ShoppingShopCartV2Bean shoppingShopCart;

    /**
     * Sets up the screen: it keeps the host activity, configures the list and its swipe menus,
     * resets to the default tab outside edit mode, and starts the first load with isChange true so
     * that a pending tab request can be applied.
     */
    @Override
    public void operateView() {
        super.operateView();
        // The host activity must implement SliderInterface or this cast throws ClassCastException;
        // later calls such as changeIluxday, setBuyCarNum and openSlider all go through this
        // reference.
        mainAtv = (SliderInterface) getActivity();
        String isHasBack = getTag();
        if ("1".equals(isHasBack)) {
            img_btn_arrow_left.setVisibility(View.VISIBLE);
            img_btn_arrow_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        } else {
            img_btn_arrow_left.setVisibility(View.GONE);
        }
        navbar_title.setText("爱奢汇购物车");
        v_edit.setVisibility(View.VISIBLE);
        v_edit.setText("编辑");

        sRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myViewHoderAdapter = new MyViewHolderAdapter();
        // Item swipe-to-dismiss, long-press drag and left sliding are turned off, so only the
        // right-side menu built by swipeMenuCreator remains.
        sRecyclerView.setIsLeftSlide(false);
        sRecyclerView.setItemViewSwipeEnabled(false);
        sRecyclerView.setLongPressDragEnabled(false);
        // 返回菜单的代理，用来配置每个菜单的内容和属性。
        sRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // Handles taps on a row's swipe menu. The product is looked up in the current tab's list
        // at adapterPosition minus 1; when adapterPosition is 0, item and productId stay null.
        sRecyclerView.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                String productId = null;
                ShoppingShopCartV2Bean.Data.ShopCartProduct item = null;
                if (CrossBorder == 0) {
                    if (adapterPosition > 0) {
                        item = normalGoods.get(adapterPosition - 1);
                        productId = item.getShopCartProductID();
                    }
                } else if (CrossBorder == 1) {
                    if (adapterPosition > 0) {
                        item = crossborderGoods.get(adapterPosition - 1);
                        productId = item.getShopCartProductID();
                    }
                } else {
                    if (adapterPosition > 0) {
                        item = directProductGoods.get(adapterPosition - 1);
                        productId = item.getShopCartProductID();
                    }
                }
                // direction -1 is the right-side menu, the only one built here. menuPosition 0 is
                // the delete item and any other position is the favorites item, matching the order
                // in which swipeMenuCreator adds them.
                if (direction == -1) {        //删除或加入收藏

                    if (menuPosition == 0) {
                        // Copied to a final local so that the anonymous dialog listener can
                        // capture it.
                        final String finalProductId = productId;
                        // The dialog is kept in a field so that onDestroy can dismiss it if it is
                        // still showing.
                        dialog = DialogUtil.getAlertDialog(getActivity(), "提示",
                                "确认删除吗?", "确认", "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        RequestParams param = new RequestParams();

                                        param.put("ShopCartProductID", finalProductId);
                                        String url = "UIProduct/DeleteShopping";
                                        HttpClient.post(url, param, new StringHttpResponseHandler(getContext(), true) {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                super.onSuccess(statusCode, headers, responseString);
                                                try {
                                                    BaseBean baseBean = S.gson().fromJson(responseString, BaseBean.class);
                                                    // A code of 0 means the delete went through. The
                                                    // cart is then fetched with flag 0, so no local
                                                    // selection is posted and the server's state is
                                                    // shown as it is.
                                                    if (baseBean.getCode() == 0) {

                                                        loadData(0, true, false, true);
                                                    } else {
                                                        showToast(baseBean.getDesc());
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        });
                                    }
                                });
                        dialog.show();

                    } else {

                        // Moves one product to favorites by posting its ProductID and
                        // ProductItemID with the customer ID. The list is not reloaded afterwards;
                        // the reply's desc is only shown as a toast.
                        RequestParams param = new RequestParams();

                        param.put("ProductIDs", item.getProductID());
                        param.put("ProductItemIDs", item.getProductItemID());
                        param.put("CustomerID", getUserData().getCustomerID());
                        String url = "UIProduct/BatchAddShoucang";
                        HttpClient.post(url, param, new StringHttpResponseHandler(getContext(), true) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                super.onSuccess(statusCode, headers, responseString);
                                try {
                                    // The swipe menu is closed before parsing, so it closes even
                                    // when the reply cannot be parsed.
                                    sRecyclerView.smoothCloseMenu();
                                    BaseBean baseBean = S.gson().fromJson(responseString, BaseBean.class);
                                    if (baseBean != null) {
                                        showToast(baseBean.getDesc());
                                    } else {
                                        showToast("服务器异常");
                                    }
                                } catch (Exception e) {
                                    showToast("服务器异常");
                                    Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                                super.onFailure(statusCode, headers, responseBytes, throwable);

                                // On failure, edit mode is left if it was on. onclick(v_edit)
                                // toggles the mode, so the isMod check keeps this call from
                                // switching edit mode on instead.
                                if (isMod) {
                                    onclick(v_edit);
                                }
                            }
                        });
                    }

                }
            }
        });
        sRecyclerView.setAdapter(myViewHoderAdapter);

        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(0, true, false, true);
            }
        });
        // Paging is off. Pull-to-refresh reloads with flag 0 and no loading dialog, so the refresh
        // does not post the local selection or quantities.
        sRecyclerView.setLoadingMoreEnabled(false);
        sRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData(0, false, false, true);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Starts on the default tab outside edit mode. This repeats the state part of tabIluxday;
        // the rows and totals are drawn once loadData's reply arrives.
        CrossBorder = 0;
        div_shopping_car_crss_border.setVisibility(View.GONE);
        v_edit.setText("编辑");
        divView.setVisibility(View.VISIBLE);
        divMod.setVisibility(View.GONE);
        isMod = false;

        mainAtv.changeIluxday();
        // isChange true lets the reply handler switch to the tab held in S.tabWhich when it is 0,
        // 1 or 2.
        loadData(0, true, true, true);
        sRecyclerView.smoothScrollToPosition(0);

    }


    /**
     * Builds the same right-side menu for every row: item 0 deletes and item 1 moves to favorites.
     * The menu listener in operateView relies on this order through menuPosition, so reordering
     * the items would swap the actions.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

                SwipeMenuItem closeItem = new SwipeMenuItem(getContext())
                        .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cD0021B))
                        .setText("\t\t删除\t\t")
                        .setTextColor(Color.WHITE)
                        .setParams(params);

                swipeRightMenu.addMenuItem(closeItem);

                SwipeMenuItem onItem = new SwipeMenuItem(getContext())
                        .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cFF5734))
                        .setText("\t\t移入收藏夹\t\t")
                        .setTextColor(Color.WHITE)
                        .setParams(params);

                swipeRightMenu.addMenuItem(onItem);
            }
        }
    };

    MyViewHolderAdapter myViewHoderAdapter;


    /**
     * 首次显示
     */
    boolean fistShow = true;


    /**
     * -1 为初始化   0 爱奢汇  1 跨境  2 直邮
     */
    int CrossBorder = -1;


    /**
     * 加载爱奢汇 商品
     */
    List<ShoppingShopCartV2Bean.Data.ShopCartProduct> normalGoods = new ArrayList<>();

    /**
     * 加载跨境 商品
     */
    List<ShoppingShopCartV2Bean.Data.ShopCartProduct> crossborderGoods = new ArrayList<>();

    /**
     * 加载直邮 商品
     */
    List<ShoppingShopCartV2Bean.Data.ShopCartProduct> directProductGoods = new ArrayList<>();


    /**
     * 是否已经加载完成
     */
    boolean isLoadComplete = false;

    /**
     * 加载数据
     *
     * @param flag           1 修改数量 不影响其他状态。  0  请求数据
     * @param isShow         是否显示提示框
     * @param isChange       切换tab 是否需要初始化
     * @param isShowErrorMsg 是否显示错误信息弹窗
     */

    void loadData(int flag, boolean isShow, boolean isChange, boolean isShowErrorMsg) {
        // The first call shows the loading dialog whatever isShow says, and clears fistShow so
        // that later calls follow isShow.
        if (fistShow) {
            isShow = fistShow;
            fistShow = false;
        }
        // Without user data nothing is requested and the screen is left unchanged.
        if (getUserData() != null) {
            headView.setVisibility(View.GONE);
            // Any open swipe menu is closed before the rows are rebuilt from the reply.
            sRecyclerView.smoothCloseMenu();
            Map map = new HashMap();
            map.put("CustomerID", getUserData().getCustomerID());
            // The TempID stored from an earlier reply through setTempID is sent back with the
            // request when one exists.
            if (getTempID() != null) {
                map.put("TempID", getTempID().getTempID());
            }
            // With a nonzero flag the local selection goes to the server. Every checked product
            // from all three lists, not just the current tab, becomes an entry with Quantity, an
            // ID set to its ProductItemID, and a ReductionID where 0 is sent as an empty string.
            // For example, a checked item with Num 2 and ReductionID 0 gives Quantity 2 and
            // ReductionID "". Unchecked items are left out, so their quantity changes are not
            // sent.
            if (flag != 0) {
                List<Map> goodsItem = new ArrayList<>();
                List<ShoppingShopCartV2Bean.Data.ShopCartProduct> list = new ArrayList<>();
                list.addAll(normalGoods);
                list.addAll(crossborderGoods);
                list.addAll(directProductGoods);
                if (list != null && list.size() > 0) {

                    for (ShoppingShopCartV2Bean.Data.ShopCartProduct c : list) {
                        if (c.getIsCheck() == 1) {
                            Map m = new HashMap();
                            m.put("Quantity", c.getNum());
                            m.put("ID", c.getProductItemID());
                            m.put("ReductionID", c.getReductionID() == 0 ? "" : c.getReductionID() + "");
                            goodsItem.add(m);
                        }
                    }


                }
                // When nothing is checked, ItemList is the string "[]" rather than an empty list,
                // so it is serialized as a quoted string in the JSON body.
                if (goodsItem.size() > 0) {
                    map.put("ItemList", goodsItem);
                } else {
                    map.put("ItemList", "[]");
                }
            }

            // The whole map is sent as one JSON string body, unlike the other requests in this
            // class, which post RequestParams.
            String data = S.gson().toJson(map);
            String url = "Shopping/ShopCartV6";


            HttpClient.post(url, data, new StringHttpResponseHandler(getContext(), isShow, null, StringHttpResponseHandler.DialogLoadingType.HTTP1, false, isShowErrorMsg) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    try {
                        // Counts, badges and totals are zeroed before parsing, so a reply that
                        // fails to parse leaves them at zero. The pull-to-refresh spinner is also
                        // ended here for every reply that arrives.
                        mainAtv.setBuyCarNum(0, 0, 0);
                        i_burcount_dot.setVisibility(View.GONE);
                        iv_dot.setVisibility(View.GONE);
                        iv_cb_dot.setVisibility(View.GONE);
                        v_total_price.setText("￥0");
                        v_reductionAmout.setText("活动优惠：－￥0");
                        sRecyclerView.refreshComplete();
                        shoppingShopCart = S.gson().fromJson(responseString, ShoppingShopCartV2Bean.class);
                        if (shoppingShopCart != null) {
                            // Only a code of 0 replaces the lists. They are cleared and the
                            // adapter is notified at once, then they are refilled and the adapter
                            // is notified again after this block.
                            if (shoppingShopCart.getCode() == 0) {
                                normalGoods.clear();
                                crossborderGoods.clear();
                                directProductGoods.clear();
                                myViewHoderAdapter.notifyDataSetChanged();
                                if (shoppingShopCart.getData() != null) {
                                    if (shoppingShopCart.getData().getHasCoupon() == 1) {
                                        v_discount.setVisibility(View.VISIBLE);
                                    } else {
                                        v_discount.setVisibility(View.GONE);
                                    }
                                    if (shoppingShopCart.getData().getShopCart() != null) {
                                        ShoppingShopCartV2Bean.Data.ShopCart shopCart = shoppingShopCart.getData().getShopCart();

                                        // The TempID from the summary is stored through setTempID
                                        // so that the next loadData sends it back. The three
                                        // counts go to the activity both as one sum and
                                        // separately; for example, counts 2, 1 and 0 give
                                        // notiyBuyCarNum(3) and setBuyCarNum(2, 1, 0).
                                        AddShoppingCarStatusObj addShoppingCarStatusObj = new AddShoppingCarStatusObj();
                                        addShoppingCarStatusObj.setTempID(shopCart.getTempID());
                                        setTempID(addShoppingCarStatusObj);
                                        ((BaseAty) getActivity()).notiyBuyCarNum(shopCart.getShopCartCount() + shopCart.getKJShopCartCount() + shopCart.getZYShopCartCount());
                                        mainAtv.setBuyCarNum(shopCart.getShopCartCount(), shopCart.getKJShopCartCount(), shopCart.getZYShopCartCount());

                                        if (shopCart.getKJShopCartCount() + shopCart.getShopCartCount() + shopCart.getZYShopCartCount() > 0) {
                                            i_burcount_dot.setVisibility(View.VISIBLE);
                                        } else {
                                            i_burcount_dot.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ((BaseAty) getActivity()).notiyBuyCarNum(0);
                                    }


                                    // The three lists come from separate fields of the same reply,
                                    // and a missing or empty field leaves its local list empty.
                                    List<ShoppingShopCartV2Bean.Data.ShopCartProduct> shopCartProductList = shoppingShopCart.getData().getShopCartProduct();
                                    List<ShoppingShopCartV2Bean.Data.ShopCartProduct> shopCartProductCrossborderList = shoppingShopCart.getData().getCrossborderProduct();
                                    List<ShoppingShopCartV2Bean.Data.ShopCartProduct> directProductList = shoppingShopCart.getData().getDirectProduct();
                                    // Marks rows for the adapter. For each item, idNext is the
                                    // next item's ReductionID when that item is in stock,
                                    // otherwise -1. A positive ReductionID that differs from
                                    // idNext marks the item as last of its promotion group, which
                                    // shows the group footer. Example: in-stock A and B in group
                                    // 5, then out-of-stock C in group 0. A sees idNext 5 and is
                                    // not last; B sees -1 and becomes last; C gets HaveLine from B
                                    // and keeps it, since its group is 0.
                                    if (shopCartProductList != null && shopCartProductList.size() > 0) {
                                        normalGoods.addAll(shopCartProductList);
                                        for (int i = 0; i < normalGoods.size(); i++) {
                                            ShoppingShopCartV2Bean.Data.ShopCartProduct item = normalGoods.get(i);

                                            int numNext = i + 1;
                                            int idNext = -1;
                                            if (numNext < normalGoods.size()) {
                                                ShoppingShopCartV2Bean.Data.ShopCartProduct itemNext = normalGoods.get(numNext);
                                                if (itemNext.getStoreNum() > 0) {
                                                    idNext = itemNext.getReductionID();
                                                }
                                                // HaveLine goes on the first out-of-stock item that
                                                // follows an in-stock one. The two loops below do
                                                // the same.
                                                if (item.getStoreNum() > 0 && itemNext.getStoreNum() < 1) {
                                                    itemNext.setHaveLine(true);
                                                }

                                            }

                                            if (item.getReductionID() != idNext && item.getReductionID() > 0) {
                                                item.setLastGroup(true);
                                                item.setHaveLine(false);
                                            }
                                        }

                                        //重设置最后一条
                                        ShoppingShopCartV2Bean.Data.ShopCartProduct pLast = normalGoods.get(normalGoods.size() - 1);
                                        // The final row gets LostLast only when it is out of
                                        // stock. The adapter uses this flag to show the button
                                        // that clears all invalid items on that row.
                                        if (pLast.getStoreNum() < 1) {
                                            pLast.setLostLast(true);
                                        }
                                    }
                                    // Cross-border items get the same group, line and last-row
                                    // marks as the default list above.
                                    if (shopCartProductCrossborderList != null && shopCartProductCrossborderList.size() > 0) {
                                        crossborderGoods.addAll(shopCartProductCrossborderList);
                                        for (int i = 0; i < crossborderGoods.size(); i++) {
                                            ShoppingShopCartV2Bean.Data.ShopCartProduct item = crossborderGoods.get(i);
                                            int numNext = i + 1;
                                            int idNext = -1;
                                            if (numNext < crossborderGoods.size()) {
                                                ShoppingShopCartV2Bean.Data.ShopCartProduct itemNext = crossborderGoods.get(numNext);
                                                if (itemNext.getStoreNum() > 0) {
                                                    idNext = itemNext.getReductionID();
                                                }
                                                if (item.getStoreNum() > 0 && itemNext.getStoreNum() < 1) {
                                                    itemNext.setHaveLine(true);
                                                }
                                            }
                                            if (item.getReductionID() != idNext && item.getReductionID() > 0) {
                                                item.setLastGroup(true);
                                                item.setHaveLine(false);
                                            }
                                        }

                                        //重设置最后一条
                                        ShoppingShopCartV2Bean.Data.ShopCartProduct pLast = crossborderGoods.get(crossborderGoods.size() - 1);
                                        if (pLast.getStoreNum() < 1) {
                                            pLast.setLostLast(true);
                                        }


                                    }

                                    // Direct-mail items get the same marks again.
                                    if (directProductList != null && directProductList.size() > 0) {
                                        directProductGoods.addAll(directProductList);
                                        for (int i = 0; i < directProductGoods.size(); i++) {
                                            ShoppingShopCartV2Bean.Data.ShopCartProduct item = directProductGoods.get(i);
                                            int numNext = i + 1;
                                            int idNext = -1;
                                            if (numNext < directProductGoods.size()) {
                                                ShoppingShopCartV2Bean.Data.ShopCartProduct itemNext = directProductGoods.get(numNext);
                                                if (itemNext.getStoreNum() > 0) {
                                                    idNext = itemNext.getReductionID();
                                                }
                                                if (item.getStoreNum() > 0 && itemNext.getStoreNum() < 1) {
                                                    itemNext.setHaveLine(true);
                                                }
                                            }
                                            if (item.getReductionID() != idNext && item.getReductionID() > 0) {
                                                item.setLastGroup(true);
                                                item.setHaveLine(false);
                                            }
                                        }

                                        //重设置最后一条
                                        ShoppingShopCartV2Bean.Data.ShopCartProduct pLast = directProductGoods.get(directProductGoods.size() - 1);
                                        if (pLast.getStoreNum() < 1) {
                                            pLast.setLostLast(true);
                                        }


                                    }
                                }
                                // Only when isChange is true, a pending tab request in S.tabWhich
                                // is applied and then reset to -1, so it acts once. Any other
                                // value keeps the current tab.
                                if(isChange){
                                    if (S.tabWhich==0) {
                                        tabIluxday();
                                        S.tabWhich = -1;
                                    } else if (S.tabWhich==1) {
                                        tabAbroad();
                                        S.tabWhich = -1;
                                    } else if (S.tabWhich==2) {
                                        tabDm();
                                        S.tabWhich = -1;
                                    }
                                }
                            } else {
                                // On an error reply to a selection update (flag 1) whose desc
                                // reports a sold-out or low-stock item, the cart is fetched again
                                // with flag 0. That request posts no selection and cannot come
                                // back into this branch. The desc is shown as a toast in both
                                // cases.
                                if (flag == 1 && !TextUtils.isEmpty(shoppingShopCart.getDesc()) && (shoppingShopCart.getDesc().contains("已售罄或补货中") || shoppingShopCart.getDesc().contains("库存不足"))) {

                                    loadData(0, true, false, true);
                                }

                                showToast(shoppingShopCart.getDesc());
                            }

                        }
                        // Runs for every reply that parses, including error codes, to redraw the
                        // rows and recompute the select-all box, totals and empty view.
                        myViewHoderAdapter.notifyDataSetChanged();
                        checkGoodschange();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseBytes, throwable);


                    iv_dot.setVisibility(View.GONE);
                    iv_cb_dot.setVisibility(View.GONE);
                    v_total_price.setText("￥0");
                    v_reductionAmout.setText("活动优惠：－￥0");
                    normalGoods.clear();
                    crossborderGoods.clear();
                    directProductGoods.clear();
                    myViewHoderAdapter.notifyDataSetChanged();
                    iv_selected_alls.setChecked(false);

                }
            });

            // The banner message is fetched on an IO thread next to the cart request and applied
            // on the main thread; its handling does not depend on the cart reply.
            RetrofitClient.getRetrofitBiz().RestHomeMessage()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Response<RestHomeMessageBean>>(getContext(), false) {
                        @Override
                        public void onNext(Response<RestHomeMessageBean> bean) {
                            super.onNext(bean);
                            try {
                                if (bean.body() != null && bean.body().getCode() == 0) {

                                    if (bean.body().getData() != null) {
                                        if (!TextUtils.isEmpty(bean.body().getData().getMsgContent())) {
                                            div_information.setVisibility(View.VISIBLE);
                                            t_information.setText(bean.body().getData().getMsgContent());
                                        } else {
                                            div_information.setVisibility(View.GONE);
                                        }
                                    } else {
                                        div_information.setVisibility(View.GONE);
                                    }

                                } else {
                                    div_information.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }


    }


    /**
     * Switches to the default tab without a network call. It ends edit mode, closes swipe menus,
     * redraws from the lists already loaded, recomputes totals, then tells the activity. tabAbroad
     * and tabDm follow the same steps for CrossBorder 1 and 2.
     */
    public void tabIluxday() {


        CrossBorder = 0;
        div_shopping_car_crss_border.setVisibility(View.GONE);
        v_edit.setText("编辑");
        navbar_title.setText("爱奢汇购物车");
        divView.setVisibility(View.VISIBLE);
        divMod.setVisibility(View.GONE);
        isMod = false;

        sRecyclerView.smoothCloseMenu();
        myViewHoderAdapter.notifyDataSetChanged();
        checkGoodschange();
        mainAtv.changeIluxday();
    }

    /**
     * Same steps for the cross-border list. This is the only tab switch that shows
     * div_shopping_car_crss_border; the other two hide it.
     */
    public void tabAbroad() {
        CrossBorder = 1;
        div_shopping_car_crss_border.setVisibility(View.VISIBLE);
        v_edit.setText("编辑");
        navbar_title.setText("保税区购物车");
        divView.setVisibility(View.VISIBLE);
        divMod.setVisibility(View.GONE);
        isMod = false;

        sRecyclerView.smoothCloseMenu();
        myViewHoderAdapter.notifyDataSetChanged();
        checkGoodschange();
        mainAtv.changeAbroad();

    }

    /**
     * Same steps for the direct-mail list, setting CrossBorder to 2.
     */
    public void tabDm() {
        CrossBorder = 2;
        div_shopping_car_crss_border.setVisibility(View.GONE);
        v_edit.setText("编辑");
        navbar_title.setText("直邮购物车");
        divView.setVisibility(View.VISIBLE);
        divMod.setVisibility(View.GONE);
        isMod = false;

        sRecyclerView.smoothCloseMenu();
        myViewHoderAdapter.notifyDataSetChanged();
        checkGoodschange();
        mainAtv.changeDm();
    }


    /**
     * Shared click handler for the bound views. It is also called directly with v_edit from reply
     * callbacks to toggle edit mode, which in the leaving direction starts another loadData.
     */
    @OnClick({R.id.b_slider, R.id.iv_selected_alls, R.id.tv_add_collect, R.id.tv_delete, R.id.tv_pay_money, R.id.v_edit, R.id.v_discount})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.b_slider:
                mainAtv.openSlider();
                break;

            case R.id.iv_selected_alls:
                // Select-all acts only when the current tab has products; otherwise the box is
                // forced back to unchecked and nothing is posted.
                if ((CrossBorder == 0 && normalGoods.size() > 0)
                        || (CrossBorder == 1 && crossborderGoods.size() > 0)
                        || (CrossBorder == 2 && directProductGoods.size() > 0)) {
                    if (CrossBorder == 0) {
                        for (ShoppingShopCartV2Bean.Data.ShopCartProduct c : normalGoods) {
                            // The box's new state is applied to the current list only. Checking it
                            // selects in-stock items and clears out-of-stock ones; unchecking it
                            // clears all items. The selection of all three lists is then posted
                            // with loadData(1, ...).
                            if (iv_selected_alls.isChecked()) {

                                if (c.getStoreNum() > 0) {
                                    c.setIsCheck(1);
                                } else {
                                    c.setIsCheck(0);

                                }
                            } else {
                                c.setIsCheck(0);

                            }
                        }
                    } else if (CrossBorder == 1) {
                        for (ShoppingShopCartV2Bean.Data.ShopCartProduct c : crossborderGoods) {

                            if (iv_selected_alls.isChecked()) {

                                if (c.getStoreNum() > 0) {
                                    c.setIsCheck(1);
                                } else {
                                    c.setIsCheck(0);

                                }
                            } else {
                                c.setIsCheck(0);

                            }
                        }
                    } else {
                        for (ShoppingShopCartV2Bean.Data.ShopCartProduct c : directProductGoods) {

                            if (iv_selected_alls.isChecked()) {

                                if (c.getStoreNum() > 0) {
                                    c.setIsCheck(1);
                                } else {
                                    c.setIsCheck(0);

                                }
                            } else {
                                c.setIsCheck(0);

                            }
                        }
                    }
                    loadData(1, true, false, true);
                } else {
                    iv_selected_alls.setChecked(false);

                }
                break;

            // Batch favorites. The checked items of the current tab are joined into comma lists;
            // for example, ProductIDs 11 and 12 become "11,12", and ProductItemIDs are built the
            // same way.
            case R.id.tv_add_collect:

                StringBuffer productIdsSb = new StringBuffer();
                StringBuffer productItemIdsSb = new StringBuffer();

                for (ShoppingShopCartV2Bean.Data.ShopCartProduct c : getCheckGoods()) {
                    if (c.getIsCheck() == 1) {
                        productIdsSb.append(c.getProductID());
                        productIdsSb.append(",");
                        productItemIdsSb.append(c.getProductItemID());
                        productItemIdsSb.append(",");
                    }
                }
                // The trailing comma is dropped. When no item is checked, both buffers stay empty
                // and the user is asked to choose products instead.
                if (productIdsSb.length() > 0) {
                    productIdsSb.setLength(productIdsSb.length() - 1);
                }
                if (productItemIdsSb.length() > 0) {
                    productItemIdsSb.setLength(productItemIdsSb.length() - 1);
                }

                if (productIdsSb.length() < 1 && productItemIdsSb.length() < 1) {
                    showToast("请选择要加入收藏的商品");
                    return;
                }
                String productIds = productIdsSb.toString();
                String productItemIds = productItemIdsSb.toString();


                RequestParams param = new RequestParams();
                param.put("ProductIDs", productIds);
                param.put("ProductItemIDs", productItemIds);
                param.put("CustomerID", getUserData().getCustomerID());
                String url = "UIProduct/BatchAddShoucang";
                HttpClient.post(url, param, new StringHttpResponseHandler(getContext(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        try {
                            // Edit mode is toggled after both success and failure. Coming from
                            // edit mode, this switches back to normal mode and posts the selection
                            // through loadData(1, ...).
                            onclick(v_edit);
                            BaseBean baseBean = S.gson().fromJson(responseString, BaseBean.class);
                            if (baseBean != null) {
                                showToast(baseBean.getDesc());

                            } else {
                                showToast("服务器异常");
                            }
                        } catch (Exception e) {
                            showToast("服务器异常");
                            Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseBytes, throwable);

                        onclick(v_edit);

                    }

                });

                break;
            // Batch delete. The ShopCartProductIDs of the checked items in the current tab are
            // comma-joined and deleted after confirmation; with none checked, only a toast is
            // shown.
            case R.id.tv_delete:
                StringBuffer shopcarpid = new StringBuffer();
                for (ShoppingShopCartV2Bean.Data.ShopCartProduct c : getCheckGoods()) {
                    if (c.getIsCheck() == 1) {
                        shopcarpid.append(c.getShopCartProductID());
                        shopcarpid.append(",");
                    }
                }
                if (shopcarpid.length() > 0) {
                    shopcarpid.setLength(shopcarpid.length() - 1);
                    final String shopcarpidStr = shopcarpid.toString();

                    dialogDel = DialogUtil.getAlertDialog(getActivity(), "提示",
                            "确认删除吗?", "确认", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    RequestParams param = new RequestParams();

                                    param.put("ShopCartProductIDs", shopcarpidStr);
                                    String url = "UIProduct/BatchDeleteShopping";
                                    HttpClient.post(url, param, new StringHttpResponseHandler(getContext(), true) {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                            super.onSuccess(statusCode, headers, responseString);
                                            try {
                                                // onclick(v_edit) runs before parsing, so when
                                                // leaving edit mode it starts its own loadData(1,
                                                // ...) before the loadData(0, ...) below. Totals
                                                // read zero until the replies arrive.
                                                onclick(v_edit);
                                                BaseBean baseBean = S.gson().fromJson(responseString, BaseBean.class);
                                                if (baseBean != null) {
                                                    if (baseBean.getCode() == 0) {
                                                        loadData(0, true, false, true);
                                                        iv_selected_alls.setChecked(false);
                                                        v_total_price.setText("￥0.00");
                                                        v_reductionAmout.setText("-￥0.00");
                                                        ((BaseAty) getActivity()).notiyBuyCarNum(-1);
                                                    } else {
                                                        showToast(baseBean.getDesc());
                                                    }
                                                } else {
                                                    showToast("服务器异常");
                                                }
                                            } catch (Exception e) {
                                                showToast("服务器异常");
                                                Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                            }

                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                                            super.onFailure(statusCode, headers, responseBytes, throwable);

                                            onclick(v_edit);

                                        }

                                    });
                                }
                            });
                    dialogDel.show();


                } else {
                    showToast("请选择要删除的商品");
                }
                break;
            // Checkout. On the cross-border tab, the total label is parsed after its first
            // character, so "￥2500" gives 2500, and any total above 2000 stops checkout with a
            // toast.
            case R.id.tv_pay_money:
                if (CrossBorder == 1 && Double.parseDouble(v_total_price.getText().toString().substring(1)) > 2000) {
                    // 保税区订单
                    showToast("跨境商品单次限购2000元，超出部分请另下订单。");
                    return;
                } else {
                    // Otherwise every checked item of the current tab becomes an entry with
                    // Quantity as a string and an ID set to its ProductItemID. IsReduction becomes
                    // 1 when any of these items has a positive ReductionID.
                    List<HashMap> itemList = new ArrayList<>();
                    List<ShoppingShopCartV2Bean.Data.ShopCartProduct> list;
                    if (CrossBorder == 0) {
                        list = normalGoods;
                    } else if (CrossBorder == 1) {
                        list = crossborderGoods;
                    } else {
                        list = directProductGoods;
                    }
                    int IsReduction = 0;
                    for (ShoppingShopCartV2Bean.Data.ShopCartProduct c : list) {
                        if (c.getIsCheck() == 1) {
                            HashMap item = new HashMap();
                            item.put("Quantity", c.getNum() + "");
                            item.put("ID", c.getProductItemID());
                            itemList.add(item);
                            if (c.getReductionID() > 0) {
                                IsReduction = 1;
                            }
                        }
                    }
                    if (itemList.size() < 1) {
                        showToast("请选择要结算的商品");
                    } else {

                        // goodsNum is the checkout label with every non-digit removed; for
                        // example, "去结算(3)" gives "3".
                        String regEx = "[^0-9]";
                        Pattern p = Pattern.compile(regEx);
                        Matcher m = p.matcher(tv_pay_money.getText().toString());
                        String goodsNum = m.replaceAll("").trim();
                        Intent intent = new Intent(getContext(), OrderBalanceAtv.class);
                        intent.putExtra("payable", v_total_price.getText().toString());
                        intent.putExtra("CrossBorder", CrossBorder);
                        intent.putExtra("IsReduction", IsReduction);
                        intent.putExtra("goodsNum", goodsNum);

                        // ReductionAmout is taken from the summary field for the current tab, and
                        // it is left out when the summary is missing.
                        if (shoppingShopCart != null && shoppingShopCart.getData() != null && shoppingShopCart.getData().getShopCart() != null) {
                            if (CrossBorder == 0) {
                                intent.putExtra("ReductionAmout", shoppingShopCart.getData().getShopCart().getReductionAmout());
                            } else if (CrossBorder == 1) {
                                intent.putExtra("ReductionAmout", shoppingShopCart.getData().getShopCart().getKJReductionAmount());
                            } else {
                                intent.putExtra("ReductionAmout", shoppingShopCart.getData().getShopCart().getZYReductionAmount());

                            }
                        }
                        Bundle bundle = new Bundle();
                        // itemList is an ArrayList of HashMaps, both Serializable, so this cast
                        // holds.
                        bundle.putSerializable("itemList", (Serializable) itemList);
                        intent.putExtras(bundle);
                        startActivityWithAnim(intent);
                    }
                }


                break;
            case R.id.v_discount:
                Intent intent = new Intent(getContext(), DiscountWelfareAtv.class);
                startActivityWithAnim(intent);
                break;
            // Entering edit mode only swaps the bars and redraws rows in their edit layout.
            // Leaving it posts the selection with loadData(1, ...), which also sends any
            // quantities changed with the stepper on checked items.
            case R.id.v_edit:
                if ("编辑".equals(v_edit.getText().toString())) {
                    v_edit.setText("完成");
                    divView.setVisibility(View.GONE);
                    divMod.setVisibility(View.VISIBLE);
                    isMod = true;
                    myViewHoderAdapter.notifyDataSetChanged();
                } else {
                    v_edit.setText("编辑");
                    divView.setVisibility(View.VISIBLE);
                    divMod.setVisibility(View.GONE);
                    isMod = false;
                    loadData(1, true, false, true);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 取出已选择商品
     *
     * @return
     */

    public List<ShoppingShopCartV2Bean.Data.ShopCartProduct> getCheckGoods() {
        // Returns the checked products of the current tab only, as a new list holding the same
        // objects. Any CrossBorder other than 0 or 1 reads the direct-mail list.
        List<ShoppingShopCartV2Bean.Data.ShopCartProduct> checkGoodsTmp = new ArrayList<>();
        if (CrossBorder == 0) {
            for (ShoppingShopCartV2Bean.Data.ShopCartProduct c : normalGoods) {
                if (c.getIsCheck() == 1) {
                    checkGoodsTmp.add(c);
                }
            }
        } else if (CrossBorder == 1) {
            for (ShoppingShopCartV2Bean.Data.ShopCartProduct c : crossborderGoods) {
                if (c.getIsCheck() == 1) {
                    checkGoodsTmp.add(c);
                }
            }
        } else {
            for (ShoppingShopCartV2Bean.Data.ShopCartProduct c : directProductGoods) {
                if (c.getIsCheck() == 1) {
                    checkGoodsTmp.add(c);
                }
            }
        }
        return checkGoodsTmp;
    }


    /**
     * 选择事件发生改变  初始化 选择框 商品总价 headerView显示情况
     */
    public void checkGoodschange() {
        // Only in-stock items of the current tab count toward the select-all state.
        List<ShoppingShopCartV2Bean.Data.ShopCartProduct> list = new ArrayList<>();
        if (CrossBorder == 0) {
            for (ShoppingShopCartV2Bean.Data.ShopCartProduct i : normalGoods) {
                if (i.getStoreNum() > 0) {
                    list.add(i);
                }

            }
        } else if (CrossBorder == 1) {
            for (ShoppingShopCartV2Bean.Data.ShopCartProduct i : crossborderGoods) {
                if (i.getStoreNum() > 0) {
                    list.add(i);
                }
            }
        } else {
            for (ShoppingShopCartV2Bean.Data.ShopCartProduct i : directProductGoods) {
                if (i.getStoreNum() > 0) {
                    list.add(i);
                }
            }
        }


        int checkedCount = 0;
        int uncheckedCount = 0;
        for (int i = 0; i < list.size(); i++) {
            ShoppingShopCartV2Bean.Data.ShopCartProduct shopCartProduct = list.get(i);
            if (shopCartProduct.getIsCheck() == 0) {
                uncheckedCount = uncheckedCount + 1;
            } else {
                checkedCount = checkedCount + 1;
            }
        }
        // The box ends up checked only when at least one in-stock item exists and every one of
        // them is checked. For example, 3 in stock with 3 checked gives checked, while 2 of 3
        // checked, or an empty list, gives unchecked.
        if (checkedCount == 0 || checkedCount == uncheckedCount) {
            iv_selected_alls.setChecked(false);
        } else if (checkedCount >= list.size()) {
            if (checkedCount == list.size()) {
                iv_selected_alls.setChecked(true);
            }
        } else {
            iv_selected_alls.setChecked(false);
        }
        // Selected counts and totals come from the server's ShopCart summary for the current tab,
        // not from summing local rows, so they reflect the last parsed reply. Without a summary
        // they fall back to zero.
        if (shoppingShopCart != null && shoppingShopCart.getData() != null && shoppingShopCart.getData().getShopCart() != null) {
            ShoppingShopCartV2Bean.Data.ShopCart shopCart = shoppingShopCart.getData().getShopCart();
            if (CrossBorder == 0) {
                tv_pay_money.setText("去结算(" + shopCart.getShopCartSelectCount() + ")");
                v_total_price.setText("￥" + S.discardZero(S.fiveUpDouble(shopCart.getSumAmount())));
                v_reductionAmout.setText("活动优惠：－￥" + S.discardZero(S.fiveUpDouble(shopCart.getReductionAmout())));
            } else if (CrossBorder == 1) {
                tv_pay_money.setText("去结算(" + shopCart.getShopCartSelectKJCount() + ")");
                v_total_price.setText("￥" + S.discardZero(S.fiveUpDouble(shopCart.getSumKJAmount())));
                v_reductionAmout.setText("活动优惠：－￥" + S.discardZero(S.fiveUpDouble(shopCart.getKJReductionAmount())));
            } else {
                tv_pay_money.setText("去结算(" + shopCart.getShopCartSelectZYCount() + ")");
                v_total_price.setText("￥" + S.discardZero(S.fiveUpDouble(shopCart.getSumZYAmount())));
                v_reductionAmout.setText("活动优惠：－￥" + S.discardZero(S.fiveUpDouble(shopCart.getZYReductionAmount())));
            }

        } else {
            tv_pay_money.setText("去结算(0)");
            v_total_price.setText("￥0");
            v_reductionAmout.setText("活动优惠：－￥0");
        }

        // The empty view follows the size of the current list; a CrossBorder outside 0 to 2 leaves
        // it hidden.
        if (((CrossBorder == 0) && (normalGoods.size() < 1))
                || ((CrossBorder == 1) && (crossborderGoods.size() < 1))
                || ((CrossBorder == 2) && (directProductGoods.size() < 1))) {
            headView.setVisibility(View.VISIBLE);
        } else {
            headView.setVisibility(View.GONE);
        }

    }

    /**
     * The first resume only sets isLoadComplete. Later resumes reload quietly with flag 0, no
     * dialog and no error popup, and with isChange true so that a pending tab request is applied.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页购物车");
        if (isLoadComplete && sRecyclerView != null) {
            loadData(0, false, true, false);
        } else {
            isLoadComplete = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页购物车");
    }

    /**
     * Dismisses any of the three dialogs that is still showing, so none of their windows outlives
     * the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialogDel != null && dialogDel.isShowing()) {
            dialogDel.dismiss();
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (moreFullCutDialog != null && moreFullCutDialog.isShowing()) {
            moreFullCutDialog.dismiss();
        }
    }

    /**
     * Dialogs are kept in fields so that onDestroy can dismiss them; dialogDel is shared by the
     * batch-delete and clear-invalid confirmations.
     */
    AlertDialog dialog;
    AlertDialog dialogDel;
    Dialog moreFullCutDialog;


    /**
     * Adapter over the current tab's list. getItemViewType returns the position itself, so each
     * position is its own view type and a holder is only reused for the same position.
     */
    class MyViewHolderAdapter extends SwipeMenuAdapter<MyViewHoder> {

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Rows are inflated with no parent, so the root layout params written in the row XML are
         * not applied.
         */
        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            // 返回条目的内容视图
            return LayoutInflater.from(getContext()).inflate(R.layout.buy_car_fge_item, null);
        }

        @Override
        public MyViewHoder onCompatCreateViewHolder(View realContentView, int viewType) {
            // 这里返回一个ViewHolder，和RecyclerView.ViewHolder没有区别。
            MyViewHoder myViewHoder = new MyViewHoder(realContentView);
            return myViewHoder;
        }

        @Override
        public void onCompatBindViewHolder(MyViewHoder holder, int position, List<Object> payloads) {
            super.onCompatBindViewHolder(holder, position, payloads);
        }

        /**
         * Takes the product from the current tab's list at position, with no offset. It then binds
         * either the out-of-stock layout or the normal/edit layout, and finally sizes the swipe
         * menu to match the layout it chose.
         */
        @Override
        public void onBindViewHolder(final MyViewHoder holder, int position) {
            final ShoppingShopCartV2Bean.Data.ShopCartProduct shopcartProduct;
            if (CrossBorder == 0) {
                shopcartProduct = normalGoods.get(position);
            } else if (CrossBorder == 1) {
                shopcartProduct = crossborderGoods.get(position);
            } else {
                shopcartProduct = directProductGoods.get(position);
            }
            // Each SwipeMenuView child is bound to this holder; the same binding runs again at the
            // end, where the menu padding is also set.
            if (holder.itemView instanceof SwipeMenuLayout) {

                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.itemView;
                int childCount = swipeMenuLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = swipeMenuLayout.getChildAt(i);
                    if (childView instanceof SwipeMenuView) {
                        SwipeMenuView swipeMenuView = (SwipeMenuView) childView;
                        swipeMenuView.bindAdapterViewHolder(holder);
                    }
                }
            }


            final ShoppingShopCartV2Bean.Data.ShopCartProduct product = shopcartProduct;
            // Opens GoodsDetailAtv with this product's ID and image URL. Both the out-of-stock
            // layout and the right-hand area of in-stock rows use it.
            View.OnClickListener goGoodsDetailClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                    intent.putExtra("ProductID", product.getProductID());
                    intent.putExtra("goods_image_share_url",  product.getImageUrl());
                    startActivityWithAnim(intent);
                }
            };

            //初始化各层次

            holder.div_view_lose.setVisibility(View.GONE);
            // Every optional part is hidden first, because the same holder is bound again after
            // each notifyDataSetChanged and must not keep views that earlier data opened.
            holder.divView.setVisibility(View.GONE);
            holder.divMod.setVisibility(View.GONE);
            holder.bMerge.setVisibility(View.GONE);
            holder.b_clear.setVisibility(View.GONE);
            holder.v_lose.setVisibility(View.GONE);
            // Out-of-stock rows show only the lost layout: HaveLine adds its separator line and
            // LostLast adds the clear button. Checkboxes, stepper and group footer are left
            // unbound in this case.
            if (shopcartProduct.getStoreNum() < 1) {
                holder.div_view_lose.setVisibility(View.VISIBLE);
                if (shopcartProduct.isHaveLine()) {
                    holder.v_lose.setVisibility(View.VISIBLE);
                }
                F.loadImgGoodsDefault(shopcartProduct.getImageUrl(), holder.v_img_3);
                holder.v_product_name3.setText(shopcartProduct.getProductName());
                holder.v_spec3.setText(shopcartProduct.getSpec());
                holder.div_view_lose.setOnClickListener(goGoodsDetailClickListener);

                if (shopcartProduct.isLostLast()) {
                    holder.b_clear.setVisibility(View.VISIBLE);
                    holder.b_clear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Collects every out-of-stock product of the current tab, not just
                            // this row, and after confirmation deletes them in one
                            // BatchDeleteShopping call. When none is found, the tap does nothing.
                            StringBuffer shopcarpid = new StringBuffer();

                            if (CrossBorder == 0) {
                                for (ShoppingShopCartV2Bean.Data.ShopCartProduct c : normalGoods) {
                                    if (c.getStoreNum() < 1) {
                                        shopcarpid.append(c.getShopCartProductID());
                                        shopcarpid.append(",");
                                    }
                                }
                            } else if (CrossBorder == 1) {
                                for (ShoppingShopCartV2Bean.Data.ShopCartProduct c : crossborderGoods) {
                                    if (c.getStoreNum() < 1) {
                                        shopcarpid.append(c.getShopCartProductID());
                                        shopcarpid.append(",");
                                    }
                                }
                            } else {
                                for (ShoppingShopCartV2Bean.Data.ShopCartProduct c : directProductGoods) {
                                    if (c.getStoreNum() < 1) {
                                        shopcarpid.append(c.getShopCartProductID());
                                        shopcarpid.append(",");
                                    }
                                }
                            }
                            if (shopcarpid.length() > 0) {
                                shopcarpid.setLength(shopcarpid.length() - 1);
                                final String shopcarpidStr = shopcarpid.toString();

                                dialogDel = DialogUtil.getAlertDialog(getActivity(), "提示",
                                        "确认清空失效商品吗?", "确认", "取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                RequestParams param = new RequestParams();
                                                param.put("ShopCartProductIDs", shopcarpidStr);
                                                String url = "UIProduct/BatchDeleteShopping";
                                                HttpClient.post(url, param, new StringHttpResponseHandler(getContext(), true) {
                                                    @Override
                                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                        super.onSuccess(statusCode, headers, responseString);
                                                        try {
                                                            // Edit mode is left first when it is on. A code of 0
                                                            // then reloads with flag 0, and an error code shows
                                                            // the desc.
                                                            if (isMod) {
                                                                onclick(v_edit);
                                                            }
                                                            BaseBean baseBean = S.gson().fromJson(responseString, BaseBean.class);
                                                            if (baseBean != null) {
                                                                if (baseBean.getCode() == 0) {
                                                                    loadData(0, true, false, true);
                                                                } else {
                                                                    showToast(baseBean.getDesc());
                                                                }
                                                            }
                                                        } catch (Exception e) {

                                                            Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                                        }

                                                    }
                                                });
                                            }
                                        });
                                dialogDel.show();


                            }
                        }
                    });
                }

            } else {
                // Both checkboxes mirror IsCheck, and isMod decides whether the normal or the edit
                // layout is shown.
                boolean isChecked = shopcartProduct.getIsCheck() == 0 ? false : true;

                holder.ivCheckBox.setChecked(isChecked);
                holder.ivCheckBoxMod.setChecked(isChecked);
                if (isMod) {
                    holder.divMod.setVisibility(View.VISIBLE);
                } else {
                    holder.divView.setVisibility(View.VISIBLE);
                }
                // INVISIBLE rather than GONE keeps the tag's space in the layout when there is no
                // label.
                if (!TextUtils.isEmpty(shopcartProduct.getReductionLable())) {
                    holder.vDiscountTag.setText(shopcartProduct.getReductionLable());
                    holder.vDiscountTag.setVisibility(View.VISIBLE);
                } else {
                    holder.vDiscountTag.setVisibility(View.INVISIBLE);
                }
                // The promotion footer appears on the row marked LastGroup when that row has a
                // label. A ReductAmount of 0 or less means the rule is already met. Otherwise,
                // when the label contains "N元任选" or "满件", the prompt asks for more items, with
                // ReductAmount cast to int so that 2.0 shows 2; in all other cases it asks for
                // more money.
                if (shopcartProduct.isLastGroup() && !TextUtils.isEmpty(shopcartProduct.getReductionLable())) {
                    holder.bMerge.setVisibility(View.VISIBLE);
                    if (shopcartProduct.getReductAmount() <= 0) {

                        holder.vDiscountName.setText("已满足【" + shopcartProduct.getReductionRuleLable() + "】");
                        holder.v_go_eng.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(shopcartProduct.getReductionLable()) && (shopcartProduct.getReductionLable().contains("N元任选") || shopcartProduct.getReductionLable().contains("满件"))) {
                            holder.vDiscountName.setText(Html.fromHtml("再选<font color='#E50112'>" + (int) shopcartProduct.getReductAmount() + "</font>件，立享【" + shopcartProduct.getReductionRuleLable() + "】"));
                        } else {
                            holder.vDiscountName.setText(Html.fromHtml("再购<font color='#E50112'>" + S.discardZero(S.fiveUpDouble(shopcartProduct.getReductAmount())) + "</font>元，立享【" + shopcartProduct.getReductionRuleLable() + "】"));
                        }
                        //开始执行正则，特殊处理   全场 满件折 逻辑
                        String regExmjz = "(\\w*满)([0-9]*)(件打)([0-9]*)(折)";
                        Pattern pmjz = Pattern.compile(regExmjz);
                        Matcher mmjz = pmjz.matcher(shopcartProduct.getReductionRuleLable());
                        while (mmjz.find()) {
                            if (TextUtils.isEmpty(mmjz.group(2))) {
                                continue;
                            }
                            int num = Integer.parseInt(mmjz.group(2));
                            int numAgainOpt = (int) shopcartProduct.getReductAmount();
                            if (num == numAgainOpt) {
                                holder.vDiscountName.setText("【" + shopcartProduct.getReductionRuleLable() + "】");
                            }
                        }

                        //开始执行正则，特殊处理   全场 满件减
                        String regExmjj = "(\\w*满)([0-9]*)(件减)([0-9]*)";
                        // Same check for a count-and-subtract rule, where group 2 is the item
                        // count; for example, "满2件减10" compares 2.
                        Pattern pmjj = Pattern.compile(regExmjj);
                        Matcher mmjj = pmjj.matcher(shopcartProduct.getReductionRuleLable());
                        while (mmjj.find()) {
                            if (TextUtils.isEmpty(mmjj.group(2))) {
                                continue;
                            }
                            int num = Integer.parseInt(mmjj.group(2));
                            int numAgainOpt = (int) shopcartProduct.getReductAmount();
                            if (num == numAgainOpt) {
                                holder.vDiscountName.setText("【" + shopcartProduct.getReductionRuleLable() + "】");
                            }
                        }


                        //开始执行正则，特殊处理   全场 N元任选
                        String regEx = "([0-9]*)(元任选)([0-9]*)";
                        // Here the count follows the keyword, in group 3; for example, "99元任选3"
                        // compares 3.
                        Pattern p = Pattern.compile(regEx);
                        Matcher m = p.matcher(shopcartProduct.getReductionRuleLable());
                        while (m.find()) {
                            if (TextUtils.isEmpty(m.group(3))) {
                                continue;
                            }
                            int num = Integer.parseInt(m.group(3));
                            int numAgainOpt = (int) shopcartProduct.getReductAmount();
                            if (num == numAgainOpt) {
                                holder.vDiscountName.setText("【" + shopcartProduct.getReductionRuleLable() + "】");
                            }
                        }


                        //开始执行正则，特殊处理   全场 满减
                        String regExmj = "(\\w*满)([0-9]*)(减)([0-9]*)";
                        // Amount-threshold rule, where group 2 is the number right after 满; for
                        // example, "满200减20" compares 200.
                        Pattern pmj = Pattern.compile(regExmj);
                        Matcher mmj = pmj.matcher(shopcartProduct.getReductionRuleLable());
                        while (mmj.find()) {
                            if (TextUtils.isEmpty(mmj.group(2))) {
                                continue;
                            }
                            int num = Integer.parseInt(mmj.group(2));
                            int numAgainOpt = (int) shopcartProduct.getReductAmount();
                            if (num == numAgainOpt) {
                                holder.vDiscountName.setText("【" + shopcartProduct.getReductionRuleLable() + "】");
                            }
                        }


                        // The link to more products shows only while the rule is not yet met.
                        holder.v_go_eng.setVisibility(View.VISIBLE);

                    }
                }
                F.loadImageGoodsPicDefault(shopcartProduct.getImageUrl(), holder.vImg);
                F.loadImageGoodsPicDefault(shopcartProduct.getImageUrl(), holder.vImgMod);
                holder.vProductName.setText(shopcartProduct.getProductName());
                // The spec is split at each run of three spaces. "Red   XL" puts "Red" in v_spec1
                // and "XL" in v_spec2; further parts are dropped, and an empty spec leaves both
                // views untouched. vSpec still gets the whole string.
                String spec = shopcartProduct.getSpec();
                if (!TextUtils.isEmpty(spec)) {
                    String[] specs = spec.split("   ");

                    holder.v_spec1.setText(specs[0]);
                    if (specs.length > 1) {
                        holder.v_spec2.setText(specs[1]);
                    } else {
                        holder.v_spec2.setText("");
                    }
                }
                holder.vSpec.setText(shopcartProduct.getSpec());
                holder.vPrice.setText("￥" + S.discardZero(S.fiveUpDouble(shopcartProduct.getPrice())));


                if (!TextUtils.isEmpty(shopcartProduct.getDiscountName())) {
                    holder.v_tag.setText(shopcartProduct.getDiscountName());
                    holder.v_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.v_tag.setVisibility(View.INVISIBLE);
                }
                holder.vNum.setText("x" + shopcartProduct.getNum());


                // Appends a "不参加促销活动" option with ReductionID -1 to the product's own promotion
                // list, unless the last entry already has ID -1 or that name, so binding the row
                // again does not add it twice. The picker button shows only when the list then
                // holds more than one entry.
                if (shopcartProduct.getProductReductionList() != null && shopcartProduct.getProductReductionList().size() > 0) {
                    ShoppingShopCartV2Bean.Data.ShopCartProduct.ProductReductionList reduction = shopcartProduct.getProductReductionList().get(shopcartProduct.getProductReductionList().size() - 1);
                    if (reduction.getReductionID() != -1 && !"不参加促销活动".equals(reduction.getName())) {

                        ShoppingShopCartV2Bean.Data.ShopCartProduct.ProductReductionList last = new ShoppingShopCartV2Bean.Data.ShopCartProduct.ProductReductionList();
                        last.setName("不参加促销活动");
                        last.setReductionID(-1);
                        shopcartProduct.getProductReductionList().add(last);
                    }
                    if (shopcartProduct.getProductReductionList().size() > 1) {
                        holder.btn_more_full_cut.setVisibility(View.VISIBLE);
                        holder.btn_more_full_cut.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Builds a bottom sheet with one row per promotion option. The
                                // option whose ReductionID equals the product's gets the check
                                // mark, and each row's tag holds its ReductionID. The window is
                                // full width, 273 dp high and placed at the bottom.
                                moreFullCutDialog = new Dialog(getContext(), R.style.MyDialogBottom);
                                View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_more_full_cut, null);
                                LinearLayout groupLinerLaayout = (LinearLayout) dialogView.findViewById(R.id.rgp);
                                groupLinerLaayout.removeAllViews();
                                for (int i = 0; i < product.getProductReductionList().size(); i++) {

                                    ShoppingShopCartV2Bean.Data.ShopCartProduct.ProductReductionList c = product.getProductReductionList().get(i);
                                    View dialog_more_full_cut_item = LayoutInflater.from(getContext()).inflate(R.layout.dialog_more_full_cut_item, null);
                                    TextView v_name = (TextView) dialog_more_full_cut_item.findViewById(R.id.v_name);
                                    ImageView rdo = (ImageView) dialog_more_full_cut_item.findViewById(R.id.rdo);

                                    v_name.setText(c.getName());
                                    if (c.getReductionID() == product.getReductionID()) {

                                        rdo.setBackgroundResource(R.drawable.ic_chected_true_more);
                                    } else {
                                        rdo.setImageDrawable(null);

                                    }
                                    dialog_more_full_cut_item.setTag(c.getReductionID());
                                    dialog_more_full_cut_item.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Choosing an option stores its ReductionID on the
                                            // product and checks the product, then posts the
                                            // selection with loadData(1, ...) so that the chosen
                                            // ReductionID is sent.
                                            product.setReductionID(Integer.parseInt(v.getTag() + ""));
                                            product.setIsCheck(1);
                                            moreFullCutDialog.dismiss();
                                            loadData(1, true, false, true);

                                        }
                                    });
                                    groupLinerLaayout.addView(dialog_more_full_cut_item);
                                }

                                moreFullCutDialog.setContentView(dialogView);
                                moreFullCutDialog.show();
                                Window window = moreFullCutDialog.getWindow();
                                WindowManager.LayoutParams layoutParams = moreFullCutDialog.getWindow().getAttributes();
                                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                layoutParams.height = DensityUtil.dip2px(getContext(), 273);
                                window.setAttributes(layoutParams);
                                window.setGravity(Gravity.BOTTOM);

                                moreFullCutDialog.show();

                            }
                        });
                    } else {
                        holder.btn_more_full_cut.setVisibility(View.GONE);
                    }
                } else {
                    holder.btn_more_full_cut.setVisibility(View.GONE);
                }


                // The stepper's maximum is the stock count, and it starts at the product's current
                // quantity.
                holder.vDownUp.setMax(shopcartProduct.getStoreNum());
                holder.vDownUp.setNum(shopcartProduct.getNum() + "");

                // Stepping changes only the local product, which becomes checked with the new Num;
                // that value is posted on the next loadData(1, ...). For products whose
                // IsDiscountProduct is 1, a SumPromptInfo request is also made for the new
                // quantity.
                holder.vDownUp.setDownUpListtener(new NumDownUpView.DownUpClickListener() {
                    @Override
                    public void down(NumDownUpView numDownUpView, int num) {
                        product.setIsCheck(1);
                        product.setNum(num);
                        holder.ivCheckBoxMod.setChecked(true);
                        if (product.getIsDiscountProduct() == 1) {
                            String url = String.format("Shopping/%s/SumPromptInfo/%s/%s", getUserData().getCustomerID(), num, product.getProductItemID());
                            HttpClient.post(url, new StringHttpResponseHandler(getContext(), false) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    if (!TextUtils.isEmpty(responseString)) {
                                        try {
                                            String desc = JSON.parseObject(responseString).getString("desc");
                                            if (!TextUtils.isEmpty(desc)) {
                                                String regEx = "[^0-9]";
                                                Pattern p = Pattern.compile(regEx);
                                                String numStr = p.matcher(desc).replaceAll("").trim();
                                                // All digits in desc are joined into one number. The
                                                // message is shown as a toast only when desc
                                                // contains "不够" and that number minus 1 equals num;
                                                // for example, digits "3" with num 2.
                                                if (desc.contains("不够") && !TextUtils.isEmpty(numStr) && Integer.parseInt(numStr) - 1 == num) {
                                                    Toast.makeText(BuyCarFge.this.getContext(), desc, 0).show();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void up(NumDownUpView numDownUpView, int num) {
                        product.setIsCheck(1);
                        product.setNum(num);
                        holder.ivCheckBoxMod.setChecked(true);
                        if (product.getIsDiscountProduct() == 1) {
                            String url = String.format("Shopping/%s/SumPromptInfo/%s/%s", getUserData().getCustomerID(), num, product.getProductItemID());
                            HttpClient.post(url, new StringHttpResponseHandler(getContext(), false) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    if (!TextUtils.isEmpty(responseString)) {
                                        try {
                                            String desc = JSON.parseObject(responseString).getString("desc");
                                            if (!TextUtils.isEmpty(desc)) {
                                                String regEx = "[^0-9]";
                                                Pattern p = Pattern.compile(regEx);
                                                String numStr = p.matcher(desc).replaceAll("").trim();
                                                // Mirror of the down case: desc must contain "超出"
                                                // and the number plus 1 must equal num; for example,
                                                // digits "5" with num 6.
                                                if (desc.contains("超出") && !TextUtils.isEmpty(numStr) && Integer.parseInt(numStr) + 1 == num) {
                                                    Toast.makeText(BuyCarFge.this.getContext(), desc, 0).show();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            });
                        }
                    }
                });

                // A CheckBox has already toggled when its click listener runs, so isChecked is the
                // new state. It is stored in IsCheck and posted at once, and the reply then
                // redraws the totals.
                holder.ivCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        boolean ischecked = ((CheckBox) v).isChecked();
                        product.setIsCheck(ischecked ? 1 : 0);

                        loadData(1, true, false, true);
                    }
                });
                holder.ivCheckBoxMod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        boolean ischecked = ((CheckBox) v).isChecked();
                        product.setIsCheck(ischecked ? 1 : 0);
                        loadData(1, true, false, true);
                    }
                });
                // Tapping an image flips the selection relative to the current checkbox state, so
                // a checked box sets IsCheck to 0, and then posts it.
                holder.vImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        boolean ischecked = holder.ivCheckBox.isChecked();
                        product.setIsCheck(ischecked ? 0 : 1);
                        loadData(1, true, false, true);
                    }
                });

                holder.vImgMod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        boolean ischecked = holder.ivCheckBoxMod.isChecked();
                        product.setIsCheck(ischecked ? 0 : 1);
                        loadData(1, true, false, true);
                    }
                });
                holder.right.setOnClickListener(goGoodsDetailClickListener);

                // The group footer opens MerageGoodsListAtv with this product's ReductionID passed
                // as a string.
                holder.bMerge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), MerageGoodsListAtv.class);
                        intent.putExtra("ReductionID", product.getReductionID() + "");
                        startActivityWithAnim(intent);
                    }
                });
            }

            // Sizes the swipe menu to the row's layout. Every case uses WRAP_CONTENT by
            // MATCH_PARENT, and only the padding varies. The last out-of-stock row gets 50 dp
            // bottom padding, plus 20 px at the top when the separator line shows. Group-footer
            // rows get 20 px at the bottom, and all other rows get none.
            if (holder.itemView instanceof SwipeMenuLayout) {

                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.itemView;
                int childCount = swipeMenuLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = swipeMenuLayout.getChildAt(i);
                    if (childView instanceof SwipeMenuView) {
                        SwipeMenuView swipeMenuView = (SwipeMenuView) childView;
                        swipeMenuView.bindAdapterViewHolder(holder);
                        if (shopcartProduct.getStoreNum() < 1) {
                            if (shopcartProduct.isLostLast()) {
                                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                holder.div_view_lose.measure(widthSpec, heightSpec);
                                holder.div_view_lose.getMeasuredHeight();
                                swipeMenuView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                if (holder.v_lose.getVisibility() == View.VISIBLE) {
                                    swipeMenuView.setPadding(0, 20, 0, DensityUtil.dip2px(getContext(), 50));
                                } else {
                                    swipeMenuView.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 50));
                                }
                            } else {
                                swipeMenuView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                swipeMenuView.setPadding(0, 0, 0, 0);
                            }
                        } else {
                            if (shopcartProduct.isLastGroup() && !TextUtils.isEmpty(shopcartProduct.getReductionLable())) {
                                swipeMenuView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                swipeMenuView.setPadding(0, 0, 0, 20);
                            } else {
                                swipeMenuView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                swipeMenuView.setPadding(0, 0, 0, 0);
                            }
                        }
                    }
                }


            }


        }

        /**
         * 获取总条目数
         *
         * @return
         */

        @Override
        public int getItemCount() {
            // The count comes from the current tab's list; any CrossBorder other than 0 or 1,
            // including the initial -1, uses the direct-mail list.
            return CrossBorder == 0 ? normalGoods.size() : CrossBorder == 1 ? crossborderGoods.size() : directProductGoods.size();
        }
    }


    /**
     * Holds the views of one row, namely the normal and edit layouts, the out-of-stock layout and
     * the promotion footer, all bound by ButterKnife in the constructor.
     */
    class MyViewHoder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_check_box)
        CheckBox ivCheckBox;

        @BindView(R.id.iv_check_box_mod)
        CheckBox ivCheckBoxMod;

        @BindView(R.id.v_img)
        ImageView vImg;

        @BindView(R.id.v_img_mod)
        ImageView vImgMod;

        @BindView(R.id.v_product_name)
        TextView vProductName;

        @BindView(R.id.v_spec)
        TextView vSpec;

        @BindView(R.id.v_price)
        TextView vPrice;

        @BindView(R.id.v_num)
        TextView vNum;

        @BindView(R.id.v_tag)
        TextView v_tag;

        @BindView(R.id.v_down_up)
        NumDownUpView vDownUp;

        @BindView(R.id.v_discount_tag)
        TextView vDiscountTag;

        @BindView(R.id.v_discount_name)
        TextView vDiscountName;

        @BindView(R.id.b_merge)
        View bMerge;

        @BindView(R.id.v_go_eng)
        TextView v_go_eng;

        @BindView(R.id.div_mod)
        LinearLayout divMod;

        @BindView(R.id.div_view)
        LinearLayout divView;

        @BindView(R.id.div_right)
        View right;

        @BindView(R.id.div_view_lose)
        View div_view_lose;

        @BindView(R.id.v_img_3)
        ImageView v_img_3;

        @BindView(R.id.v_product_name3)
        TextView v_product_name3;

        @BindView(R.id.v_spec3)
        TextView v_spec3;

        @BindView(R.id.v_spec1)
        TextView v_spec1;

        @BindView(R.id.v_spec2)
        TextView v_spec2;

        @BindView(R.id.b_clear)
        View b_clear;

        @BindView(R.id.v_lose)
        View v_lose;

        @BindView(R.id.btn_more_full_cut)
        View btn_more_full_cut;

        @BindView(R.id.b_more_full_cut)
        TextView bMoreFullCut;

        public MyViewHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
