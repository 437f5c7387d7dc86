/*
 * Static helpers shared across screens: loading dialogs, money and number formatting, product
 * names with a cross-border icon, ListView sizing, ID-card validation, routing banner links to
 * activities, image upload and a share sheet. The only mutable shared state is tabWhich, read and
 * reset by the cart screen; the Gson instance is created once. Upload reuses RetrofitClient's
 * OkHttp client so it sends the same headers, and shareThird hands one loading dialog to all
 * platform listeners, which dismiss it when a share completes, fails or is cancelled.
 */
package com.lx.iluxday.necessary.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.RetrofitClient;
import com.lx.iluxday.ui.model.bean.b.QqBean;
import com.lx.iluxday.ui.model.bean.b.SharesdkWebchatBean;
import com.lx.iluxday.ui.model.bean.b.SinaBean;
import com.lx.iluxday.ui.view.activity.ActivityH5Atv;
import com.lx.iluxday.ui.view.activity.CouponDiscountAtv;
import com.lx.iluxday.ui.view.activity.DiscountAtv;
import com.lx.iluxday.ui.view.activity.FashionDetailAtv;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.ui.view.activity.HomeActvityFloorAtv;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupDetailAtv;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupGoJoinDetailAtv;
import com.lx.iluxday.util.BitmapUtil;

