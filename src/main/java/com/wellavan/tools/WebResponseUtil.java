/*
 * Serves files packaged in the app's assets as responses to X5 web view requests. InitContent must
 * run first: it keeps the asset manager, builds fileCache (the set of asset paths that exist) from
 * the comma-separated list in cache_assets.json or by walking the asset tree, and fills kvs, which
 * maps a file extension to its MIME type, encoding and headers. Init sets the URL prefix that
 * Create(String) strips from a request URL to get an asset path, and Create(String) returns null
 * until Init has run. A request is answered only when its path is in fileCache and its extension
 * is in kvs; otherwise null is returned.
 */
package com.wellavan.tools;

import android.app.Activity;
import android.content.res.AssetManager;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class WebResponseUtil {

	private static Activity activity;
	private static AssetManager am;
	/**
	 * Keyed by extension including the dot; several keys share one FileTypeInfo instance, so
	 * changing one entry's fields changes every key that shares it.
	 */
	private static HashMap<String, FileTypeInfo> kvs;
	private static String URL;
	/**
	 * Values are always true and only key presence is used; keys are asset-relative paths such as
	 * "res/a.png".
	 */
	private static HashMap<String, Boolean> fileCache;

	public static void Init(String url) {
		URL = url;
	}

	/**
	 * Recursively records every asset file under path into fileCache; if listing a directory
	 * fails, that directory is skipped without a log.
	 */
	private static void ListAssets(String path) {
		String[] list;
		try {
			list = am.list(path);
		} catch (IOException e) {
			return;
		}
		// The root is passed as "", so top-level keys get no leading separator; below it "res"
		// becomes "res/" and its entry "a.png" is stored as "res/a.png".
		if (path.length() > 0) {
			// Full path
			path += File.separator;
		}
		for (String file : list) {
			if (!file.contains(".")) {
				// Entries without an extension are treated as directories
				ListAssets(path + file);
			} else {
				fileCache.put(path + file, true);
			}
		}
	}

	public static void InitContent(Activity act) {
		activity = act;
		long oldt = System.currentTimeMillis();
		am = activity.getAssets();
		fileCache = new HashMap<String, Boolean>();

		boolean isfind = false;
		try (InputStream in = am.open("cache_assets.json")) {
			// Reading a prebuilt index avoids the recursive am.list walk. Each byte becomes one
			// char and the text is split on commas, so entries must match request paths exactly,
			// with no spaces or line breaks around them.
			int b;
			StringBuffer sb = new StringBuffer();
			while ((b = in.read()) != -1) {
				sb.append((char) b);
			}
			for (String tmp : sb.toString().split(",")) {
				fileCache.put(tmp, true);
			}
			isfind = true;
			Logger.e("========================!! cache_assets.json find len:" + fileCache.size());
		} catch (IOException e) {
			Logger.e("========================!! cache_assets.json not find!");
		} catch (Exception e1) {
			Logger.e("========================!! cache_assets.json not find!", e1);
		}

		// Any failure to read the index, including a missing file, falls back to listing the
		// assets.
		if (!isfind) {
			ListAssets("");
		}

		Logger.e("========================!!", System.currentTimeMillis() - oldt);

		kvs = new HashMap<String, FileTypeInfo>();

		FileTypeInfo fti = new FileTypeInfo();
		fti.setMimeType("image/png");
		kvs.put(".png", fti);
		kvs.put(".pnge", fti);

		fti = new FileTypeInfo();
		fti.setMimeType("image/jpeg");
		kvs.put(".jpg", fti);
		kvs.put(".jpge", fti);

		fti = new FileTypeInfo();
		fti.setMimeType("application/json", false);
		fti.Encoding = "UTF-8";
		kvs.put(".json", fti);
		kvs.put(".fnt", fti);

		fti = new FileTypeInfo();
		fti.setMimeType("text/html", false);
		fti.Encoding = "UTF-8";
		kvs.put(".txt", fti);

		fti = new FileTypeInfo();
		fti.setMimeType("application/octet-stream");
		fti.Encoding = "gzip";
		kvs.put(".zz", fti);
		kvs.put(".pack", fti);
		kvs.put(".dzf", fti);
		kvs.put(".jpgk", fti);
		kvs.put(".pngk", fti);

		fti = new FileTypeInfo();
		fti.setMimeType("audio/mpeg");
		kvs.put(".mp3", fti);

		fti = new FileTypeInfo();
		fti.setMimeType("audio/wav");
		kvs.put(".wav", fti);
	}

	/**
	 * True only when path is an extension key such as ".png"; fileCache is not consulted.
	 */
	public static boolean CheckFile(String path) {
		return kvs.containsKey(path);
	}

	/**
	 * Drops everything up to and including the first occurrence of URL; a path that does not
	 * contain URL is returned unchanged.
	 */
	private static String GetPath(String path) {
		int idx = path.indexOf(URL);
		if (idx > -1) {
			path = path.substring(idx + URL.length());
		}
		return path;
	}

	/**
	 * path here is the extension key, not the file path, and an unknown extension yields null;
	 * every response built has status 200.
	 */
	public static WebResourceResponse Create(InputStream iis, String path) {
		if (!kvs.containsKey(path)) {
			return null;
		}
		FileTypeInfo fti = kvs.get(path);
		WebResourceResponse response = new WebResourceResponse();
		response.setMimeType(fti.getMimeType());
		if (fti.Encoding != null) {
			response.setEncoding(fti.Encoding);
		}
		response.setData(iis);
		response.setStatusCodeAndReasonPhrase(200, "ok");
		response.setResponseHeaders(fti.Headers);
		return response;
	}

	public static WebResourceResponse Create(String url) {
		if (URL == null) {
			return null;
		}
		String filepath = GetPath(url);
		// The query is dropped first, so that a dot in it (?v=1.2) is not taken as the extension.
		int idx = filepath.indexOf("?");
		if (idx > -1) {
			filepath = filepath.substring(0, idx);
		}
		// idx < 1 rejects paths with no dot and paths whose only dot is the first character.
		idx = filepath.lastIndexOf(".");
		if (idx < 1) {
			return null;
		}
		String path = filepath.substring(idx);

		Logger.d("Find Assets file :" + filepath);
		// Only cached paths of a known type are opened; an open failure is logged and falls
		// through to the null return.
		if (fileCache.containsKey(filepath) && kvs.containsKey(path)) {
			Logger.d("Find Assets file : True");
			try {
				return Create(am.open(filepath), path);
			} catch (IOException e) {
				Logger.e("WebResponseUtil IOException not find file path :" + filepath + "  " + e.getMessage());
			} catch (Exception e) {
				Logger.e("WebResponseUtil Exception not find file path :" + filepath + "  " + e.getMessage());
			}
		}
		return null;
	}

}
