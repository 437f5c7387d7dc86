/*
 * Shows the signed-in customer's coupons in one of three tabs, fetches them from the server ten at
 * a time, and lets the user redeem a code. operateView wires the list, its adapter and its
 * refresh/load-more listener, then makes the first request. Tab taps set type and put the list
 * into its refreshing state. loadData sends type and pageNum, and its callbacks clear or extend
 * the shared list, stop the list's indicator and switch between the list and the empty-state text.
 * The adapter renders each coupon from that list, with colors chosen by its status text.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.b.MyCouponBean;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 我的优惠券
 */
@AtyFragInject(title = "我的优惠券", viewId = R.layout.my_discount_welfare_atv)
public class MyDiscountWelfareAtv extends BaseAty {

    @BindView(R.id.rcy)
    SRecyclerView sRecyclerView;
    /**
     * Created in operateView; loadData's callbacks call its notifyDataSetChanged after changing
     * list.
     */
    RecyclerView.Adapter<DiscountWelfareViewHolder> adapter;
    /**
     * Backing rows for the adapter, read by position. Only loadData's success callback adds to it
     * or clears it.
     */
    List<MyCouponBean.Data.CouponList> list;
    /**
     * Last parsed coupon response, reassigned on each successful load.
     */
    MyCouponBean bean;

    @BindView(R.id.no_use)
    LinearLayout noUse;
    @BindView(R.id.used)
    LinearLayout used;
    @BindView(R.id.dataout)
    LinearLayout dataout;

    /**
     * Sent as the Type request parameter and also chooses the empty-state wording.
     */
    int type = 0;//0:未使用,1:已使用 ,2:过期
    /**
     * A value of 1 or less marks a fresh load, so success replaces the list instead of appending
     * to it.
     */
    int pageNum = 1;//当前页码
    @BindView(R.id.no_cupon_view)
    TextView no_cupon_view;

