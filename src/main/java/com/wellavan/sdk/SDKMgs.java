/*
 * Carries SDK results to the page in the game's WebView. Each Do method builds a JSON object with
 * a type, usually a succ flag and optional data, and hands it to AddMessage. Until LoadOver marks
 * the page script as ready, messages wait in a map keyed by type; after that they are sent
 * straight away by loading a javascript: URL on the UI thread. The class is a lazily created
 * singleton, and Init must supply the WebView and activity before anything is sent.
 */
package com.wellavan.sdk;

import android.app.Activity;

import com.wellavan.tools.JSONUtil;
import com.wellavan.tools.Logger;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK消息处理模块
 */
public class SDKMgs {
    /**
     * Both view and activity are set by Init, and Send dereferences both, so Init must precede
     * LoadOver and every send that follows it.
     */
    private WebView view;
    private Activity activity;

    /**
     * Holds the succ flag of the most recent DoInit, which IsInit reports.
     */
    private boolean isInit;
    /**
     * False until LoadOver runs; AddMessage uses it to decide whether to hold a message or send
     * it.
     */
    private boolean isJSInit;
    /**
     * Pending messages are keyed by type, so only the newest one of each type survives. For
     * example, two doLogin results before the page is ready leave only the second.
     */
    private Map<String, String> messages=new HashMap<String, String>();

    private static SDKMgs ins;

    /**
     * Creates the single instance on first use, so SDKBase and every other caller share one queue
     * and one set of flags.
     */
    public static SDKMgs GetIns() {
        if (ins == null) {
            ins = new SDKMgs();
        }
        return ins;
    }

    public void Init(WebView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public boolean IsInit(){
        return this.isInit;
    }

    public void DoInit() {
        DoInit(true);
    }

    public void DoInit(boolean success) {
        //消息Json
        JSONObject body=new JSONObject();
        JSONUtil.add(body,"type","doInit");
        JSONUtil.add(body,"succ",success);

        // Set before the message is queued, so IsInit already reflects the result while the page
        // has not yet received it.
        this.isInit=success;
        AddMessage(body);
    }

    public void DoLogout(boolean success) {
        //消息Json
        JSONObject body=new JSONObject();
        JSONUtil.add(body,"type","doLogout");
        JSONUtil.add(body,"succ",success);

        AddMessage(body);
    }

    public void DoSwitchUser(boolean success){
        //消息Json
        JSONObject body=new JSONObject();
        JSONUtil.add(body,"type","doSwitch");
        JSONUtil.add(body,"succ",success);
        AddMessage(body);
    }

    /**
     * With succ true, every entry of data is copied into a nested data object. With false, data is
     * never read and may be null.
     */
    public void DoSwitchUser(boolean success, HashMap<String, Object> data){
        //消息Json
        JSONObject body=new JSONObject();
        JSONUtil.add(body,"type","doSwitch");
        JSONUtil.add(body,"succ",success);

        if(success){
            JSONObject sub=new JSONObject();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                JSONUtil.add(sub,entry.getKey(),entry.getValue());
            }

            //子数据
            JSONUtil.add(body,"data",sub);
        }

        AddMessage(body);
    }

    //登录
    public void DoLogin(boolean success, String sid) {
        //消息Json
        JSONObject body=new JSONObject();
        JSONUtil.add(body,"type","doLogin");
        JSONUtil.add(body,"succ",success);

        if (success) {
            //子数据
            JSONObject sub=new JSONObject();
            JSONUtil.add(body,"data",sub);

            //sid
            JSONUtil.add(sub,"sid",sid);
        }

        AddMessage(body);
    }

    /**
     * A HashMap<String,Object> argument selects this overload. A HashMap<String,String> goes to
     * the Map<String,String> overload below, which builds the same message shape.
     */
    public void DoLogin(boolean success, HashMap<String, Object> data) {
        //消息Json
        JSONObject body=new JSONObject();
        JSONUtil.add(body,"type","doLogin");
        JSONUtil.add(body,"succ",success);

        if (success) {
            //子数据
            JSONObject sub=new JSONObject();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                JSONUtil.add(sub,entry.getKey(),entry.getValue());
            }
            JSONUtil.add(body,"data",sub);
        }

