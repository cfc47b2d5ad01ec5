/*
 * Passes requests through the game view's client the way the system web view does and checks
 * WebResponseUtil's answers. Files listed in cache_assets.json under the base URL are served from
 * the packaged assets. Requests for unlisted files, unknown types or anything before SetURL get
 * null, which leaves them to the network.
 */
package com.wellavan.tools;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.wellavan.x5yx.GameScreen;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class WebResponseUtilTest extends GameScreen {
	/** A request as the system web view hands it to the game view's client. */
	private WebResourceResponse request(final String url) {
		return webView().getWebViewClient().shouldInterceptRequest(null, new WebResourceRequest() {
			public Uri getUrl() { return Uri.parse(url); }
			public boolean isForMainFrame() { return false; }
			public boolean isRedirect() { return false; }
			public boolean hasGesture() { return false; }
			public String getMethod() { return "GET"; }
			public Map<String, String> getRequestHeaders() { return new HashMap<String, String>(); }
		});
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads single bytes until end of stream and decodes them as UTF-8, the encoding the
		// response reports.
		for (int b; (b = in.read()) != -1; ) {
			out.write(b);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void indexedAssetUnderTheBaseUrlIsAnsweredFromTheApk() throws Exception {
		launch();
		page.SetURL("http://game.local/");
		WebResourceResponse response = request("http://game.local/data/a.json?v=2");
		assertEquals("application/json", response.getMimeType());
		assertEquals("UTF-8", response.getEncoding());
		assertEquals(200, response.getStatusCode());
		// JSON counts as a text type, so FileTypeInfo set no-cache instead of the 31536000-second
		// (365-day) max-age.
		assertEquals("no-cache", response.getResponseHeaders().get("Cache-Control"));
		assertEquals("{\"v\":1}", read(response.getData()));
		// The query string does not choose the asset: version 1.2 gets the same content as version
		// 2.
		assertEquals("{\"v\":1}", read(request("http://game.local/data/a.json?v=1.2").getData()));

		// Indexed but of an unknown type, and present but not in cache_assets.json.
		assertNull(request("http://game.local/data/c.xyz"));
		assertNull(request("http://game.local/data/b.txt"));
	}

	@Test
	public void nothingIsAnsweredBeforeTheBaseUrlIsSet() {
		launch();
		// Without SetURL, even an indexed path gets null.
		assertNull(request("http://game.local/data/a.json"));
	}

	@Test
	public void assetWalkIndexesFilesInFolders() throws Exception {
		launch();
		// ListAssets is private, so it is reached by reflection; walking from the asset root ""
		// adds data/b.txt, which the earlier test found unindexed.
		Method walk = WebResponseUtil.class.getDeclaredMethod("ListAssets", String.class);
		walk.setAccessible(true);
		walk.invoke(null, "");
		WebUtil.SetURL("http://game.local/");
		WebResourceResponse response = request("http://game.local/data/b.txt");
		// A .txt file is answered as text/html.
		assertEquals("text/html", response.getMimeType());
		assertEquals("hello", read(response.getData()));
	}
}
