/*
 * Defines the base adapter that each channel subclass extends. It declares the abstract init,
 * exit-check, login, logout and URL hooks, and gives every other entry point a default that
 * returns null, false or 0, or does nothing, until a subclass overrides it. The owner must call
 * InitInfo with the host activity before any method that uses activity, because the network,
 * screen, dialog, status-bar and emulator helpers all read that field. Pay and SubmitInfo pass
 * game JSON into the shared RoleInfo. Notifier holds the SDKMgs singleton used to report results
 * to the page. SDKFactory forwards application lifecycle calls to the ApplicationProxy made in the
 * constructor.
 */
package com.wellavan.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.wellavan.plugs.JsInterface;
import com.wellavan.plugs.RoleInfo;
import com.wellavan.tools.FileUtil;
import com.wellavan.tools.JSONUtil;
import com.wellavan.tools.Logger;
import com.wellavan.tools.NetworkUtils;
import com.wellavan.tools.PlatformUtil;
import com.wellavan.tools.WebUtil;
import com.wellavan.x5yx.ApplicationProxy;
import com.wellavan.x5yx.BatteryChangedReceiver;
import com.snail.antifake.jni.EmulatorDetectUtil;

import org.json.JSONObject;

/**
 * Implements JsInterface; getStatusBarHeight and GetWaterDropHeight below are the members marked
 * as its overrides.
 */
public abstract class SDKBase implements JsInterface {
    /**
     * Host activity assigned by InitInfo and null until then, so GetNetworkType, GetIP, Exit,
     * IsEmulator, the pixel getters and getStatusBarHeight must not run before it.
     */
    protected Activity activity;
    protected Handler handler;
    /**
     * The same object SDKMgs.GetIns() returns, cached in InitInfo so subclasses can report init,
     * login and other results through it.
     */
    protected SDKMgs Notifier;
    /**
     * One RoleInfo per adapter instance, made in the constructor and then filled by Pay and
     * SubmitInfo.
     */
    protected RoleInfo role;
    private ApplicationProxy appProxy;
    /**
     * GetWaterDropHeight returns this field unchanged; nothing in this class writes it, so it
     * stays 0 unless it is set from outside.
     */
    public int WaterDropHeight=0;

    /**
     * Both objects exist as soon as the adapter is constructed, so SDKFactory can reach
     * GetApplication during Application startup, before any activity or InitInfo call.
     */
    public SDKBase(){
        role = new RoleInfo();
        appProxy = new ApplicationProxy();
    }

    /**
     * Stores the activity and handler, initialises PlatformUtil with the activity, then caches the
     * message singleton. The PlatformUtil-backed getters further down depend on this call having
     * run.
     */
    public void InitInfo(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;

        PlatformUtil.Init(this.activity);
        Notifier = SDKMgs.GetIns();
    }

    //获取应用Secret
    public String GetAppSecret() {
        return null;
    }

    //获取应用Key
    public String GetAppKey() {
        return null;
    }

    //获取应用Id
    public String GetAppId() {
        return null;
    }

    //获取渠道Id
    public String GetChannelId() {
        return null;
    }

    //获取渠道版本
    public String GetChannelVersion() {
        return null;
    }

    //获取SDK版本号
    public int GetSDKVersionCode() {
        return 0;
    }

    //获取SDK版本名字
    public String GetSDKVersionName() {
        return null;
    }

    //获取Cmbi渠道号
    public String GetCmbiChannelId(){
        return null;
    }

    //存在启动页
    public boolean HasSplash() {
        return false;
    }

    //存在单独的SDK LOGO 页
    public boolean HasSDKSplash() {
        return false;
    }

    //获取SDK LOGO图片名称
    public String GetSDKSplashImgName() {
        return null;
    }

    //获取SDK LOGO页Layout
    public String GetSDKSplashLayout() {
        return null;
    }

    //初始化Application
    public boolean InitApplication(Application app) {
        return true;
    }

    //存在用户协议
    public boolean HasUserAgreement(){
        return false;
    }

    //用户协议地址
    public String UserAgreementAddress(){
        return "file:///android_asset/yhxy.html";
    }

    //用户隐私协议地址
    public String UserPrivacyPolicy(){
        return "file:///android_asset/yszc.html";
    }

    //初始化SDK
    public abstract void InitSDK();

    //初始化SDK
    public void InitSDK(String value) {}

    //是否存在退出
    public abstract boolean HasExit();

    //加载完毕
    public void LoadOver() {
    }

    //登录
    public abstract void Login();

    /**
     * This String overload does nothing by default and is separate from the abstract no-arg Login,
     * so a subclass that expects data must override this overload as well.
     */
    public void Login(String data) {
    }

    //加载游戏地址
    public abstract String GetUrl();

