/*
 * Shows the top part of a product detail screen, built from a product JSON passed in the fragment
 * arguments: the image slider, code and name, the brand block, a price or price range, an optional
 * timed discount, suggested products and a review count. It also builds a bottom dialog for
 * choosing up to two spec values. In that dialog two adapters share spec1Str and spec2Str, refresh
 * each other on every tap, and update the dialog's price, picture, stock and limits text. Adding
 * to the cart posts straight from the page quantity control when the product has no spec
 * dimensions, and opens the dialog otherwise. Both paths post the same request shape and reuse the
 * cart TempID kept on the host activity. initClick runs after operateView because its handlers
 * read the arrays, views and dialog that operateView fills in.
 */
package com.lx.iluxday.ui.view.fragment.goods_detail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseFragment;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.AddShoppingCarStatusObj;
import com.lx.iluxday.ui.home.BoutiqueActivity;
import com.lx.iluxday.ui.view.activity.DiscountAtv;
import com.lx.iluxday.ui.view.activity.EvaluationAtv;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv3;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.ui.view.widget.CustScrollView;
import com.lx.iluxday.ui.view.widget.NumberDownUpView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;

/**
 * The fragment expects GoodsDetailAtv3 as its host and casts to it. The cart button and cart badge
 * it drives live in the host's layout, while the views bound below come from goods_top_fge.
 */
@AtyFragInject(viewId = R.layout.goods_top_fge)
public class GoodsTopFge extends BaseFragment {

    /**
     * Host activity, cast in operateView. It keeps the cart TempID between adds and exposes the
     * share button right and the collect button v_collect, which this fragment wires up.
     */
    GoodsDetailAtv3 goodsDetailAtv;

    //跳转参数
    String BrandID;
    /**
     * Read from the arguments. It keys the review request, the share link, the collect URL and the
     * evaluation screen.
     */
    String ProductID;
    /**
     * BannerInfoID and PromDiscountID come from the first PromDiscountInfoList entry and are only
     * forwarded to DiscountAtv. PromDiscountID stays 0 when the product has no discount entry.
     */
    String BannerInfoID;
    int PromDiscountID;

    /**
     * Kept as fields because the share click handler reads ProductName after setup has finished.
     */
    String ProductCode, ProductName;

    /**
     * All four arrays come straight from productInfo. Suggest feeds the suggestion list, ImageList
     * feeds the slider and the fallback pictures, and PriceList holds per-item prices keyed by
     * ProductItemID. ItemImgList holds per-item pictures keyed the same way. fastjson returns null
     * for any of them whose key is absent.
     */
    JSONArray suggestArray, ImageList, PriceList, ItemImgList;

    /**
     * Image carousel whose auto-cycling follows onResume and onStop.
     */
    @BindView(R.id.slider)
    SliderLayout sliderLayout;
    @BindView(R.id.v_iscrossborder)
    ImageView v_iscrossborder;
    @BindView(R.id.v_product_code)
    TextView v_product_code;
    @BindView(R.id.v_product_name)
    TextView v_product_name;
    /**
     * Regular-price line, made visible only while a discount applies and hidden again when the
     * countdown finishes.
     */
    @BindView(R.id.v_normal_price)
    TextView v_normal_price;
    /**
     * Main price or price range on the page. When a selection is cleared in the dialog, its text
     * is copied into the dialog price.
     */
    @BindView(R.id.v_now_day_price)
    TextView v_now_day_price;
    @BindView(R.id.v_send_address)
    TextView v_send_address;
    @BindView(R.id.v_brand_country)
    TextView v_brand_country;
    @BindView(R.id.v_brand_name)
    TextView v_brand_name;
    @BindView(R.id.v_country)
    TextView v_country;
    @BindView(R.id.v_brand_img)
    ImageView v_brand_img;

    @BindView(R.id.v_goods_list)
    RecyclerView v_goods_list;

    /**
     * Countdown text, rewritten once a second by countDownTimer.
     */
    @BindView(R.id.v_discount_time)
    TextView v_discount_time;

    /**
     * Discount title, hidden when the discount entry has an empty Title.
     */
    @BindView(R.id.v_discount_title)
    TextView v_discount_title;

    @BindView(R.id.v_discount_name)
    TextView v_discount_name;
    //折扣
    @BindView(R.id.div_discount_info)
    RelativeLayout div_discount_info;

    //数量加减
    @BindView(R.id.v_number_down_up)
    NumberDownUpView v_number_down_up;

    /**
     * Purchase-limit text of the page discount, hidden when the discount sets no limits.
     */
    @BindView(R.id.v_min_max)
    TextView v_min_max;
    //加入购物车按钮
    Button tv_good_detail_shop_cart;

    /**
     * Brand description, cut to 134 characters until the toggle below expands it.
     */
    @BindView(R.id.v_brand_desc)
    TextView v_brand_desc;

    /**
     * Toggle arrow for the brand text. Its tag holds 0 while the text is collapsed and 1 while it
     * is expanded.
     */
    @BindView(R.id.v_brand_desc_more)
    ImageView v_brand_desc_more;

    /**
     * Header of the suggestions section, shown only when Suggest has at least one entry.
     */
    @BindView(R.id.v_you_like)
    View v_you_like;

    /**
     * Review count label, filled by getEvaluatCount. Tapping it opens the reviews screen.
     */
    @BindView(R.id.evalua_num)
    TextView evalua_num;

    /**
     * Page-level quantity row. It is visible only for products without spec dimensions, because
     * products with specs pick the quantity in the dialog.
     */
    @BindView(R.id.num_opt)
    LinearLayout numOpt;

    /**
     * Cart count badge from the host layout. After a successful add, the chosen quantity is added
     * to its text unless it reads 99+.
     */
    TextView iv_shopping_num_tips;

    /**
     * Discount countdown, kept as a field so onDestroy can cancel it.
     */
    CountDownTimer countDownTimer;

    /**
     * Scroll container that is moved when the brand text is expanded.
     */
    @BindView(R.id.cust_scrollview)
    CustScrollView cust_scrollview;

