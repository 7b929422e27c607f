package com.obroro.sanzhanmao.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client of the post article: a tapped link opens through RouteUtils.openScheme instead of
 * loading inside the article. The WebResourceRequest variant of WebViewClient ends here too.
 */
public class SzmWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        RouteUtils.openScheme(view.getContext(), url);
        return true;
    }
}
