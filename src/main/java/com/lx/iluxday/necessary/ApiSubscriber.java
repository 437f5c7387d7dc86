/*
 * Reactive Streams subscriber that can show a loading dialog while a request runs. onSubscribe
 * asks for every item at once. The dialog is dismissed on the first item, on error or on
 * completion, and onError also prints the stack trace and shows a toast.
 */
package com.lx.iluxday.necessary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.lx.iluxday.necessary.utils.CommonUtils2;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Retrofit 请求的订阅者：和 StringHttpResponseHandler 一样显示加载框，出错时提示“网络或服务器异常”
 *
 * @param <T> 返回数据
 */
public class ApiSubscriber<T> implements Subscriber<T> {
    Context context;
    Dialog proDialog;

    public ApiSubscriber(Context context, boolean isLoading) {
        this(context, isLoading, null, 0);
    }

    /**
     * @param dialogLoadingType 0 小加载框（同 HTTP1），1 带返回键的整页加载框（同 HTTP2）
     */
    public ApiSubscriber(Context context, boolean isLoading, String desc, int dialogLoadingType) {
        this.context = context;
        if (isLoading) {
            if (TextUtils.isEmpty(desc))
                desc = "正在加载...";
            // Type 1 builds the dialog with createLoadingDialog, and any other value uses
            // createLoadingDialog2. A touch outside either dialog cancels it.
            if (dialogLoadingType == 1) {
                proDialog = CommonUtils2.createLoadingDialog(context, desc);
            } else {
                proDialog = CommonUtils2.createLoadingDialog2(context, desc);
            }
            proDialog.setCanceledOnTouchOutside(true);
            if (isValidContext())
                proDialog.show();
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Long.MAX_VALUE requests an unbounded number of items, so this subscriber never holds the
        // source back.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        dismiss();
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        dismiss();
        if (isValidContext())
            android.widget.Toast.makeText(context, "网络或服务器异常", android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    void dismiss() {
        if (proDialog != null && isValidContext())
            proDialog.dismiss();
    }

    /**
     * The dialog is shown or dismissed, and the toast is raised, only when context is an Activity
     * that is not finishing. An application context therefore never shows either.
     */
    boolean isValidContext() {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }
}