    /**
     * Parses the productInfo argument once and fills every section of the page and the spec dialog
     * from it. All of that runs inside one try, so an exception is logged and the setup after the
     * failing step is skipped. getEvaluatCount and initClick run afterwards in every case. With an
     * empty productInfo, only the suggestion adapter and the share handler are set up before those
     * two calls.
     */
    @Override
    public void operateView() {
        super.operateView();

        // Precondition: the host must be GoodsDetailAtv3. This cast sits outside the try, so any
        // other host throws ClassCastException here.
        goodsDetailAtv = (GoodsDetailAtv3) getActivity();
        // Both views belong to the activity layout, so they are looked up there rather than bound
        // from the fragment view.
        tv_good_detail_shop_cart = (Button) getActivity().findViewById(R.id.tv_good_detail_shop_cart);
        iv_shopping_num_tips = (TextView) getActivity().findViewById(R.id.iv_shopping_num_tips);

        // getArguments must be non-null. ProductID is read as a plain id, and productInfo carries
        // the whole product JSON as one string.
        ProductID = getArguments().getString("ProductID");
        String productInfo = getArguments().getString("productInfo");

        try {
            if (!TextUtils.isEmpty(productInfo)) {
                productInfoJo = JSON.parseObject(productInfo);
                PriceList = productInfoJo.getJSONArray("PriceList");
                ItemImgList = productInfoJo.getJSONArray("ItemImgList");
                suggestArray = productInfoJo.getJSONArray("Suggest");
                ImageList = productInfoJo.getJSONArray("ImageList");
                // getIntValue yields 0 when the key is absent. This product-level stock is handed
                // to both quantity controls through setGoods_storage until a spec choice replaces
                // it.
                OnLineQty = productInfoJo.getIntValue("OnLineQty");
                v_number_down_up.setGoods_storage(OnLineQty);

                // ProspecList holds the names of the spec dimensions, and the code handles its
                // size as 0, 1 or 2 for the layout and the validation. ProductProspecList holds
                // one row per sellable item, with Prospec1, Prospec2, ProductItemID and OnLineQty.
                ProspecList = productInfoJo.getJSONArray("ProspecList");
                ProductProspecList = productInfoJo.getJSONArray("ProductProspecList");

                //推荐
                if (suggestArray == null || suggestArray.size() < 1) {
                    v_you_like.setVisibility(View.GONE);
                } else {
                    v_you_like.setVisibility(View.VISIBLE);
                }

                // 对话框
                addBuyCarDialogView = LayoutInflater.from(getContext()).inflate(R.layout.add_buy_car_dialog, null);
                v_submit = (TextView) addBuyCarDialogView.findViewById(R.id.v_submit);
                tv_norms_1 = (TextView) addBuyCarDialogView.findViewById(R.id.tv_norms_1);
                tv_norms_2 = (TextView) addBuyCarDialogView.findViewById(R.id.tv_norms_2);
                v_sto_spec = (TextView) addBuyCarDialogView.findViewById(R.id.v_sto_spec);
                buyCarPrice = (TextView) addBuyCarDialogView.findViewById(R.id.v_price);
                buyCarDiscountTitle = (TextView) addBuyCarDialogView.findViewById(R.id.v_discount_title);

                buy_car_goods_img = (ImageView) addBuyCarDialogView.findViewById(R.id.buy_car_goods_img);
                //数量加减
                buy_car_number_down_up_view = (NumberDownUpView) addBuyCarDialogView.findViewById(R.id.buy_car_number_down_up_view);
                buy_car_number_down_up_view.setGoods_storage(OnLineQty);

                // The dialog takes its look from the MyDialogBottom style. Full width and bottom
                // gravity are applied each time initClick shows it.
                addBuyCarDialog = new Dialog(getContext(), R.style.MyDialogBottom);
                addBuyCarDialog.setContentView(addBuyCarDialogView);

                v_spec1 = (RecyclerView) addBuyCarDialogView.findViewById(R.id.v_spec1);
                v_spec2 = (RecyclerView) addBuyCarDialogView.findViewById(R.id.v_spec2);
                // Both spec grids lay out three buttons per row.
                v_spec1.setLayoutManager(new GridLayoutManager(getContext(), 3));
                v_spec2.setLayoutManager(new GridLayoutManager(getContext(), 3));

                // The small version of the first image becomes the dialog's default picture, and
                // it is restored whenever a spec selection is cleared.
                if (ImageList != null && ImageList.size() > 0) {
                    smallImageSrc = ImageList.getJSONObject(0).getString("smallImageSrc");
                    F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                }

                addBuyCarDialogView.findViewById(R.id.v_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addBuyCarDialog.dismiss();
                    }
                });
                // Submits the dialog's choice: it checks that each required dimension has a value,
                // normalizes the quantity, maps the selection to a ProductItemID and posts one
                // cart line.
                addBuyCarDialogView.findViewById(R.id.v_submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //验证
                        if (ProspecList.size() == 2) {
                            if (TextUtils.isEmpty(spec1Str)) {
                                showToast("请选择" + tv_norms_1.getText());
                                return;
                            }
                            if (TextUtils.isEmpty(spec2Str)) {
                                showToast("请选择" + tv_norms_2.getText());
                                return;
                            }
                        } else if (ProspecList.size() == 1) {
                            if (TextUtils.isEmpty(spec1Str)) {
                                showToast("请选择" + tv_norms_1.getText());
                                return;
                            }
                        }

                        JSONObject jo = new JSONObject();
                        JSONObject rs = new JSONObject();
                        JSONArray js = new JSONArray();

                        // The box text itself is rewritten, so Quantity and the later badge update
                        // both read the normalized value. An empty box or any value below 1
                        // becomes 1.
                        if ("".equals(buy_car_number_down_up_view.getEtAmount().getText().toString())) {
                            buy_car_number_down_up_view.getEtAmount().setText("1");
                        } else {
                            String numStr = buy_car_number_down_up_view.getEtAmount().getText().toString();
                            if (Integer.parseInt(numStr) < 1) {
                                buy_car_number_down_up_view.getEtAmount().setText("1");
                            }
                        }

                        jo.put("Quantity", buy_car_number_down_up_view.getEtAmount().getText().toString());

                        // With no spec2 chosen, the first row whose Prospec1 matches wins.
                        // Otherwise both values must match, so spec1Str M with spec2Str red picks
                        // the row whose Prospec1 is M and Prospec2 is red.
                        String ProductItemID = null;
                        for (int i = 0; i < ProductProspecList.size(); i++) {
                            JSONObject tm = ProductProspecList.getJSONObject(i);
                            String Prospec1 = tm.getString("Prospec1");
                            String Prospec2 = tm.getString("Prospec2");

                            if (TextUtils.isEmpty(spec2Str)) {
                                if (Prospec1.equals(spec1Str)) {
                                    ProductItemID = tm.getString("ProductItemID");
                                    break;
                                }
                            } else {
                                if (Prospec1.equals(spec1Str) && Prospec2.equals(spec2Str)) {
                                    ProductItemID = tm.getString("ProductItemID");
                                    break;
                                }
                            }


                        }
                        // Falls back to the product-level ProductItemID when no row matched, which
                        // covers an empty ProductProspecList.
                        if (TextUtils.isEmpty(ProductItemID)) {
                            ProductItemID = productInfoJo.getString("ProductItemID");
                        }

                        jo.put("ID", ProductItemID);
                        js.add(jo);

                        // TempID comes from the previous successful add, stored on the host, so
                        // repeat adds go to the same cart. The first add sends an empty string.
                        if (goodsDetailAtv.getTempID() != null) {
                            rs.put("TempID", goodsDetailAtv.getTempID().TempID);
                        } else {
                            rs.put("TempID", "");
                        }
                        rs.put("CustomerID", getUserData().getCustomerID());
                        rs.put("ItemList", js);

                        // The request body holds TempID, CustomerID and ItemList, where ItemList
                        // contains one object with Quantity and ID.
                        HttpClient.post("UIProduct/AddShopping", rs.toJSONString(), new StringHttpResponseHandler(getContext(), true) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                super.onSuccess(statusCode, headers, responseString);
                                try {
                                    if (!TextUtils.isEmpty(responseString)) {
                                        JSONObject jo = JSON.parseObject(responseString);
                                        int code = jo.getIntValue("code");
                                        // Code 0 means success. Any other code shows the server's
                                        // desc text as a toast.
                                        if (code == 0) {
                                            // Only a successful add closes the dialog, so a
                                            // failure leaves it open behind the toast.
                                            addBuyCarDialog.dismiss();
                                            showToast("加入购物车成功");
                                            AddShoppingCarStatusObj status = new AddShoppingCarStatusObj();
                                            JSONObject data = jo.getJSONObject("data");
                                            status.Status = data.getString("Status");
                                            status.TempID = data.getString("TempID");


                                            // The returned TempID replaces the host's copy, so the
                                            // next add reuses it.
                                            goodsDetailAtv.setTempID(status);
                                            // icon tips
                                            String tips = iv_shopping_num_tips.getText().toString();
                                            iv_shopping_num_tips.setVisibility(View.VISIBLE);
                                            if (!"99+".equals(tips)) {
                                                String num = buy_car_number_down_up_view.getEtAmount().getText().toString();
                                                try {
                                                    int allNum;
                                                    if (TextUtils.isEmpty(tips)) {
                                                        allNum = Integer.parseInt(num);
                                                    } else {
                                                        allNum = Integer.parseInt(tips) + Integer.parseInt(num);
                                                    }
                                                    iv_shopping_num_tips.setText(allNum + "");
                                                    // The host's getShoppingCar(0) is reached only after
                                                    // the badge was updated, so a 99+ badge or a parse
                                                    // failure skips it.
                                                    goodsDetailAtv.getShoppingCar(0);

                                                } catch (Exception e) {
                                                    Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));

                                                }
                                            }


                                        } else {
                                            String desc = jo.getString("desc");
                                            showToast(desc);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }
                });

                // Products with spec dimensions hide the page quantity row and take the quantity
                // from the dialog. The label texts come from ProspecList, and tv_norms_2 is shown
                // only for a second dimension.
                if (ProspecList.size() > 0) {
                    numOpt.setVisibility(View.GONE);
                    tv_norms_1.setText(ProspecList.getString(0));
                    if (ProspecList.size() > 1) {
                        tv_norms_2.setVisibility(View.VISIBLE);
                        tv_norms_2.setText(ProspecList.getString(1));
                    }

                } else {
                    // Without dimensions the page row is used. A stock below 1 disables the cart
                    // button and shows the sold-out label; otherwise the button is enabled and the
                    // quantity starts at 1.
                    numOpt.setVisibility(View.VISIBLE);
                    if (OnLineQty < 1) {
                        tv_good_detail_shop_cart.setEnabled(false);
                        tv_good_detail_shop_cart.setText("已售罄");
                    } else {
                        tv_good_detail_shop_cart.setEnabled(true);
                        tv_good_detail_shop_cart.setText("加入购物车");
                        v_number_down_up.setText("1");
                    }

                }


                // Collects the distinct values of each dimension. Prospec2List stays empty when
                // there is only one dimension, so the second grid then has no buttons.
                final List<String> Prospec1List = new ArrayList<>();
                List<String> Prospec2List = new ArrayList<>();
                for (int i = 0; i < ProductProspecList.size(); i++) {
                    JSONObject tm = ProductProspecList.getJSONObject(i);
                    String Prospec1 = tm.getString("Prospec1");
                    String Prospec2 = tm.getString("Prospec2");
                    int OnLineQtySepc = tm.getIntValue("OnLineQty");
                    // Adds each item's stock to OnLineQty, which already holds the product-level
                    // figure. The total is read only by the sold-out check just below.
                    OnLineQty = OnLineQty + OnLineQtySepc;
                    if (!Prospec1List.contains(Prospec1)) {
                        Prospec1List.add(Prospec1);
                    }
                    if (ProspecList.size() > 1 && !Prospec2List.contains(Prospec2)) {
                        Prospec2List.add(Prospec2);
                    }
                }

                // A product with dimensions is therefore shown as sold out only when the
                // product-level and per-item stock together are below 1.
                if (OnLineQty < 1) {
                    tv_good_detail_shop_cart.setEnabled(false);
                    tv_good_detail_shop_cart.setText("已售罄");
                }

                // Values are sorted in natural string order, so XL, M and L are shown as L, M, XL.
                Collections.sort(Prospec1List);
                Collections.sort(Prospec2List);


                // Adapter for the first dimension. Each button's enabled state depends on spec2Str
                // and on item stock, so a tap in the second grid calls notifyDataSetChanged on it
                // to refresh.
                spec1ViewHolderAdapter = new RecyclerView.Adapter<Spec1ViewHolder>() {
                    @Override
                    public Spec1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_top_frg_spec_item, null);
                        Spec1ViewHolder spec1ViewHolder = new Spec1ViewHolder(itemView);
                        return spec1ViewHolder;
                    }