    @Override
    public void operateView() {
        super.operateView();
        // Runs before list, the loading listener and the adapter exist, selecting the first tab
        // (type 0) for the initial load at the end of this method.
        click(noUse);
        list = new ArrayList<>();
        sRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                no_cupon_view.setVisibility(View.GONE);
                // Resetting to 1 makes the success handler clear the list before adding this page.
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the request asks for the next page.
                pageNum++;
                loadData(false);
            }
        });

        adapter = new RecyclerView.Adapter<DiscountWelfareViewHolder>() {
            @Override
            public DiscountWelfareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with no parent drops the row root's layout params, so the next line
                // sets full width and wrapped height; without it the row would get the layout
                // manager's default params.
                View v = getLayoutInflater().inflate(R.layout.my_discount_welfare_item, null);
                v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                DiscountWelfareViewHolder viewHolder = new DiscountWelfareViewHolder(v);
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(DiscountWelfareViewHolder holder, int position) {
                // Any exception here (null field) is caught. The rest of that row's
                // setup is skipped and the row keeps the texts and colors of its previous binding.
                try {

                    MyCouponBean.Data.CouponList jo = list.get(position);
                    String PromotionPlatform = jo.getPromotionPlatform();//平台
                    String Title = jo.getTitle();//标题
                    String Description = jo.getDescription();
                    String BeginDate = jo.getBeginDate();//开始时间
                    String EndDate = jo.getEndDate();// 结束时间
                    double Amount = jo.getCouponAmount();// 优惠券额度
                    double OrderAmountLimit = jo.getOrderAmountLimit();//使用门槛,
                    String Status = jo.getStatus();//状态

                    // Whole amounts print through an int cast, so 20.0 shows as 20. An amount with
                    // a fraction, such as 12.5, is passed through the S helpers instead.
                    if (Amount % 1 != 0) {
                        holder.tvYouhuiMoney.setText(S.discardZero(S.fiveUpDouble(Amount)));
                    } else {
                        holder.tvYouhuiMoney.setText("" + (int) Amount);
                    }


                    // A zero or negative threshold gets the no-threshold label. Otherwise 99.0,
                    // for example, yields 满99元可用, and fractional limits go through the same S
                    // helpers as the amount.
                    if (OrderAmountLimit <= 0d) {
                        holder.v_des.setText("无门槛");
                    } else {
                        if (OrderAmountLimit % 1 != 0) {
                            holder.v_des.setText("满" + S.discardZero(S.fiveUpDouble(OrderAmountLimit)) + "元可用");
                        } else {
                            holder.v_des.setText("满" + (int) OrderAmountLimit + "元可用");
                        }
                    }

                    // Dates are expected as yyyy-MM-dd and are shown as yyyy.MM.dd. A date that
                    // does not parse is shown as received, or empty when missing.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy.MM.dd");
                    String bdate = formatDate(format, format1, BeginDate);
                    String edate = formatDate(format, format1, EndDate);

                    // A null or empty description hides the condition line so it takes no space,
                    // and a recycled row that gets a description makes it visible again.
                    if (TextUtils.isEmpty(Description)) {
                        holder.youhuiTiaojian.setVisibility(View.GONE);
                    } else {
                        holder.youhuiTiaojian.setVisibility(View.VISIBLE);
                        holder.youhuiTiaojian.setText(Description);
                    }
                    // The status is written into v_get for every row, but only the used and
                    // expired branch makes it visible.
                    holder.v_get.setText(Status);
                    // Any status text other than these three sets neither colors nor visibility,
                    // so the row keeps whatever its previous binding left.
                    if ("未使用".equals(Status)) {
                        //亮色
                        holder.v_get.setVisibility(View.INVISIBLE);
                        holder.left.setBackgroundResource(R.mipmap.image_cupon_left);
                        holder.youhui_title_content.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                        holder.youhuiDate.setTextColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));
                        holder.v_rmb.setTextColor(ContextCompat.getColor(getContext(), R.color.cE50112));
                        holder.v_get.setTextColor(ContextCompat.getColor(getContext(), R.color.cE50112));
                        holder.tvYouhuiMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.cE50112));
                        holder.v_des.setTextColor(ContextCompat.getColor(getContext(), R.color.cE50112));
                    } else if ("已使用".equals(Status) || "已过期".equals(Status)) {
                        //灰色
                        holder.v_get.setVisibility(View.VISIBLE);
                        holder.left.setBackgroundResource(R.mipmap.image_cupongray_left);
                        holder.youhui_title_content.setTextColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));
                        holder.youhuiDate.setTextColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));
                        holder.v_rmb.setTextColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));
                        holder.v_get.setTextColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));
                        holder.tvYouhuiMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));
                        holder.v_des.setTextColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));

                    }

                    holder.youhui_title_content.setText(PromotionPlatform + "｜" + Title);

                    holder.youhuiDate.setText("有效期:" + bdate + "  -  " + edate);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public int getItemCount() {
                // The row count comes straight from the shared list, so every change to list must
                // be followed by a notify call.
                return list.size();
            }
        };
        sRecyclerView.setAdapter(adapter);
        // Only this first load passes true for isShow; the list's refresh and load-more pass
        // false.
        loadData(true);
    }

    /**
     * Parses with in and reformats with out. DateFormat.parse reads from the start and may ignore
     * trailing text, so a value in the form yyyy-MM-dd HH:mm:ss still prints as yyyy.MM.dd.
     */
    private static String formatDate(SimpleDateFormat in, SimpleDateFormat out, String s) {
        try {
            return out.format(in.parse(s));
        } catch (Exception e) {
            return s == null ? "" : s;
        }
    }

    /**
     * 加载我的优惠券
     */
    void loadData(boolean isShow) {
        RequestParams params = new RequestParams();
        // CustomerID comes from the signed-in user, Type is the selected tab and pageNumber is the
        // page being asked for, with a fixed size of ten.
        params.put("CustomerID", getUserData().getCustomerID());
        params.put("Type", type);
        params.put("pageNumber", "" + pageNum);
        params.put("pageSize", "10");
        HttpClient.get("Customers/coupon", params, new StringHttpResponseHandler(getContext(), isShow) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    // A first page (refresh or initial load) empties the list and notifies at
                    // once, so rows are rebuilt from the new page only. Later pages just stop the
                    // load-more indicator and append.
                    if (pageNum <= 1) {
                        sRecyclerView.refreshComplete();
                        list.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        sRecyclerView.loadMoreComplete();
                    }
                    // A parse error lands in the catch after the indicator was already stopped
                    // and, on a first page, after the list was cleared.
                    bean = S.gson().fromJson(responseString, MyCouponBean.class);
                    if (bean != null) {
                        // Rows are added only when code is 0 and data is present. Any other code
                        // leaves the list as it stands, which after a first-page clear is empty.
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            MyCouponBean.Data.PageInfo pageInfo = bean.getData().getPageInfo();
                            if (pageInfo != null) {
                                int pageSize = pageInfo.getPageSize();
                                int totalCount = pageInfo.getTotalCount();
                                // Ceiling division: totalCount 25 with pageSize 10 gives 25 % 10 =
                                // 5, so 25 / 10 + 1 = 3 pages, while totalCount 30 gives exactly
                                // 3. A pageSize of 0 throws here and skips the rest of the
                                // handler.
                                int totalPage = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;//总页码
                                // Load-more is switched off once the page just received is the
                                // last one; a response without page info switches it off outright.
                                if (pageNum == totalPage) {
                                    sRecyclerView.setNoMore(true);
                                }
                            } else {
                                sRecyclerView.setNoMore(true);
                            }
                            if (bean.getData().getCouponList() != null && bean.getData().getCouponList().size() > 0) {
                                list.addAll(bean.getData().getCouponList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Checked after every success, so an empty first page, or an error code on a
                    // refresh, swaps the list for the message that matches type.
                    if (list.size() > 0) {
                        no_cupon_view.setVisibility(View.GONE);
                        sRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        no_cupon_view.setVisibility(View.VISIBLE);
                        if (type == 0) {
                            no_cupon_view.setText("亲～还没有可使用的优惠券哦");
                        } else if (type == 1) {
                            no_cupon_view.setText("亲～还没有已使用的优惠券哦");
                        } else {
                            no_cupon_view.setText("亲～还没有可过期的优惠券哦");
                        }
                        sRecyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // On failure the refresh or load-more indicator is stopped. The list keeps its
                // values and a failed load-more steps pageNum back so the page is asked for again.
                if (pageNum <= 1) {
                    sRecyclerView.refreshComplete();
                } else {
                    sRecyclerView.loadMoreComplete();
                    pageNum--;
                }
            }
        });
    }

    /**
     * Bound to the three tabs and the redeem control, and also called directly from operateView
     * with the first tab.
     */
    @OnClick({R.id.no_use, R.id.used, R.id.dataout, R.id.div_btm})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.no_use:
                // type is set before the list is put into its refreshing state because loadData
                // reads it when building the request. In each tab case exactly one tab is marked
                // selected.
                type = 0;
                used.setSelected(false);
                noUse.setSelected(true);
                dataout.setSelected(false);
                sRecyclerView.setRefreshing(true);
                break;
            case R.id.used:
                type = 1;
                used.setSelected(true);
                noUse.setSelected(false);
                dataout.setSelected(false);
                sRecyclerView.setRefreshing(true);
                break;
            case R.id.dataout:
                type = 2;
                used.setSelected(false);
                noUse.setSelected(false);
                dataout.setSelected(true);
                sRecyclerView.setRefreshing(true);
                break;
            case R.id.div_btm:
                // Inflates the code-entry field for a dialog whose OK button gets no listener at
                // build time.
                View v1 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input, null);
                final EditText editText = ((EditText) v1.findViewById(R.id.edt));
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                        .setMessage("兑换优惠券").setView(v1)
                        .setPositiveButton("确定", null).setNegativeButton("取消", null);
                alertDialog = builder.create();
                alertDialog.show();
                // Replacing the OK button's listener after show() keeps the dialog open on an
                // empty or rejected code. getButton returns the button only once the dialog has
                // been shown.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cd = editText.getText().toString();
                        if (TextUtils.isEmpty(cd)) {
                            showToast("兑换码不能为空");
                        } else {
                            RequestParams params = new RequestParams();
                            params.put("CustomerID", getUserData().getCustomerID());
                            params.put("CouponCode", cd);
                            HttpClient.post("RestHome/ActivationPromotion", params, new StringHttpResponseHandler(getContext(), true) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    BaseBean bean = S.gson().fromJson(responseString, BaseBean.class);
                                    if (bean != null) {
                                        if (bean.getCode() == 0) {
                                            showToast("激活成功");
                                            // On success the list scrolls to the top and refreshes
                                            // so the new coupon can appear, and only then does the
                                            // dialog close. A non-zero code shows the server's
                                            // desc and leaves the dialog open for another try.
                                            sRecyclerView.scrollToPosition(0);
                                            sRecyclerView.setRefreshing(true);
                                            alertDialog.dismiss();
                                        } else {
                                            showToast(bean.getDesc());
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
                break;
        }

    }

    /**
     * The dialog last created by the redeem control, shared by its OK handler and onDestroy.
     */
    AlertDialog alertDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so that a still-open dialog's window is not left behind after the
        // activity is destroyed.
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
    }

    /**
     * Row holder whose fields are filled by ButterKnife.bind through the generated binding class
     * and read by onBindViewHolder.
     */
    class DiscountWelfareViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.youhui_title_content)
        TextView youhui_title_content;//标题
        @BindView(R.id.youhui_tiaojian)
        TextView youhuiTiaojian;//条件
        @BindView(R.id.youhui_date)
        TextView youhuiDate;//有效期时间
        @BindView(R.id.tv_youhui_money)
        TextView tvYouhuiMoney;//优惠券价格
        @BindView(R.id.v_get)
        TextView v_get;
        @BindView(R.id.v_des)
        TextView v_des;//满XXX可用描述
        @BindView(R.id.v_rmb)
        TextView v_rmb;
        @BindView(R.id.btn_get)
        LinearLayout btn_get;
        /**
         * Its background switches between the bright and the grey coupon-edge images according to
         * the status.
         */
        @BindView(R.id.left)
        View left;

        public DiscountWelfareViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
