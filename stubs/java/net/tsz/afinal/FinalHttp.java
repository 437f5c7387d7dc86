// Stand-in for afinal (net.tsz.afinal, not served): HTTP helper; only file download is used.
package net.tsz.afinal;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

public class FinalHttp {
    /** Downloads url into the file target. Resuming is not offered (the app passes isResume false). */
    public HttpHandler download(String url, String target, boolean isResume, AjaxCallBack<File> callBack) {
        HttpHandler handler = new HttpHandler(url, target, callBack);
        handler.start();
        return handler;
    }
}
