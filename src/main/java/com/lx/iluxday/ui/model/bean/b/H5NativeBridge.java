/*
 * Exposes native actions to JavaScript running in a WebView. Each @JavascriptInterface method is
 * called from the page and does one of these: reads login state from the hosting BaseAty, shows a
 * toast or dialog, reloads the page, or builds an Intent and starts a native screen. The
 * three-argument constructor casts the context to BaseAty, and later calls go through that
 * activity. Dialog and reload work is posted with runOnUiThread, because bridge methods are
 * invoked on a background thread. Both goEveryAtv overloads first test pageUrl with
 * HttpClient.isShopPage, so pageUrl has to hold the current page's URL before those calls.
 */
package com.lx.iluxday.ui.model.bean.b;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.Toast;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.CustomerObj;
import com.lx.iluxday.ui.view.activity.ActivityH5Atv;
import com.lx.iluxday.ui.view.activity.CouponDiscountAtv;
import com.lx.iluxday.ui.view.activity.DiscountAtv;
import com.lx.iluxday.ui.view.activity.DiscountWelfareAtv;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.ui.view.activity.GoodsListAtv;
import com.lx.iluxday.ui.view.activity.HomeActvityFloorAtv;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.ui.view.activity.LoginUsePwdAtv;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupAtv;
import com.lx.iluxday.ui.view.activity.LoveJoinGroupDetailAtv;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.apache.http.Header;

/**
 * js和java相互调用接口
 */
public class H5NativeBridge {
	/**
	 * Context used for Intents and toasts; the constructor stores the same object in baseAty.
	 */
	Context context;
	WebView webView;
	BaseAty baseAty;
	String title;
	/** The page now shown: only the shop's own pages may open screens. */
	public volatile String pageUrl;

	/**
	 * Throws ClassCastException if context is not a BaseAty. Dialogs are built on
	 * webView.getContext(), so webView should belong to that activity.
	 */
	public H5NativeBridge(Context context, WebView webView, String title) {
		this.context = context;
		this.webView = webView;
		this.baseAty = (BaseAty) context;
		this.title = title;
	}

	/**
	 * Leaves every field null. The bridge methods dereference these fields, so an instance made
	 * this way only works where those methods are never called.
	 */
	public H5NativeBridge() {

	}

	/**
	 * Shared launcher for the plain jumps. goLogin, goLoginUsePwd, goCouponDiscountAtv,
	 * goHomeActvityFloorAtv and the coded goEveryAtv call baseAty directly instead.
	 */
	void go(Intent intent) {
		baseAty.startActivityWithAnim(intent);
	}

	/**
	 * 关闭页面
	 */
	@JavascriptInterface
	public void close() {
		// Finishing the hosting activity also tears down this WebView's page.
		baseAty.finish();
	}

	/**
	 * 吐司
	 */
	@JavascriptInterface
	public void toast(String msg) {
		Toast.makeText(context, msg, 0).show();
	}

	/**
	 * 消息提示框
	 */
	@JavascriptInterface
	public void prompt(String title, String msg) {
		// Defaults to one positive button labelled 确定 that calls okCallBack(), and no negative
		// button.
		prompt(title, msg, true, "确定", false, "");
	}

