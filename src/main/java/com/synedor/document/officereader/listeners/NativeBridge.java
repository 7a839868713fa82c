/*
 * Builds a JavaScript-enabled WebView for a placement page, exposes the given bridge to its
 * scripts as JsBridge, and sends each link the page follows to the listener's b() and each load
 * error to its a(). The view is returned as a plain Object, and applyLayoutParams, attachView and
 * closeAdView cast it back to a View. closeAdView removes the view from its parent and then
 * destroys it.
 */
package com.synedor.document.officereader.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.synedor.document.officereader.banner.JsBridge;
import com.flurry.sdk.km;
import com.flurry.sdk.kn;

/**
 * The web view a document placement shows: it loads the placement's page, reports a followed
 * link through the listener's b() and a load error through its a(), and lets the page talk to
 * the JsBridge.
 */
public class NativeBridge {
    public static Object createAdView(Context context, int sdkInt, String url, km listener, JsBridge bridge, kn analytics, Object options) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(bridge, "JsBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                listener.b(view, request.getUrl().toString());
                // Returning true keeps the WebView from opening the link itself, so every followed
                // link goes only to the listener.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // getDescription returns a CharSequence; String.valueOf turns it into a String,
                // and a null description becomes the text "null".
                listener.a(view, String.valueOf(error.getDescription()));
            }
        });
        // Loading starts only after the client and the bridge are in place, so the first page
        // already has both.
        webView.loadUrl(url);
        return webView;
    }

    public static void applyLayoutParams(Object adView, RelativeLayout.LayoutParams layoutParams) {
        ((View) adView).setLayoutParams(layoutParams);
    }

    public static void attachView(Object adView) {
        ((View) adView).setVisibility(View.VISIBLE);
    }

    public static void closeAdView(Object adView) {
        View view = (View) adView;
        // The view is taken out of its parent only when it has one; a view that was never added is
        // just destroyed.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ((WebView) view).destroy();
    }
}
