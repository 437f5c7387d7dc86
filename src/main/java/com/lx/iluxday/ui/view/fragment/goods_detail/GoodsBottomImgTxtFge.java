/*
 * operateView turns off zoom in the web view and turns on JavaScript. It then wraps the "Instor"
 * HTML fragment in a full page whose style makes every img fill the page width, keeping its aspect
 * ratio. If the fragment is empty or missing, nothing is loaded.
 */
package com.lx.iluxday.ui.view.fragment.goods_detail;

import android.text.TextUtils;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseFragment;
import com.lx.iluxday.ui.view.widget.CustWebView;

/**
 * 图文详情: the goods' description HTML, given as the "Instor" argument, with every image scaled
 * to the page width.
 */
@AtyFragInject(viewId = R.layout.goods_bottom_img_txt_fge)
public class GoodsBottomImgTxtFge extends BaseFragment {

    @BindView(R.id.goods_webview)
    CustWebView custWebView;

    @Override
    public void operateView() {
        super.operateView();
        WebSettings settings = custWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // getArguments() must have been set before the fragment runs operateView; otherwise this
        // line throws NullPointerException.
        String Instor = getArguments().getString("Instor");
        if (!TextUtils.isEmpty(Instor)) {
            // The base URL is null, so the relative URLs in the fragment have no base to resolve
            // against. The viewport meta fixes the scale at 1, matching the disabled zoom above.
            custWebView.loadDataWithBaseURL(null,
                    "<!DOCTYPE html><html>" + "<head><meta charset=\"utf-8\" /><meta name=\"viewport\" content=\"width=device-width, initial-scale=1,maximum-scale=1, user-scalable=no\"><style type=\"text/css\">img {width: 100%;height: auto;vertical-align:top;}</style>"
                            + "</head>"
                            + "<body onselectstart=\"return false;\">" + Instor + "</body>" +
                            "</html>",
                    "text/html", "utf-8", null);
        }
    }
}