import java.io.File;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class S {
    /**
     * 进入购物车时要显示的 tab（0 国内，1 跨境，2 直邮），BuyCarFge 用过后置回 -1
     */
    public static int tabWhich = -1;

    /**
     * One Gson for the whole app; Gson instances hold no per-call state and can be shared between
     * threads.
     */
    private static final Gson gson = new Gson();

    public static Gson gson() {
        return gson;
    }

    /**
     * User-Agent：{"os","version","systemName","deviceId"} 的 JSON（与首页签到网页相同），取不到时为 ""
     */
    public static String getAndroidInfo() {
        try {
            Context context = App.getContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // LinkedHashMap keeps insertion order, so the JSON keys always come out as os,
            // version, systemName, deviceId.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("os", "android");
            map.put("version", packageInfo.versionName);
            map.put("systemName", Build.VERSION.RELEASE);
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // deviceId joins ANDROID_ID and Build.SERIAL with an underscore; a null id becomes the
            // text "null" through string concatenation.
            map.put("deviceId", androidId + "_" + Build.SERIAL);
            return JSON.toJSONString(map);
        } catch (Exception e) {
            // Any failure, such as the package lookup, yields an empty string rather than an
            // exception.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 带返回键的整页加载框（StringHttpResponseHandler HTTP2）；返回键关闭加载框并返回上一页
     */
    public static Dialog createLoadingDialog(final Context context, String desc) {
        // Builds the dialog from loadingDialog and wires its back arrow; the caller still has to
        // show it.
        final Dialog dialog = loadingDialog(context, desc);
        dialog.findViewById(R.id.img_btn_arrow_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Non-activity contexts only get the dialog closed; activities also go back a
                // page.
                if (context instanceof Activity)
                    ((Activity) context).onBackPressed();
            }
        });
        return dialog;
    }

    /**
     * 加载框（StringHttpResponseHandler HTTP1）：透明背景，没有返回键
     */
    public static Dialog createLoadingDialog2(Context context, String desc) {
        Dialog dialog = loadingDialog(context, desc);
        // The back arrow is hidden and the window background made transparent, so only the
        // layout's own content shows.
        dialog.findViewById(R.id.img_btn_arrow_left).setVisibility(View.GONE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    static Dialog loadingDialog(Context context, String desc) {
        // Shared builder: inflates dialog_loading, sets or hides the description, and wraps it in
        // a MyDialogBottom dialog without showing it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_loading_desc);
        // A null or empty desc hides the text view instead of showing a blank line.
        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(desc);
        }
        Dialog dialog = new Dialog(context, R.style.MyDialogBottom);
        dialog.setContentView(view);
        return dialog;
    }

    /* ------------------------------- 数字格式 ------------------------------- */

    /**
     * 四舍五入保留两位小数，如 12.345 → 12.35
     */
    public static double fiveUpDouble(double d) {
        // Going through Double.toString keeps the decimal as printed: 1.005 becomes "1.005" and
        // rounds to 1.01, whereas new BigDecimal(1.005) holds 1.00499… and would round to 1.0.
        return new BigDecimal(Double.toString(d)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double fiveUpStr(String s) {
        // Surrounding spaces are trimmed; null throws NullPointerException and non-numeric text
        // throws NumberFormatException.
        return new BigDecimal(s.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 去掉小数末尾的 0，如 20.00 → "20"，12.50 → "12.5"
     */
    public static String discardZero(double d) {
        // BigDecimal.valueOf uses the double's shortest text, and toPlainString avoids exponent
        // form: 100.0 strips to 1E+2 but prints as "100".
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    /**
     * 数字或数字文字；null 为 "0"
     */
    public static String discardZero(Object o) {
        // Whitespace-only text also gives "0"; other values are parsed from toString(), so
        // non-numeric text throws NumberFormatException.
        if (o == null || TextUtils.isEmpty(o.toString().trim()))
            return "0";
        return new BigDecimal(o.toString().trim()).stripTrailingZeros().toPlainString();
    }

    /**
     * 金额两位小数，如 12.5 → "12.50"
     */
    public static String moneyNumFormat(double d) {
        // DecimalFormat rounds half-even by default, unlike fiveUpDouble: 0.125 gives "0.12".
        return new DecimalFormat("0.00").format(d);
    }

    public static String moneyNumFormat(Object o) {
        if (o == null || TextUtils.isEmpty(o.toString().trim()))
            return moneyNumFormat(0);
        // Formats the BigDecimal directly, so the text's own digits are rounded instead of a
        // double's; null or blank gives "0.00".
        return new DecimalFormat("0.00").format(new BigDecimal(o.toString().trim()));
    }

    /**
     * 商品名：跨境商品前加跨境图标（BusType S03 为直邮图标）
     *
     * @param verticalAlignment 图标对齐方式（ImageSpan.ALIGN_BOTTOM / ALIGN_BASELINE）
     */
    public static CharSequence getSpannableString(int crossBorder, String name, String busType, int verticalAlignment, Context context) {
        if (crossBorder == 0) {
            // Non-cross-border names are returned unstyled; an empty or null name becomes two
            // spaces.
            return new SpannableString(TextUtils.isEmpty(name) ? "  " : name);
        }
        // 第一个空格换成图标，第二个空格隔开商品名
        SpannableString spannableString = new SpannableString(TextUtils.isEmpty(name) ? "  " : "  " + name);
        // equals on the literal keeps a null busType from throwing; null or any other value falls
        // back to the icon_kuajing mipmap.
        Drawable drawable = ContextCompat.getDrawable(context, "S03".equals(busType) ? R.mipmap.tag_zhiyou : R.mipmap.icon_kuajing);
        // ImageSpan sizes the icon from its bounds, so they are set to the drawable's intrinsic
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The span covers only index 0, replacing the first space; an empty name still gets the
        // icon followed by one space.
        spannableString.setSpan(new ImageSpan(drawable, verticalAlignment), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * ListView 高度设为全部子项高度之和（嵌在 ScrollView 中时用）
     */
    public static void setListViewWidthAndHeigh(ListView listView) {
        // Measures every adapter row with unspecified size specs (measure(0, 0)) and sums their
        // heights plus the dividers between rows. Example: three rows of 100px with 2px dividers
        // give 300 + 2 × 2 = 304.
        ListAdapter adapter = listView.getAdapter();
        // With no adapter the height is left unchanged.
        if (adapter == null)
            return;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing a null convertView makes the adapter create a new view for every row just
            // for measuring.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max keeps an empty adapter from getting a negative divider total; it gets height 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /* ------------------------------- 身份证 ------------------------------- */

    private static final String[] ID_AREA = {"11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34",
            "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"};
    /**
     * Seventeen weights, one per body digit, used for the 18-digit check sum.
     */
    private static final int[] ID_WI = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11 to give the expected check character.
     */
    private static final String ID_CHECK = "10X98765432";

    /**
     * 身份证号校验（15 位或 18 位：数字、出生日期、地区码、18 位校验码）
     *
     * @return 合法为 "ok"，否则为提示文字
     */
    public static String IDCardValidate(String IDStr) throws ParseException {
        // Checks run in a fixed order and the first failure's message is returned: length, digits,
        // month, day of month, birth-date range, area code, then the check character. Null input
        // throws NullPointerException.
        if (IDStr.length() != 15 && IDStr.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        // 15 位号码补上年份的 "19"，得到 17 位本体
        String Ai = IDStr.length() == 18 ? IDStr.substring(0, 17) : IDStr.substring(0, 6) + "19" + IDStr.substring(6, 15);
        if (!Ai.matches("\\d{17}")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        // Ai positions 6–9 hold the year, 10–11 the month, 12–13 the day.
        int year = Integer.parseInt(Ai.substring(6, 10));
        int month = Integer.parseInt(Ai.substring(10, 12));
        int day = Integer.parseInt(Ai.substring(12, 14));
        if (month < 1 || month > 12) {
            return "身份证月份无效";
        }
        // getActualMaximum follows leap years: day 29 passes for February 2000 but fails for
        // February 1900.
        if (day < 1 || day > new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return "身份证日期无效";
        }
        // Month and day were already range-checked, so parsing here only produces the date for the
        // range test.
        Date birthday = new SimpleDateFormat("yyyyMMdd").parse(Ai.substring(6, 14));
        Calendar oldest = Calendar.getInstance();
        // The oldest accepted birthday is exactly 150 years before now; future dates are rejected
        // too.
        oldest.add(Calendar.YEAR, -150);
        if (birthday.after(new Date()) || birthday.before(oldest.getTime())) {
            return "身份证生日不在有效范围";
        }
        boolean area = false;
        for (String a : ID_AREA) {
            // Only the first two digits are compared with ID_AREA.
            if (a.equals(Ai.substring(0, 2))) {
                area = true;
                break;
            }
        }
        if (!area) {
            return "身份证地区编码错误";
        }
        // Only 18-digit numbers carry a check character; 15-digit ones skip this step.
        if (IDStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (Ai.charAt(i) - '0') * ID_WI[i];
            }
            // The comparison is by exact character, so a final lowercase x does not equal 'X'.
            if (ID_CHECK.charAt(sum % 11) != IDStr.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "ok";
    }

    /* ------------------------------- 链接跳转 ------------------------------- */

    /**
     * 广告/banner 链接跳转：
     * 纯数字 → 活动楼层；productID → 商品详情；ADActivityID → 活动楼层；CouponID → 优惠券商品；
     * PromDiscountID → 促销商品；GroupShoppingID → 拼团详情；GroupCodeID → 参团详情；newsID → 穿搭详情；
     * 其它网址 → 网页
     *
     * @param n 点击位置（1 轮播/banner，2 广告位，3 首页弹窗，55 启动页广告），不影响跳转
     */
    public static void jumpRule(Context context, String url, String title, int n) {
        // Rules are tried in order and the first hit wins: an all-digit url, then productID,
        // ADActivityID, CouponID, PromDiscountID, GroupShoppingID, GroupCodeID, newsID, then any
        // http address. A link carrying both productID and CouponID opens goods detail.
        if (TextUtils.isEmpty(url))
            return;
        // Trimmed first so surrounding spaces don't break the digit match or the http prefix test.
        url = url.trim();
        Intent intent;
        String v;
        if (url.matches("\\d+")) {
            intent = new Intent(context, HomeActvityFloorAtv.class);
            // Integer.parseInt throws NumberFormatException for digit strings beyond int range,
            // such as 3000000000.
            intent.putExtra("ADAtivityID", Integer.parseInt(url));
        } else if ((v = urlParam(url, "productID")) != null) {
            intent = new Intent(context, GoodsDetailAtv.class);
            intent.putExtra("ProductID", v);
        } else if ((v = urlParam(url, "ADActivityID")) != null) {
            intent = new Intent(context, HomeActvityFloorAtv.class);
            intent.putExtra("ADAtivityID", Integer.parseInt(v));
            // HomeActivityID is added only when present; both it and ADActivityID must parse as
            // int.
            String homeActivityID = urlParam(url, "HomeActivityID");
            if (homeActivityID != null)
                intent.putExtra("HomeActivityID", Integer.parseInt(homeActivityID));
        } else if ((v = urlParam(url, "CouponID")) != null) {
            intent = new Intent(context, CouponDiscountAtv.class);
            intent.putExtra("CouponID", v);
        } else if ((v = urlParam(url, "PromDiscountID")) != null) {
            intent = new Intent(context, DiscountAtv.class);
            intent.putExtra("PromDiscountID", v);
            // BannerInfoID is passed even when absent, as a null extra.
            intent.putExtra("BannerInfoID", urlParam(url, "BannerInfoID"));
        } else if ((v = urlParam(url, "GroupShoppingID")) != null) {
            intent = new Intent(context, LoveJoinGroupDetailAtv.class);
            intent.putExtra("GroupShoppingID", v);
        } else if ((v = urlParam(url, "GroupCodeID")) != null) {
            intent = new Intent(context, LoveJoinGroupGoJoinDetailAtv.class);
            // Unlike the other ids, GroupCodeID is passed as an int, so it must be numeric.
            intent.putExtra("GroupCodeID", Integer.parseInt(v));
        } else if ((v = urlParam(url, "newsID")) != null) {
            intent = new Intent(context, FashionDetailAtv.class);
            intent.putExtra("newsID", v);
        } else if (url.startsWith("http")) {
            intent = new Intent(context, ActivityH5Atv.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
        } else {
            // Any other text, such as a relative path, is ignored.
            return;
        }
        context.startActivity(intent);
    }

    /**
     * 链接中的参数值（参数名不分大小写，%26 视作 &），没有为 null
     */
    static String urlParam(String url, String name) {
        // Without a '?' there is no query and the result is null.
        int q = url.indexOf('?');
        if (q < 0)
            return null;
        String query;
        try {
            // The whole query is decoded before splitting, so %26 becomes a separator and +
            // becomes a space. Example: "a?productID=12%26x=1" decodes to "productID=12&x=1", and
            // productID gives "12".
            query = URLDecoder.decode(url.substring(q + 1), "UTF-8");
        } catch (Exception e) {
            // Malformed escapes make decode throw, so the raw query is searched instead.
            query = url.substring(q + 1);
        }
        // Splitting on '?' as well as '&' means a pair after a second question mark is also found.
        for (String pair : query.split("[&?]")) {
            int eq = pair.indexOf('=');
            // eq > 0 rejects an empty name and eq < length-1 an empty value, so "productID=" is
            // skipped and later pairs are still searched; the first matching pair wins.
            if (eq > 0 && pair.substring(0, eq).equalsIgnoreCase(name) && eq < pair.length() - 1) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }

    /* ------------------------------- 上传 ------------------------------- */

    /**
     * 上传图片（multipart，字段名 file），经 RetrofitClient 的客户端带认证头和 User-Agent；
     * 同步请求，须在子线程调用
     *
     * @return 服务器返回的文字，失败为 null
     */
    public static String uploadFile(String url, String path) {
        try {
            File file = new File(path);
            // The part is always labelled image/jpeg under field name file, whatever the file
            // holds.
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                    .build();
            // newBuilder keeps the base client's interceptor and connection pool, changing only
            // the read timeout to 30 seconds.
            OkHttpClient client = RetrofitClient.okHttpClient.newBuilder().readTimeout(30, TimeUnit.SECONDS).build();
            Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute();
            try {
                // A non-2xx status returns null without reading the body.
                return response.isSuccessful() ? response.body().string() : null;
            } finally {
                // Closing in finally releases the connection whether or not the body was read.
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A missing file, network failure or timeout all end here and return null.
            return null;
        }
    }

    /* ------------------------------- 分享 ------------------------------- */

    /**
     * 底部分享框：微信好友、朋友圈、新浪微博、QQ。点一项即发起分享并关闭分享框。
     *
     * @return 分享时显示的加载框（不是分享框），界面 onStop 时可关闭
     */
    public static Dialog shareThird(final Context context, final SharesdkWebchatBean sharesdkWebchatBean, final SharesdkWebchatBean sharesdkWebchatCommentBean, final SinaBean sinaBean, final QqBean qqBean) {
        // Shows the share sheet immediately; each platform button builds its own share parameters
        // from the matching bean.
        View shareView = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        final Dialog shareDialog = new Dialog(context, R.style.MyDialogBottom);
        shareDialog.setContentView(shareView);
        shareDialog.show();
        Window window = shareDialog.getWindow();
        // Window tweaks after show(): no background, full width, pinned to the bottom.
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        // 一个加载框供四个平台共用：share() 前显示，回调时关闭
        final Dialog dialog = createLoadingDialog2(context, null);

        //微信好友
        shareView.findViewById(R.id.tv_wechat_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Friends use sharesdkWebchatBean and moments use sharesdkWebchatCommentBean; both
                // go through shareWechat.
                shareWechat(context, Wechat.NAME, sharesdkWebchatBean, dialog, shareDialog);
            }
        });
        //微信朋友圈
        shareView.findViewById(R.id.tv_wechat_moment_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWechat(context, WechatMoments.NAME, sharesdkWebchatCommentBean, dialog, shareDialog);
            }
        });
        //新浪微博：回调可能不在主线程，提示经 handler 显示
        shareView.findViewById(R.id.tv_sina_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                // Created inside onClick, so the Handler is bound to the UI thread's looper and
                // the posted toasts run there.
                final Handler handler = new Handler();
                sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        dialog.dismiss();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        dialog.dismiss();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "分享失败,请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        dialog.dismiss();
                    }
                });
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setText(sinaBean.getText());
                // Image choice: imageUrl if set, else the local imagePath, else
                // HttpClient.default_logo_url, so a Weibo post always carries an image.
                if (TextUtils.isEmpty(sinaBean.getImageUrl())) {
                    if (sinaBean.getImagePath() != null)
                        sp.setImagePath(sinaBean.getImagePath());
                    else
                        sp.setImageUrl(HttpClient.default_logo_url);
                } else {
                    sp.setImageUrl(sinaBean.getImageUrl());
                }
                // The loading dialog shows before share() starts and the share sheet closes after
                // it, the same order as the other platforms.
                dialog.show();
                sinaWeibo.share(sp);
                shareDialog.dismiss();
            }
        });
        //QQ好友
        shareView.findViewById(R.id.tv_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                // QQ callbacks show their toasts directly; on error the toast text is the
                // exception's simple class name.
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        dialog.dismiss();
                        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        dialog.dismiss();
                        Toast.makeText(context, throwable.getClass().getSimpleName(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        dialog.dismiss();
                    }
                });
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(qqBean.getTitle());
                sp.setTitleUrl(qqBean.getTitleUrl());
                sp.setText(qqBean.getText());
                // The image is imageUrl, else imagePath; with neither, the QQ share goes out
                // without an image.
                if (TextUtils.isEmpty(qqBean.getImageUrl())) {
                    if (qqBean.getImagePath() != null)
                        sp.setImagePath(qqBean.getImagePath());
                } else {
                    sp.setImageUrl(qqBean.getImageUrl());
                }
                dialog.show();
                qq.share(sp);
                shareDialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 微信好友或朋友圈：未装微信时提示；否则显示加载框、分享并关闭分享框
     */
    static void shareWechat(Context context, String platformName, SharesdkWebchatBean bean, Dialog dialog, Dialog shareDialog) {
        // Both WeChat targets share this body; platformName picks friends or moments.
        Platform platform = ShareSDK.getPlatform(platformName);
        // When the client is missing only a toast shows, and the share sheet stays open.
        if (!platform.isClientValid()) {
            Toast.makeText(context, "未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        platform.setPlatformActionListener(new WechatListener(context, dialog));
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(bean.getTitle());
        // Text is set only when present; title, url and share type are copied as given.
        if (bean.getText() != null)
            sp.setText(bean.getText());
        // Image priority: imageUrl, else the imageData bitmap, else the app launcher icon read
        // through BitmapUtil.
        if (TextUtils.isEmpty(bean.getImageUrl())) {
            if (bean.getImageData() != null)
                sp.setImageData(bean.getImageData());
            else
                sp.setImageData(BitmapUtil.readBitMap(context, R.mipmap.ic_launcher));
        } else {
            sp.setImageUrl(bean.getImageUrl());
        }
        sp.setUrl(bean.getUrl());
        sp.setShareType(bean.getShareType());
        dialog.show();
        platform.share(sp);
        shareDialog.dismiss();
    }

    /**
     * 微信好友/朋友圈的分享回调
     */
    static class WechatListener implements PlatformActionListener {
        /**
         * Holds the context for toasts and the loading dialog that every callback closes.
         */
        Context context;
        Dialog dialog;

        WechatListener(Context context, Dialog dialog) {
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            dialog.dismiss();
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            dialog.dismiss();
            // Errors are matched by simple class name; only those three names show the
            // not-installed toast, and any other error just closes the dialog.
            String expName = throwable.getClass().getSimpleName();
            if ("WechatClientNotExistException".equals(expName)
                    || "WechatTimelineNotSupportedException".equals(expName)
                    || "WechatFavoriteNotSupportedException".equals(expName)) {
                Toast.makeText(context, "未安装微信客户端", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            dialog.dismiss();
        }
    }
}
