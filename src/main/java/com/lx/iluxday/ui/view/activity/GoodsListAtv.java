/*
 * Shows a two-column grid of products from the "Search/Search" endpoint, loaded 20 per page, with
 * a sort bar and a right-hand filter drawer. operateView builds the adapters and listeners and
 * starts the first load. loadData sends the current sort, page and filter strings, appends the
 * returned products, and fills the five filter lists only the first time they come back non-empty.
 * The drawer shows either a summary panel (div_o) or a list for one filter (div_opt), and one
 * adapter serves every filter according to option. Each filter item moves through three flags:
 * checked while edited in the list, ok once confirmed to the summary, and okLast once applied to
 * the query.
 */
package com.lx.iluxday.ui.view.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.SearchBean;
import com.lx.iluxday.ui.view.widget.SRecyclerView;
import com.lx.iluxday.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * All wiring happens in operateView; the rest of the class reacts to the clicks, scrolls and
 * network responses registered there.
 */
@AtyFragInject(title = "商品列表", viewId = R.layout.goods_list_atv)
public class GoodsListAtv extends BaseAty {

    /**
     * Second copy of the title and sort bar, inflated from goods_list_head and added as the grid's
     * header so it scrolls with the products; the *2 fields below point into it.
     */
    View head;

    /**
     * Category name from the intent; when non-empty it wins over keyword as the page title.
     */
    String cate_name;
    RecyclerView.Adapter optHeadAdapter;
    /**
     * Product grid; its adapter reads productList, and its loading listener drives paging through
     * pageNum.
     */
    @BindView(R.id.rcy)
    SRecyclerView rcy;
    /**
     * Drawer list for the filter picked by option; brandHeadView is its header and priceFooterView
     * its footer.
     */
    @BindView(R.id.rcy_option)
    SRecyclerView rcy_option;

    /**
     * Sort bar pinned above the grid: each b_ view is the tap target, t_ the label and v_ the
     * indicator, and the selected state of t_ and v_ marks the active sort.
     */
    @BindView(R.id.t_zh)
    TextView t_zh;
    @BindView(R.id.v_zh)
    View v_zh;
    @BindView(R.id.b_zh)
    View b_zh;

    @BindView(R.id.t_new)
    TextView t_new;
    @BindView(R.id.v_new)
    View v_new;
    @BindView(R.id.b_new)
    View b_new;

    @BindView(R.id.t_price)
    TextView t_price;
    @BindView(R.id.v_price)
    View v_price;
    @BindView(R.id.b_price)
    View b_price;

    /**
     * Counterparts of the pinned sort views, taken from head; every sort click sets the selected
     * state on both copies so they always agree.
     */
    View b_zh2;
    TextView t_zh2;
    View v_zh2;

    View b_new2;
    TextView t_new2;
    View v_new2;

    View b_price2;
    TextView t_price2;
    View v_price2;

    /**
     * Separator between the two custom price inputs; its colour follows the inputs' active or idle
     * style.
     */
    TextView t_split;
    /**
     * Summary labels in the drawer's main panel; they show the confirmed picks or the placeholder
     * text for each filter.
     */
    @BindView(R.id.t_ssd_names)
    TextView t_ssd_names;
    @BindView(R.id.t_pp_names)
    TextView t_pp_names;
    @BindView(R.id.t_price_name)
    TextView t_price_name;
    /**
     * Custom price inputs in priceFooterView; focusing either one switches the price filter into
     * custom mode.
     */
    EditText edt_min_price, edt_max_price;
    @BindView(R.id.t_yh_name)
    TextView t_yh_name;
    @BindView(R.id.t_ps_name)
    TextView t_ps_name;

    /**
     * Sort code sent as "sort": "1" after zhClick and at start, "3" after newClick, and "6" or "7"
     * alternating on priceClick.
     */
    String sort = "1";

    /**
     * Direction the next price tap applies: false means the next tap sends "6" with the _up icon,
     * true means it sends "7" with the _down icon.
     */
    boolean priceUp;
    @BindView(R.id.navbar_title)
    TextView navbar_title;
    /**
     * Set by the scroll listener: true once the pinned bar starts hiding on a downward scroll,
     * false once it starts showing again; the touch listener reads it.
     */
    boolean isUp;
    float downY;
    /**
     * Last parsed search response; replaced on every successful load.
     */
    SearchBean bean;
    @BindView(R.id.navbar_title2)
    TextView navbar_title2;
    @BindView(R.id.v_edit)
    TextView v_edit;
    /**
     * Filter entry point inside head; it shares optionClick with v_edit.
     */
    TextView v_edit2;
    /**
     * Pinned bar whose top margin is animated between -headHeight (hidden above) and 0 (fully
     * shown).
     */
    @BindView(R.id.l_head)
    View l_head;

    /**
     * Right-hand filter drawer; it is locked closed except while open, so only optionClick can
     * open it.
     */
    @BindView(R.id.drawerlayout)
    DrawerLayout mdrawerLayout;
    ActionBarDrawerToggle mDrawerToggle;

    /**
     * Natural height of l_head, measured once in operateView; both slide animations run over this
     * distance.
     */
    int headHeight;
    RecyclerView.Adapter<MyViewHolder> adapter;

    View headLine;
    /**
     * Search keyword from the intent; sent on every load and used as the title when there is no
     * category name.
     */
    String keyword;

    /**
     * Filter values from the server; each is filled only while still empty, so later pages and
     * re-sorts keep the user's flags on these objects.
     */
    List<SearchBean.Data.CountryList> contryList;
    List<SearchBean.Data.BrandList> brandList, brandCheckedList;
    List<SearchBean.Data.PriceList> priceList;
    List<SearchBean.Data.DiscountList> discountlist;
    List<SearchBean.Data.CrossList> crossList;
    /**
     * Products shown in the grid; pages are appended, and the list is cleared when a page-1
     * response arrives.
     */
    List<SearchBean.Data.ProductListItems> productList;
    /**
     * The two flags make the show and hide slides strictly alternate: show sets transitioning and
     * is blocked while it is true, hide sets showing and is blocked while it is true, and each
     * flag is cleared only when the other direction's animation finishes.
     */
    boolean isHeaderTransitioning = false, isHeaderShowing = false;

    /**
     * Layout params of l_head, kept so the scroll animators can change topMargin directly on every
     * frame.
     */
    ViewGroup.MarginLayoutParams lHeadLp;
    GestureDetectorCompat mDetector;

    /**
     * Adapter for rcy_option; what it binds and how many rows it reports both depend on option.
     */
    RecyclerView.Adapter<MyOptionViewHolder> optionAdapter;
    /**
     * Applied filters as comma-joined ids, e.g. "3,7", built by b_opt_ok; null means that filter
     * is left out of the query.
     */
    String category, country, brand, cross, discount;
    /**
     * Applied price as "min,max", a single minimum such as "200", or "自定义" when no price filter is
     * applied; it is null before the first apply.
     */
    String priceName;

    /**
     * Which filter the drawer list shows: 1 country, 2 brand, 3 price, 4 discount, 5 delivery, as
     * set by the matching click case; 0 before any is opened, which gives an empty list.
     */
    int option;
    /**
     * Cap on checked rows for the country and discount lists, and the number quoted in the limit
     * toast.
     */
    int maxOptNum = 5;
    /**
     * Price-list edit state: true while the custom inputs are in use, which greys the preset rows
     * and ignores taps on them.
     */
    boolean isDiseable = false;
    /**
     * Custom price state as confirmed to the summary by b_opt_ok2; copied into isDiseable whenever
     * the price list is opened.
     */
    boolean isDiseable2 = false;
    /**
     * Custom price state as applied by b_opt_ok; reopening the drawer restores isDiseable2 from it
     * so unapplied edits are dropped.
     */
    boolean isDiseable3 = false;
    /**
     * Country and brand as passed in the intent; b_opt_ok puts them back according to isFrom.
     */
    String countryTmp, brandTmp;
    /**
     * Caller marker from the intent; "fromGlobalGoodsAtv" pins the country and "fromH5" pins the
     * brand to their intent values.
     */
    String isFrom;
    int firstVisiblePosition;
    /**
     * Summary text saved when filters are applied; countryNames and brandNames are shown again
     * when the drawer is reopened.
     */
    String brandNames, countryNames, discountNames, crossNames;

