package com.obroro.sanzhanmao.utils;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

public class WebUtils {
    /**
     * 初始化WebView
     *
     * @param webView
     * @param content
     */
    public static void initWebView(WebView webView, WebViewClient webViewClient, String content) {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        //不允许file协议下的js访问任意来源
        settings.setAllowUniversalAccessFromFileURLs(false);
        //允许使用file://协议
        settings.setAllowFileAccess(true);
        //不允许file协议下的js访问其他file资源
        settings.setAllowFileAccessFromFileURLs(false);
        //不显示滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        //允许js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        // Styles give 16px body text and full-width images. Content is appended unescaped after
        // them.
        String html = "</Div><head><style>body{font-size:16px}</style><style>img{ width:100% !important;margin-top:0.4em;margin-bottom:0.4em}</style><style>ul{ padding-left: 1em;margin-top:0em}</style><style>ol{ padding-left: 1.2em;margin-top:0em}</style></head>" + content;
        ArrayList<String> list = RichUtils.returnImageUrlsFromHtml(html);
        if(list.size() > 0){
            for(int i = 0;i < list.size();i++){
                if(!list.get(i).contains("http")){
                    html = html.replace(list.get(i), "file://" + list.get(i));
                }
            }
        }
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }


}
