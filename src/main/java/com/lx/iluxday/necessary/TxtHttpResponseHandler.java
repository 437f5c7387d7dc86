/*
 * Turns loopj's byte-array callbacks into string callbacks for subclasses. A successful response
 * is passed on only if its body parses as a JSON object; otherwise the same body goes to the
 * string onFailure with the exception, so replies that are not JSON objects reach subclasses as
 * failures.
 */
package com.lx.iluxday.necessary;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class TxtHttpResponseHandler extends TextHttpResponseHandler {
    private static final String LOG_TAG = "TxtHttpRH";

    public TxtHttpResponseHandler() {
        // DEFAULT_CHARSET is the library's UTF-8 default.
        this(DEFAULT_CHARSET);
    }

    public TxtHttpResponseHandler(String encoding) {
        setCharset(encoding);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                                byte[] responseBytes) {
        String responseString = getResponseString(responseBytes, getCharset());
        try {
            // Parsed only to check the body; the result is thrown away. A JSON array, plain text
            // or a null body all throw here and go to onFailure.
            JSONObject returnValue = new JSONObject(responseString);
            this.onSuccess(statusCode, headers, responseString);
        } catch (Exception e) {
            // 服务返回异常时，按异常报错
            e.printStackTrace();
            // This catch also takes exceptions thrown inside the subclass onSuccess, so a handler
            // can get onFailure after its onSuccess has already started.
            onFailure(statusCode, headers,
                    getResponseString(responseBytes, getCharset()), e);

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                                byte[] responseBytes, Throwable throwable) {
        // HTTP errors reach the string onFailure with the decoded body, which may be null.
        onFailure(statusCode, headers,
                getResponseString(responseBytes, getCharset()), throwable);
    }

    public abstract void onSuccess(int statusCode, Header[] headers,
                                   String responseString);

    public abstract void onFailure(int statusCode, Header[] headers,
                                   String responseString, Throwable throwable);

    /**
     * Attempts to encode response bytes as string of set encoding
     *
     * @param stringBytes response bytes
     * @param charset     charset to create string with
     * @return String of set encoding or null
     */
    public static String getResponseString(byte[] stringBytes, String charset) {
        try {
            String toReturn = (stringBytes == null) ? null : new String(
                    stringBytes, charset);
            if (toReturn != null && toReturn.startsWith("\uFEFF")) {
                return toReturn.substring(1);
            } else {
                return toReturn;
            }
        } catch (UnsupportedEncodingException e) {
            AsyncHttpClient.log.e(LOG_TAG, "Encoding response into string failed", e);
            return null;
        }
    }

}
