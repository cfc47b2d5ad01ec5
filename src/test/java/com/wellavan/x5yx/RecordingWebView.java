/*
 * A Robolectric shadow of the system WebView that records loads as ShadowWebView does, and also
 * keeps the calls to the page's message function for tests to read.
 */
package com.wellavan.x5yx;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every message that the page receives through ZYWLASCallJSMsg, in order.
 */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
	/**
	 * Static and shared by every view; launch() clears it.
	 */
	public static final List<String> messages = new ArrayList<String>();

	@Implementation
	@Override
	protected void loadUrl(String url) {
		super.loadUrl(url);
		// The first page load does not match, so the list holds only messages.
		if (url.startsWith("javascript:ZYWLASCallJSMsg(")) {
			messages.add(url);
		}
	}
}
