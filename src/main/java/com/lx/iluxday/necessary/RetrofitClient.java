/*
 * Builds the shared OkHttp client and a lazily created Retrofit service for RetrofitBiz. Every
 * request passes the interceptor, which adds the stored authentication header and a device-info
 * User-Agent; the service uses HttpClient.BASE_URL, RxJava2 call adapters and Gson conversion.
 */
package com.lx.iluxday.necessary;

import android.text.TextUtils;

import com.lx.iluxday.necessary.utils.CommonUtils2;
import com.lx.iluxday.ui.model.biz.RetrofitBiz;
import com.lx.iluxday.util.SpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 接口，与 HttpClient 同一服务器、同样的认证头和 User-Agent
 */
public class RetrofitClient {
    /**
     * 带认证头和 User-Agent 的客户端，S.uploadFile 也用它
     */
    public static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    // Read on every request, so a token saved after login applies without
                    // rebuilding the client; when empty the header is left off.
                    String auth = SpUtils.getString("X-Iluxday-Authentication");
                    if (!TextUtils.isEmpty(auth))
                        builder.header("X-Iluxday-Authentication", auth);
                    // The User-Agent is computed once and cached in HttpClient.androidInfo; since
                    // getAndroidInfo returns "" on failure, a failed attempt is retried on the
                    // next request.
                    if (TextUtils.isEmpty(HttpClient.androidInfo))
                        HttpClient.androidInfo = CommonUtils2.getAndroidInfo();
                    builder.header("User-Agent", HttpClient.androidInfo);
                    return chain.proceed(builder.build());
                }
            })
            .build();
    private static RetrofitBiz retrofitBiz;

    public static synchronized RetrofitBiz getRetrofitBiz() {
        // Synchronized lazy creation yields one service instance; the base URL and client are
        // fixed at the first call.
        if (retrofitBiz == null) {
            retrofitBiz = new Retrofit.Builder()
                    .baseUrl(HttpClient.BASE_URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RetrofitBiz.class);
        }
        return retrofitBiz;
    }
}
