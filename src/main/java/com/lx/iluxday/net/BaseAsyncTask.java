/*
 * Runs one HTTP request on a background thread, chosen by a numeric interface code, and hands the
 * parsed BaseModel<T> to the owning fragment or BaseInteractActivity. Control goes through
 * onPreExecute (optional ProgressDialog), doInBackground (code mapped to a path and to GET or
 * POST), getData or postData (the HttpUtil call), and parseJson (org.json check, then Gson with
 * mType). It ends in onPostExecute, which closes the dialog and calls onSuccess, onFail or
 * onCancel. A cancel flag in HttpUtil is shared across tasks: each constructor clears it and
 * onCancelled sets it.
 */
package com.lx.iluxday.net;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lx.iluxday.BaseFragment;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.obj.BaseModel;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the payload type inside BaseModel; only the first HashMap passed to execute is read, and
 * results go back through the owner's callbacks.
 */
@SuppressLint("NewApi")
public class BaseAsyncTask<T> extends
        AsyncTask<HashMap<String, String>, Integer, BaseModel<T>> {
    /**
     * Selects the endpoint in doInBackground and is copied into every result model as its infCode;
     * the default -1 matches no case.
     */
    protected int InfCode = -1;
    /**
     * Set only when building the fallback model in parseJson throws; onPostExecute then sends the
     * result to onCancel instead of onSuccess or onFail.
     */
    protected boolean isException = false;
    /**
     * Governs both showing and dismissing the dialog; the four-argument fragment constructor
     * leaves it at true.
     */
    protected boolean mIsShow = true;
    protected Context mContext;
    protected ProgressDialog proDialog;
    private boolean isFragment;
    /**
     * Set by onCancelled; once true, onPostExecute routes the result to onCancel whatever its
     * code.
     */
    private boolean mCancelled = false;
    protected BaseFragment fragment;

    /**
     * Gson target type for a whole response, so it must describe a BaseModel of T, not T alone.
     */
    protected Type mType;
    private boolean isHttpHead;
    /**
     * Dialog text, the net_request string unless setDialogMsg replaces it.
     */
    protected String msg;
    AlertDialog spotsDialog;

    /**
     * Activity form: mContext must be an Activity that implements BaseInteractActivity, because
     * onPreExecute casts it to Activity and onPostExecute to BaseInteractActivity.
     */
    public BaseAsyncTask(Context context, Type type, int inf, boolean isShow,
                         boolean isHttpHead) {
        mContext = context;
        InfCode = inf;
        mType = type;
        this.isHttpHead = isHttpHead;
        this.mIsShow = isShow;
        msg = mContext.getResources().getString(R.string.net_request);
        // Clears the shared HttpUtil cancel flag, which an earlier task's onCancelled may have
        // left set.
        HttpUtil.setCancelled(false);
    }

    public BaseAsyncTask(BaseFragment fragment, Type type, int inf, boolean isHttpHead) {
        this.fragment = fragment;
        this.isFragment = true;
        this.isHttpHead = isHttpHead;
        InfCode = inf;
        mType = type;
        // Fragment tasks leave mContext null, so later code must not rely on mContext for them.
        msg = fragment.getResources().getString(R.string.net_request);
        HttpUtil.setCancelled(false);
    }

    public BaseAsyncTask(BaseFragment fragment, Type type, int inf,
                         boolean isShow, boolean isHttpHead) {
        this.fragment = fragment;
        InfCode = inf;
        this.isFragment = true;
        this.isHttpHead = isHttpHead;
        mType = type;
        this.mIsShow = isShow;
        msg = fragment.getResources().getString(R.string.net_request);
        HttpUtil.setCancelled(false);
    }

    /**
     * Chains through the four-argument form to the main constructor, so the dialog is shown and
     * isHttpHead is true.
     */
    public BaseAsyncTask(Context context, Type type, int inf) {
        this(context, type, inf, true);
    }

    /**
     * Whatever the String holds, this form shows no dialog and passes false for isHttpHead.
     */
    public BaseAsyncTask(Context context, Type type, int inf, String show) {
        this(context, type, inf, false, false);
    }

    public BaseAsyncTask(Context context, Type type, int inf, boolean isHttpHead) {
        this(context, type, inf, true, isHttpHead);
    }

    /**
     * Must be called before execute, since onPreExecute reads msg when it creates the dialog.
     */
    public void setDialogMsg(String msg) {
        this.msg = msg;
    }


    // 任务执行之前，进度条开始显示
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Fragment tasks take the dialog's window from fragment.getActivity().
        if (isFragment && mIsShow) {
            proDialog = new ProgressDialog(fragment.getActivity());
            proDialog.setMessage(msg);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

            // Cancelling the dialog calls onCancelled directly and does not cancel the task
            // itself. The request still runs, and onPostExecute then routes it to onCancel through
            // this task's own flag.
            proDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    onCancelled();
                }
            });
        } else if (mContext != null && mIsShow && !((Activity) mContext).isFinishing()) {

            // The isFinishing check keeps a dialog from being shown on an activity that is already
            // closing.
            proDialog = new ProgressDialog(mContext);
            proDialog.setMessage(msg);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

            proDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    onCancelled();
                }
            });
        }

    }

    // 后台按接口编号执行网络请求
    @Override
    protected BaseModel<T> doInBackground(
            HashMap<String, String>... params) {
        String suffix = "";

        BaseModel<T> resModel = null;
        // Codes without a case, such as 9 or 37, leave resModel null. Some codes share a path but
        // differ in method; for example, 27 fetches RestHome/PromtionList with GET while 42 posts
        // to it.
        switch (InfCode) {
            case 1://app登陆
                suffix = "login/IsCheckVersion";
                // Adds the device name and the installed version name to the caller's own map
                // before posting; if params[0] is null neither is added and the post still runs.
                if (params[0] != null) {
                    params[0].put("devicename", "Android");
                    PackageManager packageManager = App.getContext().getPackageManager();
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(App.getContext().getPackageName(), 0);
                        params[0].put("version", packageInfo.versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        // If the app's own package cannot be found, the version field is left out.
                        e.printStackTrace();
                    }
                }
                resModel = postData(suffix, params[0]);
                break;
            case 2://app注册
                suffix = "login/register";
                resModel = postData(suffix, params[0]);
                break;
            case 3://发送短信验证码
                suffix = "System/SendSMS";
                resModel = getData(suffix, params[0]);
                break;
            case 4://app修改密码
                suffix = "login/EditPassword/";
                resModel = postData(suffix, params[0]);
                break;
            case 5://app检验验证码接口
                suffix = "global/checkVcode";
                resModel = getData(suffix, params[0]);
                break;
            case 6://app注销
                suffix = "account/logout";
                resModel = getData(suffix, params[0]);
                break;
            case 7://获取个人信息
                suffix = "Customers/accinfo";
                resModel = getData(suffix, params[0]);
                break;
            case 8://获取帮助中心
                suffix = "System/HelpCenter";
                resModel = getData(suffix, params[0]);
                break;
            case 10://搜索
                suffix = "Search/Search/";
                resModel = getData(suffix, params[0]);
                break;
            case 11:
                suffix = "RestHome/Worldwideinfo";
                resModel = getData(suffix, params[0]);
                break;
            case 12://商品详情
                suffix = "UIProduct/Detail";
                resModel = getData(suffix, params[0]);
                break;
            case 13://获取商品详情评论图片
                suffix = "UIProduct/ReviewImage";
                resModel = getData(suffix, params[0]);
                break;
            case 14://获取邀请码使用记录
                suffix = "Customers/inviterUseInfo";
                resModel = getData(suffix, params[0]);
                break;
            case 15://获取好友提成
                suffix = "Customers/inviterCustomerInfo";
                resModel = getData(suffix, params[0]);
                break;
            case 16://获取分类列表
                suffix = "UIProduct/GetProductCata";
                resModel = getData(suffix, params[0]);
                break;
            case 17://获取品牌列表
                suffix = "UIProduct/BrandList";
                resModel = getData(suffix, params[0]);
                break;
            case 18://加入收藏
                suffix = "UIProduct/AddShoucang";
                resModel = postData(suffix, params[0]);
                break;
            case 19://加入我的购物车
                suffix = "UIProduct/AddShopping";
                resModel = postData(suffix, params[0]);
                break;
            case 20://获取购物车
                suffix = "Shopping/ShopCart";
                resModel = postData(suffix, params[0]);
                break;
            case 21://获取评论列表
                suffix = "UIProduct/Review";
                resModel = getData(suffix, params[0]);
                break;
            case 22://获取热门搜索关键字
                suffix = "Search/HotKey";
                resModel = getData(suffix, params[0]);
                break;
            case 23://删除购物车商品
                suffix = "UIProduct/DeleteShopping";
                resModel = postData(suffix, params[0]);
                break;
            case 24://我的收藏
                suffix = "Customers/shoucang";
                resModel = getData(suffix, params[0]);
                break;
            case 25:
                suffix = "InfoSite/InfoSite/";
                resModel = getData(suffix, params[0]);
                break;
            case 26://首页信息
                suffix = "RestHome/Index";
                resModel = getData(suffix, params[0]);
                break;
            case 27://专场列表
                suffix = "RestHome/PromtionList";
                resModel = getData(suffix, params[0]);
                break;
            case 28://绑定专场
                suffix = "RestHome/BindPromotion";
                resModel = postData(suffix, params[0]);
                break;
            case 29://新闻
                suffix = "InfoSite/news/";
                resModel = postData(suffix, params[0]);
                break;
            case 30://视频
                suffix = "InfoSite/video/";
                resModel = postData(suffix, params[0]);
                break;
            case 31:
                suffix = "InfoSite/Information";
                resModel = postData(suffix, params[0]);
                break;
            case 32://阅读统计/点赞/取消点赞
                suffix = "InfoSite/ReadCount/";
                resModel = postData(suffix, params[0]);
                break;
            case 33://获取用户地址信息列表
                suffix = "Customers/shipaddressList/";
                resModel = getData(suffix, params[0]);
                break;
            case 34: //编辑收货地址
                suffix = "Customers/shippingAddress";
                resModel = postData(suffix, params[0]);
                break;
            case 35: //设置默认收货地址
                suffix = "Customers/ShippingAddressIsDefault";
                resModel = getData(suffix, params[0]);
                break;
            case 36: //获取个人信息
                suffix = "Customers/accinfo";
                resModel = getData(suffix, params[0]);
                break;
            case 40://删除收藏
                suffix = "Customers/shoucangDel";
                resModel = postData(suffix, params[0]);
                break;
            case 41: //获取地址区域
                suffix = "System/AddressArea";
                resModel = postData(suffix, params[0]);
                break;
            case 42:
                suffix = "RestHome/PromtionList";
                resModel = postData(suffix, params[0]);
                break;
            case 43://礼品卡详情
                suffix = "Customers/GiftNCardDetail";
                resModel = getData(suffix, params[0]);
                break;
            case 44://礼品卡使用记录
                suffix = "Customers/ActivationLog";
                resModel = getData(suffix, params[0]);
                break;
            case 45://礼品卡激活
                suffix = "Customers/ActivationGiftNCard";
                resModel = postData(suffix, params[0]);
                break;
            case 46://用户资金信息
                suffix = "Customers/UssACcount";
                resModel = getData(suffix, params[0]);
                break;
            case 47:
                suffix = "Customers/Saveaccinfo";
                resModel = postData(suffix, params[0]);
                break;
            case 48:
                suffix = "Shopping/CheckOutOrder";
                resModel = postData(suffix, params[0]);
                break;
            case 49:
                suffix = "Shopping/IsInviter";
                resModel = postData(suffix, params[0]);
                break;
            case 50://订单列表
                suffix = "Customers/orderslist";
                resModel = getData(suffix, params[0]);
                break;
            case 51://删除收货地址
                suffix = "Customers/shippingAddressDelete";
                resModel = getData(suffix, params[0]);
                break;
            case 52://订单详情
                suffix = "Customers/ordersdetail";
                resModel = getData(suffix, params[0]);
                break;
            case 53:
                suffix = "Shopping/CancelOrder";
                resModel = postData(suffix, params[0]);
                break;
            case 54:
                suffix = "RestHome/BindPromotion";
                resModel = postData(suffix, params[0]);
                break;
            case 55://提交评星
                suffix = "Customers/Savereview";
                resModel = postData(suffix, params[0]);
                break;
            case 56://获取单个商品评论及评星
                suffix = "Customers/GetReviewList";
                resModel = getData(suffix, params[0]);
                break;
            case 57://检查电话号码
                suffix = "Customers/CheckMobile";
                resModel = postData(suffix, params[0]);
                break;
            case 58://获取优惠卷
                suffix = "Customers/coupon";
                resModel = postData(suffix, params[0]);
                break;
            case 59://搜索框自动搜索
                suffix = "Search/Autokeywords";
                resModel = getData(suffix, params[0]);
                break;
            case 60:
                suffix = "InfoSite/Information";
                resModel = postData(suffix, params[0]);
                break;
            case 61:
                suffix = "System/DeviceInfoList/1/10";
                resModel = postData(suffix, params[0]);
                break;
            case 62:
                suffix = "Customers/GetshippingAddress";
                resModel = getData(suffix, params[0]);
                break;
            case 63: //启动相关接口
                suffix = "RestHome/Start";
                resModel = postData(suffix, params[0]);
                break;
            case 93: //批量删除购物车记录
                suffix = "UIProduct/BatchDeleteShopping";
                resModel = postData(suffix, params[0]);
                break;
            case 94: //批量加入收藏
                suffix = "UIProduct/BatchAddShoucang";
                resModel = postData(suffix, params[0]);
                break;
            case 96: //图文直播接口
                suffix = "InfoSite/InfoSiteImg";
                resModel = getData(suffix, params[0]);
                break;
            case 97://第三方登录
                suffix = "login/Thirdlogin";
                // Third-party login adds the same device and version fields as case 1.
                if (params[0] != null) {
                    params[0].put("devicename", "Android");
                    PackageManager packageManager = App.getContext().getPackageManager();
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(App.getContext().getPackageName(), 0);
                        params[0].put("version", packageInfo.versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                resModel = postData(suffix, params[0]);
                break;
            case 98:
                suffix = "RestHome/ActivationPromotion";
                resModel = postData(suffix, params[0]);
                break;
            case 99:
                suffix = "System/GetTNCode";
                resModel = getData(suffix, params[0]);
                break;
            default:
                break;
        }
        return resModel;
    }

    /**
     * Sends the map as a URL query: for example, suffix Search/HotKey with {page=1} requests the
     * fixed base address followed by Search/HotKey?page=1.
     */
    protected BaseModel<T> getData(String suffix, HashMap<String, String> params) {
        BaseModel<T> resModel = null;
        String res = null;
        String append = getParamsByMap(params);
        res = HttpUtil.httpGet("https://app.shop.example/" + suffix + append);
        resModel = parseJson(res);
        return resModel;
    }

    /**
     * The map is passed to HttpUtil.httpPost as is; the raw response is printed to standard output
     * before parsing.
     */
    protected BaseModel<T> postData(String suffix, HashMap<String, String> params) {
        BaseModel<T> resModel = null;
        String res = null;
        res = HttpUtil.httpPost("https://app.shop.example/" + suffix, params);
        System.out.println("-----" + res);
        resModel = parseJson(res);
        return resModel;
    }

    /**
     * Builds the result in two passes. A response whose code is 1 becomes a bare model holding
     * only infCode, code and message, with no payload. Anything else, including text that is not
     * JSON or lacks a code, goes to the second pass, which either deserializes the whole body with
     * Gson or maps it to a localized error message.
     */
    private BaseModel<T> parseJson(String res) {
        BaseModel<T> resModel = null;
        try {
            JSONObject demoJson = new JSONObject(res);
            // getInt throws JSONException when code is missing, which skips ahead to the fallback
            // below.
            int code = demoJson.getInt("code");
            if (code == 1) {
                resModel = new BaseModel<>();
                // If message is missing, getString throws and a code 1 response is instead parsed
                // by Gson below.
                String message = demoJson.getString("message");
                resModel.setInfCode(InfCode);
                resModel.setCode(code);
                resModel.setDesc(message);
                return resModel;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fallback model carrying infCode, to which one branch below adds a description.
        resModel = new BaseModel<T>();
        resModel.setInfCode(InfCode);
        try {
            if (TextUtils.isEmpty(res)) {
                // For fragment tasks mContext is null, so this lookup uses the application
                // context instead.
                resModel.setDesc(getStringById(R.string.err_net));
            } else if (res.contains("{")) {
                // Any body containing a brace is taken as JSON and deserialized whole into mType;
                // the new object replaces the fallback, so infCode is set again.
                Gson mGson = new Gson();
                resModel = mGson.fromJson(res, mType);
                resModel.setInfCode(InfCode);
            } else if ("ClientProtocolException".equals(res)) {
                resModel.setDesc(getStringById(R.string.err_client));
            } else if ("ParseException".equals(res)) {
                resModel.setDesc(getStringById(R.string.err_parse));
            } else if ("IllegalArgumentException".equals(res)) {
                resModel.setDesc(getStringById(R.string.err_illeagal));
            } else if ("IOException".equals(res)) {
                resModel.setDesc(getStringById(R.string.err_io));
            } else if ("UnsupportedEncodingException".equals(res)) {
                resModel.setDesc(getStringById(R.string.err_unsupport));
            } else {
                resModel.setDesc(getStringById(R.string.err_unknow));
            }
        } catch (Exception ex) {
            // A Gson failure lands here: the fallback model comes back without a description, and
            // isException sends it to onCancel.
            isException = true;
            ex.printStackTrace();
        }
        return resModel;
    }

    private String getStringById(int resId) {
        return (mContext != null ? mContext : App.getContext()).getResources().getString(resId);
    }

    // 任务结束之后，进度条结束显示
    @Override
    protected void onPostExecute(BaseModel<T> result) {
        // The dialog is closed first so it disappears whichever callback follows.
        closeDialog();

        // Only a cancel of this task's own dialog diverts this result to onCancel.
        if (!mCancelled) {
            if (isFragment) {
                if (isException) {
                    fragment.onCancel(result);
                } else {
                    // Fragments treat code 0 as success and every other code as failure.
                    if (result.getCode() == 0) {
                        fragment.onSuccess(result);
                    } else {
                        fragment.onFail(result);
                    }
                }
            } else {
                if (isException) {
                    ((BaseInteractActivity) mContext).onCancel(result);
                } else {
                    // Activities treat 0 as success and 1 as failure; any other code reaches no
                    // callback.
                    if (result.getCode() == 0) {
                        ((BaseInteractActivity) mContext).onSuccess(result);
                    } else if (result.getCode() == 1) {
                        ((BaseInteractActivity) mContext).onFail(result);
                    }
                }
            }
        } else {
            if (isFragment) {
                fragment.onCancel(result);
            } else {
                ((BaseInteractActivity) mContext).onCancel(result);
            }
        }
        super.onPostExecute(result);
    }

    /**
     * Builds a query string such as ?a=1&b=x+y from {a=1, b=x y}: values are URL-encoded as UTF-8,
     * keys are not, order follows the HashMap's iteration, and a null or empty map gives an empty
     * string.
     */
    protected String getParamsByMap(HashMap<String, String> params) {
        String append = "";
        String encode = "UTF-8";

        if (params != null && !params.isEmpty()) {
            StringBuffer buffer_params = new StringBuffer();
            buffer_params.append("?");
            for (String key : params.keySet()) {
                try {
                    buffer_params.append(key).append("=")
                            .append(URLEncoder.encode(params.get(key), encode))
                            .append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


            }
            // Drops the trailing ampersand left by the loop.
            append = buffer_params.substring(0, buffer_params.length() - 1);
        }
        return append;
    }

    /**
     * Besides AsyncTask's own cancel path, this runs when the progress dialog is cancelled; it
     * raises the shared HttpUtil flag that later constructors clear, and marks this task so
     * onPostExecute calls onCancel.
     */
    @Override
    protected void onCancelled() {
        closeDialog();
        HttpUtil.setCancelled(true);
        mCancelled = true;
        super.onCancelled();
    }


    /**
     * Nulls proDialog after dismissing, so a later call from onPostExecute after onCancelled does
     * nothing; exceptions from dismiss are printed so result delivery continues.
     */
    private void closeDialog() {
        try {
            if (proDialog != null && mIsShow) {
                proDialog.dismiss();
                proDialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
