/*
 * Product detail screen: operateView reads the product id and an optional share image URL from the
 * launching intent, then fetches UIProduct/Detail/<id>. On success it splits the response between
 * two fragments inside a DragLayout: GoodsTopFge gets the product JSON without Instor, and
 * GoodsBottomFge gets Instor and CustomProspecList. In parallel it posts to Shopping/ShopCart/ to
 * fill the cart count badge. changeToolbar fades the toolbar in as y grows from 0 to height, and
 * share builds four share payloads with one common image. height and isCrossBorder stay 0 until
 * the detail request succeeds.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.QqBean;
import com.lx.iluxday.ui.model.bean.b.SharesdkWebchatBean;
import com.lx.iluxday.ui.model.bean.b.SinaBean;
import com.lx.iluxday.ui.view.fragment.goods_detail.GoodsBottomFge;
import com.lx.iluxday.ui.view.fragment.goods_detail.GoodsTopFge;
import com.lx.iluxday.ui.view.widget.DragLayout;
import com.lx.iluxday.util.DensityUtil;

import java.util.HashMap;

import org.apache.http.Header;

@AtyFragInject(toolbarTitle = R.string.goods_detail_atv, viewId = R.layout.goods_detail_atv)
public class GoodsDetailAtv3 extends BaseAty {
    /**
     * Product id used in the detail URL and handed to both fragments. It stays null when the
     * intent carries none of the accepted keys.
     */
    String ProductID;

    @BindView(R.id.toolbar_v7)
    Toolbar toolbar_v7;
    @BindView(R.id.v_collect)//收藏
    public TextView v_collect;

    @BindView(R.id.right)
    public ImageButton right;
    @BindView(R.id.iv_shopping_num_tips)
    TextView iv_shopping_num_tips;
    @BindView(R.id.navbar_title)
    TextView navbar_title;
    @BindView(R.id.v_buycar_txt)
    TextView v_buycar_txt;
    @BindView(R.id.v_line)
    View v_line;
    private GoodsBottomFge goodsBottomFge;
    private GoodsTopFge goodsTopFge;
    private DragLayout draglayout;
    int height;
    String goods_image_share_url = "";
    int isCrossBorder = 0;

    @Override
    public void operateView() {
        super.operateView();
        // Two launch formats are accepted. One is a serialized HashMap under data with goods_id
        // and goods_image_share_url keys. The other is separate extras, where ProductID is
        // preferred and goods_id is used only when ProductID is missing or empty.
        HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        if (map != null) {
            ProductID = map.get("goods_id");
            goods_image_share_url = map.get("goods_image_share_url");
        } else {
            goods_image_share_url = getIntent().getStringExtra("goods_image_share_url");
            ProductID = getIntent().getStringExtra("ProductID");
            if (TextUtils.isEmpty(ProductID))
                ProductID = getIntent().getStringExtra("goods_id");
        }
        // The badge starts hidden and becomes visible only when the cart reply reports a non-zero
        // count.
        iv_shopping_num_tips.setVisibility(View.GONE);
        HttpClient.get("UIProduct/Detail/" + ProductID, new StringHttpResponseHandler(getContext(), true, null, StringHttpResponseHandler.DialogLoadingType.HTTP2) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // An empty reply returns silently, with no toast and no page content.
                if (TextUtils.isEmpty(responseString))
                    return;
                try {
                    JSONObject jo = JSON.parseObject(responseString);
                    int code = jo.getIntValue("code");
                    // Only code 0 builds the page. Any other code shows the server's desc as a
                    // toast and leaves both containers empty, because the fragments are created
                    // only inside this branch.
                    if (code == 0) {
                        JSONObject data = jo.getJSONObject("data");
                        isCrossBorder = data.getIntValue("CrossBorder");
                        String CustomProspecList = data.getString("CustomProspecList");
                        String Instor = data.getString("Instor");

                        goodsTopFge = new GoodsTopFge();
                        goodsBottomFge = new GoodsBottomFge();
                        //传值  ProductId CustomProspecList Intor
                        Bundle value = new Bundle();
                        value.putString("ProductID", ProductID);
                        value.putString("Instor", Instor);
                        value.putString("CustomProspecList", CustomProspecList);
                        goodsBottomFge.setArguments(value);
                        // Instor is removed only after it was copied into the bottom fragment's
                        // bundle. This order gives the top fragment's productInfo every other
                        // field but not Instor; removing it earlier would leave the bottom
                        // fragment without it.
                        data.remove("Instor");
                        Bundle value2 = new Bundle();
                        value2.putString("ProductID", ProductID);
                        value2.putString("productInfo", data.toJSONString());
                        goodsTopFge.setArguments(value2);
                        // Both fragments are added in one transaction, so the top and bottom
                        // halves appear together.
                        getSupportFragmentManager().beginTransaction().add(R.id.first, goodsTopFge).add(R.id.second,goodsBottomFge).commit();
                        DragLayout.ShowNextPageNotifier nextIntf = new DragLayout.ShowNextPageNotifier() {
                            @Override
                            public void onDragNext()
                            {

                            }
                        };
                        draglayout = (DragLayout) findViewById(R.id.draglayout);
                        draglayout.setNextPageListener(nextIntf);
                        // height is 335dp converted to pixels by DensityUtil; changeToolbar treats
                        // it as the scroll distance at which the toolbar becomes fully opaque.
                        height = DensityUtil.dip2px(getContext(), 335);
                    } else {
                        String desc = jo.getString("desc");
                        showToast(desc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // With -1 the cart request only updates the badge; the cart-change notifications run only
        // when flag is 0.
        getShoppingCar(-1);
    }

    /**
     * 获取购物车数量
     */
    public void getShoppingCar(final int flag) {
        JSONObject jo = new JSONObject();
        // Both keys are always sent, as empty strings when there is no user data or temp id.
        jo.put("CustomerID", getUserData() != null ? getUserData().getCustomerID() : "");
        jo.put("TempID", getTempID() != null ? getTempID().TempID : "");
        HttpClient.post("Shopping/ShopCart/", jo.toJSONString(), new StringHttpResponseHandler(getContext(), false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // An empty reply skips all parsing and leaves the badge as it was.
                boolean empty = TextUtils.isEmpty(responseString);
                try {
                    if (!empty) {
                        JSONObject jo = JSON.parseObject(responseString);
                        int code = jo.getIntValue("code");
                        if (code == 0) {
                            JSONObject data = jo.getJSONObject("data");
                            if (data != null) {
                                // fastjson returns null when ShopCart is absent, so the
                                // dereference throws. The catch below then leaves the badge
                                // unchanged.
                                int ShopCartCount = data.getJSONObject("ShopCart").getIntValue("ShopCartCount");
                                if (ShopCartCount == 0)
                                    iv_shopping_num_tips.setVisibility(View.GONE);
                                else {
                                    // Counts above 99 are capped in the text: 5 shows 5, 150 shows
                                    // 99+.
                                    iv_shopping_num_tips.setText(ShopCartCount > 99 ? "99+" : ShopCartCount + "");
                                    iv_shopping_num_tips.setVisibility(View.VISIBLE);
                                }
                                // When flag is 0 the count is also passed to notiyBuyCarNum,
                                // followed by a cart refresh request with -1.
                                if (flag == 0) {
                                    notiyBuyCarNum(ShopCartCount);
                                    notiyRefreshShoppingCar(-1);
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

    public void changeToolbar(int x, int y) {
        // Until the detail request sets height, height is 0, so any positive y falls to the fully
        // opaque branch and the division below never sees a zero height.
        if (y <= 0) {
            toolbar_v7.setBackgroundColor(Color.argb(0, 255, 255, 255));
            v_line.setAlpha(0);
            navbar_title.setTextColor(getResources().getColor(R.color.transparent));
        } else if (y > 0 && y <= height) {
            // Alpha scales linearly with y. With height 1000 and y 250, scale is 0.25 and alpha
            // 63.75, which is truncated to 63 for the title and background colors, while the line
            // takes 0.25 directly.
            float scale = (float) y / height;
            float alpha = (255 * scale);
            navbar_title.setTextColor(Color.argb((int) alpha, 1, 24, 28));
            toolbar_v7.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            v_line.setAlpha(scale);
        } else {
            // Past height the background, line and title are fully opaque.
            toolbar_v7.setBackgroundColor(Color.argb(255, 255, 255, 255));
            v_line.setAlpha(1);
            navbar_title.setTextColor(Color.argb(255, 1, 24, 28));
        }
    }

    /**
     * Builds one payload per target. There are two WeChat-style beans, one with title and
     * description kept separate and one with both joined into the title. A Sina bean's text is the
     * title followed directly by url, and a QQ bean carries title, description and link. All four
     * get the same image.
     */
    public void share(String productName, String url, String shareImg) {
        String title = productName;
        String desc = "在【品悦坊】又发现一件好物，快点进去看看～品悦坊，集结轻奢、母婴、家居个护、食品保健，专营进口商品，引领精致生活。";

        SharesdkWebchatBean sharesdkWebchatBean = new SharesdkWebchatBean();
        sharesdkWebchatBean.setTitle(title);
        sharesdkWebchatBean.setText(desc);
        sharesdkWebchatBean.setUrl(url);
        sharesdkWebchatBean.setShareType(4);
        SharesdkWebchatBean sharesdkCommentWebchatBean = new SharesdkWebchatBean();
        sharesdkCommentWebchatBean.setTitle(title + " " + desc);

        sharesdkCommentWebchatBean.setUrl(url);
        sharesdkCommentWebchatBean.setShareType(4);

        SinaBean sinaBean = new SinaBean();
        sinaBean.setText(title + url);

        QqBean qqBean = new QqBean();
        qqBean.setTitle(title);
        qqBean.setText(desc);
        qqBean.setTitleUrl(url);

        // The image is chosen in this order: the share URL from the launching intent, then
        // shareImg, then a fixed app icon URL.
        String imageUrl;
        if (TextUtils.isEmpty(goods_image_share_url)) {
            if (!TextUtils.isEmpty(shareImg))
                imageUrl = shareImg;
            else
                imageUrl = "http://m.shop.example/web/src/images/icon_app.png";
        } else {
            imageUrl = goods_image_share_url;
        }
        sharesdkWebchatBean.setImageUrl(imageUrl);
        sharesdkCommentWebchatBean.setImageUrl(imageUrl);
        sinaBean.setImageUrl(imageUrl);
        qqBean.setImageUrl(imageUrl);

        // The returned dialog is kept so onResume and onDestroy can dismiss it.
        sharedDialog = S.shareThird(getContext(), sharesdkWebchatBean, sharesdkCommentWebchatBean, sinaBean, qqBean);
    }

    Dialog sharedDialog;

    @OnClick(R.id.v_buy_car)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.v_buy_car:
                // Logged-in users go to MainAtv with index 3 and the cross-border flag from the
                // detail reply. Everyone else is sent to LoginAtv.
                if (getUserData() != null) {
                    Intent intent = new Intent(getContext(), MainAtv.class);
                    intent.putExtra("index", 3);
                    intent.putExtra("IsCrossBorder", isCrossBorder);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginAtv.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the foreground dismisses a share dialog that is still showing.
        if (sharedDialog != null && sharedDialog.isShowing()) {
            sharedDialog.dismiss();
        }
    }

    Dialog shareDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share dialog is dismissed when the activity is destroyed so it does not outlive the
        // activity's window.
        if (sharedDialog != null && sharedDialog.isShowing()) {
            sharedDialog.dismiss();
        }
    }
}
