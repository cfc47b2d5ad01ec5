/*
 * Application subclass that hands each lifecycle event to SDKFactory after the framework's own
 * handling, passing itself as the application.
 */
package com.wellavan.x5yx;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.wellavan.sdk.SDKFactory;

public class GameApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		SDKFactory.onCreate(this);
	}

	@Override
	protected void attachBaseContext(Context base) {
		// super runs first so the base context is attached before SDKFactory receives it.
		super.attachBaseContext(base);
		SDKFactory.attachBaseContext(this, base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SDKFactory.onConfigurationChanged(this, newConfig);
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		SDKFactory.onTerminate(this);		
	}


}