                    @Override
                    public void onBindViewHolder(Spec1ViewHolder holder, int position) {

                        // The selected state is rebuilt from spec1Str on every bind, so a recycled
                        // button never keeps another value's selection.
                        final String spec = Prospec1List.get(position);
                        holder.v_spec.setEnabled(true);
                        if (spec.equals(spec1Str)) {
                            holder.v_spec.setSelected(true);
                        } else {
                            holder.v_spec.setSelected(false);
                        }
                        // With spec2 chosen, the button starts disabled. It is enabled only when a
                        // row pairs this value with spec2Str and has a nonzero OnLineQty, so a
                        // value with no such row stays disabled.
                        if (!TextUtils.isEmpty(spec2Str)) {
                            holder.v_spec.setEnabled(false);
                            for (int i = 0; i < ProductProspecList.size(); i++) {
                                JSONObject tm = ProductProspecList.getJSONObject(i);
                                String Prospec1 = tm.getString("Prospec1");
                                String Prospec2 = tm.getString("Prospec2");
                                if (spec.equals(Prospec1) && Prospec2.equals(spec2Str)) {
                                    int OnLineQtySepc = tm.getIntValue("OnLineQty");
                                    if (OnLineQtySepc == 0) {
                                        holder.v_spec.setEnabled(false);
                                    } else {
                                        holder.v_spec.setEnabled(true);
                                    }
                                    break;
                                }
                            }
                        } else {
                            // With no spec2 chosen and at most one dimension, the stock of all
                            // rows with this value is summed, and the button is disabled at 0. For
                            // example, rows M with 0 and M with 3 sum to 3, so M stays enabled.
                            // With two dimensions and nothing picked in spec2, every button stays
                            // enabled.
                            if (ProspecList.size() <= 1) {
                                int spec1StoreBum = 0;
                                for (int i = 0; i < ProductProspecList.size(); i++) {
                                    JSONObject tm = ProductProspecList.getJSONObject(i);
                                    String Prospec1 = tm.getString("Prospec1");
                                    if (spec.equals(Prospec1)) {
                                        int OnLineQtySepc = tm.getIntValue("OnLineQty");
                                        spec1StoreBum = spec1StoreBum + OnLineQtySepc;
                                    }
                                }
                                if (spec1StoreBum == 0) {
                                    holder.v_spec.setEnabled(false);
                                } else {
                                    holder.v_spec.setEnabled(true);
                                }
                            }

                        }

                        holder.v_spec.setText(spec);
                        holder.v_spec.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Single selection: isSelected is read before every visible button
                                // is cleared. Tapping the selected button therefore deselects it,
                                // and tapping another button moves the selection there.
                                boolean isSelected = v.isSelected();

                                // Only the children the layout manager currently holds are
                                // cleared. Off-screen buttons get their state at bind time from
                                // spec1Str.
                                GridLayoutManager gridLayoutManager = (GridLayoutManager) v_spec1.getLayoutManager();
                                for (int i = 0; i < gridLayoutManager.getChildCount(); i++) {
                                    View parent = gridLayoutManager.getChildAt(i);
                                    Button btn = (Button) parent.findViewById(R.id.v_spec);
                                    btn.setSelected(false);
                                }
                                Button btn = (Button) v;
                                v.setSelected(!isSelected);
                                //修改价格
                                if (v.isSelected()) {
                                    spec1Str = btn.getText().toString();
                                    double maxPrice = outPrice;
                                    double minPrice = outPrice;
                                    int flag = 0;
                                    for (int i = 0; i < ProductProspecList.size(); i++) {
                                        JSONObject tm = ProductProspecList.getJSONObject(i);
                                        String Prospec1 = tm.getString("Prospec1");
                                        if (spec1Str.equals(Prospec1)) {
                                            String ProductItemID = tm.getString("ProductItemID");
                                            int num = tm.getIntValue("OnLineQty");
                                            if (num > 0) {
                                                for (int d = 0; d < PriceList.size(); d++) {
                                                    JSONObject priceObj = PriceList.getJSONObject(d);
                                                    String ProductItemIDPrice = priceObj.getString("ProductItemID");
                                                    if (ProductItemID.equals(ProductItemIDPrice)) {
                                                        double priceTmp = priceObj.getDouble("Price");
                                                        flag++;
                                                        if (flag == 1) {
                                                            maxPrice = priceTmp;
                                                            minPrice = priceTmp;
                                                        }
                                                        if (minPrice > priceTmp) {
                                                            minPrice = priceTmp;
                                                        }
                                                        if (maxPrice < priceTmp) {
                                                            maxPrice = priceTmp;
                                                        }


                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    if (minPrice < maxPrice) {
                                        buyCarPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(minPrice)) + " - " + "￥" + S.moneyNumFormat(S.fiveUpDouble(maxPrice)));
                                    } else {
                                        buyCarPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(minPrice)));
                                    }

                                } else {
                                    // On deselect the price falls back to the price saved when the
                                    // dialog opened if there is one dimension, and to the page
                                    // price text otherwise. If spec2 is still chosen, the range
                                    // over its in-stock items replaces that fallback.
                                    spec1Str = null;
                                    if (ProspecList.size() <= 1) {
                                        buyCarPrice.setText(singleSpecPriceSpce);
                                    } else {
                                        buyCarPrice.setText(v_now_day_price.getText());
                                    }
                                    // productItemId is cleared, so the discount lookup below finds
                                    // no entry until a full item is resolved again.
                                    productItemId = null;
                                    F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                                    if (!TextUtils.isEmpty(spec2Str)) {

                                        double maxPrice = outPrice;
                                        double minPrice = outPrice;
                                        int flag = 0;
                                        for (int i = 0; i < ProductProspecList.size(); i++) {
                                            JSONObject tm = ProductProspecList.getJSONObject(i);
                                            String Prospec2 = tm.getString("Prospec2");
                                            if (spec2Str.equals(Prospec2)) {
                                                String ProductItemID = tm.getString("ProductItemID");
                                                int num = tm.getIntValue("OnLineQty");
                                                if (num > 0) {
                                                    for (int d = 0; d < PriceList.size(); d++) {
                                                        JSONObject priceObj = PriceList.getJSONObject(d);
                                                        String ProductItemIDPrice = priceObj.getString("ProductItemID");
                                                        if (ProductItemID.equals(ProductItemIDPrice)) {
                                                            double priceTmp = priceObj.getDouble("Price");
                                                            flag++;
                                                            if (flag == 1) {
                                                                maxPrice = priceTmp;
                                                                minPrice = priceTmp;
                                                            }
                                                            if (minPrice > priceTmp) {
                                                                minPrice = priceTmp;
                                                            }
                                                            if (maxPrice < priceTmp) {
                                                                maxPrice = priceTmp;
                                                            }

                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        if (minPrice < maxPrice) {
                                            buyCarPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(minPrice)) + " - " + "￥" + S.moneyNumFormat(S.fiveUpDouble(maxPrice)));
                                        } else {
                                            buyCarPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(minPrice)));
                                        }
                                    }

                                }

                                // Recomputes the stock for the current choice in a local that
                                // shadows the field. With at most one dimension, every row
                                // matching spec1Str adds its stock and sets the price and picture,
                                // so the last matching row's values remain. With two dimensions,
                                // only the first row that also matches spec2Str does this, and the
                                // loop stops there. After a deselect nothing matches, and the
                                // stock stays 0.
                                int OnLineQty = 0;
                                for (int i = 0; i < ProductProspecList.size(); i++) {
                                    JSONObject tm = ProductProspecList.getJSONObject(i);
                                    String Prospec1 = tm.getString("Prospec1");
                                    String Prospec2 = tm.getString("Prospec2");
                                    if (Prospec1.equals(spec1Str)) {

                                        String ProductItemID = tm.getString("ProductItemID");
                                        int num = tm.getIntValue("OnLineQty");


                                        if(Prospec1List==null||ProspecList.size()<=1){
                                            OnLineQty = OnLineQty + num;
                                            boolean imgFlag = false;
                                            // Records productItemId and shows the exact price of
                                            // the matched item, then looks for that item's own
                                            // picture in ItemImgList.
                                            for (int a = 0; a < PriceList.size(); a++) {
                                                JSONObject pjo = PriceList.getJSONObject(a);
                                                String ProductItemIDPjo = pjo.getString("ProductItemID");
                                                if (ProductItemID.equals(ProductItemIDPjo)) {
                                                    productItemId = ProductItemID;
                                                    double pricePjo = pjo.getDouble("Price");
                                                    buyCarPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(pricePjo)));
                                                    if (ItemImgList != null) {
                                                        for (int b = 0; b < ItemImgList.size(); b++) {
                                                            JSONObject itemImgObj = ItemImgList.getJSONObject(b);
                                                            String ProductItemIDItemImg = itemImgObj.getString("ProductItemID");
                                                            if (ProductItemID.equals(ProductItemIDItemImg)) {
                                                                String PictureUrlItemImg = itemImgObj.getString("PictureUrl");
                                                                F.loadImageGoodsPicDefault(PictureUrlItemImg, buy_car_goods_img);
                                                                imgFlag = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            }

                                            // Falls back to the first ImageList picture when the
                                            // item has no picture of its own.
                                            if (!imgFlag) {
                                                if (ImageList != null && ImageList.size() > 0) {
                                                    String smallImageSrc = ImageList.getJSONObject(0).getString("smallImageSrc");
                                                    F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                                                }
                                            }

                                        }else if (Prospec2.equals(spec2Str)) {
                                            OnLineQty = OnLineQty + num;
                                            boolean imgFlag = false;
                                            for (int a = 0; a < PriceList.size(); a++) {
                                                JSONObject pjo = PriceList.getJSONObject(a);
                                                String ProductItemIDPjo = pjo.getString("ProductItemID");
                                                if (ProductItemID.equals(ProductItemIDPjo)) {
                                                    productItemId = ProductItemID;
                                                    double pricePjo = pjo.getDouble("Price");
                                                    buyCarPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(pricePjo)));
                                                    if (ItemImgList != null) {
                                                        for (int b = 0; b < ItemImgList.size(); b++) {
                                                            JSONObject itemImgObj = ItemImgList.getJSONObject(b);
                                                            String ProductItemIDItemImg = itemImgObj.getString("ProductItemID");
                                                            if (ProductItemID.equals(ProductItemIDItemImg)) {
                                                                String PictureUrlItemImg = itemImgObj.getString("PictureUrl");
                                                                F.loadImageGoodsPicDefault(PictureUrlItemImg, buy_car_goods_img);
                                                                imgFlag = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            }

                                            if (!imgFlag) {
                                                if (ImageList != null && ImageList.size() > 0) {
                                                    String smallImageSrc = ImageList.getJSONObject(0).getString("smallImageSrc");
                                                    F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                                // The limits text and the quantity are reset on every tap, before
                                // the discount for the resolved item is applied.
                                buyCarDiscountTitle.setText("");
                                buy_car_number_down_up_view.setText("1");

                                // The page quantity control also receives the recomputed stock,
                                // not just the dialog's control.
                                v_number_down_up.setGoods_storage(OnLineQty);
                                // Only the discount entry whose ProductItemID equals productItemId
                                // applies, and its limits are joined with semicolons. For example,
                                // BuyFrequency 1, MinNumber 2 and MaxNumber 5 give three parts,
                                // and the quantity box is preset to 2.
                                if(PromDiscountInfo!=null){
                                    for (int i = 0; i < PromDiscountInfo.size(); i++) {
                                        JSONObject promDiscountInfoObj = PromDiscountInfo.getJSONObject(i);
                                        String productItemIdPromDiscountInfoObj = promDiscountInfoObj.getString("ProductItemID");

                                        if (productItemIdPromDiscountInfoObj.equals(productItemId)) {
                                            int MinNumber = promDiscountInfoObj.getIntValue("MinNumber");
                                            int MaxNumber = promDiscountInfoObj.getIntValue("MaxNumber");
                                            int BuyFrequency = promDiscountInfoObj.getIntValue("BuyFrequency");
                                            List<String> strDiscountTitle = new ArrayList<String>();
                                            if (BuyFrequency > 0) {
                                                strDiscountTitle.add("每人仅限" + BuyFrequency + "单");
                                            }
                                            if (MinNumber > 1) {
                                                strDiscountTitle.add("每单最少购买" + MinNumber + "件");
                                                // setIsValidate is switched off while the minimum is
                                                // written and switched back on afterwards.
                                                buy_car_number_down_up_view.setIsValidate(false);
                                                buy_car_number_down_up_view.setText(MinNumber + "");
                                                buy_car_number_down_up_view.setIsValidate(true);
                                            }
                                            if (MaxNumber > 0) {
                                                strDiscountTitle.add("每单最多购买" + MaxNumber + " 件 ");
                                            }
                                            StringBuffer sb = new StringBuffer();
                                            for (int n = 0; n < strDiscountTitle.size(); n++) {
                                                sb.append(strDiscountTitle.get(n));
                                                if (n < strDiscountTitle.size() - 1) {
                                                    sb.append(";");
                                                }
                                            }
                                            buyCarDiscountTitle.setText(sb.toString());
                                            break;
                                        }
                                    }
                                }


                                buy_car_number_down_up_view.setGoods_storage(OnLineQty);
                                // Refreshes the second grid so that its enabled states follow the
                                // new spec1Str.
                                spec2ViewHolderAdapter.notifyDataSetChanged();
                                // The summary line pairs each chosen value with its dimension
                                // label, or asks for a choice when nothing is selected.
                                if (!TextUtils.isEmpty(spec1Str) && !TextUtils.isEmpty(spec2Str)) {
                                    v_sto_spec.setText("已选择" + spec1Str + tv_norms_1.getText() + "," + spec2Str + tv_norms_2.getText());
                                } else if (!TextUtils.isEmpty(spec1Str)) {
                                    v_sto_spec.setText("已选择" + spec1Str + tv_norms_1.getText());
                                } else if (!TextUtils.isEmpty(spec2Str)) {
                                    v_sto_spec.setText("已选择" + spec2Str + tv_norms_2.getText());
                                } else {
                                    v_sto_spec.setText("请选择规格");
                                }


                            }
                        });


                    }

                    @Override
                    public int getItemCount() {
                        return Prospec1List.size();
                    }
                };
                // Counterpart of the first adapter for the second dimension. With no spec1 chosen,
                // every button here is enabled, because this adapter does no per-value stock sum.
                spec2ViewHolderAdapter = new RecyclerView.Adapter<Spec1ViewHolder>() {
                    @Override
                    public Spec1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_top_frg_spec_item, null);
                        Spec1ViewHolder spec1ViewHolder = new Spec1ViewHolder(itemView);
                        return spec1ViewHolder;
                    }

                    @Override
                    public void onBindViewHolder(Spec1ViewHolder holder, int position) {
                        final String spec = Prospec2List.get(position);
                        holder.v_spec.setEnabled(true);
                        if (spec.equals(spec2Str)) {
                            holder.v_spec.setSelected(true);
                        } else {
                            holder.v_spec.setSelected(false);
                        }

                        // With spec1 chosen, a button is enabled only if the row pairing it with
                        // spec1Str has a nonzero stock. A value without such a row stays disabled.
                        if (!TextUtils.isEmpty(spec1Str)) {
                            holder.v_spec.setEnabled(false);
                            for (int i = 0; i < ProductProspecList.size(); i++) {
                                JSONObject tm = ProductProspecList.getJSONObject(i);
                                String Prospec1 = tm.getString("Prospec1");
                                String Prospec2 = tm.getString("Prospec2");
                                if (spec.equals(Prospec2) && Prospec1.equals(spec1Str)) {
                                    int OnLineQtySepc = tm.getIntValue("OnLineQty");
                                    if (OnLineQtySepc == 0) {
                                        holder.v_spec.setEnabled(false);
                                    } else {
                                        holder.v_spec.setEnabled(true);
                                    }
                                    break;
                                }
                            }
                        } else {
                            holder.v_spec.setEnabled(true);
                        }

                        holder.v_spec.setText(spec);
                        holder.v_spec.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the same single-selection toggle as the first grid, applied
                                // to the visible children of v_spec2.
                                boolean isSelected = v.isSelected();
                                GridLayoutManager gridLayoutManager = (GridLayoutManager) v_spec2.getLayoutManager();
                                for (int i = 0; i < gridLayoutManager.getChildCount(); i++) {
                                    View parent = gridLayoutManager.getChildAt(i);
                                    Button btn = (Button) parent.findViewById(R.id.v_spec);
                                    btn.setSelected(false);
                                }

                                Button btn = (Button) v;
                                v.setSelected(!isSelected);
                                double maxPrice;
                                double minPrice;
                                //修改价格
                                if (v.isSelected()) {
                                    // Selecting only records spec2Str. The price, picture and
                                    // stock are worked out in the loop further down.
                                    spec2Str = btn.getText().toString();

                                } else {
                                    // On deselect the page price and the default picture return,
                                    // and productItemId is cleared. If spec1 is still chosen, the
                                    // range over its in-stock items replaces the page price.
                                    spec2Str = null;
                                    buyCarPrice.setText(v_now_day_price.getText());
                                    F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                                    productItemId = null;
                                    if (!TextUtils.isEmpty(spec1Str)) {

                                        maxPrice = outPrice;
                                        minPrice = outPrice;
                                        int flag = 0;
                                        for (int i = 0; i < ProductProspecList.size(); i++) {
                                            JSONObject tm = ProductProspecList.getJSONObject(i);
                                            String Prospec1 = tm.getString("Prospec1");
                                            if (spec1Str.equals(Prospec1)) {
                                                String ProductItemID = tm.getString("ProductItemID");
                                                int num = tm.getIntValue("OnLineQty");
                                                if (num > 0) {
                                                    for (int d = 0; d < PriceList.size(); d++) {
                                                        JSONObject priceObj = PriceList.getJSONObject(d);
                                                        String ProductItemIDPrice = priceObj.getString("ProductItemID");
                                                        if (ProductItemID.equals(ProductItemIDPrice)) {
                                                            double priceTmp = priceObj.getDouble("Price");
                                                            flag++;
                                                            if (flag == 1) {
                                                                maxPrice = priceTmp;
                                                                minPrice = priceTmp;
                                                            }
                                                            if (minPrice > priceTmp) {
                                                                minPrice = priceTmp;
                                                            }
                                                            if (maxPrice < priceTmp) {
                                                                maxPrice = priceTmp;
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        if (minPrice < maxPrice) {
                                            buyCarPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(minPrice)) + " - " + "￥" + S.moneyNumFormat(S.fiveUpDouble(maxPrice)));
                                        } else {
                                            buyCarPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(minPrice)));
                                        }
                                    }
                                }

                                // In-stock rows matching spec2Str widen a price range that is
                                // written to the dialog after each match, so the text covers all
                                // rows scanned so far. If spec1 is also chosen, the row matching
                                // both sets productItemId, the exact price and the item picture,
                                // and the loop stops there. Without spec1, the stock is summed
                                // over every row with this spec2 value.
                                maxPrice = outPrice;
                                minPrice = outPrice;

                                int OnLineQty = 0;
                                int flag = 0;
                                for (int i = 0; i < ProductProspecList.size(); i++) {
                                    JSONObject tm = ProductProspecList.getJSONObject(i);
                                    String Prospec1 = tm.getString("Prospec1");
                                    String Prospec2 = tm.getString("Prospec2");
                                    if (Prospec2.equals(spec2Str)) {

                                        String ProductItemID = tm.getString("ProductItemID");
                                        int num = tm.getIntValue("OnLineQty");
                                        if (num > 0) {
                                            for (int d = 0; d < PriceList.size(); d++) {
                                                JSONObject priceObj = PriceList.getJSONObject(d);
                                                String ProductItemIDPrice = priceObj.getString("ProductItemID");
                                                if (ProductItemID.equals(ProductItemIDPrice)) {


                                                    double priceTmp = priceObj.getDouble("Price");
                                                    flag++;
                                                    if (flag == 1) {
                                                        maxPrice = priceTmp;
                                                        minPrice = priceTmp;
                                                    }
                                                    if (minPrice > priceTmp) {
                                                        minPrice = priceTmp;
                                                    }
                                                    if (maxPrice < priceTmp) {
                                                        maxPrice = priceTmp;
                                                    }


                                                    break;
                                                }
                                            }


                                            if (minPrice < maxPrice) {
                                                buyCarPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(minPrice)) + " - " + "￥" + S.moneyNumFormat(S.fiveUpDouble(maxPrice)));
                                            } else {
                                                buyCarPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(minPrice)));
                                            }
                                        }


                                        // imgFlag starts false for each row, so without spec1 the
                                        // first ImageList picture is loaded again for every
                                        // matching row.
                                        boolean imgFlag = false;
                                        if (!TextUtils.isEmpty(spec1Str)) {
                                            if (Prospec1.equals(spec1Str)) {
                                                OnLineQty = OnLineQty + num;
                                                for (int a = 0; a < PriceList.size(); a++) {
                                                    JSONObject pjo = PriceList.getJSONObject(a);
                                                    String ProductItemIDPjo = pjo.getString("ProductItemID");
                                                    if (ProductItemID.equals(ProductItemIDPjo)) {
                                                        productItemId = ProductItemID;
                                                        double pricePjo = pjo.getDouble("Price");
                                                        buyCarPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(pricePjo)));

                                                        if (ItemImgList != null) {
                                                            for (int b = 0; b < ItemImgList.size(); b++) {
                                                                JSONObject itemImgObj = ItemImgList.getJSONObject(b);
                                                                String ProductItemIDItemImg = itemImgObj.getString("ProductItemID");
                                                                if (ProductItemID.equals(ProductItemIDItemImg)) {
                                                                    String PictureUrlItemImg = itemImgObj.getString("PictureUrl");
                                                                    F.loadImageGoodsPicDefault(PictureUrlItemImg, buy_car_goods_img);
                                                                    imgFlag = true;
                                                                    break;
                                                                }
                                                            }
                                                        }

                                                        if (!imgFlag) {
                                                            if (ImageList != null && ImageList.size() > 0) {
                                                                String smallImageSrc = ImageList.getJSONObject(0).getString("smallImageSrc");
                                                                F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                }
                                                break;
                                            }
                                        } else {
                                            OnLineQty = OnLineQty + num;
                                            if (!imgFlag) {
                                                if (ImageList != null && ImageList.size() > 0) {
                                                    String smallImageSrc = ImageList.getJSONObject(0).getString("smallImageSrc");
                                                    F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                                                }
                                            }

                                        }


                                    }
                                }

                                // Uses the same reset, stock hand-off and discount-limit handling
                                // as the first grid, keyed on the productItemId resolved above.
                                buyCarDiscountTitle.setText("");
                                buy_car_number_down_up_view.setText("1");

                                v_number_down_up.setGoods_storage(OnLineQty);
                                if(PromDiscountInfo!=null){
                                    for (int i = 0; i < PromDiscountInfo.size(); i++) {
                                        JSONObject promDiscountInfoObj = PromDiscountInfo.getJSONObject(i);
                                        String productItemIdPromDiscountInfoObj = promDiscountInfoObj.getString("ProductItemID");

                                        if (productItemIdPromDiscountInfoObj.equals(productItemId)) {
                                            int MinNumber = promDiscountInfoObj.getIntValue("MinNumber");
                                            int MaxNumber = promDiscountInfoObj.getIntValue("MaxNumber");
                                            int BuyFrequency = promDiscountInfoObj.getIntValue("BuyFrequency");
                                            List<String> strDiscountTitle = new ArrayList<String>();
                                            if (BuyFrequency > 0) {
                                                strDiscountTitle.add("每人仅限" + BuyFrequency + "单");
                                            }
                                            if (MinNumber > 1) {
                                                strDiscountTitle.add("每单最少购买" + MinNumber + "件");
                                                buy_car_number_down_up_view.setIsValidate(false);
                                                buy_car_number_down_up_view.setText(MinNumber + "");
                                                buy_car_number_down_up_view.setIsValidate(true);
                                            }
                                            if (MaxNumber > 0) {
                                                strDiscountTitle.add("每单最多购买" + MaxNumber + " 件 ");
                                            }
                                            StringBuffer sb = new StringBuffer();
                                            for (int n = 0; n < strDiscountTitle.size(); n++) {
                                                sb.append(strDiscountTitle.get(n));
                                                if (n < strDiscountTitle.size() - 1) {
                                                    sb.append(";");
                                                }
                                            }
                                            buyCarDiscountTitle.setText(sb.toString());
                                            break;
                                        }
                                    }
                                }


                                buy_car_number_down_up_view.setGoods_storage(OnLineQty);
                                // Refreshes the first grid so that its enabled states follow the
                                // new spec2Str.
                                spec1ViewHolderAdapter.notifyDataSetChanged();
                                if (!TextUtils.isEmpty(spec1Str) && !TextUtils.isEmpty(spec2Str)) {
                                    v_sto_spec.setText("已选择" + spec1Str + tv_norms_1.getText() + "," + spec2Str + tv_norms_2.getText());
                                } else if (!TextUtils.isEmpty(spec1Str)) {
                                    v_sto_spec.setText("已选择" + spec1Str + tv_norms_1.getText());
                                } else if (!TextUtils.isEmpty(spec2Str)) {
                                    v_sto_spec.setText("已选择" + spec2Str + tv_norms_2.getText());

                                } else {
                                    v_sto_spec.setText("请选择规格");
                                }

                            }
                        });


                    }

                    @Override
                    public int getItemCount() {
                        return Prospec2List.size();
                    }
                };
                // The slider is emptied, then refilled with the medium image of each ImageList
                // entry. It uses an accordion transform, a centered bottom indicator and a 4000 ms
                // duration. A slide that fails to load shows banner_default_goods_detail_a.
                sliderLayout.removeAllSliders();
                sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
                sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                sliderLayout.setCustomAnimation(new DescriptionAnimation());
                sliderLayout.setDuration(4000);

                for (int i = 0; i < ImageList.size(); i++) {
                    JSONObject images = ImageList.getJSONObject(i);
                    String mediumImageSrc = images.getString("mediumImageSrc");

                    DefaultSliderView textSliderView = new DefaultSliderView(getContext());
                    textSliderView
                            .image(mediumImageSrc)
                            .error(R.mipmap.banner_default_goods_detail_a)
                            .setScaleType(BaseSliderView.ScaleType.Fit);
                    sliderLayout.addSlider(textSliderView);
                }


                // The base Price seeds every min/max search in the dialog through outPrice.
                // price00 is its two-decimal text in Locale.US, so it always uses a dot and
                // parseDouble can read it back; for example, 99.5 becomes 99.50.
                double p = productInfoJo.getDouble("Price");
                outPrice = p;
                String price00 = String.format(Locale.US, "%.2f", p);

                // CrossBorder 0 hides the cross-border icon and shows one shipping-origin text.
                // Any other value shows the icon and the other text.
                final int CrossBorder = productInfoJo.getIntValue("CrossBorder");
                ProductCode = productInfoJo.getString("ProductCode");
                ProductName = productInfoJo.getString("ProductName");
                // Precondition: BrandInfo must be present, because its fields are read without a
                // null check. It fills the brand block, and BrandID is kept for the brand screen.
                JSONObject BrandInfo = productInfoJo.getJSONObject("BrandInfo");
                String CountryName = BrandInfo.getString("CountryName");
                String BrandName = BrandInfo.getString("BrandName");
                String BrandNamePY = BrandInfo.getString("BrandNamePY");
                String BrandDesc = BrandInfo.getString("BrandDesc");
                BrandID = BrandInfo.getString("BrandID");
                String BrandLogoOfPro = BrandInfo.getString("BrandLogoOfPro");

                if (CrossBorder == 0) {
                    v_iscrossborder.setVisibility(View.INVISIBLE);
                    v_send_address.setText("      由上海仓发货");
                } else {
                    v_iscrossborder.setVisibility(View.VISIBLE);
                    v_send_address.setText("      由保税仓发货");
                }

                v_product_code.setText(ProductCode);
                v_product_name.setText(ProductName);
                v_brand_country.setText(CountryName + "品牌");
                v_brand_name.setText(BrandName + " " + BrandNamePY);

                v_country.setText("所属国家：" + CountryName);
                // Picasso shows xiangqing_brand_image if the logo URL fails to load.
                Picasso.with(getContext()).load(BrandLogoOfPro).error(R.mipmap.xiangqing_brand_image).into(v_brand_img);
                // Brand text longer than 134 characters is cut to its first 134 characters plus an
                // ellipsis and gets the toggle. Shorter text is shown whole without the toggle,
                // and empty text hides both.
                if (!TextUtils.isEmpty(BrandDesc)) {
                    v_brand_desc.setVisibility(View.VISIBLE);
                    if (BrandDesc.length() > 134) {
                        v_brand_desc.setText(BrandDesc.substring(0, 134) + "...");
                        v_brand_desc_more.setVisibility(View.VISIBLE);
                        v_brand_desc_more.setTag(0);
                        final String finalBrandDesc = BrandDesc;
                        v_brand_desc_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tag 0 expands the text, swaps the arrow to the close icon and
                                // scrolls. Tag 1 restores the 134-character cut and the down
                                // arrow.
                                int tag = (int) v_brand_desc_more.getTag();
                                if (tag == 0) {
                                    v.setTag(1);
                                    v_brand_desc.setText(finalBrandDesc);
                                    v_brand_desc_more.setImageResource(R.mipmap.shouhou_close_up);


                                    //查找要滚动的位置
                                    int[] location = new int[2];
                                    // Scrolls first to the on-screen y position of the suggestion
                                    // list. A posted runnable then scrolls to the bottom after
                                    // this click handler has returned.
                                    v_goods_list.getLocationOnScreen(location);
                                    int y = location[1];
                                    cust_scrollview.scrollTo(0, y);
                                    Handler handle = new Handler();
                                    handle.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cust_scrollview.fullScroll(View.FOCUS_DOWN);
                                        }
                                    });


                                } else {
                                    v.setTag(0);
                                    v_brand_desc.setText(finalBrandDesc.substring(0, 134) + "...");
                                    v_brand_desc_more.setImageResource(R.mipmap.shouhou_arrow_down);
                                    v_brand_desc.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else {
                        v_brand_desc.setText(BrandDesc);
                        v_brand_desc_more.setVisibility(View.GONE);
                    }
                } else {
                    v_brand_desc_more.setVisibility(View.GONE);
                    v_brand_desc.setVisibility(View.GONE);
                }


