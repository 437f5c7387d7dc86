/*
 * Runs blocking GET and form-POST requests and turns every outcome into a string. httpGet and
 * httpPost build a request and pass it to execute. execute creates a fresh DefaultHttpClient for
 * each call, applies the timeout and the saved authentication header, reads the body as UTF-8 and
 * shuts the client down. Failures are caught and returned as the exception's simple name instead
 * of being thrown, so the result is always a String and callers must tell bodies from errors by
 * content. The cancelled flag is static state shared by every caller; execute never reads it.
 */
package com.lx.iluxday.net;

import android.text.TextUtils;

import com.lx.iluxday.util.SpUtils;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Blocking HTTP for BaseAsyncTask. A request returns the response body, or on failure the simple
 * name of the exception ("IOException", "ParseException", …), which BaseAsyncTask turns into a
 * message.
 */
public class HttpUtil {

    /**
     * Milliseconds, used for both the connect timeout and the socket read timeout, so connecting
     * and each wait for data may each take up to 15 s.
     */
    private static final int TIMEOUT = 15000;

    /** Shared by all tasks: set when a task's dialog is cancelled, cleared when a task starts. */
    private static boolean cancelled;

    public static boolean isCancelled() {
        return cancelled;
    }

    public static void setCancelled(boolean isCancelled) {
        cancelled = isCancelled;
    }

    /**
     * new HttpGet throws IllegalArgumentException on a malformed URL before execute runs, which is
     * why it is caught here as well.
     */
    public static String httpGet(String url) {
        try {
            return execute(new HttpGet(url));
        } catch (IllegalArgumentException e) {
            return "IllegalArgumentException";
        }
    }

    /**
     * Posts params form-encoded in UTF-8.
     */
    public static String httpPost(String url, HashMap<String, String> params) {
        try {
            HttpPost post = new HttpPost(url);
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            // A null map sends an empty form body rather than failing.
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
                }
            }
            // Names and values are percent-encoded as UTF-8, e.g. {a=1, b=x y} becomes a=1&b=x+y;
            // iterating a HashMap gives no fixed order of the pairs.
            post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
            return execute(post);
        } catch (UnsupportedEncodingException e) {
            return "UnsupportedEncodingException";
        } catch (IllegalArgumentException e) {
            return "IllegalArgumentException";
        }
    }

    private static String execute(HttpUriRequest request) {
        // A new client per request means no connection or cookie reuse between calls; the finally
        // block releases it.
        DefaultHttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), TIMEOUT);
        HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT);
        // The session header saved at sign-in, as HttpClient sends it.
        String auth = SpUtils.getString("X-Iluxday-Authentication");
        // A missing or empty stored value sends no header at all, so the request still goes out
        // unauthenticated.
        if (!TextUtils.isEmpty(auth)) {
            request.setHeader("X-Iluxday-Authentication", auth);
        }
        try {
            HttpResponse response = client.execute(request);
            // The body is decoded as UTF-8 whatever the status code, so an error page from the
            // server comes back as an ordinary string.
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (ClientProtocolException e) {
            return "ClientProtocolException";
        } catch (ParseException e) {
            return "ParseException";
        } catch (IllegalArgumentException e) {
            return "IllegalArgumentException";
        } catch (IOException e) {
            return "IOException";
        } finally {
            // Runs on success and after every caught failure, closing the connections this client
            // opened.
            client.getConnectionManager().shutdown();
        }
    }
}