    //支付
    public JSONObject Pay(String data) {
        // Parses the pay request into the shared RoleInfo and returns the JSONObject that
        // SetPayUser builds from it.
        return role.SetPayUser(data);
    }

    //退出游戏
    protected void DoExitGame() {
    }

    //提交游戏数据
    public void SubmitInfo(String data) {
        // Records the submitted role data in RoleInfo only; nothing is sent anywhere at this
        // level.
        role.SetSubUser(data);
    }

    //分享至SDK
    public void Share(String data) {
    }

    //游戏用户中心
    public void UserCenter() {
    }

    //客服中心
    public void ServiceCenter() {
    }

    //游戏打点
    public void GamePoint(String data) {
    }

    //希望屏幕方向
    public boolean HasOrientation() {
        return true;
    }

    //屏幕方向
    public int GetOrientation() {
        // Sensor landscape lets the screen turn between the two landscape rotations but never into
        // portrait. It is applied only when HasOrientation is true, which is the default.
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    //其他登录
    public boolean OtherLogin() {
        return false;
    }

    //注销
    public abstract void Logout();

    /**
     * Like Login(String), this data overload is a no-op that is independent of the abstract
     * Logout.
     */
    public void Logout(String data){}

    //切换用户
    public void SwitchUser() {
    }

    //退出
    public void Exit() {
        //退出面板，并获得回调
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // The dialog is built on the host activity, so InitInfo must already have run. The
        // cancelable setting is left at its default, so back also dismisses the dialog without
        // exiting.
        builder.setTitle("提示");
        builder.setMessage("是否退出游戏?");

        // An empty handler is enough, because an AlertDialog button dismisses the dialog after its
        // listener runs.
        builder.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Runs the subclass exit hook, then finishes the activity and ends the process
                // with status 0.
                DoExitGame();
                activity.finish();
                System.exit(0);
            }
        });
        builder.show();
    }

    public void ExitGame() {
        // Ends the process at once, with no confirmation dialog and no DoExitGame call.
        System.exit(0);
    }

    public void BindPhone(String data) {
    }

    public boolean IsBindPhone() {
        return false;
    }

    public void AuthName(String data) {
    }

    public boolean IsAuthName() {
        return false;
    }

    public void attachBaseContext(Context context) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onNewIntent(Intent intent) {
    }

    //重新加载
    public boolean Reload() {
        return false;
    }

    //是否存在需要申请的权限
    public boolean HasRequirePermission() {
        return false;
    }

    //获取权限数组
    public String[] GetPermissions() {
        // The default is null, matching HasRequirePermission, which defaults to false.
        return null;
    }


    //屏幕尺寸修改
    public void onConfigurationChanged(Configuration newConfig) {
    }

    //开始进入后台
    public void onPause() {
        Logger.e("触发了onPause");
    }

    //开始进入前台
    public void onResume() {
        Logger.e("触发了onResume");
    }

    public void onResumeX5() {
        Logger.e("触发了onResumeX5");
    }

    public void onPauseX5() {
        Logger.e("触发了onPauseX5");
    }

    //重新启动界面
    public void onRestart() {
        Logger.e("触发了onRestart");
    }

    public void onAttachedToWindow() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public boolean HasExamineVer() {
        return false;
    }

    public int GetExamineVer() {
        return 0;
    }

    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Returning false leaves the key event unhandled by the SDK, so the caller's normal
        // handling applies.
        return false;
    }

    public String GetAppName() {
        // These app and device getters read state that PlatformUtil.Init received from InitInfo.
        return PlatformUtil.GetAppName();
    }

    public String GetAppVersionName(){
        return PlatformUtil.GetAppVersionName();
    }


    public int GetAppVersionCode(){
        return PlatformUtil.GetAppVersionCode();
    }


    public String GetNetworkType(){
        // Both network queries use the activity as their Context and need InitInfo first.
        return NetworkUtils.GetNetworkType(this.activity);
    }


    public String GetIP(){
        return NetworkUtils.GetIP(this.activity);
    }

    public String GetDeviceId(){
        return PlatformUtil.GetDeviceId();
    }

    public String GetAppPackageName(){
        return PlatformUtil.GetPackageName();
    }

    public boolean HasFile(String path){
        return FileUtil.HasFile(path);
    }

    public String GetFilePath(String path){
        return FileUtil.GetFilePath(path);
    }


    public void Log(String txt){
        Logger.e(txt);
    }

    public void SetURL(String url){
        WebUtil.SetURL(url);
    }

    public void CleanCache(){
        WebUtil.CleanCache();
    }

    public int GetBatteryVal(){
        // Reads the static field kept by BatteryChangedReceiver, so the value is whatever that
        // receiver last stored.
        return BatteryChangedReceiver.BatteryVl;
    }

    public boolean IsEmulator(){
        // Passes the Application obtained from activity, so this needs InitInfo first.
        return EmulatorDetectUtil.isEmulator(activity.getApplication());
    }

    public int GetWidthPixels(){
        DisplayMetrics dm = new DisplayMetrics();
        // From API 17, getRealMetrics reports the full display including the system bars. Older
        // versions use getMetrics, which leaves out the area taken by system decorations, so the
        // width there can be smaller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        } else {
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }


    public int GetHeightPixels(){
        DisplayMetrics dm = new DisplayMetrics();
        // The same API-level split as GetWidthPixels, returning the height instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        } else {
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }

    /**
     * Looks up the framework dimen named status_bar_height through the activity's resources.
     */
    @Override
    public int getStatusBarHeight(){
        // 获得状态栏高度
        int resourceId = activity.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the result stays 0 in that case
        // instead of failing.
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            Logger.e("本手机刘海屏宽度:",statusBarHeight);
        }
        return  statusBarHeight;
    }

    @Override
    public int GetWaterDropHeight(){
        return  WaterDropHeight;
    }



    public boolean IsSwideScreen(){
        // Checks only the OS version: true from API 28, the level at which the platform added
        // display cutout support. It says nothing about the actual screen shape.
        return  Build.VERSION.SDK_INT>=Build.VERSION_CODES.P;
    }

    public  String GetModelInfo(){
        try{
            // Builds one flat JSON object from Build fields. versionSdkInt and time are numbers
            // and the rest are strings. Any exception is logged and the caller gets "{}" rather
            // than a partial object.
            JSONObject body=new JSONObject();
            JSONUtil.add(body,"manufacturer",Build.MANUFACTURER);
            JSONUtil.add(body,"brand",Build.BRAND);
            JSONUtil.add(body,"model",Build.MODEL);
            JSONUtil.add(body,"versionRelease",Build.VERSION.RELEASE);
            JSONUtil.add(body,"versionSdkInt",Build.VERSION.SDK_INT);

            JSONUtil.add(body,"device",Build.DEVICE);
            JSONUtil.add(body,"host",Build.HOST);
            JSONUtil.add(body,"id",Build.ID);
            JSONUtil.add(body,"time",Build.TIME);
            JSONUtil.add(body,"type",Build.TYPE);
            JSONUtil.add(body,"product",Build.PRODUCT);
            JSONUtil.add(body,"board",Build.BOARD);
            JSONUtil.add(body,"display",Build.DISPLAY);
            JSONUtil.add(body,"fingerprint",Build.FINGERPRINT);
            JSONUtil.add(body,"hardware",Build.HARDWARE);
            JSONUtil.add(body,"bootloader",Build.BOOTLOADER);
            JSONUtil.add(body,"tags",Build.TAGS);
            JSONUtil.add(body,"unknown",Build.UNKNOWN);
            JSONUtil.add(body,"user",Build.USER);

            return  body.toString();
        }catch (Exception exception){
            Logger.e("GetModelInfo Error",exception.getMessage());
        }
        return "{}";
    }

    ///////////////////////////////////录音相关部分////////////////////////////////////////////////
    public boolean StartRecordAudio(String path){
        // The recording and talk hooks report false unless a subclass that provides the feature
        // overrides them.
        return  false;
    }

    public boolean CancelRecordAudio(){
        return  false;
    }

    public boolean StopAndSendRecordAudio(){return  false;}

    public boolean PlayRecordAudio(String path){return  false;}


    /////////////////////////////////对讲机相关部分//////////////////////////////////////////////////////
    public boolean TalkJoinChannel(String name){return false;}

    public boolean TalkLeaveChannel(String name){return false;}

    public boolean TalkSetVolume(int value){return false;}

    /**
     * Without a talk feature, callers read a fixed volume of 100.
     */
    public int TalkGetVolume(){return  100;}

    public boolean TalkSetListenOtherVoice(String uid){return  false;}

    public boolean TalkOtherMicMute(String uid){return false;}

    public boolean TalkSetMicMute(boolean mute){return false;}

    public boolean TalkSetSpeakerMute(boolean mute){return  false;}

    public boolean TalkGetMicMute(){return  false;}

    public boolean TalkGetSpeakerMute(){return  false;}

    /////////////////////////////////截屏部分//////////////////////////////////////////////////////
    public boolean CaptureScreen(){return  false;}

    /////////////////////////////////固定部分//////////////////////////////////////////////////////
    public ApplicationProxy GetApplication(){ return  appProxy;}

    /**
     * These Application-level hooks do nothing here. SDKFactory forwards lifecycle calls to the
     * ApplicationProxy from GetApplication, not to these methods.
     */
    public void AppAttachBaseContext(Application application,Context base){}

    public void AppOnConfigurationChanged(Application app, Configuration config){}

    public void AppOnTerminate(Application app){}
}
