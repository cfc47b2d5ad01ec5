/*
 * Declares every call a web page can make into the native host: SDK start-up, login, logout and
 * account switching, payment and role reporting, phone binding and real-name checks, sharing,
 * exit, device and app queries, file lookup, a screenshot, voice recording and voice-chat
 * controls. JsProxy implements it, and nearly every method there forwards to the SDK object that
 * SDKFactory.GetSDK() returns at call time. Methods that take a String pass it through unchanged,
 * so its format is set by the SDK that receives it.
 */
package com.wellavan.plugs;

import org.json.JSONObject;

/**
 * Java method names reach JavaScript exactly as written here, so the page must use this
 * capitalization, including the mixed-case overloads.
 */
public interface JsInterface
{
    /**
     * 开始初始化SDK
     */
    void InitSDK();
    /**
     * 开始初始化SDK
     */
    void InitSDK(String data);
    /**
     * 用户走登陆流程
     */
    void Login(String data);
    /**
     * 直接调用登录
     */
    void Login();

    /**
     * 用户走登出流程
     */
    void Logout(String data);
    /**
     * 直接调用登出
     */
    void Logout();
    /**
     * 直接调用切换账号
     */
    void SwitchUser();
    /**
     * 用户走支付流程
     */
    JSONObject Pay(String data);

    /**
     * 提交角色信息
     */
    void SubmitInfo(String data);

    void UserCenter();

    void ServiceCenter();

    void BindPhone(String data);

    boolean IsBindPhone();

    void AuthName(String data);

    boolean IsAuthName();

    /**
     * 调用分享功能
     * @param data
     */
    void Share(String data);

    void Exit();

    void ExitGame();

    void GamePoint(String data);

    boolean IsEmulator();

    void LoadOver();

    boolean HasFile(String filename);
    String GetFilePath(String filename);
    void Log(String str);

    void SetURL(String data);

    void CleanCache();

    int GetBatteryVal();

    int GetWidthPixels();

    int GetHeightPixels();

    /**
     * Unlike its neighbors this name starts with a lowercase g, and JavaScript must call it with
     * that exact case.
     */
    int getStatusBarHeight();

    int GetWaterDropHeight();

    boolean IsSwideScreen();
    boolean OtherLogin();
    boolean Reload();


    //平台参数获取======================================
    String GetAppName();
    String GetAppVersionName();
    int GetAppVersionCode();
    String GetNetworkType();
    String GetIP();
    String GetDeviceId();
    String GetChannelId();
    String GetCmbiChannelId();
    String GetModelInfo();
    int GetSDKVersionCode();

    String GetAppId();
    String GetAppKey();
    String GetAppSecret();
    String GetChannelVersion();
    String GetAppPackageName();

    //渠道提供====================================
    String GetSDKVersionName();
    boolean HasExamineVer();
    int GetExamineVer();

    boolean CaptureScreen();
    //录音===========================================================================
    boolean StartRecordAudio(String data);// 开始录音
    boolean CancelRecordAudio();// 取消录音
    boolean StopAndSendRecordAudio();// 停止录音,并且上传停止录音
    boolean PlayRecordAudio(String data);// 播放录音

    //语音===========================================================================
    boolean TalkJoinChannel(String data);//JS主动申请加入某个房间
    boolean TalkLeaveChannel(String data); //JS主动申请离开某个房间
    boolean TalkOtherMicMute(String data); // 设置对方麦克风静音列表

    boolean TalkSetMicMute(boolean mute); // 设置当前用户麦克风静音
    boolean TalkGetMicMute(); // 获取当前用户麦克风静音状态

    boolean TalkSetListenOtherVoice(String data);// 设置监听某人的语音
    boolean TalkGetSpeakerMute();// 获取当前用户扬声器状态
    boolean TalkSetSpeakerMute(boolean mute);// 设置扬声器静音

    int TalkGetVolume(); // 获取当前房间音量
    boolean TalkSetVolume(int data);// 设置当前房间音量

}
