/*
 * The page's web calls: the base URL that WebResponseUtil answers from the assets, and the game
 * view's cache. The activity that makes the view hands it over with Init.
 */
package com.wellavan.tools;

import com.tencent.smtt.sdk.WebView;

public class WebUtil {
    private static WebView view;

    public static void Init(WebView webView) {
        view = webView;
    }

    public static void SetURL(String url) {
        WebResponseUtil.Init(url);
    }

    /**
     * The page calls in on its own thread, so the view is cleared on the UI thread.
     */
    public static void CleanCache() {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.clearCache(true);
            }
        });
    }
}