    /**
     * Alternate between the two touch-move branches, so each direction's animator is built only
     * once until the other direction is seen.
     */
    boolean isOk, isOk2;
    /**
     * Rows in the drawer's main panel, each with a divider line; loadData hides a row and its line
     * when that filter's list is empty.
     */
    @BindView(R.id.b_jg)
    View b_jg;
    @BindView(R.id.b_jg_line)
    View b_jg_line;
    @BindView(R.id.b_pp)
    View b_pp;
    @BindView(R.id.b_pp_line)
    View b_pp_line;
    @BindView(R.id.b_ssd)
    View b_ssd;
    @BindView(R.id.b_ssd_line)
    View b_ssd_line;
    @BindView(R.id.b_discount)
    View b_discount;
    @BindView(R.id.b_discount_line)
    View b_discount_line;
    @BindView(R.id.b_driver)
    View b_driver;
    @BindView(R.id.b_driver_line)
    View b_driver_line;
    /**
     * Header of the drawer list with five brand chip slots d_n_0..d_n_4, each with a t_n_ label
     * and an img_n_ close button.
     */
    View brandHeadView;
    /**
     * Footer of the drawer list holding the custom price inputs; only its d_root container is made
     * visible, and only for the price filter.
     */
    View priceFooterView;
    /**
     * Page requested by loadData; the sort, apply and first-load paths reset it to 1, and
     * load-more increments it.
     */
    int pageNum = 1;
    /**
     * The drawer swaps between the summary panel div_o and the single-filter panel div_opt.
     */
    @BindView(R.id.div_o)
    View div_o;
    @BindView(R.id.div_opt)
    View div_opt;
    /**
     * d_head wraps the brand chips in brandHeadView, d_root wraps the price inputs in
     * priceFooterView.
     */
    View d_head, d_root;

    /**
     * Shown instead of the grid when a page-1 response carries no products.
     */
    @BindView(R.id.no_record_view)
    View no_record_view;

