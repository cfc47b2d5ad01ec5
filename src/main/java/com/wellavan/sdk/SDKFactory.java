/*
 * Chooses the channel adapter at runtime. The manifest meta-data value fjwl_channel_name is
 * spliced into com.wellavan.<name>.AdapterFactory, and that class is loaded by reflection and
 * instantiated once into a static SDKBase. Each Application lifecycle method here runs Init and
 * then forwards to that adapter's ApplicationProxy.
 */
package com.wellavan.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.wellavan.tools.Logger;

public class SDKFactory {
    private static SDKBase sdk;

    /**
     * Returns early once sdk is set, so the class lookup succeeds at most once. A missing
     * meta-data entry, class or constructor is only logged, and sdk stays null.
     */
    private static void Init(Application app) {
        if (sdk != null) {
            return;
        }

        String channelAdapterName="";
        try {
            ApplicationInfo appInfo=  app.getPackageManager().getApplicationInfo(app.getPackageName(),PackageManager.GET_META_DATA);
            String channelName=appInfo.metaData.getString("fjwl_channel_name");
            channelAdapterName ="com.wellavan."+channelName+".AdapterFactory";
            Logger.e("channelAdapterName="+channelAdapterName);
            Class clazz= Class.forName(channelAdapterName);
            // The loaded class must extend SDKBase and have an accessible no-arg constructor;
            // otherwise the cast or newInstance throws into the catch below.
            sdk=(SDKBase) clazz.newInstance();
        } catch (Exception e) {
            Logger.e("channelAdapterName="+channelAdapterName+"不存在！");
            e.printStackTrace();
        }
    }

    //获取SDK
    public static SDKBase GetSDK() {
        // Null until one of the lifecycle methods below has run Init successfully.
        return sdk;
    }

    public static void onCreate(Application app) {
        Init(app);
        sdk.GetApplication().onCreate(app);
    }

    public static void attachBaseContext(Application app, Context base) {
        Init(app);
        sdk.GetApplication().attachBaseContext(app,base);
    }

    public static void onConfigurationChanged(Application app, Configuration config) {
        Init(app);
        sdk.GetApplication().onConfigurationChanged(config);
    }

    public static void onTerminate(Application app) {
        Init(app);
        sdk.GetApplication().onTerminate();
    }
}