        AddMessage(body);
    }

    public void DoLogin(boolean success, Map<String,String> data) {
        //消息Json
        JSONObject body=new JSONObject();
        JSONUtil.add(body,"type","doLogin");
        JSONUtil.add(body,"succ",success);

        if (success) {
            JSONObject sub=new JSONObject();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                JSONUtil.add(sub,entry.getKey(),entry.getValue());
            }
            JSONUtil.add(body,"data",sub);
        }

        AddMessage(body);
    }

    /**
     * The exit message carries only a type, with no succ field.
     */
    public void DoExit() {
        //消息Json
        JSONObject body=new JSONObject();
        JSONUtil.add(body,"type","doExit");
        AddMessage(body);
    }

    public void DoBindPhone(boolean success){
        //消息Json
        JSONObject body=new JSONObject();
        JSONUtil.add(body,"type","doBindPhone");
        JSONUtil.add(body,"succ",success);
        AddMessage(body);
    }

    public void DoAuth(boolean success){
        //消息Json
        JSONObject body=new JSONObject();
        JSONUtil.add(body,"type","doAuth");
        JSONUtil.add(body,"succ",success);
        AddMessage(body);
    }

    public void DoShare(boolean success){
        //消息Json
        JSONObject body=new JSONObject();
        JSONUtil.add(body,"type","doShare");
        JSONUtil.add(body,"succ",success);
        AddMessage(body);
    }

    /**
     * Marks the page ready and flushes the held messages. HashMap iteration order is used, so they
     * can reach the page in a different order from the one they were added in. A second call finds
     * the map empty and sends nothing.
     */
    public synchronized void LoadOver() {
        Logger.e("JS init succ");

        this.isJSInit = true;
        if (this.messages.size() < 1) {
            return;
        }

        for (final String msg : messages.values()) {
            Send(msg);
        }
        this.messages.clear();
    }

    //录音
    public void DoRecordAudio(boolean success, String msgType, HashMap<String, Object> data){
        //消息Json
        JSONObject body=new JSONObject();
        JSONUtil.add(body,"type","doRecordAudio");
        JSONUtil.add(body,"succ",success);
        JSONUtil.add(body,"subType",msgType);

        // Unlike the login and switch overloads, data is attached whenever it is non-null,
        // regardless of succ. subType tells the page which recording step the result belongs to.
        if(data!=null){
            JSONObject sub=new JSONObject();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                JSONUtil.add(sub,entry.getKey(),entry.getValue());
            }

            //子数据
            JSONUtil.add(body,"data",sub);
        }

        AddMessage(body);
    }

    public void DoRecordAudio(boolean success, String msgType){
        //消息Json
        JSONObject body=new JSONObject();
        JSONUtil.add(body,"type","doRecordAudio");
        JSONUtil.add(body,"succ",success);
        JSONUtil.add(body,"subType",msgType);

        AddMessage(body);
    }

    //对讲机
    public void DoTalkYoume(boolean success, String msgType, HashMap<String, Object> data){
        //消息Json
        JSONObject body=new JSONObject();
        JSONUtil.add(body,"type","doTalkYoume");
        JSONUtil.add(body,"succ",success);
        JSONUtil.add(body,"subType",msgType);

        // Same shape as DoRecordAudio: data is optional and independent of succ.
        if(data!=null){
            JSONObject sub=new JSONObject();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                JSONUtil.add(sub,entry.getKey(),entry.getValue());
            }

            //子数据
            JSONUtil.add(body,"data",sub);
        }

        AddMessage(body);
    }

    public void DoTalkYoume(boolean success, String msgType){
        //消息Json
        JSONObject body=new JSONObject();
        JSONUtil.add(body,"type","doTalkYoume");
        JSONUtil.add(body,"succ",success);
        JSONUtil.add(body,"subType",msgType);

        AddMessage(body);
    }

    /**
     * Each Do method sets type before calling here, so getString finds it. A body without type
     * would surface as a RuntimeException.
     */
    private synchronized void AddMessage(JSONObject body){
        //将消息推送给JS
        String msg=body.toString();
        if (!this.isJSInit) {
            //先保存消息
            try{
                String type=body.getString("type");
                if(this.messages.get(type)!=null){
                    this.messages.remove(type);
                }
                this.messages.put(type,msg);
            }catch (JSONException e){
                throw new RuntimeException(e);
            }
            return;
        }
        Send(msg);
    }

    //发送消息
    private void Send(final String msg) {
        Logger.e(msg);
        // WebView calls must run on the UI thread, so each send is posted there, which lets Do
        // methods be called from any thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The JSON text is inlined as a JavaScript object literal, for example
                // ZYWLASCallJSMsg({"type":"doExit"}). A failure is logged with the message and not
                // rethrown.
                try {
                    //调用的JS函数
                    view.loadUrl("javascript:ZYWLASCallJSMsg(" + msg + ")");
                } catch (Exception exception) {
                    Logger.e(msg + exception.getMessage());
                }
            }
        });
    }
}
