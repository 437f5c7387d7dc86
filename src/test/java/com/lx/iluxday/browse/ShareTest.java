/*
 * Checks what each screen passes to a share platform. The share helper finds the shown share
 * dialog by its WeChat button and taps the given platform. It waits for the success toast and
 * returns that platform's last share parameters. The tests cover a product link, a discount page
 * link with its two parameters, and an article's text built from HttpClient's link template. They
 * also cover a web page that shares its own address and then calls back into the page with the
 * signed-in customer ID.
 */
package com.lx.iluxday.browse;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.stub.ShopServer;
import com.lx.iluxday.ui.view.activity.ActivityH5Atv;
import com.lx.iluxday.ui.view.activity.DiscountAtv;
import com.lx.iluxday.ui.view.activity.FashionDetailAtv;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import static com.lx.iluxday.browse.BrowseKit.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing through the share dialog (S.shareThird) and straight through ShareSDK, with HttpClient's link templates. */
public class ShareTest extends AppTest {

    /** Taps a platform in the shown share dialog; what that platform was given. */
    static Platform.ShareParams share(int platformButton, String platform) {
        // Any dialog holding the WeChat share button is taken as the share dialog, whichever
        // platform is tapped afterwards.
        Dialog d = dialogWith(R.id.tv_wechat_share);
        // Clears earlier toasts so that a success toast from a previous share cannot satisfy the
        // wait.
        ShadowToast.reset();
        click(d.findViewById(platformButton));
        assertTrue(waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
        return ShareSDK.getPlatform(platform).getLastShare();
    }

    @Test
    public void shareAProductToWechat() {
        GoodsDetailAtv d = GoodsDetailTest.open("101");
        // The toolbar's right button on the detail screen opens the share dialog.
        click(d.findViewById(R.id.right));
        Platform.ShareParams sp = share(R.id.tv_wechat_share, Wechat.NAME);
        // The product link template ends with productID set to the product's ID.
        assertEquals("http://m.shop.example//Web/page/toTurn.html?productID=101", sp.getUrl());
        assertEquals("Aurora 真丝连衣裙", sp.getTitle());
        // The shared image must equal the image that the server state gives for product 101 at
        // index 1.
        assertEquals(ShopServer.state().image(ShopServer.state().product("101"), 1), sp.getImageUrl());
    }

    @Test
    public void eachScreenSharesItsOwnLink() {
        // The discount screen needs both BannerInfoID and PromDiscountID, and both go into its
        // share link.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DiscountAtv.class).putExtra("BannerInfoID", "1").putExtra("PromDiscountID", "1");
        DiscountAtv deal = Robolectric.buildActivity(DiscountAtv.class, in).setup().get();
        assertTrue(waitFor(() -> texts(deal.getWindow().getDecorView()).contains("每日必买")));
        click(deal.findViewById(R.id.right));
        Platform.ShareParams sp = share(R.id.tv_wechat_moment_share, WechatMoments.NAME);
        // The ampersand between the two parameters is encoded as %26, so the second parameter
        // stays inside the one shared link.
        assertEquals("http://m.shop.example//Web/page/toTurn.html?BannerInfoID=1%26PromDiscountID=1", sp.getUrl());
        // The title starts with the page's heading followed by a space.
        assertTrue(sp.getTitle().startsWith("每日必买 "));

        in = new Intent(RuntimeEnvironment.getApplication(), FashionDetailAtv.class).putExtra("newsID", "3");
        FashionDetailAtv f = Robolectric.buildActivity(FashionDetailAtv.class, in).setup().get();
        WebView wv = f.findViewById(R.id.webview);
        // Waits until the article has been put into the WebView through loadDataWithBaseURL before
        // opening the share dialog.
        assertTrue(waitFor(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null));
        click(f.findViewById(R.id.v_toolbar_img_btn_del_right));
        sp = share(R.id.tv_sina_share, SinaWeibo.NAME);
        // For Weibo the text is the article title, then the fashion-detail link template, then the
        // newsID.
        assertEquals("宝宝奶粉怎么选" + HttpClient.mIluxdayShareFashionDetailAtv + "3", sp.getText());

        // a web page shares its own address straight through ShareSDK, then tells the page
        login("1001");
        in = new Intent(RuntimeEnvironment.getApplication(), ActivityH5Atv.class)
                .putExtra("url", H5Test.PAGE).putExtra("title", "美妆节");
        // The web page screen takes its address and title from extras, and those become the shared
        // link and title.
        ActivityH5Atv h5 = Robolectric.buildActivity(ActivityH5Atv.class, in).setup().get();
        click(h5.findViewById(R.id.v_toolbar_img_btn_del_right));
        sp = share(R.id.tv_qq_share, QQ.NAME);
        // The page's own URL is shared as the title URL.
        assertEquals(H5Test.PAGE, sp.getTitleUrl());
        assertEquals("美妆节", sp.getTitle());
        // After the share succeeds, the page gets a JavaScript call to shareSuccessCallBack with
        // the signed-in customer's ID.
        assertEquals("javascript:shareSuccessCallBack('1001')", shadowOf((WebView) h5.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
