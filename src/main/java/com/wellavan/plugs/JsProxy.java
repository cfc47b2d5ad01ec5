/*
 * Exposes JsInterface to a web page: each method carries @JavascriptInterface, so JavaScript
 * running in the wrapped web view can call it. Nearly every call looks up the SDK through
 * SDKFactory.GetSDK() and forwards its argument and return value unchanged. IsInit and LoadOver go
 * to the SDKMgs singleton instead. Only Exit and CaptureScreen use the stored web view: Exit posts
 * work to the view's UI thread, and CaptureScreen reads the view's drawing cache, writes a JPEG to
 * external storage, then posts a toast. Bridge methods run on a thread that is not the UI thread,
 * which is why those UI steps are posted.
 */
package com.wellavan.plugs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.wellavan.sdk.SDKFactory;
import com.wellavan.sdk.SDKMgs;
import com.wellavan.tools.Logger;
import com.wellavan.tools.PlatformUtil;
import com.wellavan.x5yx.X5WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/*
接口列表
 */


public class JsProxy implements JsInterface
{
    /**
     * The view passed here is dereferenced by Exit and CaptureScreen, so both throw if it is null;
     * the forwarding methods never touch it.
     */
    public JsProxy(X5WebView _web)
    {
        webView = _web;
    }

    //用于截屏
    X5WebView webView;
    @Override
    @JavascriptInterface
    public String GetAppName(){
        // The SDK is fetched again on each call rather than held in a field, so every getter
        // reports whatever SDK the factory currently returns.
        return SDKFactory.GetSDK().GetAppName();
    }
    @Override
    @JavascriptInterface
    public String GetAppVersionName(){
        return SDKFactory.GetSDK().GetAppVersionName();
    }
    @Override
    @JavascriptInterface
    public int GetAppVersionCode(){
        return SDKFactory.GetSDK().GetAppVersionCode();
    }
    @Override
    @JavascriptInterface
    public String GetNetworkType(){
        return SDKFactory.GetSDK().GetNetworkType();
    }
    @Override
    @JavascriptInterface
    public String GetIP(){
        return SDKFactory.GetSDK().GetIP();
    }
    @Override
    @JavascriptInterface
    public String GetDeviceId(){
        return SDKFactory.GetSDK().GetDeviceId();
    }
    @Override
    @JavascriptInterface
    public String GetChannelId(){
        return SDKFactory.GetSDK().GetChannelId();
    }
    @Override
    @JavascriptInterface
    public String GetCmbiChannelId(){
        return SDKFactory.GetSDK().GetCmbiChannelId();
    }
    @Override
    @JavascriptInterface
    public int GetSDKVersionCode(){
        return SDKFactory.GetSDK().GetSDKVersionCode();
    }
    @Override
    @JavascriptInterface
    public String GetAppId(){
        return SDKFactory.GetSDK().GetAppId();
    }
    @Override
    @JavascriptInterface
    public String GetAppKey(){
        return SDKFactory.GetSDK().GetAppKey();
    }
    @Override
    @JavascriptInterface
    public String GetAppSecret(){
        return SDKFactory.GetSDK().GetAppSecret();
    }
    @Override
    @JavascriptInterface
    public String GetChannelVersion(){
        return SDKFactory.GetSDK().GetChannelVersion();
    }
    @Override
    @JavascriptInterface
    public String GetAppPackageName(){
        return SDKFactory.GetSDK().GetAppPackageName();
    }
    //渠道提供的===================================
    @Override
    @JavascriptInterface
    public String GetSDKVersionName(){
        return SDKFactory.GetSDK().GetSDKVersionName();
    }
    @Override
    @JavascriptInterface
    public boolean HasExamineVer(){
        return SDKFactory.GetSDK().HasExamineVer();
    }
    @Override
    @JavascriptInterface
    public int GetExamineVer(){
        return SDKFactory.GetSDK().GetExamineVer();
    }


    @Override
    @JavascriptInterface
    public void InitSDK(){
        SDKFactory.GetSDK().InitSDK();
    }

    /**
     * 开始初始化SDK
     */
    @Override
    @JavascriptInterface
    public void InitSDK(String data){
        SDKFactory.GetSDK().InitSDK(data);
    }

    /**
     * 用户走登陆流程
     */
    @Override
    @JavascriptInterface
    public void Login(String data){
        // Calls the same no-argument SDK login as Login(); the data string is not passed to the
        // SDK.
        SDKFactory.GetSDK().Login();
    }

    @Override
    @JavascriptInterface
    public void Login() {
        SDKFactory.GetSDK().Login();
    }

