package com.wellavan.x5yx;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.wellavan.plugs.JsProxy;
import com.wellavan.sdk.SDKFactory;
import com.wellavan.sdk.SDKMgs;
import com.wellavan.tools.Logger;
import com.wellavan.tools.WebResponseUtil;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * GameActivity as Android launches it from the manifest, and the ZYWLAS object that its page
 * calls. The static state of SDKFactory, SDKMgs, WebResponseUtil and Logger is cleared after each
 * test, so that the next one starts as a fresh app does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public abstract class GameScreen {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;
	protected JsProxy page;

	protected void launch() {
		RecordingWebView.messages.clear();
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		page = (JsProxy) webView().getJavascriptInterface("ZYWLAS");
	}

	/** The system web view that X5 falls back to here, as Robolectric records it. */
	protected ShadowWebView webView() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return shadowOf((WebView) ((X5WebView) content.getChildAt(0)).getView());
	}

	/** Runs what the code posted to the UI thread. */
	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Calls the page's method as the page does, on the bridge's own thread with no message loop. */
	protected void fromBridge(Runnable call) throws InterruptedException {
		Thread bridge = new Thread(call);
		bridge.start();
		bridge.join();
		idle();
	}

	protected String received() {
		idle();
		return RecordingWebView.messages.toString();
	}

	protected boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("x5yx")) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@After
	public void clearStatics() throws Exception {
		clear(SDKFactory.class, "sdk");
		clear(SDKMgs.class, "ins");
		clear(WebResponseUtil.class, "URL");
		Logger.IsDebug = false;
	}

	private static void clear(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}
}