    /**
     * 询问dialog显示
     * @param title
     * @param msg
     * @param isOk 是否显示确定按钮
     * @param okBtnName 确定按钮名称
     * @param isCancle 是否显示取消按钮
     * @param cancleBtnName 取消按钮名称
     */
	@JavascriptInterface
	public void prompt(final String title, final String msg, final boolean isOk, final String okBtnName , final boolean isCancle, final String cancleBtnName) {
		// Posted to the UI thread because JavaScript calls arrive on a background thread, where a
		// dialog cannot be built or shown.
		baseAty.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
				// A null or empty title or message is skipped rather than set, so the dialog shows
				// only the parts that were given.
				if (!TextUtils.isEmpty(title)) {
					builder.setTitle(title);
				}

				if (!TextUtils.isEmpty(msg)) {
					builder.setMessage(msg);
				}
                if(isOk){
                    // Clicking runs the page's global okCallBack() through a javascript: URL, then
                    // dismisses the dialog. The page needs to define that function for the click
                    // to do anything in the page.
                    builder.setPositiveButton(okBtnName, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            webView.loadUrl("javascript:okCallBack()");
                            dialog.dismiss();
                        }
                    });
                }

                if(isCancle){
                    builder.setNegativeButton(cancleBtnName, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel works the same way with cancleCallBack(). If both isOk and
                            // isCancle are false, the dialog has no buttons and closes only by
                            // back or an outside touch.
                            webView.loadUrl("javascript:cancleCallBack()");
                            dialog.dismiss();
                        }
                    });
                }

				builder.show();
			}
		});
	}

	/**
	 * 判断用户是否登录
	 */
	@JavascriptInterface
	public boolean isLogin() {
		// Login is judged only by whether BaseAty holds user data; no server check is made.
		return  baseAty.getUserData() != null;
	}

	/**
	 * 获取用户信息
	 */
	@JavascriptInterface
	public String getUserInfo() {
		CustomerObj customerObj = baseAty.getUserData();
		if(customerObj != null) {
			// Serialized with the Gson from S.gson(). Null is returned when nobody is logged in,
			// so the page should check isLogin() or test for null first.
			return S.gson().toJson(customerObj);
		}
		return null;
	}

	/**
	 * 刷新当前页面
	 */
	@JavascriptInterface
	public void reLoad() {
		baseAty.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// reload() must run on the UI thread, hence the post.
				webView.reload();
			}
		});
	}

	/**
	 * 跳转到相应的页面
	 * @param clzName 类名
	 * @param paramJson json格式的数据 注意，eg: {"k1": 234} k1要是Integer类型（也可以是String、Long、Float、Double）
	 */
	@JavascriptInterface
	public void goEveryAtv(String clzName, String paramJson) {
		// Returns silently unless HttpClient.isShopPage accepts the current pageUrl; the page gets
		// no toast or callback in that case.
		if (!HttpClient.isShopPage(pageUrl)) return;
		try {
		    // 参数校验
		    if (TextUtils.isEmpty(clzName)) {
		        toast("jump class name can not be empty");
		        return;
            }

            // 设置包名
		    if (!clzName.contains(".")) {
		        // A bare name is taken as an activity in the app's activity package. For example,
		        // "GoodsDetailAtv" becomes com.lx.iluxday.ui.view.activity.GoodsDetailAtv. A name
		        // containing any dot is used unchanged as a full class name.
		        clzName = "com.lx.iluxday.ui.view.activity." + clzName;
            }

			// 跳转到相应的界面
			Intent intent = new Intent(context, Class.forName(clzName));

			// 参数跳转
            if(!TextUtils.isEmpty(paramJson)) {
                // Invalid JSON throws here and lands in the catch below, so no screen opens.
                JSONObject jo = JSON.parseObject(paramJson);
                // Each top-level key becomes an extra of the same name, typed by its parsed value.
                // For example, {"k1":234,"k2":"a","k3":1.5} gives int k1=234, String k2="a" and
                // double k3=1.5. Nested objects, arrays and nulls match no branch and are dropped
                // without notice.
                for (Map.Entry<String, Object> json : jo.entrySet()) {
                    Object value = json.getValue();
                    String name = json.getKey();
                    if(value instanceof Integer) {
                        intent.putExtra(name, (int)value);
                    } else if(value instanceof String) {
                        intent.putExtra(name, (String)value);
                    } else if(value instanceof Double || value instanceof BigDecimal) {
                        intent.putExtra(name, ((Number)value).doubleValue());
                    } else if(value instanceof Float) {
                        intent.putExtra(name, ((Float)value).floatValue());
                    } else if(value instanceof Long) {
                        intent.putExtra(name, ((Long)value).longValue());
                    } else if(value instanceof Boolean) {
                        intent.putExtra(name, ((Boolean)value).booleanValue());
                    } else if(value instanceof Date) {
                        intent.putExtra(name, (Date)value);
                    }
                }
            }

			go(intent);
		} catch (Exception e) {
			e.printStackTrace();
			toast("调用异常,请尝试下载新版");
		}
	}


    /**
     * 跳转到相应的页面
     * @param clzName 类名
     * @param paramJson json格式的数据 注意，eg: {"k1": 234} k1要是Integer类型（也可以是String、Long、Float、Double）
     */
    @JavascriptInterface
    public void goEveryAtv(String clzName, int code, String paramJson) {
        // Uses the same gate, package rule and extra mapping as the two-argument overload; only
        // the launch differs.
        if (!HttpClient.isShopPage(pageUrl)) return;
        try {
            // 参数校验
            if (TextUtils.isEmpty(clzName)) {
                toast("jump class name can not be empty");
                return;
            }

            // 设置包名
            if (!clzName.contains(".")) {
                clzName = "com.lx.iluxday.ui.view.activity." + clzName;
            }

            // 跳转到相应的界面
            Intent intent = new Intent(context, Class.forName(clzName));

            // 参数跳转
            if(!TextUtils.isEmpty(paramJson)) {
                JSONObject jo = JSON.parseObject(paramJson);
                for (Map.Entry<String, Object> json : jo.entrySet()) {
                    Object value = json.getValue();
                    String name = json.getKey();
                    if(value instanceof Integer) {
                        intent.putExtra(name, (int)value);
                    } else if(value instanceof String) {
                        intent.putExtra(name, (String)value);
                    } else if(value instanceof Double || value instanceof BigDecimal) {
                        intent.putExtra(name, ((Number)value).doubleValue());
                    } else if(value instanceof Float) {
                        intent.putExtra(name, ((Float)value).floatValue());
                    } else if(value instanceof Long) {
                        intent.putExtra(name, ((Long)value).longValue());
                    } else if(value instanceof Boolean) {
                        intent.putExtra(name, ((Boolean)value).booleanValue());
                    } else if(value instanceof Date) {
                        intent.putExtra(name, (Date)value);
                    }
                }
            }

            // Started for result with the page-supplied code, so the result reaches baseAty's
            // onActivityResult, not the page.
            baseAty.startActivityForResult(intent, code);
        } catch (Exception e) {
            e.printStackTrace();
            toast("调用异常,请尝试下载新版");
        }
    }

	/**
	 * 商品详情
	 */
	@JavascriptInterface
    public void goGoodsDetail(String ProductID, String goods_image_share_url){
		// Both ids pass through as strings without checks.
		Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
		intent.putExtra("ProductID",ProductID);
		intent.putExtra("goods_image_share_url",goods_image_share_url);
		go(intent);
	}

	/**
	 * 专场
	 */
	@JavascriptInterface
    public void goDiscount(String BannerInfoID,String PromDiscountID){
		Intent intent = new Intent(getContext(), DiscountAtv.class);
		intent.putExtra("BannerInfoID",BannerInfoID);
		intent.putExtra("PromDiscountID",PromDiscountID);
		go(intent);
	}

	/**
	 * 跳转到H5页面
	 */
	@JavascriptInterface
	public void goUrl(String url, String title){
		// Opens the url in a new ActivityH5Atv screen rather than navigating this WebView.
		Intent intent = new Intent(getContext(),ActivityH5Atv.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		go(intent);
	}
	
	/**
	 * 跳转到登入页
	 */
	@JavascriptInterface
	public void goLogin(){
		Intent intent = new Intent(getContext(), LoginAtv.class);
		// Started for result with request code 1, the same code goLoginUsePwd uses, so both logins
		// return to baseAty as request 1.
		baseAty.startActivityForResult(intent, 1); //请求码为1
	}

    /**
     * 跳转到登入页(密码登录)
     */
    @JavascriptInterface
    public void goLoginUsePwd(){
        Intent intent = new Intent(getContext(), LoginUsePwdAtv.class);
        baseAty.startActivityForResult(intent, 1); //请求码为1
    }

	/**
	 * 跳转到爱情团
	 */
	@JavascriptInterface
	public void goLoveGroupJoin(){
		Intent intent = new Intent(getContext(), LoveJoinGroupAtv.class);
		go(intent);
	}

	/**
	 * 跳转到爱情团详情页
	 */
	@JavascriptInterface
	public void goLoveGroupJoinDetail(String GroupShoppingID){
		Intent intent = new Intent(getContext(), LoveJoinGroupDetailAtv.class);
		intent.putExtra("GroupShoppingID",GroupShoppingID);
		go(intent);
	}

	/**
	 * 跳转到优惠券专、区
	 */
	@JavascriptInterface
	public void goDiscountWelfare(){
		Intent intent = new Intent(getContext(), DiscountWelfareAtv.class);
		go(intent);
	}

	/**
	 * 商品列表
	 */
	@JavascriptInterface
	public void goGoodsList(String search_key,String county_id,String cate_id, String brand){
		Intent intent = new Intent(getContext(), GoodsListAtv.class);
		// Page argument names differ from the extra keys: search_key goes to keyword and county_id
		// to country. isFrom is always set to fromH5.
		intent.putExtra("keyword",search_key);
		intent.putExtra("country",county_id);
		intent.putExtra("cate_id",cate_id);
		intent.putExtra("brand",brand);
		intent.putExtra("isFrom","fromH5");
		go(intent);
	}

	Context getContext(){
		return context;
	}

	/**
	 * 领取优惠券
	 * @param CouponID 优惠券ID
	 */
	@JavascriptInterface
	public void receiveCoupons(String CouponID){
		// This local shadows the baseAty field; it is the same object, since the constructor cast
		// the same context.
		BaseAty baseAty = (BaseAty)getContext();
		// A logged-out user is sent to LoginAtv through go, not for result. The coupon is not
		// claimed after login, so the page must call again.
		if(baseAty.getUserData() == null){ //未登录
			Intent loginIntent = new Intent(getContext(), LoginAtv.class);
			go(loginIntent);
		}else {  //已登录
			RequestParams params = new RequestParams();
			if (baseAty.getUserData() != null) {
				params.put("Customerid", baseAty.getUserData().getCustomerID());
			}


			// CouponID is passed through unchanged, so several ids may travel in this one string
			// in whatever form the server accepts.
			params.put("CouponIDs", CouponID);  //有可能不止1个ID，这里可以是多个ID
			HttpClient.post("RestHome/batchBindPromotion", params, new StringHttpResponseHandler(getContext(), true) {
				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					super.onSuccess(statusCode, headers, responseString);
					// An empty body is ignored with no toast.
					if (!TextUtils.isEmpty(responseString)) {
						try {
							JSONObject jo = JSON.parseObject(responseString);
							int code = jo.getIntValue("code");
							// Code 0 shows data.Msg. Otherwise the message starts as 领券失败; if desc
							// is non-empty it becomes data.Msg when data exists, or desc when data
							// is missing. For example, {"code":1,"desc":"x"} shows x, and
							// {"code":1} shows 领券失败.
							if (0 == code) {
								String msg = jo.getJSONObject("data").getString("Msg");
								Toast.makeText(H5NativeBridge.this.getContext(), msg, 0).show();
							} else {
								String desc = jo.getString("desc");
								String msg = "领券失败";
								if (!TextUtils.isEmpty(desc)) {
									msg = jo.getJSONObject("data") != null ? jo.getJSONObject("data").getString("Msg") : desc;
								}
								Toast.makeText(H5NativeBridge.this.getContext(), msg, 0).show();

							}
						} catch (Exception e) {
							// A malformed body, or a missing data object when code is 0, is only
							// logged, so the user sees nothing.
							Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
						}
					}
				}
			});
		}
	}


	/**
	 * 点击优惠券促销活动跳转页面
	 */
	@JavascriptInterface
	public void goCouponDiscountAtv(String CouponID){
		Intent intent = new Intent(context, CouponDiscountAtv.class);
		intent.putExtra("CouponID", CouponID);
		// Starts through baseAty.startActivity directly rather than go.
		baseAty.startActivity(intent);
	}

	/**
	 * 跳转到首页楼层的活动页面
	 */
	@JavascriptInterface
	public void goHomeActvityFloorAtv(int ADActivityID,int HomeActivityID,int isSelect){
		// All three ids are ints, so the page must pass numbers; they arrive in the screen as int
		// extras.
		Intent intent = new Intent(context, HomeActvityFloorAtv.class);
		intent.putExtra("ADActivityID", ADActivityID);
		intent.putExtra("HomeActivityID", HomeActivityID);
		intent.putExtra("isSelect", isSelect);
		baseAty.startActivity(intent);
	}
}
