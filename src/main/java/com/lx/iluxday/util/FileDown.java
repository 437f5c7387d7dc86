/*
 * Downloads a file from a URL into the /sdcard directory using the afinal FinalHttp client.
 * downFile names the local file after the last path segment of the URL and starts the download. It
 * records the download's handle both in the static handler field and in a one-element array that
 * the callback can reach. Failures are reported to the user with a toast built from context.
 */
package com.lx.iluxday.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

/**
 * 下载文件工具类
 */

public class FileDown {

    /**
     * This handle is static, so only the latest download is kept. onSuccess stops the
     * download that it belongs to.
     */
    private static HttpHandler handler;

    private String url;
    private Handler handlers;
    private Context context;

    public FileDown(Handler handler, String url, Context context) {
        this.handlers = handler;
        this.url = url;
        this.context = context;
    }


    @SuppressLint("SdCardPath")
    public static void downFile(String url, final Context context) {
        FinalHttp finalHttp = new FinalHttp();

        // Everything after the last slash becomes the file name, so a/b/app.apk is saved as
        // /sdcard/app.apk. With no slash at all, lastIndexOf gives -1 and the whole URL is used as
        // the name.
        final String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        String target = "/sdcard/" + fileName;

        // The array lets the anonymous callback read its own handle after download returns, even
        // if a later call has already replaced the static handler.
        final HttpHandler[] own = new HttpHandler[1];
        own[0] = handler = finalHttp.download(url, target, false, new AjaxCallBack<File>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Toast.makeText(context, "下载失败" + strMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public AjaxCallBack<File> progress(boolean progress, int rate) {
                return super.progress(progress, rate);
            }

            @Override
            public void onLoading(long count, long current) {
                if (current != count && current != 0) {
                    int rate = (int) (((float) current / count) * 100);
                }

            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(File t) {
                own[0].stop();
            }


        });
    }
}
