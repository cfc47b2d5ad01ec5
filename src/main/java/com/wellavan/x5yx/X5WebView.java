/*
 * The game's web view: JavaScript and DOM storage on, and requests under the page's base URL
 * answered from the packaged assets by WebResponseUtil (null leaves a request to the network).
 */
package com.wellavan.x5yx;

import android.content.Context;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wellavan.tools.WebResponseUtil;

public class X5WebView extends WebView {
	public X5WebView(Context context) {
		super(context);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		setWebViewClient(new WebViewClient() {
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				return WebResponseUtil.Create(url);
			}
		});
	}
}
