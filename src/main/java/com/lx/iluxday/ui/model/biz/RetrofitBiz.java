/*
 * Declares the HTTP endpoints that Retrofit turns into calls, each returning an RxJava Flowable
 * that wraps the Retrofit Response. All but RestHomeMessage take a string map that Retrofit adds
 * to the URL as query parameters, including on the POST endpoints. Subscribing to the Flowable
 * runs the request, and the Response wrapper gives the status and the parsed body.
 */
package com.lx.iluxday.ui.model.biz;

import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.b.MyLikeCategoryBean;
import com.lx.iluxday.ui.model.bean.b.RestHomeMessageBean;
import com.lx.iluxday.ui.model.bean.b.ScoreBean;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.ui.model.bean.r.RRealAuthBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RetrofitBiz {

    /**
     * The start body is parsed into an untyped Map rather than a bean class.
     */
    @GET("RestHome/Start")
    Flowable<Response<Map>> start(@QueryMap Map<String, String> params);

    @POST("Customers/GetRealVerify")
    Flowable<Response<BaseRBean<RRealAuthBean>>> CustomersGetRealVerify(@QueryMap Map<String, String> params);

    @GET("RestHome/Message")
    Flowable<Response<RestHomeMessageBean>> RestHomeMessage();

    @GET("Customers/CustomerLike")
    Flowable<Response<MyLikeCategoryBean>> CustomerLike(@QueryMap Map<String, String> params);

    @POST("Customers/ModifyCustomerLike")
    Flowable<Response<BaseBean>> ModifyCustomerLike(@QueryMap Map<String, String> params);

    @POST("Customers/RealVerify")
    Flowable<Response<BaseBean>> CustomersRealVerify(@QueryMap Map<String, String> params);

    @POST("Shopping/UpdateIDCard")
    Flowable<Response<BaseBean>> ShoppingUpdateIDCard(@QueryMap Map<String, String> params);

    @GET("RestHome/HomeProductCataLike")
    Flowable<Response<MyLikeCategoryBean>> HomeProductCataLike(@QueryMap Map<String, String> params);

    @POST("Customers/integral")
    Flowable<Response<ScoreBean>> CustomersIntegral(@QueryMap Map<String, String> params);


    /**
     * Same path as CustomersGetRealVerify, but it yields the raw ResponseBody, leaving parsing to
     * the caller.
     */
    @POST("Customers/GetRealVerify")
    Flowable<ResponseBody> s(@QueryMap Map<String, String> params);

}
