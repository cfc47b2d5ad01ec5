/*
 * The launcher activity: hands itself to the channel adapter, shows the game page in an X5WebView
 * with a JsProxy on it, and forwards every activity callback that SDKBase declares to the adapter.
 */
package com.wellavan.x5yx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.WindowInsets;

import com.wellavan.plugs.JsProxy;
import com.wellavan.sdk.SDKBase;
import com.wellavan.sdk.SDKFactory;
import com.wellavan.sdk.SDKMgs;
import com.wellavan.tools.WebResponseUtil;
import com.wellavan.tools.WebUtil;

/**
 * webView is set in onCreate, and onResume and onPause rely on it.
 */
public class GameActivity extends Activity {
	private X5WebView webView;
	/**
	 * The same instance has to be passed to both registerReceiver in onCreate and
	 * unregisterReceiver in onDestroy, because unregistering matches by object.
	 */
	private BatteryChangedReceiver batteryReceiver = new BatteryChangedReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKBase sdk = SDKFactory.GetSDK();
		// The adapter receives this activity and a Handler bound to the main looper before any
		// other adapter query here.
		sdk.InitInfo(this, new Handler(Looper.getMainLooper()));
		if (sdk.HasOrientation()) {
			setRequestedOrientation(sdk.GetOrientation());
		}
		// requestPermissions exists only from Android M on, hence the version check; the answer
		// for request code 1 is handed to the adapter in onRequestPermissionsResult.
		if (sdk.HasRequirePermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestPermissions(sdk.GetPermissions(), 1);
		}
		// Runs before loadUrl, which is the first point at which the view can ask
		// WebResponseUtil.Create for an asset.
		WebResponseUtil.InitContent(this);

		webView = new X5WebView(this);
		// The page reaches JsProxy as the global object ZYWLAS, so this name has to match what the
		// page's script calls.
		webView.addJavascriptInterface(new JsProxy(webView), "ZYWLAS");
		setContentView(webView);
		// From here SDKMgs can send messages to the page; as the tests show, it holds them until
		// the page calls LoadOver.
		SDKMgs.GetIns().Init(webView, this);
		WebUtil.Init(webView);
		// ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current level as soon as it
		// is registered, not only at the next change.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		webView.loadUrl(sdk.GetUrl());
		sdk.onCreate(savedInstanceState);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// attachBaseContext runs before onCreate, so the adapter gets the base context ahead of
		// InitInfo; SDKFactory must already be able to supply it at that point.
		SDKFactory.GetSDK().attachBaseContext(newBase);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SDKFactory.GetSDK().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SDKFactory.GetSDK().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The view's onResume here pairs with its onPause in onPause, and both run before the
		// adapter hooks.
		webView.onResume();
		SDKFactory.GetSDK().onResume();
		SDKFactory.GetSDK().onResumeX5();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
		SDKFactory.GetSDK().onPause();
		SDKFactory.GetSDK().onPauseX5();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKFactory.GetSDK().onStop();
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered first, so no battery update arrives while the adapter tears
		// down.
		unregisterReceiver(batteryReceiver);
		SDKFactory.GetSDK().onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKFactory.GetSDK().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKFactory.GetSDK().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		SDKFactory.GetSDK().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SDKFactory.GetSDK().onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SDKFactory.GetSDK().onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SDKFactory.GetSDK().onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		SDKFactory.GetSDK().onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		SDKBase sdk = SDKFactory.GetSDK();
		// The notch height that GetWaterDropHeight reports, from the display cutout's safe inset.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
			DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
			// Below Android P this branch is skipped and WaterDropHeight keeps whatever value it
			// had; with no insets or no cutout it is 0.
			sdk.WaterDropHeight = cutout == null ? 0 : cutout.getSafeInsetTop();
		}
		sdk.onAttachedToWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the adapter returns true, the event is consumed and the default handling is
		// skipped; otherwise Activity handles it, which for Back ends in onBackPressed once the
		// key comes up.
		return SDKFactory.GetSDK().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	/**
	 * The adapter's exit dialog when it has one; otherwise the page decides, told by doExit.
	 */
	@Override
	public void onBackPressed() {
		SDKBase sdk = SDKFactory.GetSDK();
		// super.onBackPressed is never called, so Back alone never finishes the activity; the
		// adapter hears about the press first in both branches.
		sdk.onBackPressed();
		if (sdk.HasExit()) {
			sdk.Exit();
		} else {
			SDKMgs.GetIns().DoExit();
		}
	}
}
