/*
 * Displays a read-only checkout product list passed in as a JSON string under the "goodsList"
 * extra. Gson parses it into ShopCartProduct items, which an anonymous RecyclerView adapter
 * renders one row each: image, name, spec, unit price, quantity and line subtotal. Rows flagged as
 * head show a group header, and rows flagged as foot show the group's total quantity, total price
 * and freight. The group totals are kept in the activity fields numc and pricec, which every bind
 * call shares. Pull-to-refresh and load-more are switched off.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.ShoppingCHeckOutOrderBean;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;

@AtyFragInject(viewId = R.layout.order_goods_list_atv, title = "商品清单")
public class OrderGoodsListAtv extends BaseAty {

    RecyclerView.Adapter adapter;

    @BindView(R.id.recycler_view)
    SRecyclerView recyclerView;

    /**
     * Gson returns null for a missing extra, which is why getItemCount guards against a null list.
     */
    ArrayList<ShoppingCHeckOutOrderBean.Data.ShopCartProduct> productList;

    /**
     * Shared by all bind calls and set back to zero after each foot row, so a value never carries
     * into the next group.
     */
    int numc;
    double pricec;

    @Override
    public void operateView() {
        super.operateView();

        String goodsList = getIntent().getStringExtra("goodsList");

        // The anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise drop, so Gson builds ShopCartProduct objects rather than maps.
        Type excludeResult = new TypeToken<ArrayList<ShoppingCHeckOutOrderBean.Data.ShopCartProduct>>() {
        }.getType();
        productList = S.gson().fromJson(goodsList, excludeResult);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the root's XML layout params, so the next
                // line has to set full width explicitly.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.goods_list_item, null);

                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // ViewHolder is abstract, so an empty subclass is used. Child views are then
                // looked up again on every bind.
                RecyclerView.ViewHolder h = new RecyclerView.ViewHolder(v) {
                };

                return h;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                TextView tv_top = (TextView) holder.itemView.findViewById(R.id.tv_top);
                View div_bm = holder.itemView.findViewById(R.id.div_bm);
                View v_space = holder.itemView.findViewById(R.id.v_space);
                ImageView iv_goods = (ImageView) holder.itemView.findViewById(R.id.iv_goods);
                TextView v_product_name = (TextView) holder.itemView.findViewById(R.id.v_product_name);
                TextView v_spec = (TextView) holder.itemView.findViewById(R.id.v_spec);
                TextView v_price = (TextView) holder.itemView.findViewById(R.id.v_price);
                TextView v_num = (TextView) holder.itemView.findViewById(R.id.v_num);
                TextView b_more_full_cut = (TextView) holder.itemView.findViewById(R.id.b_more_full_cut);
                TextView v_xj_total = (TextView) holder.itemView.findViewById(R.id.v_xj_total);
                TextView v_xj_num = (TextView) holder.itemView.findViewById(R.id.v_xj_num);
                TextView t_driver_money = (TextView) holder.itemView.findViewById(R.id.t_driver_money);

                ShoppingCHeckOutOrderBean.Data.ShopCartProduct shopCartProduct = productList.get(position);

                F.loadImgGoodsDefault(shopCartProduct.getImageUrl(), iv_goods);
                v_product_name.setText(S.getSpannableString(shopCartProduct.getCrossBorder(), shopCartProduct.getProductName(), shopCartProduct.getBusType(), 1, getContext()));
                v_spec.setText(shopCartProduct.getSpec());
                v_price.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(shopCartProduct.getPrice())));
                v_num.setText("x" + shopCartProduct.getNum());

                // Line subtotal, for example price 12.5 and num 3 give 37.5.
                double xjPrice = shopCartProduct.getPrice() * shopCartProduct.getNum();
                // Running group totals; the row marked as foot recomputes them from its group's
                // rows back to the head row, so they hold in any bind order.
                pricec += xjPrice;
                numc += shopCartProduct.getNum();

                b_more_full_cut.setText("小计：￥" + S.moneyNumFormat(S.fiveUpDouble(xjPrice)));

                // Reset first because recycled views may still show the spacer from a previous
                // row.
                v_space.setVisibility(View.GONE);

                if (shopCartProduct.isHasHead()) {
                    v_space.setVisibility(View.GONE);
                    tv_top.setVisibility(View.VISIBLE);
                    // A non-zero crossBorder labels the group by warehouse, otherwise by package
                    // number.
                    if (shopCartProduct.getCrossBorder() != 0) {
                        tv_top.setText(shopCartProduct.getWarehouseName() + "发货");
                    } else {
                        tv_top.setText("包裹" + shopCartProduct.getPackageNum());
                    }
                    // The spacer separates groups, so it is not shown above the very first row.
                    if (position > 0) {
                        v_space.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_top.setVisibility(View.GONE);
                }

                if (shopCartProduct.isHasFoot()) {
                    div_bm.setVisibility(View.VISIBLE);
                    numc = 0;
                    pricec = 0;
                    // Walks back from the foot row, summing rows until it reaches the group's head
                    // (which is included) or an earlier foot (which is excluded). Example: rows 0
                    // head, 1 and 2 foot give row 2 the sum of rows 2, 1 and 0. A row that is both
                    // head and foot counts only itself.
                    for (int i = position; i >= 0; i--) {
                        ShoppingCHeckOutOrderBean.Data.ShopCartProduct p = productList.get(i);
                        if (i != position && p.isHasFoot()) {
                            break;
                        }
                        pricec += p.getPrice() * p.getNum();
                        numc += p.getNum();
                        if (p.isHasHead()) {
                            break;
                        }
                    }
                    v_xj_num.setText(numc + "");
                    v_xj_total.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(pricec)));
                    // Freight comes from the foot row alone, not summed across the group.
                    t_driver_money.setText("运费:￥" + S.moneyNumFormat(S.fiveUpDouble(shopCartProduct.getProductCalFeeTotal())));
                    // Cleared again so the next group's running totals start from zero.
                    numc = 0;
                    pricec = 0;
                } else {
                    div_bm.setVisibility(View.GONE);
                }
            }

            @Override
            public int getItemCount() {
                return productList == null ? 0 : productList.size();
            }
        };

        recyclerView.setAdapter(adapter);
        // Both switches belong to SRecyclerView, and the list is shown whole with no paging or
        // refresh.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
    }
}
