/*
 * Typed counterpart of WebViewEventListener for WebViews whose host is a View rather than an
 * activity; it mirrors WebViewActivityListener event for event. The untyped interface methods are
 * still abstract, so a concrete subclass implements both sets.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

abstract class WebViewHostListener implements WebViewEventListener {
    public abstract void onWebViewAttached(JSONObject params, WebView webView, View view);

    /**
     * As in the activity-hosted listener, only load, script and message pass a fragment.
     */
    public abstract void onWebViewLoad(JSONObject params, WebView webView, Object fragment, View view);

    public abstract void onWebViewShown(JSONObject params, WebView webView, View view);

    public abstract void onWebViewHidden(JSONObject params, WebView webView, View view);

    public abstract void onWebViewDetached(JSONObject params, WebView webView, View view);

    public abstract void onWebViewScript(JSONObject params, WebView webView, Object fragment, View view);

    public abstract void onWebViewMessage(JSONObject params, WebView webView, Object fragment, View view);

    public abstract void onWebViewDestroyed(JSONObject params, WebView webView, View view);
}
