/*
 * Relays a WebView's page events to a WebViewCallBack: load start, load errors, and each finished
 * load with a running count. Links open inside the same WebView, and pages with certificate errors
 * are cancelled rather than shown.
 */
package com.my.fakerti.net.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InputCodeClient extends WebViewClient {
    public WebViewCallBack webCallBack;
    private Context context;
    /**
     * Counts onPageFinished calls since construction and is never reset, so it grows with each
     * page that finishes loading in this view.
     */
    int count;

    public InputCodeClient(Context context, WebViewCallBack webCallBack) {
        this.webCallBack = webCallBack;
        this.context = context;
        count = 0;
    }
    InitHandler initHandler;
    class InitHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl keeps every navigation in this WebView instead of handing
        // it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webCallBack.loadStart();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        count++;
        webCallBack.loadFinish(count);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        webCallBack.loadError(errorCode, description);
    }

    public interface WebViewCallBack {

        void loadStart();
        void loadError(int errorCode, String description);

        void loadFinish(int count);
    }


}
