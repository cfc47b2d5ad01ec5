/*
 * Forwards Application lifecycle calls to the SDK returned by SDKFactory.GetSDK(), and on creation
 * also sets up the Tencent X5 web view core, a connectivity broadcast receiver and a reflection
 * change on the activity thread. Each public method stores or reuses the Application and delegates
 * to a protected Do method, so a subclass can change one step by overriding it.
 * onConfigurationChanged and onTerminate pass the stored app, which only onCreate or
 * attachBaseContext set.
 */
package com.wellavan.x5yx;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import com.wellavan.sdk.SDKFactory;
import com.wellavan.tools.Logger;
import com.wellavan.tools.PlatformUtil;
import com.snail.antifake.jni.EmulatorDetectUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ApplicationProxy {
	
	private Application app;

	public void onCreate(Application app) {
		this.app = app;
		DoOnCreate(app);
	}

	protected void DoOnCreate(Application app) {
		// Set before anything else so all later logging already follows the app's debuggable flag.
		Logger.IsDebug = isInDebug(app);

		// When the SDK reports failure, X5 setup, the receiver registration and the dialog change
		// are all skipped.
		if (!SDKFactory.GetSDK().InitApplication(app)) {
			return;
		}

		initX5WebViewCore(app);

		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registers NetworkStatusReceiver's shared instance on the application for
		// CONNECTIVITY_ACTION broadcasts.
		app.registerReceiver(NetworkStatusReceiver.getInstance(), filter);

		ApplicationProxy.closeAndroidPDialog();

	}

	public void attachBaseContext(Application app, Context base) {
		this.app = app;
		DoAttachBaseContext(app, base);
	}

	protected void DoAttachBaseContext(Application app, Context base) {
		SDKFactory.GetSDK().AppAttachBaseContext(app, base);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		DoOnConfigurationChanged(app, newConfig);
	}

	protected void DoOnConfigurationChanged(Application app, Configuration newConfig) {
		SDKFactory.GetSDK().AppOnConfigurationChanged(app, newConfig);
	}
	
	public void onTerminate() {
		DoOnTerminate(app);
	}

	protected void DoOnTerminate(Application app) {
		SDKFactory.GetSDK().AppOnTerminate(app);
	}

	// 初始化腾讯TBS
	private void initX5WebViewCore(Application app) {
		Logger.e("初始化腾讯TBS");
		// The init callbacks here and the download listener below only log; nothing waits on them.
		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

			@Override
			public void onViewInitFinished(boolean arg0) {
				// x5內核初始化完成的回调，为true表示x5内核加载成功
				Logger.e(" onViewInitFinished is " + arg0);
			}

			@Override
			public void onCoreInitFinished() {
				Logger.e(" onCoreInitFinished");
			}
		};
		// x5內核初始化接口
		QbSdk.initX5Environment(app.getApplicationContext(), cb);
		if (!QbSdk.isTbsCoreInited()) {// 判断内核是否已经加载，没有加载则调用预初始化接口
			QbSdk.preInit(app.getApplicationContext(), null);
		}

		QbSdk.setTbsListener(new TbsListener() {

			@Override
			public void onDownloadFinish(int i) {
				Logger.e("tbs onDownloadFinish");
			}

			@Override
			public void onInstallFinish(int i) {
				Logger.e("tbs onInstallFinish");
			}

			@Override
			public void onDownloadProgress(int i) {
				Logger.e("tbs onDownloadProgress");
			}
		});
		// On an emulator X5 is told to use the system web view; on a device the choice is left to
		// QbSdk.
		if (EmulatorDetectUtil.isEmulator(app)) {
			Logger.e("当前使用的是模拟器强制使用系统内核");
			QbSdk.forceSysWebView();
		} else {
			Logger.e("当前使用的是安卓手机,自动识别内核");
		}

		PlatformUtil.readSDCard();
		PlatformUtil.readSystem();
	}

	public static boolean isInDebug(Context context) {
		boolean debuggable = false;
		try {
			ApplicationInfo info = context.getApplicationInfo();
			// Tests the FLAG_DEBUGGABLE bit; any exception leaves the result false.
			debuggable = (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
		} catch (Exception e) {
			Logger.e("GameApplication isInDebug error!");
		}
		Logger.e("Debug:" + debuggable);
		return debuggable;
	}

	/**
	 * Android P以上版本解除弹窗限制
	 */
	private static void closeAndroidPDialog() {
		// The two reflection steps sit in separate try blocks so a failure in the first does not
		// skip the second; both only log errors.
		try {
			// Only makes the String constructor of PackageParser$Package accessible; no reference
			// to it is kept.
			Class aClass = Class.forName("android.content.pm.PackageParser$Package");
			Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
			declaredConstructor.setAccessible(true);
		} catch (Exception e) {
			Logger.e(e.getMessage());
			e.printStackTrace();
		}
		try {
			Class cls = Class.forName("android.app.ActivityThread");
			Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
			declaredMethod.setAccessible(true);
			// currentActivityThread is static, so it is invoked with a null receiver; the instance
			// it returns is the one whose mHiddenApiWarningShown field is then set to true.
			Object activityThread = declaredMethod.invoke(null);
			Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			Logger.e(e.getMessage());
			e.printStackTrace();
		}
	}

}
