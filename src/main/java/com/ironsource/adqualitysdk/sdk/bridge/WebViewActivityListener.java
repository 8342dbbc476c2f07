/*
 * Typed counterpart of WebViewEventListener for WebViews hosted by an activity. The eight untyped
 * interface methods stay abstract here, so a concrete subclass implements both sets. In the tests,
 * ViewActionHandlerA is driven only through the untyped methods, with an Activity as host.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

abstract class WebViewActivityListener implements WebViewEventListener {
    public abstract void onWebViewAttached(JSONObject params, WebView webView, Activity activity);

    /**
     * Load, script and message carry a fragment object; the other five events have none, and the
     * tests expect null in that slot.
     */
    public abstract void onWebViewLoad(JSONObject params, WebView webView, Object fragment, Activity activity);

    public abstract void onWebViewShown(JSONObject params, WebView webView, Activity activity);

    public abstract void onWebViewHidden(JSONObject params, WebView webView, Activity activity);

    public abstract void onWebViewDetached(JSONObject params, WebView webView, Activity activity);

    public abstract void onWebViewScript(JSONObject params, WebView webView, Object fragment, Activity activity);

    public abstract void onWebViewMessage(JSONObject params, WebView webView, Object fragment, Activity activity);

    public abstract void onWebViewDestroyed(JSONObject params, WebView webView, Activity activity);
}