                //商品折扣
                PromDiscountInfo = productInfoJo.getJSONArray("PromDiscountInfoList");
                if (PromDiscountInfo != null && PromDiscountInfo.size() > 0) {
                    JSONObject PromDiscountInfoObj = PromDiscountInfo.getJSONObject(0);


                    PromDiscountID = PromDiscountInfoObj.getIntValue("PromDiscountID");
                    BannerInfoID = PromDiscountInfoObj.getString("BannerInfoID");
                    // The discount display below runs only for a nonzero PromDiscountID.
                    if (PromDiscountID != 0) {
                        //限制条件
                        int MinNumber = PromDiscountInfoObj.getIntValue("MinNumber");
                        int MaxNumber = PromDiscountInfoObj.getIntValue("MaxNumber");
                        int BuyFrequency = PromDiscountInfoObj.getIntValue("BuyFrequency");
                        String Title = PromDiscountInfoObj.getString("Title");
                        String DiscountName = PromDiscountInfoObj.getString("DiscountName");
                        double discount_old_price = PromDiscountInfoObj.getDouble("Price");
                        // discount_old_price is the regular price shown in the struck line, and
                        // PromotionPrice is used only when PriceList yields no prices.
                        String discount_old_price_str = String.format("%.2f", discount_old_price);
                        double now_price2 = PromDiscountInfoObj.getDouble("PromotionPrice");//折后价格
                        String now_price2f = String.format(Locale.US, "%.2f", now_price2);
                        //时间
                        String Enddate = PromDiscountInfoObj.getString("EndDate");
                        String Nowdate = PromDiscountInfoObj.getString("NowDate");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        long nowTime = sdf.parse(Nowdate).getTime();
                        long endTime = sdf.parse(Enddate).getTime();
                        //倒计时
                        countDownTimer = new CountDownTimer(endTime - nowTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                                long h = (millisUntilFinished / (1000 * 60 * 60) % 24);
                                long m = (millisUntilFinished / (1000 * 60) % 60);
                                long s = (millisUntilFinished / 1000 % 60);
                                v_discount_time.setText(day + "天" + h + "小时" + m + "分" + s + "秒  后结束");
                            }

                            @Override
                            public void onFinish() {
                                div_discount_info.setVisibility(View.GONE);
                                v_normal_price.setVisibility(View.INVISIBLE);

                            }
                        };
                        countDownTimer.start();
                        if (TextUtils.isEmpty(Title)) {
                            v_discount_title.setVisibility(View.GONE);
                        } else {
                            v_discount_title.setText(Title);
                        }
                        v_normal_price.setText("平日价：￥" + discount_old_price_str);


                        // -1 marks that there are no prices. A non-empty PriceList gives its
                        // minimum and maximum, and otherwise the promotion price is shown alone.
                        // For example, prices 88, 120 and 99.5 give a range from 88 to 120.
                        double priceMin = -1;
                        double priceMax = -1;
                        if (PriceList != null) {


                            if (PriceList != null && PriceList.size() > 0) {
                                JSONObject jsonObject = PriceList.getJSONObject(0);
                                double tmP = jsonObject.getDouble("Price");
                                priceMin = tmP;
                                priceMax = tmP;
                            }

                            for (int i = 0; i < PriceList.size(); i++) {
                                JSONObject jo = PriceList.getJSONObject(i);
                                double p1 = jo.getDouble("Price");
                                if (priceMin > p1) {
                                    priceMin = p1;
                                }
                                if (priceMax < p1) {
                                    priceMax = p1;
                                }
                            }

                        }

                        if (priceMin > -1) {
                            if (priceMin < priceMax) {
                                v_now_day_price.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(priceMin)) + " -" + "￥" + S.moneyNumFormat(S.fiveUpDouble(priceMax)));
                            } else {
                                v_now_day_price.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(priceMin)));
                            }

                        } else {
                            v_now_day_price.setText("￥" + S.moneyNumFormat(S.fiveUpStr(now_price2f)));
                        }


                        v_normal_price.setVisibility(View.VISIBLE);
                        //折扣名称
                        v_discount_name.setText(DiscountName);
                        //折扣
                        div_discount_info.setVisibility(View.VISIBLE);
                        //折扣限制条件
                        List<String> strDiscountTitle = new ArrayList<String>();
                        if (BuyFrequency > 0) {
                            strDiscountTitle.add("每人仅限" + BuyFrequency + "单");
                        }
                        if (MinNumber > 1) {
                            strDiscountTitle.add("每单最少购买" + MinNumber + "件");
                            // The page quantity is preset to the minimum only when the stock
                            // already given to that control covers it.
                            if (MinNumber <= v_number_down_up.getGoods_storage()) {
                                v_number_down_up.setText(MinNumber + "");
                            }
                        }
                        if (MaxNumber > 0) {
                            strDiscountTitle.add("每单最多购买" + MaxNumber + " 件 ");
                        }
                        // The limit parts are joined with semicolons, with none after the last
                        // part, and an empty list hides the line.
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < strDiscountTitle.size(); i++) {
                            sb.append(strDiscountTitle.get(i));
                            if (i < strDiscountTitle.size() - 1) {
                                sb.append(";");
                            }
                        }
                        v_min_max.setText(sb.toString());
                        if (strDiscountTitle.size() == 0) {
                            v_min_max.setVisibility(View.GONE);
                        } else {
                            v_min_max.setVisibility(View.VISIBLE);
                        }
                    }


                } else {

                    //平日价
                    double priceMin = 0;
                    // Without a discount, 0 marks that there are no prices. The range starts at
                    // the lower of the PriceList minimum and price00, and extends to the PriceList
                    // maximum when that is higher. For example, price00 100.00 with prices 80 and
                    // 120 gives 80 to 120, and prices 100 and 150 give 100.00 to 150. With no
                    // prices, price00 is shown alone.
                    double priceMax = 0;
                    if (PriceList != null) {


                        if (PriceList != null && PriceList.size() > 0) {
                            JSONObject jsonObject = PriceList.getJSONObject(0);
                            double tmP = jsonObject.getDouble("Price");
                            priceMin = tmP;
                            priceMax = tmP;
                        }

                        for (int i = 0; i < PriceList.size(); i++) {
                            JSONObject jo = PriceList.getJSONObject(i);
                            double p1 = jo.getDouble("Price");
                            if (priceMin > p1) {
                                priceMin = p1;
                            }
                            if (priceMax < p1) {
                                priceMax = p1;
                            }
                        }

                    }


                    if (priceMin != 0) {
                        if (priceMin < Double.parseDouble(price00)) {
                            if (priceMin < priceMax) {
                                v_now_day_price.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(priceMin)) + " - " + "￥" + S.moneyNumFormat(S.fiveUpDouble(priceMax)));
                            } else {
                                v_now_day_price.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(priceMin)));
                            }
                        } else {
                            if (Double.parseDouble(price00) < priceMax) {
                                v_now_day_price.setText("￥" + S.moneyNumFormat(S.fiveUpStr(price00)) + " - " + "￥" + S.moneyNumFormat(S.fiveUpDouble(priceMax)));
                            } else {
                                v_now_day_price.setText("￥" + S.moneyNumFormat(S.fiveUpStr(price00)));
                            }


                        }
                    } else {
                        v_now_day_price.setText("￥" + S.moneyNumFormat(S.fiveUpStr(price00)));
                    }

                    // Hides the regular-price line, the discount block and the discount title,
                    // since none of them applies here.
                    v_normal_price.setVisibility(View.GONE);
                    div_discount_info.setVisibility(View.GONE);
                    v_discount_title.setVisibility(View.GONE);
                }
            }

            // Each suggestion shows its PlazaSrc picture and opens GoodsDetailAtv with its own
            // ProductID. The item count is read from suggestArray.
            suggestViewHolderAdapter = new RecyclerView.Adapter<SuggestViewHolder>() {
                @Override
                public SuggestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_top_fge_sugger_item, null);
                    SuggestViewHolder suggestViewHolder = new SuggestViewHolder(itemView);
                    return suggestViewHolder;
                }

                @Override
                public void onBindViewHolder(SuggestViewHolder holder, int position) {
                    JSONObject jo = suggestArray.getJSONObject(position);
                    String PlazaSrc = jo.getString("PlazaSrc");

                    // A final local, so the listener captures this item's id rather than the
                    // fragment's ProductID field it shadows.
                    final String ProductID = jo.getString("ProductID");

                    F.loadImageGoodsPicDefault(PlazaSrc, holder.img);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(v.getContext(), GoodsDetailAtv.class);
                            intent.putExtra("ProductID", ProductID);
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return suggestArray.size();
                }
            };

            v_goods_list.setAdapter(suggestViewHolderAdapter);
            // Shares ProductName and a link made of mIluxdayShareGoodsDetailAtv followed by
            // ProductID. The share image is the first medium image, or null when there are no
            // images.
            goodsDetailAtv.right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shareImg = null;
                    if (ImageList != null && ImageList.size() > 0) {
                        shareImg = ImageList.getJSONObject(0).getString("mediumImageSrc");
                    }
                    goodsDetailAtv.share(ProductName,
                            HttpClient.mIluxdayShareGoodsDetailAtv + ProductID, shareImg);
                }
            });

        } catch (Exception e) {
            Log.e(
                    getClass().getSimpleName(),
                    Log.getStackTraceString(e)
            );
        }

        getEvaluatCount();
        initClick();
    }

    /**
     * Requests reviews for ProductID with the two trailing path values fixed at 1, and shows only
     * PageInfo.TotalCount in the review label. A nonzero code or a parse error leaves the label
     * unchanged.
     */
    void getEvaluatCount() {
        String reviewUrl = String.format("UIProduct/Review/%s/%s/%s", ProductID, 1, 1);
        HttpClient.get(reviewUrl, new StringHttpResponseHandler(getContext(), false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        JSONObject jo = JSON.parseObject(responseString);
                        int code = jo.getIntValue("code");
                        if (code == 0) {
                            JSONObject data = jo.getJSONObject("data");
                            String TotalCount = data.getJSONObject("PageInfo").getString("TotalCount");
                            evalua_num.setText("商品评价(" + TotalCount + ")");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Wires the cart and collect buttons that live on the host. Both send a user without
     * getUserData to LoginAtv. The handlers read ProspecList, the dialog and its adapters as
     * operateView left them.
     */
    public void initClick() {
        tv_good_detail_shop_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getUserData() != null) {
                    try {
                        // With no spec dimensions, the page quantity is posted directly. spec1Str
                        // stays null on this path, so the lookup below matches no row and the
                        // product-level ProductItemID is sent.
                        if (ProspecList == null || ProspecList.size() < 1) {
                            numOpt.setVisibility(View.VISIBLE);
                            //验证
                            if (ProspecList != null && ProspecList.size() == 2) {
                                if (TextUtils.isEmpty(spec1Str)) {
                                    showToast("请选择" + tv_norms_1.getText());
                                    return;
                                }
                                if (TextUtils.isEmpty(spec2Str)) {
                                    showToast("请选择" + tv_norms_2.getText());
                                    return;
                                }
                            } else if (ProspecList != null && ProspecList.size() == 1) {
                                if (TextUtils.isEmpty(spec1Str)) {
                                    showToast("请选择" + tv_norms_1.getText());
                                    return;
                                }
                            }

                            JSONObject jo = new JSONObject();
                            JSONObject rs = new JSONObject();
                            JSONArray js = new JSONArray();

                            // Applies the same quantity normalization as the dialog to the page
                            // control, so the posted Quantity is at least 1.
                            if ("".equals(v_number_down_up.getEtAmount().getText().toString())) {
                                v_number_down_up.getEtAmount().setText("1");
                            } else {
                                int num = Integer.parseInt(v_number_down_up.getEtAmount().getText().toString());
                                if (num < 1) {
                                    v_number_down_up.getEtAmount().setText("1");
                                }
                            }

                            jo.put("Quantity", v_number_down_up.getEtAmount().getText().toString());

                            String ProductItemID = null;
                            for (int i = 0; i < ProductProspecList.size(); i++) {
                                JSONObject tm = ProductProspecList.getJSONObject(i);
                                String Prospec1 = tm.getString("Prospec1");
                                String Prospec2 = tm.getString("Prospec2");
                                if (TextUtils.isEmpty(spec2Str)) {
                                    if (Prospec1.equals(spec1Str)) {
                                        ProductItemID = tm.getString("ProductItemID");
                                        break;
                                    }
                                } else {
                                    if (Prospec1.equals(spec1Str) && Prospec2.equals(spec2Str)) {
                                        ProductItemID = tm.getString("ProductItemID");
                                        break;
                                    }
                                }

                            }


                            if (TextUtils.isEmpty(ProductItemID)) {
                                ProductItemID = productInfoJo.getString("ProductItemID");
                            }

                            jo.put("ID", ProductItemID);

                            js.add(jo);

                            if (goodsDetailAtv.getTempID() != null) {
                                rs.put("TempID", goodsDetailAtv.getTempID().TempID);
                            } else {
                                rs.put("TempID", "");
                            }
                            rs.put("CustomerID", getUserData().getCustomerID());
                            rs.put("ItemList", js);


                            // Uses the same request and response handling as the dialog submit,
                            // except that there is no dialog to close on success.
                            HttpClient.post("UIProduct/AddShopping", rs.toJSONString(), new StringHttpResponseHandler(getContext(), true) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    try {
                                        if (!TextUtils.isEmpty(responseString)) {
                                            JSONObject jo = JSON.parseObject(responseString);
                                            int code = jo.getIntValue("code");
                                            if (code == 0) {
                                                showToast("加入购物车成功");
                                                AddShoppingCarStatusObj status = new AddShoppingCarStatusObj();
                                                JSONObject data = jo.getJSONObject("data");
                                                status.Status = data.getString("Status");
                                                status.TempID = data.getString("TempID");
                                                goodsDetailAtv.setTempID(status);
                                                // icon tips
                                                String tips = iv_shopping_num_tips.getText().toString();
                                                iv_shopping_num_tips.setVisibility(View.VISIBLE);
                                                if (!"99+".equals(tips)) {
                                                    String num = v_number_down_up.getEtAmount().getText().toString();
                                                    try {
                                                        int allNum;
                                                        if (TextUtils.isEmpty(tips)) {
                                                            allNum = Integer.parseInt(num);
                                                        } else {
                                                            allNum = Integer.parseInt(tips) + Integer.parseInt(num);
                                                        }
                                                        iv_shopping_num_tips.setText(allNum + "");
                                                        goodsDetailAtv.getShoppingCar(0);

                                                    } catch (Exception e) {
                                                        Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));

                                                    }
                                                }


                                            } else {
                                                String desc = jo.getString("desc");
                                                showToast(desc);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } else {
                            // Products with dimensions open the dialog instead, at full width at
                            // the bottom of the screen. The adapters are attached again on each
                            // open.
                            addBuyCarDialog.show();
                            Window window = addBuyCarDialog.getWindow();
                            WindowManager.LayoutParams a = addBuyCarDialog.getWindow().getAttributes();
                            a.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            window.setAttributes(a);
                            //设置显示位置为屏幕底部
                            window.setGravity(Gravity.BOTTOM);

                            v_spec1.setAdapter(spec1ViewHolderAdapter);
                            v_spec2.setAdapter(spec2ViewHolderAdapter);
                            // With nothing chosen and at most one dimension, the dialog price
                            // starts as the range over every in-stock item; for example, in-stock
                            // items at 50 and 70 give 50 to 70. With two dimensions the previous
                            // text stays, and the default picture is reloaded in both cases.
                            if (TextUtils.isEmpty(spec1Str) && TextUtils.isEmpty(spec2Str)) {
                                if (ProspecList.size() <= 1) {
                                    if (TextUtils.isEmpty(spec1Str)) {
                                        double maxPrice = outPrice;
                                        double minPrice = outPrice;
                                        int flag = 0;
                                        for (int i = 0; i < ProductProspecList.size(); i++) {
                                            JSONObject tm = ProductProspecList.getJSONObject(i);
                                            int num = tm.getIntValue("OnLineQty");
                                            if (num > 0) {
                                                String ProductItemID = tm.getString("ProductItemID");
                                                for (int d = 0; d < PriceList.size(); d++) {
                                                    JSONObject priceObj = PriceList.getJSONObject(d);
                                                    String ProductItemIDPrice = priceObj.getString("ProductItemID");
                                                    if (ProductItemID.equals(ProductItemIDPrice)) {
                                                        double priceTmp = priceObj.getDouble("Price");
                                                        flag++;
                                                        if (flag == 1) {
                                                            maxPrice = priceTmp;
                                                            minPrice = priceTmp;
                                                        }
                                                        if (minPrice > priceTmp) {
                                                            minPrice = priceTmp;
                                                        }
                                                        if (maxPrice < priceTmp) {
                                                            maxPrice = priceTmp;
                                                        }


                                                        break;
                                                    }
                                                }


                                            }

                                        }

                                        if (minPrice < maxPrice) {
                                            buyCarPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(minPrice)) + " - " + "￥" + S.moneyNumFormat(S.fiveUpDouble(maxPrice)));
                                        } else {
                                            buyCarPrice.setText("￥" + S.moneyNumFormat(S.fiveUpDouble(minPrice)));
                                        }

                                    }
                                }
                                F.loadImageGoodsPicDefault(smallImageSrc, buy_car_goods_img);
                            }
                            // Saved after the price is set, so deselecting the only spec restores
                            // this opening price.
                            singleSpecPriceSpce = buyCarPrice.getText().toString();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(getContext(), LoginAtv.class);
                    startActivity(intent);
                }
            }
        });

        // Adds the product to favorites using the first row's ProductItemID, or the product-level
        // id when there are no rows or the first id is empty. On success, the tapped view's top
        // icon switches to the pressed version.
        goodsDetailAtv.v_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (getUserData() != null) {


                    //加入收藏
                    String ProductItemID = "";
                    if (ProductProspecList.size() > 0) {
                        ProductItemID = ProductProspecList.getJSONObject(0).getString("ProductItemID");
                    }
                    if (TextUtils.isEmpty(ProductItemID)) {
                        ProductItemID = productInfoJo.getString("ProductItemID");
                    }
                    String url = String.format("UIProduct/AddShoucang/%s/%s/%s/", ProductID, getUserData().getCustomerID(), ProductItemID);
                    HttpClient.post(url, new StringHttpResponseHandler(getContext(), true) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            if (!TextUtils.isEmpty(responseString)) {
                                try {
                                    JSONObject jo = JSON.parseObject(responseString);
                                    int code = jo.getIntValue("code");
                                    if (code == 0) {
                                        Drawable drawableTop = getResources().getDrawable(R.mipmap.xiangqing_icon_collection_pressed);
                                        // setCompoundDrawables uses the drawable's existing
                                        // bounds, so they are first set to its minimum size.
                                        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                                        ((TextView) v).setCompoundDrawables(null, drawableTop, null, null);
                                    } else {
                                        String desc = jo.getString("desc");
                                        showToast(desc);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                        }
                    });
                } else {
                    Intent intent = new Intent(getContext(), LoginAtv.class);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * ButterKnife routes these three views here, and each case opens a screen with the id it
     * needs. PromDiscountID is sent as a string.
     */
    @OnClick({R.id.div_discount_info, R.id.div_to_brand, R.id.evalua_num})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.div_discount_info: {
                Intent intent = new Intent(getContext(), DiscountAtv.class);
                intent.putExtra("BannerInfoID", BannerInfoID);
                intent.putExtra("PromDiscountID", PromDiscountID + "");
                startActivity(intent);

                break;
            }
            case R.id.div_to_brand: {
                Intent intent = new Intent(getContext(), BoutiqueActivity.class);
                intent.putExtra("BrandID", BrandID);
                startActivity(intent);
                break;
            }
            case R.id.evalua_num: {
                Intent intent = new Intent(getContext(), EvaluationAtv.class);
                intent.putExtra("ProductID", ProductID);

                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Slider auto-cycling is stopped here and started again in onResume, so it runs only while the
     * fragment is visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        sliderLayout.stopAutoCycle();

    }

    @Override
    public void onResume() {
        super.onResume();
        sliderLayout.startAutoCycle();
    }

    /**
     * Cancels the countdown so onTick stops writing to views, and dismisses a dialog that is still
     * showing so its window is not left attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (addBuyCarDialog != null && addBuyCarDialog.isShowing()) {
            addBuyCarDialog.dismiss();
        }
    }

    /**
     * Holds the picture of one suggested product, bound by ButterKnife.
     */
    class SuggestViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_img)
        ImageView img;


        public SuggestViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /*===================
    * spec
    ======================*/
    Dialog addBuyCarDialog;
    /**
     * Dialog state shared by operateView, the spec adapters and initClick. All of it is created in
     * operateView, so it stays null when productInfo is empty.
     */
    ImageView buy_car_goods_img;
    NumberDownUpView buy_car_number_down_up_view;
    RecyclerView v_spec1, v_spec2;

    View addBuyCarDialogView;

    /**
     * Price line inside the dialog. It is rewritten on every spec tap and read once when the
     * dialog opens, to fill singleSpecPriceSpce.
     */
    TextView buyCarPrice;//弹出框的价格
    TextView buyCarDiscountTitle;//弹出框的折扣说明

    TextView tv_norms_1, tv_norms_2, v_sto_spec, v_submit;
    /**
     * Both spec adapters use Spec1ViewHolder.
     */
    RecyclerView.Adapter<Spec1ViewHolder> spec1ViewHolderAdapter, spec2ViewHolderAdapter;
    RecyclerView.Adapter<SuggestViewHolder> suggestViewHolderAdapter;

    /**
     * Parsed product JSON. Its ProductItemID is the fallback whenever no spec row matches.
     */
    JSONObject productInfoJo;

    /**
     * Item resolved from the current spec selection, null until a full match. It keys the discount
     * lookup in the dialog.
     */
    String productItemId;
    /**
     * Value currently chosen in each dimension, null when none is chosen. Both adapters read and
     * write them while binding and handling taps.
     */
    String spec1Str = null;
    String spec2Str = null;
    JSONArray ProspecList, ProductProspecList;

    /**
     * Holds the product-level stock in operateView and is then increased by every item's stock for
     * the sold-out check.
     */
    int OnLineQty = 0;
    /**
     * Base Price from the product JSON. It seeds each dialog min/max search and is shown alone
     * when no in-stock item has a price.
     */
    double outPrice;

    /**
     * Default dialog picture, restored when a selection is cleared.
     */
    String smallImageSrc;


    /**
     * All discount entries, which the dialog matches by ProductItemID.
     */
    JSONArray PromDiscountInfo;

    /**
     * Dialog price text captured when the dialog opens, shown again when the single spec is
     * deselected.
     */
    String singleSpecPriceSpce;

    /**
     * Holds one spec button and serves both spec grids.
     */
    class Spec1ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_spec)
        Button v_spec;


        public Spec1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
