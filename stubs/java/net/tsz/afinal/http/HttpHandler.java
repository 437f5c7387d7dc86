// Stand-in for afinal (net.tsz.afinal, not served): a running file download (HttpURLConnection on its own
// thread, callbacks posted to the main looper).
package net.tsz.afinal.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final File target;
    private final AjaxCallBack<File> callBack;
    private volatile boolean stopped;

    public HttpHandler(String url, String target, AjaxCallBack<File> callBack) {
        this.url = url;
        this.target = new File(target);
        this.callBack = callBack;
    }

    public void start() {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "afinal-download").start();
    }

    /** Stops the download; no further callbacks follow. */
    public void stop() {
        stopped = true;
    }

    private void download() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            int code = conn.getResponseCode();
            if (code >= 300) {
                String msg = conn.getResponseMessage();
                fail(new IOException(code + " " + msg), code, msg);
                return;
            }
            long current = 0;
            long count = conn.getContentLengthLong();
            long last = System.currentTimeMillis();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (stopped) {
                        return;
                    }
                    out.write(buf, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (callBack.isProgress() && now - last >= callBack.getRate()) {
                        last = now;
                        loading(count, current);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (stopped) {
                return;
            }
            loading(count < 0 ? current : count, current);
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (!stopped) {
                        callBack.onSuccess(target);
                    }
                }
            });
        } catch (IOException e) {
            fail(e, 0, e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void loading(final long count, final long current) {
        if (!callBack.isProgress()) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    callBack.onLoading(count, current);
                }
            }
        });
    }

    private void fail(final Throwable t, final int errorNo, final String strMsg) {
        if (stopped) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