    /**
     * 用户走登出流程
     */
    @Override
    @JavascriptInterface
    public void Logout(String data){
        // Like Login(String), this overload drops its argument and runs the same SDK logout as
        // Logout().
        SDKFactory.GetSDK().Logout();
    }
    @Override
    @JavascriptInterface
    public void Logout() {
        SDKFactory.GetSDK().Logout();
    }
    @Override
    @JavascriptInterface
    public void SwitchUser() {
        SDKFactory.GetSDK().SwitchUser();
    }
    @Override
    @JavascriptInterface
    public JSONObject Pay(String data){
        // The SDK's result is discarded, so the JavaScript caller always receives null from Pay.
        SDKFactory.GetSDK().Pay(data);
        return null;
    }
    @Override
    @JavascriptInterface
    public void SubmitInfo(String data){
        SDKFactory.GetSDK().SubmitInfo(data);
    }
    /**
     * 是否已初始化
     */
    @JavascriptInterface
    public boolean IsInit(){
        // Exposed to JavaScript but not declared in JsInterface, so it is reachable only through
        // this class; the state comes from SDKMgs, not from the factory's SDK.
        return SDKMgs.GetIns().IsInit();
    }

    @Override
    @JavascriptInterface
    public void Exit(){
        // The exit dialog needs the UI thread; the bridge thread has no message loop.
        webView.post(new Runnable() {
            @Override
            public void run() {
                SDKFactory.GetSDK().Exit();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void ExitGame(){
        // Unlike Exit, this call is not posted and runs directly on the bridge thread.
        SDKFactory.GetSDK().ExitGame();
    }

    /**
     * 打点信息
     */
    @Override
    @JavascriptInterface
    public void GamePoint(String data){
        SDKFactory.GetSDK().GamePoint(data);
    }

    @Override
    @JavascriptInterface
    public void LoadOver() {
        // Forwards to the SDKMgs singleton rather than the factory SDK, as IsInit does.
        SDKMgs.GetIns().LoadOver();
    }

    /**
     * 绑定手机
     */
    @Override
    @JavascriptInterface
    public void BindPhone(String data){
        SDKFactory.GetSDK().BindPhone(data);
    }
    /**
     * 实名认证
     */
    @Override
    @JavascriptInterface
    public void AuthName(String data){
        SDKFactory.GetSDK().AuthName(data);
    }
    /**
     * 判断是否绑定手机
     */
    @Override
    @JavascriptInterface
    public boolean IsBindPhone(){
        return SDKFactory.GetSDK().IsBindPhone();
    }
    /**
     * 判断是否用户已实名认证
     */
    @Override
    @JavascriptInterface
    public boolean IsAuthName(){
        return SDKFactory.GetSDK().IsAuthName();
    }
    /**
     * 调用分享功能
     */
    @Override
    @JavascriptInterface
    public void Share(String data) {
        SDKFactory.GetSDK().Share(data);
    }
    @Override
    @JavascriptInterface
    public void UserCenter(){
        SDKFactory.GetSDK().UserCenter();
    }
    @Override
    @JavascriptInterface
    public void ServiceCenter(){
        SDKFactory.GetSDK().ServiceCenter();
    }
    @Override
    @JavascriptInterface
    public boolean HasFile(String filename) {
        // The file name and the path GetFilePath returns are resolved entirely by the SDK.
        return SDKFactory.GetSDK().HasFile(filename);
    }
    @Override
    @JavascriptInterface
    public String GetFilePath(String filename) {
        return SDKFactory.GetSDK().GetFilePath(filename);
    }
    @Override
    @JavascriptInterface
    public void Log(String str) {
        SDKFactory.GetSDK().Log(str);
    }

    @Override
    @JavascriptInterface
    public void SetURL(String str) {
        SDKFactory.GetSDK().SetURL(str);
    }

    @Override
    @JavascriptInterface
    public void CleanCache() {
        SDKFactory.GetSDK().CleanCache();
    }
    @Override
    @JavascriptInterface
    public int GetBatteryVal() {
        return SDKFactory.GetSDK().GetBatteryVal();
    }
    @Override
    @JavascriptInterface
    public boolean IsEmulator() {
        return SDKFactory.GetSDK().IsEmulator();
    }
    @Override
    @JavascriptInterface
    public int GetWidthPixels(){ return SDKFactory.GetSDK().GetWidthPixels(); }
    @Override
    @JavascriptInterface
    public int GetHeightPixels(){ return SDKFactory.GetSDK().GetHeightPixels(); }

    @Override
    @JavascriptInterface
    public int getStatusBarHeight(){ return SDKFactory.GetSDK().getStatusBarHeight(); }

    @Override
    @JavascriptInterface
    public int GetWaterDropHeight(){ return SDKFactory.GetSDK().GetWaterDropHeight(); }

    @Override
    @JavascriptInterface
    public boolean IsSwideScreen(){ return SDKFactory.GetSDK().IsSwideScreen(); }

    @Override
    @JavascriptInterface
    public boolean OtherLogin() { return SDKFactory.GetSDK().OtherLogin(); }
    @Override
    @JavascriptInterface
    public boolean Reload() {  return SDKFactory.GetSDK().Reload(); }

    @Override
    @JavascriptInterface
    public String GetModelInfo() {  return SDKFactory.GetSDK().GetModelInfo(); }
    @Override
    @JavascriptInterface
    public boolean CaptureScreen(){//用于游戏截屏
        Logger.e("JS call captureScreen");
        // The drawing cache must be enabled before buildDrawingCache can fill it; the flag is left
        // enabled after this method returns.
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        Bitmap cache = webView.getDrawingCache();
        // The cache may be null when the view cannot be drawn, and then the method returns false.
        // Otherwise the bitmap is copied so the saved image no longer depends on the view's cache,
        // which the view can rebuild or reuse.
        Bitmap bitmap = cache != null ? Bitmap.createBitmap(cache) : null;
        if(bitmap != null){
            try {
                Date date = new Date();  //实例化Date类的对象date，作用是获取时间
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//把获取到的date转化成字符串，用这个字符串作为文件名
                // The path is the external storage root, a separator, the app name from
                // PlatformUtil, an underscore, a 14-digit local timestamp in yyyyMMddHHmmss form
                // and ".jpg". For an app named "Demo" the file is "Demo_" plus 14 digits plus
                // ".jpg". Two captures in the same second get the same name, and the second
                // overwrites the first.
                String picName = Environment.getExternalStorageDirectory().getPath() + File.separator + PlatformUtil.GetAppName()+"_" +df.format(date) + ".jpg";
                Logger.e("截图文件名："+picName);
                File file = new File(picName);
                FileOutputStream fos = new FileOutputStream(file);
                // JPEG quality 90 on the 0–100 scale trades some size for little visible loss.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();

                // The bridge thread has no message loop, so the toast is shown on the UI thread.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(webView.getContext(), "游戏账号已生成截图，请在相册中查看！", Toast.LENGTH_LONG).show();
                    }
                });

                webView.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +  picName)));//刷新相册
            } catch (Exception e) {
                // Any failure while creating or writing the file, such as missing storage access,
                // is logged and reported to JavaScript as false.
                Logger.e("截图错误："+e.getMessage());
                return false;
            }
        }else{
            return false;
        }
        // True is reached only after the file is written and flushed and the toast and scan are
        // requested.
        return true;
    }



    //录音播放===========================================================================
    @Override
    @JavascriptInterface
    public boolean StartRecordAudio(String args) { return SDKFactory.GetSDK().StartRecordAudio(args); }

    @Override
    @JavascriptInterface
    public boolean CancelRecordAudio() {
        return SDKFactory.GetSDK().CancelRecordAudio();
    }
    @Override
    @JavascriptInterface
    public boolean StopAndSendRecordAudio() {
        return SDKFactory.GetSDK().StopAndSendRecordAudio();
    }
    @Override
    @JavascriptInterface
    public boolean PlayRecordAudio(String args) {
        return SDKFactory.GetSDK().PlayRecordAudio(args);
    }

    ///////////////////////////////////////语音提供相关接口///////////////////////////////////////
    @Override
    @JavascriptInterface
    public boolean TalkJoinChannel(String channel) {
        // The voice-chat methods from here on are direct forwards. Each returns whatever the SDK
        // reports for the channel name, JSON string, mute flag or volume it is given.
        return SDKFactory.GetSDK().TalkJoinChannel(channel);
    }//加入语音频道
    @Override
    @JavascriptInterface
    public boolean TalkLeaveChannel(String channel)  {
        return SDKFactory.GetSDK().TalkLeaveChannel(channel);
    }// 离开语音频道
    @Override
    @JavascriptInterface
    public boolean TalkOtherMicMute(String json){
        return SDKFactory.GetSDK().TalkOtherMicMute(json);
    }// 设置对方麦克风静音
    @Override
    @JavascriptInterface
    public boolean TalkSetMicMute(boolean bmute){
        return SDKFactory.GetSDK().TalkSetMicMute(bmute);
    }// 设置当前用户麦克风静音
    @Override
    @JavascriptInterface
    public boolean TalkGetMicMute(){
        return SDKFactory.GetSDK().TalkGetMicMute();
    }// 获取当前用户麦克风静音状态
    @Override
    @JavascriptInterface
    public boolean TalkSetListenOtherVoice(String json){
        return SDKFactory.GetSDK().TalkSetListenOtherVoice(json);
    }// 设置监听某人的语音
    @Override
    @JavascriptInterface
    public boolean TalkGetSpeakerMute() {
        return SDKFactory.GetSDK().TalkGetSpeakerMute();
    }// 获取当前用户扬声器状态
    @Override
    @JavascriptInterface
    public boolean TalkSetSpeakerMute(boolean bmute) {
        return SDKFactory.GetSDK().TalkSetSpeakerMute(bmute);
    }// 设置扬声器静音
    @Override
    @JavascriptInterface
    public int TalkGetVolume() {
        return SDKFactory.GetSDK().TalkGetVolume();
    }// 获取当前房间音量
    @Override
    @JavascriptInterface
    public boolean TalkSetVolume(int lVolume) {
        return SDKFactory.GetSDK().TalkSetVolume(lVolume);
    }// 设置当前房间音量
}
