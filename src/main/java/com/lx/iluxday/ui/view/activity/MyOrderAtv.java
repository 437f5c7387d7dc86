/*
 * Shows the signed-in customer's orders in a paged list filtered by one of five status tabs, and
 * lets each row act on its order. operateView picks the starting tab from the intent, which sets
 * orderStatus and pageNum and calls loadData. loadData fetches one page of twenty, appends it to
 * list, numbers sub-orders that share a parent, and refreshes the tab badge counts. The adapter
 * draws each row and chooses its buttons and click actions from the order's status code, group-buy
 * flag and review flag. Actions that change an order, and OK results from screens started with
 * request code 1, reset pageNum to 1 and reload.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.ApiSubscriber;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.Contants;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.RetrofitClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.Toast;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.AddShoppingCarStatusObj;
import com.lx.iluxday.obj.OrderDetailsObj;
import com.lx.iluxday.obj.ProductObj;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.b.OrderListBean;
import com.lx.iluxday.ui.model.bean.b.RestHomeMessageBean;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.ui.view.widget.SRecyclerView;
import com.unionpay.UPPayAssistEx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Response;

@AtyFragInject(title = "我的订单" ,viewId = R.layout.my_order_atv)
public class MyOrderAtv extends BaseAty {
    /**
     * Pull-to-refresh list. Its refresh and load-more callbacks, set in operateView, drive pageNum
     * and loadData.
     */
    @BindView(R.id.rcy)
    SRecyclerView rcy;
    @BindView(R.id.v_all)
    View vAll;
    @BindView(R.id.t_all)
    TextView tAll;
    @BindView(R.id.t_dzf)
    TextView tDzf;
    @BindView(R.id.v_dzf)
    View vDzf;
    @BindView(R.id.t_dfh)
    TextView tDfh;
    @BindView(R.id.v_dfh)
    View vDfh;
    @BindView(R.id.t_dsh)
    TextView tDsh;
    @BindView(R.id.v_dsh)
    View vDsh;
    @BindView(R.id.t_dpj)
    TextView tDpj;
    @BindView(R.id.v_dpj)
    View vDpj;

    /**
     * 1-based page to request next. It is reset to 1 for any full reload, incremented by
     * load-more, and stepped back by loadData's failure handler.
     */
    int pageNum = 1;
    /**
     * Filter sent to the server as orderstatus. onClick sets it to 1 for b_all, 2 for b_dzf, 3 for
     * b_dfh, 5 for b_dsh and 4 for b_dpj.
     */
    int orderStatus;
    @BindView(R.id.t_dzf_tig)
    TextView tDzfTig;
    @BindView(R.id.t_dfh_tig)
    TextView tDfhTig;
    @BindView(R.id.t_dsh_tig)
    TextView tDshTig;
    @BindView(R.id.no_record_view)
    View no_record_view;
    @BindView(R.id.div_information)
    View div_information;
    /**
     * When it equals "MainAtv", back navigation opens MainAtv instead of taking the default path;
     * see onBackPressed.
     */
    String goBackAction;
    @BindView(R.id.t_dpj_tig)
    TextView t_dpj_tig;
    /**
     * Sets up the screen. It chooses and loads the initial tab, builds the row adapter, wires
     * refresh and load-more, and requests the notice shown in the information bar.
     */
    @Override
    public void operateView() {
        super.operateView();


        // A missing extra defaults to 1, the all-orders tab. A value outside 1 to 5 matches no
        // case below, so no tab is highlighted and nothing loads until the user refreshes or taps
        // a tab.
        orderStatus = getIntent().getIntExtra("orderStatus", 1);

        goBackAction = getIntent().getStringExtra("goBackAction");

        // Calling onClick directly runs the same highlight, pageNum reset and loadData(true) as a
        // real tap. The response handler in loadData uses list and adapter, which are only
        // assigned after this switch. That response must therefore be handled after operateView
        // has finished.
        switch (orderStatus) {
            case 1:
                onClick(findViewById(R.id.b_all));
                break;
            case 2:
                onClick(findViewById(R.id.b_dzf));
                break;
            case 3:
                onClick(findViewById(R.id.b_dfh));
                break;
            case 4:
                onClick(findViewById(R.id.b_dpj));
                break;
            case 5:
                onClick(findViewById(R.id.b_dsh));
                break;
        }

        list = new ArrayList<>();
        // Row adapter over list. Each bind fully resets the recycled row and rebuilds its product
        // rows, buttons and listeners from one order.
        adapter = new RecyclerView.Adapter<MyOrderAtv.MyViewHolder>() {
            @Override
            public MyOrderAtv.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, so attributes on the layout's root that need a
                // parent's layout params are not applied.
                View imageView=LayoutInflater.from(getContext()).inflate(R.layout.my_order_atv_2_3_item,null);
                MyViewHolder viewHolder = new MyViewHolder(imageView);
                return viewHolder;
            }


            // Binds list[position] into a possibly recycled holder. The order is: header and label
            // style, amounts and status, product rows, button reset, then the status-specific
            // buttons and finally the group-buy label.
            @Override
            public void onBindViewHolder(MyOrderAtv.MyViewHolder holder, int position) {
                OrderListBean.Data.OrderList orderInfo = list.get(position);

                // Captured as a final String so the click listeners below can send it as the order
                // id.
                final String orderId = "" + orderInfo.getOrdersID();//必选字段

                if( orderInfo.getOrdersCode().contains("130146")){
                    orderInfo.getSOType();
                }

                //商品图
                String img = "";
                // The first product's small picture becomes finalImg, which is passed as goodsImg
                // to the detail and logistics screens. It stays empty when the order has no
                // products.
                if (orderInfo.getProductList() != null && orderInfo.getProductList().size() > 0) {
                    img = orderInfo.getProductList().get(0).getSmallPic();
                }


//    先处理样式
                if(orderInfo.isMainOrderhead()){
//                        主单样式
                    holder.dMainOrder.setVisibility(View.VISIBLE);
                    // Only the first row of each parent group, as flagged by loadData, shows the
                    // parent header. A group therefore reads as one header followed by its
                    // sub-orders.
                    holder.tvParentOrdersCode.setText("主订单：" + orderInfo.getParentOrdersCode());
                }else{
                    holder.dMainOrder.setVisibility(View.GONE);
                }
                // A non-empty parent code makes this row a sub-order. The label carries its
                // position from loadData, and tvTotlalPrice shows the parent's amount. Example:
                // three consecutive rows with parent P get labels 1, 2 and 3, and only the first
                // shows the header.
                if(orderInfo.getParentOrdersCode() != null && !TextUtils.isEmpty(orderInfo.getParentOrdersCode())){
//                        子单样式
                    holder.tvOrderTimeTxt.setText("子订单"+orderInfo.getOrderNum()+"：");
//                        子单那里显示付款额,总额应该用主单里面的数字
                    holder.tvTotlalPrice.setText("￥"+S.moneyNumFormat(S.fiveUpDouble(orderInfo.getParentAmount())));
                }else{
//                        普通订单样式
                    holder.dMainOrder.setVisibility(View.GONE);
                    // Orders without a parent code hide the header again, even if the main-order
                    // flag above had shown it.
                    holder.tvOrderTimeTxt.setText("订单编号：");
                }
                holder.tvApplicationTime.setText(orderInfo.getOrdersCode());

                holder.tTotalNum.setText("共" + orderInfo.getTotalNum() + "件");
                // Amounts go through S.fiveUpDouble, then S.moneyNumFormat, before the currency
                // sign is prepended. The same pair formats the parent amount above and each unit
                // price below.
                holder.tItemTotalPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(orderInfo.getPaymentAmount())));
                holder.tvOrderStates.setText(Contants.getOrderStatusName(orderInfo.getOrdersStatus()));


                // Clears product rows left from an earlier binding of this recycled holder.
                // Without this, a reused row would pile up the products of several orders.
                holder.goods_lsit.removeAllViews();
                // A null product list is treated as empty, so the order shows no product rows
                // instead of failing.
                for (OrderListBean.Data.OrderList.ProductList plist : orderInfo.getProductList() != null ? orderInfo.getProductList() : new ArrayList<OrderListBean.Data.OrderList.ProductList>()) {
                    View goodsItemView = LayoutInflater.from(getContext()).inflate(R.layout.my_order_atv_item_goods_item, null);

                    TextView tv_goods_name = (TextView) goodsItemView.findViewById(R.id.tv_goods_name);

                    TextView v_spec = (TextView) goodsItemView.findViewById(R.id.v_spec);
                    TextView tv_goods_price = (TextView) goodsItemView.findViewById(R.id.tv_goods_price);
                    TextView t_num = (TextView) goodsItemView.findViewById(R.id.t_num);
                    ImageView v_goods_img = (ImageView) goodsItemView.findViewById(R.id.v_goods_img);

                    F.loadImgGoodsDefault(plist.getSmallPic(),v_goods_img);
                    tv_goods_name.setText(plist.getProductName());

                    v_spec.setText(plist.getSpec());
                    tv_goods_price.setText(S.moneyNumFormat(S.fiveUpDouble(plist.getUnitPrice())));
                    t_num.setText("x"+plist.getProductItemNum());
                    holder.goods_lsit.addView(goodsItemView);
                }
                // Every action button is reset here because holders are reused. b becomes
                // INVISIBLE and keeps its space; the others become GONE. Each status case below
                // shows and wires only the buttons it needs. A status code that matches no case
                // leaves them all hidden, and b4 and b5 are never shown.
                holder.b.setVisibility(View.INVISIBLE);
                holder.b2.setVisibility(View.GONE);
                holder.b3.setVisibility(View.GONE);
                holder.b4.setVisibility(View.GONE);
                holder.b5.setVisibility(View.GONE);

                final String finalImg = img;

                // Tapping the row opens the order detail screen with request code 1, so an OK
                // result there reloads the list in onActivityResult. The group-buy extras are
                // added only when SOType is 1.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getContext(),MyOrderDetailAtv23.class);

                        intent.putExtra("orderId",orderId);
                        intent.putExtra("orderStatus",orderInfo.getOrdersStatus());
                        intent.putExtra("totalNum",orderInfo.getTotalNum());
                        intent.putExtra("goodsImg",finalImg);
                        if(orderInfo.getSOType()==1){
                            //如果是拼团的订单
                            intent.putExtra("GroupStatus",orderInfo.getGroupStatus());
                            intent.putExtra("GroupCodeID",orderInfo.getGroupCodeID());
                            intent.putExtra("isLeader",orderInfo.getIsLeader());
                        }
                        startActivityForResult(intent,1);
                    }
                });

                // Re-buy takes two requests. The first fetches the order's details; the second
                // posts its items to the cart, stores the returned TempID and opens the cart
                // screen. A non-zero code in either response shows its desc as a toast.
                View.OnClickListener buyAgainOnclick=new View.OnClickListener() {
                    @Override
                    // 再次购买
                    public void onClick(View v) {
                        RequestParams params = new RequestParams();
                        params.put("CustomerID", getUserData().getCustomerID());
                        params.put("OrdersID", orderId);//必选字段
                        // Step one: fetch the order detail by customer and order id. Code 0 goes
                        // on to build the cart request; any other code shows desc.
                        HttpClient.get("Customers/ordersdetail", params, new StringHttpResponseHandler(getContext(), true) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                super.onSuccess(statusCode, headers, responseString);
                                try {
                                    JSONObject jo = JSON.parseObject(responseString);
                                    int code = jo.getIntValue("code");
                                    if (code == 0) {
                                        orderDetailsObjBaseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<OrderDetailsObj>>() {
                                        });
                                        // Items come from the detail's ShopCartProduct list. Each
                                        // one becomes a {Quantity, ID} entry in ItemList.
                                        List<ProductObj> productlist = orderDetailsObjBaseRBean.getData().getShopCartProduct();
                                        //传递参数
                                        org.json.JSONObject jsonObject2 = new org.json.JSONObject();
                                        // cb picks the cart tab written to S.tabWhich on success
                                        // and depends only on the first product. It is 0 when that
                                        // product is not cross-border, 1 when CrossBorder is "1",
                                        // and 2 when it is also bus type S03. Example: a first
                                        // product with CrossBorder "1" and any other bus type
                                        // gives 1.
                                        int cb = 0;
                                        try {
                                            JSONArray arry=new JSONArray();
                                            for (int i=0;i<productlist.size();i++){

                                                if(i==0){
//                                                   1 产品是否跨境 ，0：不跨境，1：是，
                                                    if("1".equals(productlist.get(0).getCrossBorder())){
                                                        if("S03".equals(productlist.get(0).getBusType())){
                                                            cb = 2;
                                                        }else{
                                                            cb = 1;
                                                        }
                                                    }
                                                }
                                                org.json.JSONObject jsonObject=new org.json.JSONObject();
                                                jsonObject.put("Quantity", productlist.get(i).getNum());
                                                if(productlist.get(i).getProductItemID().equals("0")){
                                                    jsonObject.put("ID", getTempID());
                                                }else{
                                                    jsonObject.put("ID", productlist.get(i).getProductItemID());
                                                }

                                                arry.put(jsonObject);
                                            }
                                            // Request body: ItemList, TempID (an empty string when
                                            // no cart token is held) and CustomerID.
                                            jsonObject2.put("ItemList",arry);
                                            if(getTempID()!=null){
                                                jsonObject2.put("TempID", getTempID().TempID );
                                            }else{
                                                jsonObject2.put("TempID", "");
                                            }
                                            jsonObject2.put("CustomerID", getUserData().getCustomerID() );
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Final copy so the second handler can read the tab chosen
                                        // above.
                                        final int finalCb = cb;
                                        // Step two: add the items to the cart. Code 0 stores the
                                        // result and opens the cart; any other code shows desc.
                                        HttpClient.post("Shopping/AgainaddShopping", jsonObject2.toString(), new StringHttpResponseHandler(getContext(), true) {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                super.onSuccess(statusCode, headers, responseString);

                                                try {
                                                    JSONObject jo = JSON.parseObject(responseString);
                                                    int code = jo.getIntValue("code");
                                                    String desc = jo.getString("desc");
                                                    if (code == 0) {
                                                        // The order matters: the tab and the new TempID are
                                                        // stored before BuyCarAtv starts, so the cart opens
                                                        // on tab cb with the fresh token. desc, when
                                                        // present, is shown after the screen is launched.
                                                        S.tabWhich = finalCb;
                                                        AddShoppingCarStatusObj status = new AddShoppingCarStatusObj();
                                                        status.Status = jo.getString("Status");
                                                        status.TempID = jo.getString("TempID");
                                                        setTempID(status);
                                                        Intent intent = new Intent(getContext(), BuyCarAtv.class);
                                                        startActivity(intent);
                                                        if (!TextUtils.isEmpty(desc)) {
                                                            Toast.makeText(getContext(), desc, 0).show();
                                                        }

                                                    } else {
                                                        Toast.makeText(getContext(), desc, 0).show();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                    } else {
                                        String desc = jo.getString("desc");
                                        Toast.makeText(getContext(), desc, 0).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }
                };



                //查看物流
                View.OnClickListener searchLogisOnclick=new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the logistics screen with the same id, status, count and image
                        // extras as the detail screen, but without asking for a result.
                        Intent intent=new Intent(getContext(),LogisticsAtv.class);
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("orderStatus",orderInfo.getOrdersStatus());
                        intent.putExtra("totalNum",orderInfo.getTotalNum());
                        intent.putExtra("goodsImg",finalImg);
                        startActivity(intent);
                    }
                };

                //删除订单
                View.OnClickListener delOnclick=new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is sent until the user confirms; the cancel button only closes
                        // the dialog. A response code of 0 reloads from page 1 so the deleted row
                        // disappears. A null bean or any other code shows the delete-failed toast.
                        new AlertDialog.Builder(getContext()).setMessage("确定要删除订单?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RequestParams params = new RequestParams();
                                params.put("CustomerID", getUserData().getCustomerID());
                                params.put("OrdersID", orderId);//必选字段
                                HttpClient.post("Customers/DeleteOrder", params, new StringHttpResponseHandler(getContext(), true) {
                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                        super.onFailure(statusCode, headers, responseString, throwable);
                                    }

                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        super.onSuccess(statusCode, headers, responseString);
                                        try {
                                            BaseBean bean = S.gson().fromJson(responseString, BaseBean.class);
                                            if (bean != null && bean.getCode() == 0) {
                                                pageNum = 1;
                                                loadData(true);
                                            } else {
                                                showToast("删除失败");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }).setNegativeButton("取消", null).show();
                    }
                };

                View.OnClickListener groupDetailOnclick=new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the group-buy status screen for this order's GroupCodeID and
                        // GroupStatus.
                        Intent intent1 = new Intent(getContext(), LoveJoinGroupStatusAtv.class);
                        intent1.putExtra("GroupCodeID", orderInfo.getGroupCodeID());
                        intent1.putExtra("GroupStatus", orderInfo.getGroupStatus());
                        startActivity(intent1);

                    }
                };

                View.OnClickListener goCommentOnClick= new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the review screen with request code 1, so an OK result reloads the
                        // list through onActivityResult.
                        Intent intent = new Intent(getContext(), CommentGoodsAtv.class);
                        intent.putExtra("OrdersID", orderInfo.getOrdersID());
                        startActivityForResult(intent, 1);
                    }
                };

                // Status codes arrive as strings. Each case sets only the text, visibility and
                // listener of b, b2 and b3.
                switch (orderInfo.getOrdersStatus()) {
                    case "1"://等待付款
                        // Awaiting payment: b pays and b2 cancels.
                        holder.b.setVisibility(View.VISIBLE);
                        holder.b.setText("去支付");
                        holder.b2.setVisibility(View.VISIBLE);
                        holder.b2.setText("取消订单");

                        // Group-buy orders whose IsLeader is 0 also get a group detail button in
                        // b3. Leaders and ordinary orders keep only pay and cancel.
                        if(orderInfo.getSOType() == 1){
                            //如果是1拼团订单
                            if(orderInfo.getIsLeader() == 0){
                                //1.如果是正在等待中参团的用户,显示 拼团详情 + 取消订单
                                holder.b3.setVisibility(View.VISIBLE);
                                holder.b3.setText("拼团详情");
                                holder.b3.setOnClickListener(groupDetailOnclick);
                            }
                        }
                        //2.普通订单直接显示取消订单即可

                        holder.b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try{
                                    // Payment is allowed only within two hours of LogDate. delTime
                                    // is the time left: 7,200,000 ms minus the time already
                                    // elapsed. Example: an order placed 90 minutes ago gives
                                    // 1,800,000, so PayCommAtv opens. One placed 7,199,500 ms ago
                                    // gives 500, which is under the one-second floor, so the
                                    // expired toast shows. An unparsable LogDate ends in the catch
                                    // with no message.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    long logDateTime = sdf.parse(orderInfo.getLogDate()).getTime();
                                    long hour = 2* 60 * 60 * 1000;
                                    long delTime = hour-(new Date().getTime()-logDateTime);

                                    if(delTime>=1000){
                                        Intent intent = new Intent(getContext(), PayCommAtv.class);
                                        intent.putExtra("orderCode", orderInfo.getOrdersCode());
                                        intent.putExtra("paymentAmount", orderInfo.getPaymentAmount());
                                        intent.putExtra("orderId", orderInfo.getOrdersID() + "");

                                        intent.putExtra("GroupCodeID", orderInfo.getGroupCodeID());
                                        // IsRealName is the flag from the most recent order-list
                                        // response, not a value read from this order.
                                        intent.putExtra("IsRealName",IsRealName);
//                                                      1 是否跨境：0  非跨境    1  跨境
                                        if(orderInfo.getProductList().get(0).getCrossBorder() == 1){
                                            if("S03".equals(orderInfo.getProductList().get(0).getBusType())){
                                                intent.putExtra("CrossBorder", 2);
                                            }else{
                                                intent.putExtra("CrossBorder", 1);
                                            }
                                        }

                                        // Request code 54321 is not one that onActivityResult here
                                        // reloads on.
                                        startActivityForResult(intent, 54321);
                                    }else{
                                        Toast.makeText(getContext(), "订单已失效,请重新下单", 0).show();
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                        holder.b2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling needs confirmation. HttpClient.check decides from the
                                // response whether it succeeded; on success a toast shows and the
                                // list reloads from page 1. An exception while handling shows a
                                // data-error toast.
                                new AlertDialog.Builder(getContext()).setMessage("确认取消该订单?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        RequestParams params = new RequestParams();
                                        params.put("CustomerID", getUserData().getCustomerID());
                                        params.put("OrdersID", orderId);//必选字段
                                        HttpClient.post("Shopping/CancelOrder", params, new StringHttpResponseHandler(getContext(), true) {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                super.onSuccess(statusCode, headers, responseString);
                                                try {
                                                    if (HttpClient.check(responseString, getContext(), true)) {
                                                        Toast.makeText(getContext(), "订单取消成功", 0).show();
                                                        pageNum = 1;
                                                        loadData(true);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(getContext(), "数据出错", 0).show();
                                                }
                                            }
                                        });
                                    }
                                }).setNegativeButton("取消", null).show();
                            }
                        });

                        break;
                    //提醒发货
                    case "3"://"等待发货";
                        //按钮 催发货、拼团详情
                        holder.b.setVisibility(View.VISIBLE);
                        // Awaiting shipment: b urges shipping. This handler only shows a local
                        // notice and sends no request.
                        holder.b.setText("催发货");
                        holder.b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                                builder.setMessage("已发送催发信息至库房中心，我们将尽快为您发货。如有疑问，请详询4000000000").setNegativeButton("确定",null);
                                builder.show();
                            }
                        });

                        // For this status b3 is set either way: group detail for group-buy orders,
                        // hidden otherwise.
                        if(orderInfo.getSOType() == 1){//如果是拼团订单,需要有拼团详情
                            holder.b3.setText("拼团详情");
                            holder.b3.setVisibility(View.VISIBLE);
                            holder.b3.setOnClickListener(groupDetailOnclick);
                        }else{
                            holder.b3.setVisibility(View.GONE);
                        }
                        break;
                    case "5"://等待收货;,确认收货,查看物流
                        // Awaiting receipt: b confirms receipt and b2 opens logistics.
                        holder.b.setVisibility(View.VISIBLE);
                        holder.b.setText("确认收货");
                        holder.b2.setVisibility(View.VISIBLE);
                        holder.b2.setText("查看物流");


                        holder.b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new AlertDialog.Builder(getContext()).setMessage("确定该订单商品已经收到?确认后15天内可申请售后")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming receipt posts, with no body, to a path built from the
                                // customer id and the order id. Code 0 reloads from page 1; any
                                // other code shows desc.
                                String paramStr= String.format("Customers/%s/Shouhuo/%s",getUserData().getCustomerID(),orderId);
                                HttpClient.post(paramStr, new StringHttpResponseHandler(getContext(), true) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        super.onSuccess(statusCode, headers, responseString);
                                        try {
                                            JSONObject jsonObject= JSON.parseObject(responseString);
                                            int code = jsonObject.getIntValue("code");
                                            if(code == 0){
                                                pageNum = 1;
                                                loadData(true);
                                            }else{
                                                String desc = jsonObject.getString("desc");
                                                Toast.makeText(getContext(),desc,0).show();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });


                            }
                        }).setNegativeButton("取消",null).show();
                            }
                        });


                        holder.b2.setOnClickListener(searchLogisOnclick);
                        if (orderInfo.getSOType() == 1) {//拼团订单,需要拼团详情按钮
                            holder.b3.setText("拼团详情");
                            holder.b3.setVisibility(View.VISIBLE);
                            holder.b3.setOnClickListener(groupDetailOnclick);
                        } else {
                            holder.b3.setVisibility(View.GONE);
                        }
                        break;

                    // Completed orders: the buttons depend on the pair (HasReview, SOType). Only
                    // the values 0 and 1 are handled, so any other pair keeps the reset state.
                    // Slot order differs between branches; for example, a group-buy order without
                    // a review has logistics in b, not re-buy. Change texts and listeners
                    // together.
                    case "15"://交易成功;

                        //SOType: 0 普通单, 1 团购单
                        //0未评论  1已评论；
                      if(orderInfo.getHasReview() == 0 && orderInfo.getSOType() == 0){
                          //1. 普通未评论: 再次购买 + 查看物流 + 去评价
                          holder.b.setVisibility(View.VISIBLE);
                          holder.b.setText("再次购买");
                          holder.b2.setVisibility(View.VISIBLE);
                          holder.b2.setText("查看物流");

                          holder.b3.setVisibility(View.VISIBLE);
                          holder.b3.setText("去评价");

                          holder.b.setOnClickListener(buyAgainOnclick);
                          holder.b2.setOnClickListener(searchLogisOnclick);
                          holder.b3.setOnClickListener(goCommentOnClick);

                      }else if(orderInfo.getHasReview() == 1 && orderInfo.getSOType() == 0){
                          //2 普通已评论:1 再次购买 2 查看物流
                          holder.b.setVisibility(View.VISIBLE);
                          holder.b.setText("再次购买");
                          holder.b2.setVisibility(View.VISIBLE);
                          holder.b2.setText("查看物流");


                          holder.b.setOnClickListener(buyAgainOnclick);
                          holder.b2.setOnClickListener(searchLogisOnclick);

                      }
                      else if(orderInfo.getHasReview() == 0 && orderInfo.getSOType() == 1){
                          //3 拼团未评论:查看物流 + 拼团详情 + 去评价
                          holder.b.setVisibility(View.VISIBLE);
                          holder.b2.setVisibility(View.VISIBLE);
                          holder.b3.setVisibility(View.VISIBLE);

                          holder.b.setText("查看物流");
                          holder.b2.setText("团购详情");
                          holder.b3.setText("去评价");

                          holder.b.setOnClickListener(searchLogisOnclick);
                          holder.b2.setOnClickListener(groupDetailOnclick);
                          holder.b3.setOnClickListener(goCommentOnClick);

                      }else if(orderInfo.getHasReview() == 1 && orderInfo.getSOType() == 1){
                          //4 拼团已评论:查看物流 + 拼团详情 + 再次购买
                          holder.b.setVisibility(View.VISIBLE);
                          holder.b2.setVisibility(View.VISIBLE);
                          holder.b3.setVisibility(View.VISIBLE);

                          holder.b.setText("再次购买");
                          holder.b2.setText("查看物流");
                          holder.b3.setText("团购详情");

                          holder.b.setOnClickListener(buyAgainOnclick);
                          holder.b2.setOnClickListener(searchLogisOnclick);
                          holder.b3.setOnClickListener(groupDetailOnclick);
                      }

                        break;
                    case "7"://交易关闭
                        /*7.交易关闭:
                        1.普通未评价: 去评价(按钮) 查看物流(30天内,按钮) 删除订单(按钮)
                        2.普通已评价: 再次购买(按钮) 查看物流(30天内,按钮) 删除订单(按钮)
                        3.拼团未评价: 去评价(按钮) 查看物流(30天内,按钮) 拼团详情(按钮)
                        4.拼团已评价: 再次购买(按钮) 拼团详情(按钮) 查看物流(30天内)或删除订单(30天后)
                                     */

                        holder.b.setVisibility(View.VISIBLE);
                        // All three slots start visible; the branches below may hide b2 again once
                        // 30 days have passed.
                        holder.b2.setVisibility(View.VISIBLE);
                        holder.b3.setVisibility(View.VISIBLE);

                        //计算交易关闭到现在的时长,超过30天不再显示查看物流
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            long logDate = sdf.parse(orderInfo.getLogDate()).getTime();
                            long distance = new Date().getTime() - logDate;

                            if(orderInfo.getHasReview() == 0 && orderInfo.getSOType() == 0){
                                //1.普通未评价: 去评价(按钮) 查看物流(30天内,按钮) 删除订单(按钮)
                                holder.b.setVisibility(View.VISIBLE);
                                holder.b.setText("去评价");
                                holder.b.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getContext(), CommentGoodsAtv.class);
                                        intent.putExtra("OrdersID", orderInfo.getOrdersID());
                                        startActivityForResult(intent, 1);
                                    }
                                });

                                // The cast makes the product long. 30 days is 2,592,000,000 ms,
                                // which is above the int maximum of 2,147,483,647. In int
                                // arithmetic it would wrap to -1,702,967,296, and no order would
                                // qualify for logistics.
                                if (distance < (long) 30 * 24 * 60 * 60 * 1000) {
                                    holder.b2.setText("查看物流");
                                    holder.b2.setOnClickListener(searchLogisOnclick);
                                } else {
                                    // After 30 days only b (review) and b3 (delete) remain.
                                    holder.b2.setVisibility(View.GONE);
                                }
                                holder.b3.setText("删除订单");
                                holder.b3.setOnClickListener(delOnclick);


                            }else if(orderInfo.getHasReview() == 1 && orderInfo.getSOType() == 0){
                                //2.普通已评价: 再次购买(按钮) 查看物流(30天内,按钮) 删除订单(按钮)
                                holder.b.setVisibility(View.VISIBLE);
                                holder.b.setText("再次购买");
                                holder.b.setOnClickListener(buyAgainOnclick);

                                if (distance < (long) 30 * 24 * 60 * 60 * 1000) {
                                    holder.b2.setText("查看物流");
                                    holder.b2.setOnClickListener(searchLogisOnclick);
                                } else {
                                    holder.b2.setVisibility(View.GONE);
                                }
                                holder.b3.setText("删除订单");
                                holder.b3.setOnClickListener(delOnclick);



                            }else if(orderInfo.getHasReview() == 0 && orderInfo.getSOType() == 1){
                                //3.拼团未评价: 去评价  查看物流(30天内) 拼团详情(按钮)
                                holder.b.setVisibility(View.VISIBLE);
                                holder.b.setText("去评价");
                                holder.b.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getContext(), CommentGoodsAtv.class);
                                        intent.putExtra("OrdersID", orderInfo.getOrdersID());
                                        startActivityForResult(intent, 1);
                                    }
                                });

                                if (distance < (long) 30 * 24 * 60 * 60 * 1000) {
                                    holder.b2.setText("查看物流");
                                    holder.b2.setOnClickListener(searchLogisOnclick);
                                } else {
                                    holder.b2.setVisibility(View.GONE);
                                }

                                holder.b3.setText("拼团详情");
                                holder.b3.setVisibility(View.VISIBLE);
                                holder.b3.setOnClickListener(groupDetailOnclick);

                            }
                            else if(orderInfo.getHasReview() == 1 && orderInfo.getSOType() == 1){
                                //4.拼团已评价: 再次购买(按钮) 拼团详情 查看物流(30天内)或删除订单
                                holder.b.setVisibility(View.VISIBLE);
                                holder.b.setText("再次购买");
                                holder.b.setOnClickListener(buyAgainOnclick);

                                // In this branch the 30-day switch is on b3: logistics within 30
                                // days, delete after that. b2 always opens group detail.
                                if (distance < (long) 30 * 24 * 60 * 60 * 1000) {
                                    holder.b3.setText("查看物流");
                                    holder.b3.setOnClickListener(searchLogisOnclick);
                                } else {
                                    holder.b3.setText("删除订单");
                                    holder.b3.setOnClickListener(delOnclick);
                                }

                                holder.b2.setText("拼团详情");
                                holder.b2.setVisibility(View.VISIBLE);
                                holder.b2.setOnClickListener(groupDetailOnclick);
                            } else {
                                // Any other (HasReview, SOType) pair shows no buttons.
                                holder.b.setVisibility(View.INVISIBLE);
                                holder.b2.setVisibility(View.GONE);
                                holder.b3.setVisibility(View.GONE);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                            holder.b.setVisibility(View.INVISIBLE);
                            holder.b2.setVisibility(View.GONE);
                            holder.b3.setVisibility(View.GONE);
                        }


                        break;
                    case "6"://交易取消;"删除订单" + 再次购买
                        // Cancelled orders offer re-buy in b and delete in b2. Group-buy orders
                        // whose IsLeader is 0 also get group detail in b3.
                        holder.b.setVisibility(View.VISIBLE);
                        holder.b2.setVisibility(View.VISIBLE);
                        holder.b.setText("再次购买");
                        holder.b2.setText("删除订单");

                        holder.b.setOnClickListener(buyAgainOnclick);
                        holder.b2.setOnClickListener(delOnclick);

                        if (orderInfo.getSOType() == 1) {//如果是拼团订单,需要有拼团详情
                            if (orderInfo.getIsLeader() == 0) {
                                //如果是参团的用户,显示拼团详情
                                holder.b3.setText("拼团详情");
                                holder.b3.setVisibility(View.VISIBLE);
                                holder.b3.setOnClickListener(groupDetailOnclick);
                            }
                        }
                        break;

                }


            // Group status label: 0, 1 and 2 show the in-progress, success and failure texts. Any
            // other value, or an order that is not group-buy, hides the label.
            if (orderInfo.getSOType() == 1) {//拼团订单,显示拼团状态


                holder.tGroupStatus.setVisibility(View.VISIBLE);
                if (orderInfo.getGroupStatus() == 0) {
                    holder.tGroupStatus.setText("正在拼团中");
                } else if (1 == orderInfo.getGroupStatus()) {
                    holder.tGroupStatus.setText("拼团成功");
                } else if (2 == orderInfo.getGroupStatus()) {
                    holder.tGroupStatus.setText("拼团失败");
                } else {
                    holder.tGroupStatus.setVisibility(View.GONE);
                }


            } else {
                holder.tGroupStatus.setVisibility(View.GONE);
            }
            }
            @Override
            public int getItemCount() {
            return list.size();
            }
        };

        // Refresh restarts from page 1 without the loading dialog and hides the empty view until
        // the response decides. Load-more asks for the next page.
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy.setAdapter(adapter);
        rcy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData(false);
                no_record_view.setVisibility(View.GONE);
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadData(false);
            }
        });

        // Separately from the order list, fetches a notice. A response with code 0 and non-empty
        // content shows that content in the information bar; anything else hides the bar.
        RetrofitClient.getRetrofitBiz().RestHomeMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<RestHomeMessageBean>>(getContext(),false) {
                    @Override
                    public void onNext(Response<RestHomeMessageBean> bean) {
                        super.onNext(bean);
                        try {
                            if (bean.body() != null && bean.body().getCode() == 0 && bean.body().getData() != null && !TextUtils.isEmpty(bean.body().getData().getMsgContent())) {
                                div_information.setVisibility(View.VISIBLE);
                                t_information.setText(bean.body().getData().getMsgContent());
                            } else {
                                div_information.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });



    }


    /**
     * Set in operateView; loadData notifies it after changing list.
     */
    RecyclerView.Adapter adapter;

    /**
     * Rows of every page loaded so far for the current tab, in server order. It is cleared when a
     * page-1 response arrives.
     */
    List<OrderListBean.Data.OrderList> list;

    /**
     * Requests page pageNum, twenty orders per page, for orderStatus. isShow goes to the response
     * handler. Callers set pageNum first: 1 for a full reload, or the next page for load-more.
     */
    void loadData(boolean isShow) {
        RequestParams params = new RequestParams();
        params.put("CustomerID", getUserData().getCustomerID());
        params.put("pageNumber", "" + pageNum);
        params.put("pagesize", 20);
        params.put("orderstatus", "" + orderStatus);

        HttpClient.get("Customers/orderslistV2", params, new StringHttpResponseHandler(getContext(), isShow) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // A page-1 response ends the pull indicator and clears the list before parsing, so
                // a refresh or tab switch replaces rows instead of appending. Later pages only end
                // the load-more indicator.
                if (pageNum <= 1) {
                    rcy.refreshComplete();
                    list.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    rcy.loadMoreComplete();
                }

                try {

                    OrderListBean bean = S.gson().fromJson(responseString, OrderListBean.class);

                    if (bean != null && bean.getCode() == 0) {

                        if(bean.getData()!=null){
                            // Kept for the pay button, which forwards it to PayCommAtv.
                            IsRealName = bean.getData().getIsRealName();
                            if (bean.getData().getOrderList() != null && bean.getData().getOrderList().size() > 0) {

                                // The same objects are in list, so numbering them after addAll
                                // still shows once notifyDataSetChanged runs below.
                                list.addAll(bean.getData().getOrderList());

                                // Numbers sub-orders within this page. A row whose non-empty
                                // parent code differs from the previous group's starts a group: it
                                // gets the header flag and number 1. Every other row gets the
                                // running count plus one. Example: parents P, P, Q, P give 1, 2, 1
                                // and 1, and the first, third and fourth are heads. pcode restarts
                                // as null for each page, so a group that continues onto the next
                                // page gets a new head there.
                                String pcode = null;
                                int num = 1;
                                for (int i = 0 ; i<bean.getData().getOrderList().size() ; i ++){
                                    OrderListBean.Data.OrderList orderList = bean.getData().getOrderList().get(i);
                                    if(!TextUtils.isEmpty(orderList.getParentOrdersCode()) && !orderList.getParentOrdersCode().equals(pcode)){
//                                        主单:
                                        orderList.setMainOrderhead(true);
                                        pcode = orderList.getParentOrdersCode();
                                        orderList.setOrderNum(1);
                                        num = 1;
                                    }else {
                                        num++;// 1.2.3.4.5
                                        orderList.setOrderNum(num);
                                    }
                                }

                                adapter.notifyDataSetChanged();
                                // Only a first page scrolls back to the top.
                                if (pageNum == 1) {
                                    rcy.scrollToPosition(0);
                                }
                            }

                            //显示各状态数量

                            OrderListBean.Data.OrdersCount ordersCount = bean.getData().getOrdersCount();

                            // Each badge is hidden at zero and capped at "99+". For example, 7
                            // shows "7" and 150 shows "99+".
                            if(ordersCount.getWaitPayCount() != 0){//待付款
                                tDzfTig.setVisibility(View.VISIBLE);
                                tDzfTig.setText(ordersCount.getWaitPayCount()>99?"99+":""+ordersCount.getWaitPayCount());
                            }else{
                                tDzfTig.setVisibility(View.GONE);
                            }
                            if(ordersCount.getWaitShippingCount() != 0){//待发货
                                tDfhTig.setVisibility(View.VISIBLE);
                                tDfhTig.setText(ordersCount.getWaitShippingCount()>99?"99+":""+ordersCount.getWaitShippingCount());
                            }else{
                                tDfhTig.setVisibility(View.GONE);
                            }
                            if(ordersCount.getWaitReceivingCount() != 0){//待收货
                                tDshTig.setVisibility(View.VISIBLE);
                                tDshTig.setText(ordersCount.getWaitReceivingCount()>99?"99+":""+ordersCount.getWaitReceivingCount());
                            }else{

                                tDshTig.setVisibility(View.GONE);
                            }

                            if(ordersCount.getWaitEvaluateCount() != 0){//待评价
                                t_dpj_tig.setVisibility(View.VISIBLE);
                                t_dpj_tig.setText(ordersCount.getWaitEvaluateCount()>99?"99+":""+ordersCount.getWaitEvaluateCount());
                            }else{
                                t_dpj_tig.setVisibility(View.GONE);
                            }

                        }

                        // The page count is the ceiling of totalCount / pageSize. 45 orders at 20
                        // per page gives 2 with remainder 5, so 3 pages, and loading page 3 turns
                        // load-more off. A pageSize of 0 throws into the catch below.
                        OrderListBean.Data.PageInfo pageInfo = bean.getData().getPageInfo();
                        int totalCount = pageInfo.getTotalCount();
                        int pageSize = pageInfo.getPageSize();
                        int maxCount = totalCount % pageSize == 0 ? totalCount / pageSize : (totalCount / pageSize + 1);

                        if (pageNum == maxCount) {
                            rcy.setNoMore(true);
                        }
                    }
                    // The empty view and the list swap depending on whether any rows are held
                    // after this response.
                    if (list.size() > 0) {
                        no_record_view.setVisibility(View.GONE);
                        rcy.setVisibility(View.VISIBLE);
                    }else{
                        no_record_view.setVisibility(View.VISIBLE);
                        rcy.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failure only stops the pull or load-more indicator that matches pageNum, and a
                // failed load-more page is asked for again next time. list keeps its rows.
                if (pageNum <= 1) {
                    rcy.refreshComplete();
                } else {
                    rcy.loadMoreComplete();
                    pageNum--;
                }
            }
        });
    }


    /**
     * Tab handler, also called from operateView. It colours the chosen tab's text c957A42 and
     * shows its underline, greys the other four and hides their underlines, then sets orderStatus
     * and reloads page 1 with the loading dialog. The order list itself is not cleared until that
     * response arrives.
     */
    @OnClick({R.id.b_all, R.id.b_dzf, R.id.b_dfh, R.id.b_dsh, R.id.b_dpj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_all:
                tAll.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
                tDzf.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDfh.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDsh.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDpj.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));

                vAll.setVisibility(View.VISIBLE);
                vDzf.setVisibility(View.INVISIBLE);
                vDfh.setVisibility(View.INVISIBLE);
                vDsh.setVisibility(View.INVISIBLE);
                vDpj.setVisibility(View.INVISIBLE);

                orderStatus = 1;
                pageNum = 1;
                loadData(true);
                break;
            case R.id.b_dzf:
                tDzf.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
                tAll.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDfh.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDsh.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDpj.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));

                vAll.setVisibility(View.INVISIBLE);
                vDzf.setVisibility(View.VISIBLE);
                vDfh.setVisibility(View.INVISIBLE);
                vDsh.setVisibility(View.INVISIBLE);
                vDpj.setVisibility(View.INVISIBLE);
                orderStatus = 2;
                pageNum = 1;
                loadData(true);
                break;
            case R.id.b_dfh:
                tAll.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDzf.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDfh.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
                tDsh.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDpj.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));

                vAll.setVisibility(View.INVISIBLE);
                vDzf.setVisibility(View.INVISIBLE);
                vDfh.setVisibility(View.VISIBLE);
                vDsh.setVisibility(View.INVISIBLE);
                vDpj.setVisibility(View.INVISIBLE);
                orderStatus = 3;
                pageNum = 1;
                loadData(true);
                break;
            case R.id.b_dsh:
                tAll.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDzf.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDfh.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDsh.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
                tDpj.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));

                vAll.setVisibility(View.INVISIBLE);
                vDzf.setVisibility(View.INVISIBLE);
                vDfh.setVisibility(View.INVISIBLE);
                vDsh.setVisibility(View.VISIBLE);
                vDpj.setVisibility(View.INVISIBLE);
                orderStatus = 5;
                pageNum = 1;
                loadData(true);
                break;
            case R.id.b_dpj:
                tAll.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDzf.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDfh.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDsh.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                tDpj.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));

                vAll.setVisibility(View.INVISIBLE);
                vDzf.setVisibility(View.INVISIBLE);
                vDfh.setVisibility(View.INVISIBLE);
                vDsh.setVisibility(View.INVISIBLE);
                vDpj.setVisibility(View.VISIBLE);
                orderStatus = 4;
                pageNum = 1;
                loadData(true);

                break;
        }

    }

    /**
     * For request code 1, a granted first permission starts UnionPay payment with TNCODE and the
     * literal "00". A SecurityException or a denial shows a toast instead. Other request codes are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        UPPayAssistEx.startPay(getActivity(), null, null, TNCODE, "00");
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        showToast("权限申请失败");
                    }
                } else {
                    Toast.makeText(getContext(), "权限拒绝", 0).show();
                }
                break;
            default:
        }
    }


    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields from itemView through
     * MyOrderAtv$MyViewHolder_ViewBinding, so every id below must exist in the row layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_application_time)
        TextView tvApplicationTime;
        @BindView(R.id.tv_order_states)
        TextView tvOrderStates;
        /**
         * b, b2 and b3 are the action slots that onBindViewHolder fills per status; b4 and b5 are
         * only ever hidden.
         */
        @BindView(R.id.b)
        TextView b;
        @BindView(R.id.b2)
        TextView b2;
        @BindView(R.id.b3)
        TextView b3;
        @BindView(R.id.b4)
        TextView b4;
        @BindView(R.id.b5)
        TextView b5;
        @BindView(R.id.t_total_num)
        TextView tTotalNum;
        @BindView(R.id.t_item_total_price)
        TextView tItemTotalPrice;
        @BindView(R.id.t_group_status)
        TextView tGroupStatus;
        @BindView(R.id.goods_lsit)
        LinearLayout goods_lsit;
        @BindView(R.id.tv_parent_orders_code)
        TextView tvParentOrdersCode;
        @BindView(R.id.tv_totlal_price)
        TextView tvTotlalPrice;
        @BindView(R.id.d_main_order)
        RelativeLayout dMainOrder;
        @BindView(R.id.tv_order_time_txt)
        TextView tvOrderTimeTxt;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Only request code 1 with RESULT_OK reloads from page 1. The order detail and review screens
     * are started with that code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            pageNum = 1;
            loadData(true);
        }
    }



    /**
     * When opened with goBackAction "MainAtv", back starts MainAtv instead of running the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        if("MainAtv".equals(goBackAction)){
            Intent intent = new Intent(getContext(),MainAtv.class);
            startActivity(intent);
        }else{
            super.onBackPressed();
        }
    }


    @BindView(R.id.t_information)
    TextView t_information;

    /**
     * Order detail written by the re-buy handler and read right after parsing to build the cart
     * request.
     */
    BaseRBean<OrderDetailsObj> orderDetailsObjBaseRBean;

    public String OrdersCode;
    /**
     * Payment transaction number passed to UnionPay in onRequestPermissionsResult.
     */
    public String TNCODE;

    int GroupCodeID = -1;
    /**
     * Real-name flag from the latest order-list response, forwarded to PayCommAtv by the pay
     * button.
     */
    int IsRealName = 0;
}