    /**
     * Sets up everything in order: intent values, lists, the measured header, the drawer, both
     * adapters with their header and footer views, the touch, scroll and click listeners, then the
     * first load.
     */
    @Override
    public void operateView() {
        super.operateView();
        // Hidden until a page-1 response comes back empty.
        no_record_view.setVisibility(View.GONE);
        // Each extra is null when the caller did not supply it, and a null filter is simply sent
        // as-is on the first load.
        category = getIntent().getStringExtra("cate_id");
        cate_name = getIntent().getStringExtra("cate_name");
        keyword = getIntent().getStringExtra("keyword");
        country = getIntent().getStringExtra("country");
        // Copy kept apart from country, because b_opt_ok rebuilds country from the checked items
        // and may need to restore this value.
        countryTmp = getIntent().getStringExtra("country");
        countryNames = getIntent().getStringExtra("countryNames");
        brand = getIntent().getStringExtra("brand");
        brandTmp = getIntent().getStringExtra("brand");
        isFrom = getIntent().getStringExtra("isFrom");
        // The category name takes priority; when neither extra is set the layout's own title text
        // stays.
        if (!TextUtils.isEmpty(cate_name)) {
            navbar_title.setText(cate_name);
        } else if (!TextUtils.isEmpty(keyword)) {
            navbar_title.setText(keyword);
        }
        // The lists must exist before either adapter is attached, since getItemCount reads their
        // sizes.
        contryList = new ArrayList<>();
        brandList = new ArrayList<>();
        productList = new ArrayList<>();
        priceList = new ArrayList<>();
        brandCheckedList = new ArrayList<>();
        discountlist = new ArrayList<>();
        crossList = new ArrayList<>();
        // Measuring with UNSPECIFIED gives the bar's natural height before the first layout pass,
        // when getHeight would still return 0.
        int he = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        l_head.measure(he, he);
        headHeight = l_head.getMeasuredHeight();
        // The cast requires l_head's parent to supply margin layout params; the scroll animators
        // change their topMargin.
        lHeadLp = (ViewGroup.MarginLayoutParams) l_head.getLayoutParams();
        // Closing re-locks the drawer so an edge swipe cannot open it; opening unlocks it so it
        // can be swiped shut.
        mDrawerToggle = new ActionBarDrawerToggle(this, mdrawerLayout, null, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                mdrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mdrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        };
        mdrawerLayout.setDrawerListener(mDrawerToggle);
        // The drawer starts locked closed; optionClick is the only path that opens it.
        mdrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The header copy is inflated without a parent and later handed to the grid as its header
        // view.
        head = getLayoutInflater().inflate(R.layout.goods_list_head, null);
        v_edit2 = (TextView) head.findViewById(R.id.v_edit);
        TextView navbar_title_head = (TextView) head.findViewById(R.id.navbar_title);
        // Copies the title set just above, so this has to run after the cate_name/keyword choice.
        navbar_title_head.setText(navbar_title.getText());
        headLine = head.findViewById(R.id.line);
        b_zh2 = head.findViewById(R.id.b_zh);
        b_new2 = head.findViewById(R.id.b_new);
        b_price2 = head.findViewById(R.id.b_price);
        t_zh2 = (TextView) head.findViewById(R.id.t_zh);
        v_zh2 = head.findViewById(R.id.v_zh);
        t_new2 = (TextView) head.findViewById(R.id.t_new);
        v_new2 = head.findViewById(R.id.v_new);
        t_price2 = (TextView) head.findViewById(R.id.t_price);
        v_price2 = head.findViewById(R.id.v_price);
        // The header copy's back arrow closes the activity.
        head.findViewById(R.id.img_btn_arrow_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rcy.addHeaderView(head);
        // Pull-to-refresh is off, which is why onRefresh below is empty; only load-more is used.
        rcy.setPullRefreshEnabled(false);
        // Two columns; onBindViewHolder picks margins by the parity of the position.
        rcy.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with no parent, so the item root's own layout params from the XML are
                // not applied.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.goods_list_atv_item, null);
                GoodsListAtv.MyViewHolder myViewHolder = new GoodsListAtv.MyViewHolder(itemView);
                return myViewHolder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final int position) {
                // Positions index productList directly; getItemCount below returns its size.
                final SearchBean.Data.ProductListItems item = productList.get(position);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.div.getLayoutParams();
                // Even positions are the left column and get 12dp outside and 3dp inside, odd ones
                // the reverse; positions 0 and 1 also get 25dp on top. Example: position 3 gets
                // 3dp left, 3dp top, 12dp right, 3dp bottom.
                if (position % 2 == 0) {
                    if (position == 0) {
                        marginLayoutParams.setMargins(DensityUtil.dip2px(GoodsListAtv.this.getContext(), 12), DensityUtil.dip2px(GoodsListAtv.this.getContext(), 25), DensityUtil.dip2px(GoodsListAtv.this.getContext(), 3), DensityUtil.dip2px(GoodsListAtv.this.getContext(), 3));
                    } else {
                        marginLayoutParams.setMargins(DensityUtil.dip2px(GoodsListAtv.this.getContext(), 12), DensityUtil.dip2px(GoodsListAtv.this.getContext(), 3), DensityUtil.dip2px(GoodsListAtv.this.getContext(), 3), DensityUtil.dip2px(GoodsListAtv.this.getContext(), 3));
                    }
                } else {
                    if (position == 1) {
                        marginLayoutParams.setMargins(DensityUtil.dip2px(GoodsListAtv.this.getContext(), 3), DensityUtil.dip2px(GoodsListAtv.this.getContext(), 25), DensityUtil.dip2px(GoodsListAtv.this.getContext(), 12), DensityUtil.dip2px(GoodsListAtv.this.getContext(), 3));
                    } else {
                        marginLayoutParams.setMargins(DensityUtil.dip2px(GoodsListAtv.this.getContext(), 3), DensityUtil.dip2px(GoodsListAtv.this.getContext(), 3), DensityUtil.dip2px(GoodsListAtv.this.getContext(), 12), DensityUtil.dip2px(GoodsListAtv.this.getContext(), 3));
                    }
                }
                // The name is rendered as styled text by S.getSpannableString from the
                // cross-border flag, product name and business type.
                holder.tvName.setText(S.getSpannableString(item.getCrossBorder(), item.getProductName(), item.getBusType(), 1,getContext()));
                // Prefixes the yuan sign to the price as formatted by S.discardZero.
                holder.tvNowPrice.setText("￥" + S.discardZero(item.getPrice()));
                // At most one label is shown: the reduction label wins over the discount label,
                // and when both are empty the view is hidden so a recycled holder shows nothing
                // stale.
                if (!TextUtils.isEmpty(item.getReductionLabel())) {
                    holder.vLabel.setText(item.getReductionLabel());
                    holder.vLabel.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(item.getProDisCountLabel())) {
                    holder.vLabel.setText(item.getProDisCountLabel());
                    holder.vLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.vLabel.setVisibility(View.GONE);
                }
                F.loadImgGoodsDefault(item.getImageUrl(), holder.ivBanner);



                // Holders are recycled, so old tags must be removed before adding this item's tags
                // or they would pile up.
                holder.vg_goods_type_tags.removeAllViews();
                if(!TextUtils.isEmpty(item.getProductLabel())){
                    // The label string is split on commas and only the first four parts become
                    // tags. Example: "A,B,C,D,E" shows A, B, C and D.
                    String[] productlableArray = item.getProductLabel().split(",");
                    for(int i = 0; i < productlableArray.length; i++) {
                        if(i >= 4) {
                            break;
                        }
                        LinearLayout tvTag = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.tag_activity, null);

                        TextView textView = (TextView)tvTag.findViewById(R.id.tag_name);
                        textView.setText(productlableArray[i]);
                        holder.vg_goods_type_tags.addView(tvTag);
                    }
                }

                // Stock below 1, for example 0 or a negative count, shows the sold-out badge.
                if (item.getStoreNum() < 1) {
                    holder.iv_sell_out.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_sell_out.setVisibility(View.GONE);
                }
                // A new listener is set on every bind, so it always captures the item currently
                // bound to this holder.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                        // The id is sent as a string; the image URL is added only when non-empty.
                        intent.putExtra("ProductID", item.getProductID() + "");
                        if (!TextUtils.isEmpty(item.getImageUrl())) {
                            intent.putExtra("goods_image_share_url", item.getImageUrl());
                        }
                        startActivityWithAnim(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return productList.size();
            }
        };
        rcy.setAdapter(adapter);
        rcy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before loading because loadData reads pageNum; the
                // false argument skips the loading dialog for appends.
                pageNum++;
                loadData(false, StringHttpResponseHandler.DialogLoadingType.HTTP1);
            }
        });

        optionAdapter = new RecyclerView.Adapter<MyOptionViewHolder>() {
            @Override
            public MyOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = getLayoutInflater().inflate(R.layout.goods_list_option_item, null);
                MyOptionViewHolder myOptionViewHolder = new GoodsListAtv.MyOptionViewHolder(itemView);
                return myOptionViewHolder;
            }

            @Override
            public void onBindViewHolder(final MyOptionViewHolder holder, final int position) {
                // Each option value binds rows from a different list with the same holder; colour
                // and check mark show the item's checked flag.
                if (option == 1) {
                    final SearchBean.Data.CountryList item = contryList.get(position);
                    holder.name.setText(item.getCountryName());
                    if (item.isChecked()) {
                        holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                        holder.vCheck.setVisibility(View.VISIBLE);
                    } else {
                        holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                        holder.vCheck.setVisibility(View.INVISIBLE);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles the checked flag; ok and okLast are not touched until the
                            // two confirm buttons.
                            if (item.isChecked()) {
                                item.setChecked(false);
                            } else {
                                item.setChecked(true);
                            }

                            optionAdapter.notifyDataSetChanged();
                            int i = 0;
                            // Counts checked rows in list order and, once the count passes
                            // maxOptNum, unchecks the tapped row again. At most maxOptNum
                            // countries stay checked.
                            for (SearchBean.Data.CountryList c : contryList) {
                                if (c.isChecked()) {
                                    i++;
                                }
                                // The refresh above has already run, so when the cap is passed the
                                // tapped row's colour and check mark are reverted by hand.
                                // Example: with five checked, a sixth tap makes the count reach 6
                                // and that row turns back to unchecked.
                                if (i > maxOptNum) {
                                    holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                                    holder.vCheck.setVisibility(View.INVISIBLE);
                                    item.setChecked(false);
                                    showToast("最多选取" + maxOptNum + "个");
                                    break;
                                }
                            }
                        }
                    });
                } else if (option == 2) {
                    // Brand rows behave like country rows, and the checked brands are also shown
                    // as removable chips in the list header.
                    final SearchBean.Data.BrandList item = brandList.get(position);
                    holder.name.setText(item.getBrandName());
                    if (item.isChecked()) {
                        holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                        holder.vCheck.setVisibility(View.VISIBLE);
                    } else {
                        holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                        holder.vCheck.setVisibility(View.INVISIBLE);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.isChecked()) {
                                item.setChecked(false);
                            } else {
                                item.setChecked(true);
                            }

                            // Counts every checked brand after the toggle. The limit here is the
                            // literal 5, while the toast text uses maxOptNum, so changing
                            // maxOptNum alone does not change this cap.
                            int n = 0;
                            for (SearchBean.Data.BrandList c : brandList) {
                                if (c.isChecked()) {
                                    n++;
                                }
                            }
                            // Over the cap the toggle is simply undone; the adapter was not yet
                            // notified, so no refresh is needed.
                            if (n > 5) {
                                item.setChecked(false);
                                showToast("最多选取" + maxOptNum + "个");
                            } else {
                                // Rebuilds the chips from scratch: all five slots are hidden, then
                                // the checked brands fill slots 0 to 4 in brandList order.
                                hideOptBrand();
                                int i = 0;
                                for (SearchBean.Data.BrandList c : brandList) {
                                    if (c.isChecked()) {
                                        d_head.setVisibility(View.VISIBLE);
                                        {
                                            if (i < 5) {
                                                // The slot views are found by resource name, e.g.
                                                // "d_n_2", "t_n_2" and "img_n_2" for the third
                                                // checked brand.
                                                int vId = getResources().getIdentifier("d_n_" + i, "id", getContext().getPackageName());
                                                int t_n = getResources().getIdentifier("t_n_" + i, "id", getContext().getPackageName());
                                                int img_n = getResources().getIdentifier("img_n_" + i, "id", getContext().getPackageName());
                                                View itemView = brandHeadView.findViewById(vId);
                                                View viewImgN = brandHeadView.findViewById(img_n);
                                                TextView viewTn = (TextView) brandHeadView.findViewById(t_n);
                                                itemView.setVisibility(View.VISIBLE);
                                                viewTn.setText(c.getBrandName());
                                                // The brand item is stored on the close button so
                                                // optClose can uncheck exactly that brand.
                                                viewImgN.setTag(c);
                                            }
                                            i++;
                                        }
                                    }
                                }
                                optionAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else if (option == 3) {
                    // Price rows are single-choice, and the whole list is greyed while custom
                    // prices are being typed.
                    final SearchBean.Data.PriceList item = priceList.get(position);
                    // Ranges come as "min,max" or as a single minimum. Example: "100,200" shows
                    // "100 ～ 200", and "500" shows "500以上".
                    if (!item.getPriceRange().contains(",")) {
                        holder.name.setText(item.getPriceRange() + "以上");
                    } else {
                        holder.name.setText(item.getPriceRange().replace(",", " ～ "));
                    }
                    // In custom mode every row is grey and unmarked, whatever its checked flag
                    // says.
                    if (isDiseable) {
                        holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));
                        holder.vCheck.setVisibility(View.INVISIBLE);
                    } else {
                        holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                        if (item.isChecked()) {
                            holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                            holder.vCheck.setVisibility(View.VISIBLE);
                        } else {
                            holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                            holder.vCheck.setVisibility(View.INVISIBLE);
                        }
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps do nothing in custom mode; the mode ends through b_opt_clear2
                            // or by confirming empty inputs.
                            if (!isDiseable) {
                                // Every row is cleared first, so the toggle below always ends with
                                // the tapped row checked and exactly one price row checked after
                                // any tap.
                                for (SearchBean.Data.PriceList c : priceList) {
                                    c.setChecked(false);
                                }
                                if (item.isChecked()) {
                                    item.setChecked(false);
                                } else {
                                    item.setChecked(true);
                                }

                                optionAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else if (option == 4) {
                    // Discount rows follow the country rules: multi-choice with at most maxOptNum
                    // checked.
                    final SearchBean.Data.DiscountList item = discountlist.get(position);
                    holder.name.setText(item.getDiscountName());
                    if (item.isChecked()) {
                        holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                        holder.vCheck.setVisibility(View.VISIBLE);
                    } else {
                        holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                        holder.vCheck.setVisibility(View.INVISIBLE);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.isChecked()) {
                                item.setChecked(false);
                            } else {
                                item.setChecked(true);
                            }

                            optionAdapter.notifyDataSetChanged();
                            int i = 0;
                            for (SearchBean.Data.DiscountList c : discountlist) {
                                if (c.isChecked()) {
                                    i++;
                                }
                                // Same cap as for countries; the tapped row is reverted by hand
                                // because the refresh already happened.
                                if (i > maxOptNum) {
                                    holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                                    holder.vCheck.setVisibility(View.INVISIBLE);
                                    item.setChecked(false);
                                    showToast("最多选取" + maxOptNum + "个");
                                    break;
                                }
                            }
                        }
                    });
                } else if (option == 5) {
                    // Delivery rows are single-choice like price rows.
                    final SearchBean.Data.CrossList item = crossList.get(position);
                    holder.name.setText(item.getCrossName());
                    if (item.isChecked()) {
                        holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                        holder.vCheck.setVisibility(View.VISIBLE);
                    } else {
                        holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                        holder.vCheck.setVisibility(View.INVISIBLE);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // All rows are cleared before the toggle, so after a tap only the
                            // tapped row is checked.
                            for (SearchBean.Data.CrossList c : crossList) {
                                c.setChecked(false);
                            }
                            if (item.isChecked()) {
                                item.setChecked(false);
                            } else {
                                item.setChecked(true);
                            }

                            optionAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                // The row count follows option; any value outside 1 to 5, including the initial 0,
                // gives an empty list.
                return option == 1 ? contryList.size() : option == 2 ? brandList.size() : option == 3 ? priceList.size() : option == 4 ? discountlist.size() : option == 5 ? crossList.size() : 0;
            }
        };
        rcy_option.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy_option.setAdapter(optionAdapter);
        // The drawer list never refreshes by pulling; it only changes through
        // notifyDataSetChanged.
        rcy_option.setPullRefreshEnabled(false);
        // Header and footer are attached once for every option; each click case shows or hides
        // d_head and d_root inside them.
        brandHeadView = getLayoutInflater().inflate(R.layout.goos_list_opt_head_view, null);
        priceFooterView = getLayoutInflater().inflate(R.layout.goods_list_opt_footer_view, null);
        // Explicit MATCH_PARENT width is needed because these views were inflated without a parent
        // and have no layout params of their own.
        brandHeadView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        priceFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rcy_option.addHeaderView(brandHeadView);
        rcy_option.setFootView(priceFooterView);
        d_head = brandHeadView.findViewById(R.id.d_head);
        d_root = priceFooterView.findViewById(R.id.d_root);
        t_split = (TextView) priceFooterView.findViewById(R.id.t_split);
        edt_min_price = (EditText) priceFooterView.findViewById(R.id.edt_min_price);
        edt_max_price = (EditText) priceFooterView.findViewById(R.id.edt_max_price);
        // Shared by both inputs: gaining focus switches to custom mode, greys the preset rows
        // currently on screen, and highlights both inputs and the separator. Losing focus changes
        // nothing.
        View.OnFocusChangeListener priceFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isDiseable = true;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rcy_option.getLayoutManager();
                    // Greys the attached children from index 2 up to but not including the last
                    // one; rows bound later get the same look from onBindViewHolder because
                    // isDiseable is now true.
                    for (int i = 2; i < layoutManager.getChildCount() - 1; i++) {
                        View itemView = layoutManager.getChildAt(i);
                        TextView textView = (TextView) itemView.findViewById(R.id.name);
                        View v_check = itemView.findViewById(R.id.v_check);
                        v_check.setVisibility(View.INVISIBLE);
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));
                    }
                    edt_min_price.setTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                    edt_min_price.setHintTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                    edt_min_price.setBackgroundResource(R.drawable.shape_stroke_1px_c92722b_solid_trs_corners_3dp);
                    edt_max_price.setTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                    edt_max_price.setBackgroundResource(R.drawable.shape_stroke_1px_c92722b_solid_trs_corners_3dp);
                    edt_max_price.setHintTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                    t_split.setTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                }
            }
        };
        edt_min_price.setOnFocusChangeListener(priceFocusChangeListener);
        edt_max_price.setOnFocusChangeListener(priceFocusChangeListener);

        // Close buttons of the five brand chips; each one's tag is set when its slot is filled.
        View img_n_0 = brandHeadView.findViewById(R.id.img_n_0);
        View img_n_1 = brandHeadView.findViewById(R.id.img_n_1);
        View img_n_2 = brandHeadView.findViewById(R.id.img_n_2);
        View img_n_3 = brandHeadView.findViewById(R.id.img_n_3);
        View img_n_4 = brandHeadView.findViewById(R.id.img_n_4);


        // Unchecks the brand stored on the tapped close button, refreshes the list, then redraws
        // the chips so the remaining brands move up to fill the slots.
        View.OnClickListener optClose = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOptBrand();
                ((SearchBean.Data.BrandList) v.getTag()).setChecked(false);
                optionAdapter.notifyDataSetChanged();
                showHeadOptBrand();
            }
        };
        img_n_0.setOnClickListener(optClose);
        img_n_1.setOnClickListener(optClose);
        img_n_2.setOnClickListener(optClose);
        img_n_3.setOnClickListener(optClose);
        img_n_4.setOnClickListener(optClose);

        // Tracks finger movement on the grid to compare the current position with the last down
        // event.
        rcy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                try {
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            // Raw screen coordinates are used, so the values stay comparable as
                            // the list scrolls under the finger.
                            mLastMotionX = ev.getRawX();
                            mLastMotionY = ev.getRawY();
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            downY = ev.getRawY();
                            int i = (int) Math.abs(ev.getRawX() - mLastMotionX);
                            double yDiff = (ev.getRawY() - mLastMotionY);
                            // A positive yDiff means the finger moved down the screen since
                            // ACTION_DOWN.
                            if (yDiff > 0 && !isUp) {
                                if (!isOk) {
                                    ValueAnimator va = ValueAnimator.ofInt(0, headHeight);
                                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                        @Override
                                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                            int h = (Integer) valueAnimator
                                                    .getAnimatedValue();
                                            ((ViewGroup.MarginLayoutParams)l_head.getLayoutParams())
                                                    .setMargins(0, -headHeight + h, 0, 0);
                                            l_head.requestLayout();
                                            System.out.println("sly" + -headHeight + h);
                                        }
                                    });
                                    va.setDuration(400);
                                    isOk = true;
                                    isOk2 = false;
                                }
                            } else if (yDiff < 0 && isUp && !isOk2) {
                                ValueAnimator va = ValueAnimator.ofInt(headHeight, 0);
                                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                    @Override
                                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                        int h = (Integer) valueAnimator.getAnimatedValue();
                                        ((ViewGroup.MarginLayoutParams)l_head.getLayoutParams())
                                                .setMargins(0, -headHeight + h, 0, 0);
                                        l_head.requestLayout();
                                    }
                                });
                                va.setDuration(400);
                                isOk2 = true;
                                isOk = false;
                            }
                            break;
                        }
                    }
                } catch (IllegalArgumentException ex) {
                }
                // Returning false leaves the event to the RecyclerView, so scrolling and clicks
                // still work.
                return false;
            }
        });
        // Read once at setup, before any data has loaded.
        firstVisiblePosition = ((GridLayoutManager) rcy.getLayoutManager()).findFirstVisibleItemPosition();
        // Slides the pinned bar in when the user scrolls back up and out when they scroll down
        // past the first rows; movements of 10px or less in either direction are ignored.
        rcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // Scrolling up by more than 10px shows l_head unless a show animation has started
                // and its hide counterpart has not yet run.
                if (dy < -10 && !isHeaderTransitioning) {
                    isUp = false;
                    isHeaderTransitioning = true;
                    isHeaderShowing = true;
                    ValueAnimator va = ValueAnimator.ofInt(0, headHeight);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            int h = (Integer) valueAnimator
                                    .getAnimatedValue();
                            // Example: with headHeight 120, frames run h from 0 to 120, so
                            // topMargin moves from -120 (off screen) to 0.
                            lHeadLp.topMargin = -headHeight + h;
                            l_head.requestLayout();
                            System.out.println("sly" + -headHeight + h);
                            // The in-list header copy is hidden on every frame and shown again
                            // only on the last one, when h equals headHeight and the show is
                            // complete.
                            head.setVisibility(View.GONE);
                            if (h == headHeight) {
                                isHeaderShowing = false;
                                head.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    va.start();
                } else if (position > 1 && dy > 10 && !isHeaderShowing) {
                    isUp = true;
                    isHeaderTransitioning = true;
                    isHeaderShowing = true;
                    ValueAnimator va = ValueAnimator.ofInt(headHeight, 0);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            int h = (Integer) valueAnimator.getAnimatedValue();
                            // Runs the margin the other way: h falls from headHeight to 0, so
                            // topMargin goes from 0 to -headHeight.
                            lHeadLp.topMargin = -headHeight + h;
                            l_head.requestLayout();
                            // Only the end of the hide clears isHeaderTransitioning, which is what
                            // allows the next show.
                            if (h == 0) {
                                isHeaderTransitioning = false;
                            }
                        }
                    });
                    va.start();
                }
            }
        });

        // Opens the drawer on its summary panel and resets each summary to the filters last
        // applied, dropping picks that were confirmed but never applied.
        View.OnClickListener optionClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                div_opt.setVisibility(View.GONE);
                div_o.setVisibility(View.VISIBLE);
                navbar_title2.setText("筛选");
                // With nothing applied every ok flag is cleared; otherwise ok is restored from
                // okLast, the state saved by b_opt_ok.
                if (TextUtils.isEmpty(country)) {
                    t_ssd_names.setText("可多选");
                    for (SearchBean.Data.CountryList item : contryList) {
                        item.setOk(false);
                    }
                } else {
                    t_ssd_names.setText(countryNames);
                    for (SearchBean.Data.CountryList item : contryList) {
                        if (item.isOkLast()) {
                            item.setOk(true);
                        } else {
                            item.setOk(false);
                        }
                    }
                }
                if (TextUtils.isEmpty(brand)) {
                    t_pp_names.setText("可多选");
                    for (SearchBean.Data.BrandList item : brandList) {
                        item.setOk(false);
                    }
                } else {
                    // Long brand summaries are cut to 24 characters plus "...".
                    if (!TextUtils.isEmpty(brandNames) && brandNames.length() > 24) {
                        t_pp_names.setText(brandNames.substring(0, 24) + "...");
                    } else {
                        t_pp_names.setText(brandNames);
                    }
                    for (SearchBean.Data.BrandList item : brandList) {
                        if (item.isOkLast()) {
                            item.setOk(true);
                        } else {
                            item.setOk(false);
                        }
                    }
                }
                // A missing or "自定义" price shows the placeholder and clears every ok flag and the
                // custom state.
                if ("自定义".equals(priceName) || TextUtils.isEmpty(priceName)) {
                    t_price_name.setText("自定义");
                    for (SearchBean.Data.PriceList item : priceList) {
                        item.setOk(false);
                    }
                    isDiseable2 = false;
                } else {
                    // Applied prices are stored with commas. Example: "100,300" shows "100～300",
                    // and "200" shows "200以上".
                    if (!priceName.contains(",")) {
                        t_price_name.setText(priceName + "以上");
                    } else {
                        t_price_name.setText(priceName.replace(",", "～"));
                    }
                    for (SearchBean.Data.PriceList item : priceList) {
                        if (item.isOkLast()) {
                            item.setOk(true);
                        } else {
                            item.setOk(false);
                        }
                    }
                    // Restores the confirmed custom flag to the state last applied.
                    isDiseable2 = isDiseable3;
                }
                // Opens the drawer from the right edge.
                mdrawerLayout.openDrawer(Gravity.RIGHT);
            }
        };
        v_edit.setOnClickListener(optionClick);
        v_edit2.setOnClickListener(optionClick);
        // The default sort "1" starts selected on both bars.
        t_zh.setSelected(true);
        v_zh.setSelected(true);
        t_zh2.setSelected(true);
        v_zh2.setSelected(true);
        // Default sort: marks both copies, resets the price toggle, and reloads page 1 with sort
        // "1".
        View.OnClickListener zhClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t_zh.setSelected(true);
                v_zh.setSelected(true);
                t_new.setSelected(false);
                v_new.setSelected(false);
                t_price.setSelected(false);
                v_price.setSelected(false);
                t_zh2.setSelected(true);
                v_zh2.setSelected(true);
                t_new2.setSelected(false);
                v_new2.setSelected(false);
                t_price2.setSelected(false);
                v_price2.setSelected(false);
                // The grid jumps to the top so the reloaded first page is what the user sees.
                rcy.scrollToPosition(0);
                // Resets the price icon to neutral, so the next price tap starts again at "6".
                t_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_ic_classify_icon_price, 0);
                t_price2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_ic_classify_icon_price, 0);
                priceUp = false;
                sort = "1";
                pageNum = 1;
                loadData(true, StringHttpResponseHandler.DialogLoadingType.HTTP1);
            }
        };
        // Same as zhClick but with sort "3".
        View.OnClickListener newClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t_zh.setSelected(false);
                v_zh.setSelected(false);
                t_new.setSelected(true);
                v_new.setSelected(true);
                t_price.setSelected(false);
                v_price.setSelected(false);
                t_zh2.setSelected(false);
                v_zh2.setSelected(false);
                t_new2.setSelected(true);
                v_new2.setSelected(true);
                t_price2.setSelected(false);
                v_price2.setSelected(false);
                rcy.scrollToPosition(0);
                t_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_ic_classify_icon_price, 0);
                t_price2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_ic_classify_icon_price, 0);
                priceUp = false;
                sort = "3";
                pageNum = 1;
                loadData(true, StringHttpResponseHandler.DialogLoadingType.HTTP1);
            }
        };
        // Alternates price order. Example: from any other sort the first tap sends "6" with the
        // _up icon, the next sends "7" with the _down icon, and the next sends "6" again.
        View.OnClickListener priceClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t_zh.setSelected(false);
                v_zh.setSelected(false);
                t_new.setSelected(false);
                v_new.setSelected(false);
                t_price.setSelected(true);
                v_price.setSelected(true);
                t_zh2.setSelected(false);
                v_zh2.setSelected(false);
                t_new2.setSelected(false);
                v_new2.setSelected(false);
                t_price2.setSelected(true);
                v_price2.setSelected(true);

                if (priceUp == false) {
                    t_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_ic_classify_icon_price_up, 0);
                    t_price2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_ic_classify_icon_price_up, 0);
                    priceUp = true;
                    sort = "6";
                } else {
                    t_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_ic_classify_icon_price_down, 0);
                    t_price2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_ic_classify_icon_price_down, 0);
                    priceUp = false;
                    sort = "7";
                }
                rcy.scrollToPosition(0);
                pageNum = 1;
                loadData(true, StringHttpResponseHandler.DialogLoadingType.HTTP1);
            }
        };
        // Both bars share the same three listeners, so either copy has the same effect.
        b_zh.setOnClickListener(zhClick);
        b_new.setOnClickListener(newClick);
        b_price.setOnClickListener(priceClick);
        b_zh2.setOnClickListener(zhClick);
        b_new2.setOnClickListener(newClick);
        b_price2.setOnClickListener(priceClick);
        pageNum = 1;
        // First load for page 1 with the HTTP2 dialog type; every later full reload passes HTTP1.
        loadData(true, StringHttpResponseHandler.DialogLoadingType.HTTP2);
    }

    /**
     * Sends one search request built from pageNum, sort and the applied filter fields. On success
     * it replaces or appends the products, fills the filter lists once, hides empty filters, and
     * sets the no-more state from the server's page info.
     */
    void loadData(boolean isShow, StringHttpResponseHandler.DialogLoadingType dialogLoadingType) {
        RequestParams params = new RequestParams();
        params.put("page", pageNum);
        // The page size requested is fixed at 20, but the end-of-list check below uses the
        // pageSize returned by the server.
        params.put("pagesize", 20);
        params.put("sort", sort);
        params.put("category", category);
        // The placeholder price means no price filter, so the parameter is left out.
        if (!"自定义".equals(priceName)) {
            params.put("price", priceName);
        }
        params.put("country", country);
        params.put("brand", brand);
        params.put("iscross", cross);
        params.put("discountType", discount);
        params.put("keyword", keyword);
        // GET request; the handler's isShow and dialog type decide whether and how a loading
        // dialog appears.
        HttpClient.get("Search/Search", params, new StringHttpResponseHandler(getContext(), isShow, "", dialogLoadingType) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    // A page-1 response clears the grid before appending, so re-sorting or
                    // re-filtering replaces the products instead of adding to them.
                    if (pageNum == 1) {
                        productList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Ends the load-more spinner on every response, including failed or empty
                    // ones.
                    rcy.loadMoreComplete();
                    bean = S.gson().fromJson(responseString, SearchBean.class);
                    if (bean != null) {
                        // Only code 0 is handled; any other code leaves the grid as it is apart
                        // from the page-1 clear above.
                        if (bean.getCode() == 0) {
                            if (bean.getData() != null) {
                                if (bean.getData().getProductListItems() != null && bean.getData().getProductListItems().size() > 0) {
                                    productList.addAll(bean.getData().getProductListItems());
                                    adapter.notifyDataSetChanged();
                                }
                                // Filter lists are filled only while empty, so later responses
                                // never replace the item objects carrying the user's flags.
                                if (bean.getData().getCountryList() != null && bean.getData().getCountryList().size() > 0 && contryList.size() == 0) {
                                    contryList.addAll(bean.getData().getCountryList());
                                }
                                if (bean.getData().getBrandList() != null && bean.getData().getBrandList().size() > 0 && brandList.size() == 0) {
                                    brandList.addAll(bean.getData().getBrandList());
                                }
                                if (bean.getData().getPriceList() != null && bean.getData().getPriceList().size() > 0 && priceList.size() == 0) {
                                    priceList.addAll(bean.getData().getPriceList());
                                }
                                if (bean.getData().getDiscountList() != null && bean.getData().getDiscountList().size() > 0 && discountlist.size() == 0) {
                                    discountlist.addAll(bean.getData().getDiscountList());
                                }
                                if (bean.getData().getCrossList() != null && bean.getData().getCrossList().size() > 0 && crossList.size() == 0) {
                                    crossList.addAll(bean.getData().getCrossList());
                                }

                                // Hides the drawer row and its divider for any filter with no
                                // values; rows are never shown again in this activity.
                                if (contryList.size() == 0) {
                                    b_ssd.setVisibility(View.GONE);
                                    b_ssd_line.setVisibility(View.GONE);
                                }
                                if (brandList.size() == 0) {
                                    b_pp.setVisibility(View.GONE);
                                    b_pp_line.setVisibility(View.GONE);
                                }
                                if (priceList.size() == 0) {
                                    b_jg.setVisibility(View.GONE);
                                    b_jg_line.setVisibility(View.GONE);
                                }
                                if (discountlist.size() == 0) {
                                    b_discount.setVisibility(View.GONE);
                                    b_discount_line.setVisibility(View.GONE);
                                }
                                if (crossList.size() < 1) {
                                    b_driver.setVisibility(View.GONE);
                                    b_driver_line.setVisibility(View.GONE);
                                }

                            }
                            SearchBean.Data.PageInfo pageInfo = bean.getData().getPageInfo();
                            int totalCount = pageInfo.getTotalCount();
                            int pageSize = pageInfo.getPageSize();
                            // Page count is the total divided by the page size, rounded up.
                            // Example: 45 items at 20 per page gives 45 % 20 = 5, so 2 + 1 = 3
                            // pages, and load-more stops when pageNum reaches 3.
                            int pageindex = (totalCount % pageSize) == 0 ? (totalCount / pageSize) : (totalCount / pageSize) + 1;
                            if (pageNum == pageindex) {
                                rcy.setNoMore(true);
                            } else {
                                rcy.setNoMore(false);
                            }
                        }
                    }
                    // The empty view replaces the grid only when the first page has no products;
                    // an empty later page keeps the grid.
                    if (pageNum == 1 && productList.size() == 0) {
                        no_record_view.setVisibility(View.VISIBLE);
                        rcy.setVisibility(View.GONE);
                    } else {
                        no_record_view.setVisibility(View.GONE);
                        rcy.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private float mLastMotionX;// 上次滑动的X坐标
    private float mLastMotionY;// 上次滑动的Y坐标

    /**
     * Row of the drawer list: a name and a check mark, bound with ButterKnife.
     */
    class MyOptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.v_check)
        ImageView vCheck;

        public MyOptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Product cell: image, name, price, one label, up to four tags and a sold-out badge;
     * tvOldPrice and vLine are bound but not set in onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_label)
        TextView vLabel;
        @BindView(R.id.iv_banner)
        ImageView ivBanner;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_now_price)
        TextView tvNowPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.div)
        View div;
        @BindView(R.id.iv_sell_out)
        ImageView iv_sell_out;
        @BindView(R.id.vg_goods_type_tags)
        LinearLayout vg_goods_type_tags;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * One handler for the drawer's buttons, dispatched on the clicked view's id; the cases open a
     * filter list, go back, clear, confirm or apply.
     */
    @OnClick({2131296409, 2131296736, 2131296819, 2131296400, 2131296398, 2131296399, 2131296402, 2131296397,
            2131296385, 2131296368, 2131296373})
    public void click(View view) {
        switch (view.getId()) {
            // Opens the discount list: each checked flag starts from ok, and the brand chips and
            // price inputs are hidden.
            case R.id.b_discount:
                option = 4;
                div_opt.setVisibility(View.VISIBLE);
                div_o.setVisibility(View.GONE);
                navbar_title2.setText("优惠");
                for (SearchBean.Data.DiscountList item : discountlist) {
                    item.setChecked(item.isOk());
                }
                optionAdapter.notifyDataSetChanged();
                d_head.setVisibility(View.GONE);
                d_root.setVisibility(View.GONE);
                break;
            case R.id.b_driver:
                option = 5;
                div_opt.setVisibility(View.VISIBLE);
                div_o.setVisibility(View.GONE);
                navbar_title2.setText("配送");
                for (SearchBean.Data.CrossList item : crossList) {
                    item.setChecked(item.isOk());
                }
                optionAdapter.notifyDataSetChanged();
                d_head.setVisibility(View.GONE);
                d_root.setVisibility(View.GONE);
                break;
            case R.id.b_jg:
                // Opens the price list; custom mode and the inputs start from the state confirmed
                // by b_opt_ok2.
                option = 3;
                div_opt.setVisibility(View.VISIBLE);
                div_o.setVisibility(View.GONE);
                navbar_title2.setText("价格");
                isDiseable = isDiseable2;
                // Not in custom mode: the inputs get the idle style and are emptied.
                if (!isDiseable) {
                    edt_min_price.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                    edt_min_price.setHintTextColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));
                    edt_min_price.setBackgroundResource(R.drawable.shape_solid_cf4f4f4_corners_3dp);
                    edt_min_price.setText(null);
                    edt_max_price.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                    edt_max_price.setBackgroundResource(R.drawable.shape_solid_cf4f4f4_corners_3dp);
                    edt_max_price.setHintTextColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));
                    edt_max_price.setText(null);
                    t_split.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                } else {
                    edt_min_price.setTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                    edt_min_price.setHintTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                    edt_min_price.setBackgroundResource(R.drawable.shape_stroke_1px_c92722b_solid_trs_corners_3dp);
                    edt_max_price.setTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                    edt_max_price.setBackgroundResource(R.drawable.shape_stroke_1px_c92722b_solid_trs_corners_3dp);
                    edt_max_price.setHintTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                    t_split.setTextColor(ContextCompat.getColor(getContext(), R.color.c92722B));
                    // In custom mode the inputs are refilled from the summary label. Example:
                    // "100～300" fills 100 and 300, and "200以上" becomes "200" and fills only the
                    // minimum.
                    String priceStr = t_price_name.getText().toString().replace("以上", "");
                    if (!TextUtils.isEmpty(priceStr) && !"自定义".equals(priceStr)) {
                        String[] ps = priceStr.split("～");
                        if (ps.length == 2) {
                            edt_min_price.setText(ps[0]);
                            edt_max_price.setText(ps[1]);
                        } else if (ps.length == 1) {
                            edt_min_price.setText(ps[0]);
                        }
                    } else {
                        edt_min_price.setText(null);
                        edt_max_price.setText(null);
                    }
                }
                for (SearchBean.Data.PriceList item : priceList) {
                    item.setChecked(item.isOk());
                }
                optionAdapter.notifyDataSetChanged();
                d_head.setVisibility(View.GONE);
                // Only the price list shows the inputs footer.
                d_root.setVisibility(View.VISIBLE);
                break;
            // Opens the brand list: checked flags start from ok, and a chip is filled for each
            // one, in order.
            case R.id.b_pp:
                option = 2;
                div_opt.setVisibility(View.VISIBLE);
                div_o.setVisibility(View.GONE);
                navbar_title2.setText("品牌");
                d_root.setVisibility(View.GONE);
                hideOptBrand();
                int i = 0;
                for (SearchBean.Data.BrandList item : brandList) {
                    item.setChecked(item.isOk());
                    if (item.isChecked()) {
                        d_head.setVisibility(View.VISIBLE);
                        {
                            int vId = getResources().getIdentifier("d_n_" + i, "id", getContext().getPackageName());
                            int t_n = getResources().getIdentifier("t_n_" + i, "id", getContext().getPackageName());
                            int img_n = getResources().getIdentifier("img_n_" + i, "id", getContext().getPackageName());
                            View itemView = brandHeadView.findViewById(vId);
                            View viewImgN = brandHeadView.findViewById(img_n);
                            TextView viewTn = (TextView) brandHeadView.findViewById(t_n);
                            itemView.setVisibility(View.VISIBLE);
                            viewTn.setText(item.getBrandName());
                            viewImgN.setTag(item);
                            i++;
                        }
                    }
                }
                optionAdapter.notifyDataSetChanged();
                break;
            case R.id.b_ssd:
                option = 1;
                div_opt.setVisibility(View.VISIBLE);
                div_o.setVisibility(View.GONE);
                navbar_title2.setText("所属地");
                for (SearchBean.Data.CountryList item : contryList) {
                    item.setChecked(item.isOk());
                }
                optionAdapter.notifyDataSetChanged();
                d_head.setVisibility(View.GONE);
                d_root.setVisibility(View.GONE);
                break;
            // Back from a filter list to the summary panel, or closes the drawer when already on
            // the summary.
            case R.id.img_btn_arrow_left2:
                if (div_opt.getVisibility() == View.VISIBLE) {
                    div_opt.setVisibility(View.GONE);
                    div_o.setVisibility(View.VISIBLE);
                    navbar_title2.setText("筛选");
                    hideSoftInputView();
                } else {
                    mdrawerLayout.closeDrawers();
                }
                break;
            // Clears every ok flag and summary label, including the custom price state; okLast and
            // the applied fields change only when b_opt_ok runs.
            case R.id.b_opt_clear:
                t_ssd_names.setText("可多选");
                for (SearchBean.Data.CountryList item : contryList) {
                    item.setOk(false);
                }

                t_pp_names.setText("可多选");
                for (SearchBean.Data.BrandList item : brandList) {
                    item.setOk(false);
                }

                t_price_name.setText("自定义");
                for (SearchBean.Data.PriceList item : priceList) {
                    item.setOk(false);
                }
                isDiseable2 = false;
                t_yh_name.setText("可多选");
                for (SearchBean.Data.DiscountList item : discountlist) {
                    item.setOk(false);
                }
                t_ps_name.setText("单选");
                for (SearchBean.Data.CrossList item : crossList) {
                    item.setOk(false);
                }
                break;
            // Unchecks every row of the list that is open; for price it also leaves custom mode
            // and resets the inputs.
            case R.id.b_opt_clear2:
                if (option == 1) {
                    for (SearchBean.Data.CountryList item : contryList) {
                        item.setChecked(false);
                    }
                    optionAdapter.notifyDataSetChanged();
                } else if (option == 2) {
                    for (SearchBean.Data.BrandList item : brandList) {
                        item.setChecked(false);
                    }
                    optionAdapter.notifyDataSetChanged();
                    // No brands are checked any more, so the chip area is hidden too.
                    d_head.setVisibility(View.GONE);
                } else if (option == 3) {
                    for (SearchBean.Data.PriceList item : priceList) {
                        item.setChecked(false);
                    }
                    optionAdapter.notifyDataSetChanged();
                    isDiseable = false;
                    edt_min_price.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                    edt_min_price.setHintTextColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));
                    edt_min_price.setBackgroundResource(R.drawable.shape_solid_cf4f4f4_corners_3dp);
                    edt_min_price.setText(null);
                    edt_max_price.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                    edt_max_price.setBackgroundResource(R.drawable.shape_solid_cf4f4f4_corners_3dp);
                    edt_max_price.setHintTextColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));
                    edt_max_price.setText(null);
                    t_split.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
                } else if (option == 4) {
                    for (SearchBean.Data.DiscountList item : discountlist) {
                        item.setChecked(false);
                    }
                    optionAdapter.notifyDataSetChanged();
                } else if (option == 5) {
                    for (SearchBean.Data.CrossList item : crossList) {
                        item.setChecked(false);
                    }
                    optionAdapter.notifyDataSetChanged();
                }
                break;
            // Applies the confirmed picks: ok flags become okLast, each filter becomes a
            // comma-joined id string or null, then page 1 is reloaded and the drawer closes.
            case R.id.b_opt_ok:
                StringBuffer sb = new StringBuffer();
                // Example: ok countries with ids 3 and 7 give "3,7," and trimming the last
                // character leaves "3,7".
                for (SearchBean.Data.CountryList item : contryList) {
                    if (item.isOk()) {
                        sb.append(item.getCountryID() + ",");
                        item.setOkLast(true);
                    } else {
                        item.setOkLast(false);
                    }
                }
                if (!TextUtils.isEmpty(sb)) {
                    sb.setLength(sb.length() - 1);
                    country = sb.toString();
                    countryNames = t_ssd_names.getText().toString();
                } else {
                    // Nothing confirmed: the filter is dropped from the query and the saved label
                    // goes back to the placeholder.
                    country = null;
                    countryNames = "可多选";
                }

                StringBuffer sbpp = new StringBuffer();
                for (SearchBean.Data.BrandList item : brandList) {
                    if (item.isOk()) {
                        sbpp.append(item.getBrandID() + ",");
                        item.setOkLast(true);
                    } else {
                        item.setOkLast(false);
                    }
                }
                if (!TextUtils.isEmpty(sbpp)) {
                    sbpp.setLength(sbpp.length() - 1);
                    brand = sbpp.toString();
                    brandNames = t_pp_names.getText().toString();
                } else {
                    brand = null;
                    brandNames = "可多选";
                }

                StringBuffer sbprice = new StringBuffer();
                // The confirmed custom flag becomes the applied one, which optionClick later uses
                // to restore the summary.
                isDiseable3 = isDiseable2;
                if (isDiseable3) {
                    // In custom mode the price comes from the summary label rather than from a
                    // preset row.
                    sbprice.append(t_price_name.getText());
                } else {
                    for (SearchBean.Data.PriceList item : priceList) {
                        if (item.isOk()) {
                            sbprice.append(item.getPriceRange());
                            item.setOkLast(true);
                        } else {
                            item.setOkLast(false);
                        }
                    }
                }
                if (!TextUtils.isEmpty(sbprice)) {
                    // Converts the display form to the query form. Example: "100～300" becomes
                    // "100,300", "200以上" becomes "200", and "0～300" becomes "0,300".
                    priceName = sbprice.toString().replace("～", ",").replace("以上", "");
                } else {
                    priceName = "自定义";
                }

                StringBuffer sbyh = new StringBuffer();
                for (SearchBean.Data.DiscountList item : discountlist) {
                    if (item.isOk()) {
                        sbyh.append(item.getDiscountID() + ",");
                        item.setOkLast(true);
                    } else {
                        item.setOkLast(false);
                    }
                }
                if (!TextUtils.isEmpty(sbyh)) {
                    sbyh.setLength(sbyh.length() - 1);
                    discount = sbyh.toString();
                    discountNames = t_yh_name.getText().toString();
                } else {
                    discount = null;
                    discountNames = "可多选";
                }

                StringBuffer sbps = new StringBuffer();
                for (SearchBean.Data.CrossList item : crossList) {
                    if (item.isOk()) {
                        sbps.append(item.getCrossID() + ",");
                        item.setOkLast(true);
                    } else {
                        item.setOkLast(false);
                    }
                }
                if (!TextUtils.isEmpty(sbps)) {
                    sbps.setLength(sbps.length() - 1);
                    cross = sbps.toString();
                    crossNames = t_ps_name.getText().toString();
                } else {
                    cross = null;
                    crossNames = "单选";
                }

                // Callers marked this way keep the country or brand from the intent, whatever was
                // picked in the drawer.
                if ("fromGlobalGoodsAtv".equals(isFrom)) {
                    country = countryTmp;
                }
                if ("fromH5".equals(isFrom)) {
                    brand = brandTmp;
                }
                // Page 1 makes the response clear the old products before showing the filtered
                // ones.
                pageNum = 1;
                loadData(true, StringHttpResponseHandler.DialogLoadingType.HTTP1);
                mdrawerLayout.closeDrawers();
                break;
            // Confirms the open filter list: checked flags become ok, the summary label shows the
            // checked names, and the panel returns to the summary. On the summary panel it closes
            // the drawer instead.
            case R.id.b_opt_ok2:
                if (option == 1) {
                    if (div_opt.getVisibility() == View.VISIBLE) {
                        div_opt.setVisibility(View.GONE);
                        div_o.setVisibility(View.VISIBLE);
                        navbar_title2.setText("筛选");
                        StringBuffer sb2 = new StringBuffer();
                        for (SearchBean.Data.CountryList item : contryList) {
                            if (item.isChecked()) {
                                // Names are joined with a trailing space each, e.g. "A B "; an
                                // empty result shows the placeholder.
                                sb2.append(item.getCountryName() + " ");
                                item.setOk(true);
                            } else {
                                item.setOk(false);
                            }
                        }
                        if (!TextUtils.isEmpty(sb2)) {
                            t_ssd_names.setText(sb2);
                        } else {
                            t_ssd_names.setText("可多选");
                        }
                    } else {
                        mdrawerLayout.closeDrawers();
                    }
                } else if (option == 2) {
                    if (div_opt.getVisibility() == View.VISIBLE) {
                        div_opt.setVisibility(View.GONE);
                        div_o.setVisibility(View.VISIBLE);
                        navbar_title2.setText("筛选");
                        StringBuffer sb2 = new StringBuffer();
                        for (SearchBean.Data.BrandList item : brandList) {
                            if (item.isChecked()) {
                                sb2.append(item.getBrandName() + " ");
                                item.setOk(true);
                            } else {
                                item.setOk(false);
                            }
                        }
                        if (!TextUtils.isEmpty(sb2)) {
                            // Long brand summaries are cut to 24 characters plus "...", as in
                            // optionClick.
                            if (sb2.length() > 24) {
                                t_pp_names.setText(sb2.substring(0, 24) + "...");
                            } else {
                                t_pp_names.setText(sb2);
                            }
                        } else {
                            t_pp_names.setText("可多选");
                        }
                    } else {
                        mdrawerLayout.closeDrawers();
                    }
                } else if (option == 3) {
                    // The keyboard is hidden before leaving the price inputs.
                    hideSoftInputView();
                    if (div_opt.getVisibility() == View.VISIBLE) {
                        StringBuffer sb2 = new StringBuffer();
                        // Custom mode: both inputs empty leaves custom mode and clears the price;
                        // both filled needs max above min; only a maximum gives "0～max"; only a
                        // minimum gives "min以上".
                        if (isDiseable) {
                            isDiseable2 = true;
                            if (TextUtils.isEmpty(edt_max_price.getText()) && TextUtils.isEmpty(edt_min_price.getText())) {
                                sb2.append("自定义");
                                div_opt.setVisibility(View.GONE);
                                div_o.setVisibility(View.VISIBLE);
                                navbar_title2.setText("筛选");
                                isDiseable = false;
                                isDiseable2 = false;
                                for (SearchBean.Data.PriceList item : priceList) {
                                    item.setChecked(false);
                                    item.setOk(false);
                                }
                            } else if (!TextUtils.isEmpty(edt_max_price.getText()) && !TextUtils.isEmpty(edt_min_price.getText())) {

                                // Both inputs are read as whole numbers.
                                int min = Integer.parseInt(edt_min_price.getText().toString());
                                int max = Integer.parseInt(edt_max_price.getText().toString());
                                // Equal or reversed values, e.g. 300 and 300, show a toast and
                                // keep the list open with the summary label unchanged.
                                if (max > min) {
                                    sb2.append(edt_min_price.getText() + "～" + edt_max_price.getText());
                                    div_opt.setVisibility(View.GONE);
                                    div_o.setVisibility(View.VISIBLE);
                                    navbar_title2.setText("筛选");
                                } else {
                                    showToast("最高价格不能下于最低价格");
                                }
                            } else if (!TextUtils.isEmpty(edt_max_price.getText())) {
                                sb2.append("0～" + edt_max_price.getText());
                                div_opt.setVisibility(View.GONE);
                                div_o.setVisibility(View.VISIBLE);
                                navbar_title2.setText("筛选");
                            } else if (!TextUtils.isEmpty(edt_min_price.getText())) {
                                sb2.append(edt_min_price.getText() + "以上");
                                div_opt.setVisibility(View.GONE);
                                div_o.setVisibility(View.VISIBLE);
                                navbar_title2.setText("筛选");
                            }
                        } else {
                            // Preset mode: the checked row becomes ok, with an open-ended range
                            // such as "500" written as "500以上".
                            isDiseable2 = false;
                            div_opt.setVisibility(View.GONE);
                            div_o.setVisibility(View.VISIBLE);
                            navbar_title2.setText("筛选");
                            for (SearchBean.Data.PriceList item : priceList) {
                                if (item.isChecked()) {
                                    if (!item.getPriceRange().contains(",")) {
                                        sb2.append(item.getPriceRange() + "以上");
                                    } else {
                                        sb2.append(item.getPriceRange());
                                    }
                                    item.setOk(true);
                                } else {
                                    item.setOk(false);
                                }
                            }
                        }
                        // Any commas in a preset range are shown as "～", e.g. "100,200" becomes
                        // "100～200".
                        if (!TextUtils.isEmpty(sb2)) {
                            t_price_name.setText(sb2.toString().replace(",", "～"));
                        } else {
                            t_price_name.setText("自定义");
                        }
                    } else {
                        mdrawerLayout.closeDrawers();
                    }
                } else if (option == 4) {
                    if (div_opt.getVisibility() == View.VISIBLE) {
                        div_opt.setVisibility(View.GONE);
                        div_o.setVisibility(View.VISIBLE);
                        navbar_title2.setText("筛选");
                        StringBuffer sb2 = new StringBuffer();
                        for (SearchBean.Data.DiscountList item : discountlist) {
                            if (item.isChecked()) {
                                sb2.append(item.getDiscountName() + " ");
                                item.setOk(true);
                            } else {
                                item.setOk(false);
                            }
                        }
                        if (!TextUtils.isEmpty(sb2)) {
                            t_yh_name.setText(sb2);
                        } else {
                            t_yh_name.setText("可多选");
                        }
                    } else {
                        mdrawerLayout.closeDrawers();
                    }
                } else if (option == 5) {
                    if (div_opt.getVisibility() == View.VISIBLE) {
                        div_opt.setVisibility(View.GONE);
                        div_o.setVisibility(View.VISIBLE);
                        navbar_title2.setText("筛选");
                        StringBuffer sb2 = new StringBuffer();
                        for (SearchBean.Data.CrossList item : crossList) {
                            if (item.isChecked()) {
                                sb2.append(item.getCrossName() + " ");
                                item.setOk(true);
                            } else {
                                item.setOk(false);
                            }
                        }
                        if (!TextUtils.isEmpty(sb2)) {
                            t_ps_name.setText(sb2);
                        } else {
                            t_ps_name.setText("单选");
                        }
                    } else {
                        mdrawerLayout.closeDrawers();
                    }
                }
                break;
        }
    }

    /**
     * Back follows the drawer's levels: from a filter list to the summary, from the summary to
     * closed, and only with the drawer closed does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        if (mdrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            if (div_opt.getVisibility() == View.VISIBLE) {
                div_opt.setVisibility(View.GONE);
                div_o.setVisibility(View.VISIBLE);
                navbar_title2.setText("筛选");
            } else {
                mdrawerLayout.closeDrawers();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Hides the chip area and all five chip slots, looked up by the names "d_n_0" to "d_n_4".
     */
    void hideOptBrand() {
        d_head.setVisibility(View.GONE);
        for (int y = 0; y < 5; y++) {
            int vId = getResources().getIdentifier("d_n_" + y, "id", getContext().getPackageName());
            View itemView = brandHeadView.findViewById(vId);
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one chip slot per checked brand, in brandList order, and shows the chip area when at
     * least one is checked; the five-brand cap in the tap handler keeps the slot index within
     * range.
     */
    void showHeadOptBrand() {
        int i = 0;

        for (SearchBean.Data.BrandList item : brandList) {
            if (item.isChecked()) {
                d_head.setVisibility(View.VISIBLE);
                {
                    int vId = getResources().getIdentifier("d_n_" + i, "id", getContext().getPackageName());
                    int t_n = getResources().getIdentifier("t_n_" + i, "id", getContext().getPackageName());
                    int img_n = getResources().getIdentifier("img_n_" + i, "id", getContext().getPackageName());
                    View itemView = brandHeadView.findViewById(vId);
                    View viewImgN = brandHeadView.findViewById(img_n);
                    TextView viewTn = (TextView) brandHeadView.findViewById(t_n);
                    itemView.setVisibility(View.VISIBLE);
                    viewTn.setText(item.getBrandName());
                    viewImgN.setTag(item);
                    i++;
                }
            }
        }
    }
}
