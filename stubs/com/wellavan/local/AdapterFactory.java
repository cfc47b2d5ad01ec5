/*
 * Stand-in channel adapter for the channel named "local": a channel's SDK (sign-in, billing,
 * voice) can't be had here. Every call succeeds at once and reports through Notifier; pay keeps
 * SDKBase's parsing alone, so nothing is charged and nothing says paid; no sound is recorded.
 */
package com.wellavan.local;

import com.wellavan.sdk.SDKBase;

import java.util.HashMap;
import java.util.UUID;

public class AdapterFactory extends SDKBase {
    private boolean bindPhone;
    private boolean authName;
    private String talkChannel;
    private boolean micMute;
    private boolean speakerMute;
    private int volume = 100;

    @Override
    public void InitSDK() {
        Notifier.DoInit(true);
    }

    @Override
    public void InitSDK(String value) {
        InitSDK();
    }

    @Override
    public boolean HasExit() {
        return false;
    }

    @Override
    public void Login() {
        Notifier.DoLogin(true, UUID.randomUUID().toString());
    }

    @Override
    public String GetUrl() {
        return "file:///android_asset/index.html";
    }

    @Override
    public void Logout() {
        Notifier.DoLogout(true);
    }

    @Override
    public void SwitchUser() {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("sid", UUID.randomUUID().toString());
        Notifier.DoSwitchUser(true, data);
    }

    @Override
    public void BindPhone(String data) {
        bindPhone = true;
        Notifier.DoBindPhone(true);
    }

    @Override
    public boolean IsBindPhone() {
        return bindPhone;
    }

    @Override
    public void AuthName(String data) {
        authName = true;
        Notifier.DoAuth(true);
    }

    @Override
    public boolean IsAuthName() {
        return authName;
    }

    @Override
    public void Share(String data) {
        Notifier.DoShare(true);
    }

    private boolean RecordStep(String step) {
        Notifier.DoRecordAudio(true, step);
        return true;
    }

    @Override
    public boolean StartRecordAudio(String path) {
        return RecordStep("StartRecordAudio");
    }

    @Override
    public boolean CancelRecordAudio() {
        return RecordStep("CancelRecordAudio");
    }

    @Override
    public boolean StopAndSendRecordAudio() {
        return RecordStep("StopAndSendRecordAudio");
    }

    @Override
    public boolean PlayRecordAudio(String path) {
        return RecordStep("PlayRecordAudio");
    }

    private boolean TalkStep(String step, String name) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("channel", name);
        Notifier.DoTalkYoume(true, step, data);
        return true;
    }

    @Override
    public boolean TalkJoinChannel(String name) {
        talkChannel = name;
        return TalkStep("TalkJoinChannel", name);
    }

    @Override
    public boolean TalkLeaveChannel(String name) {
        talkChannel = null;
        return TalkStep("TalkLeaveChannel", name);
    }

    @Override
    public boolean TalkSetVolume(int value) {
        volume = value;
        return true;
    }

    @Override
    public int TalkGetVolume() {
        return volume;
    }

    @Override
    public boolean TalkSetListenOtherVoice(String uid) {
        return true;
    }

    @Override
    public boolean TalkOtherMicMute(String uid) {
        return true;
    }

    @Override
    public boolean TalkSetMicMute(boolean mute) {
        micMute = mute;
        return true;
    }

    @Override
    public boolean TalkSetSpeakerMute(boolean mute) {
        speakerMute = mute;
        return true;
    }

    @Override
    public boolean TalkGetMicMute() {
        return micMute;
    }

    @Override
    public boolean TalkGetSpeakerMute() {
        return speakerMute;
    }
}
