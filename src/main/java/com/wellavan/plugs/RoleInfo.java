/*
 * Holds one role's profile plus the details of a pending payment, filled in from JSON strings sent
 * by the page. SetPayUser reads the payment fields and SetSubUser reads a submission type; both
 * then call SetBaseInfo for the shared role fields and log the whole object through print.
 * SetBaseInfo overwrites only fields whose keys are present, so values persist across calls. This
 * persistence lets it record the previous instance id and name. Every field read goes through the
 * getValue, getInt and getLong helpers: when a value is missing or unreadable they log it and
 * return a default instead of throwing.
 */
package com.wellavan.plugs;

import com.wellavan.tools.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleInfo{
    /**
     * Set only by SetSubUser; payment and base updates leave it as it was.
     */
    public SubInfoType subType;

    public String uid;
    public String roleId;
    public String roleName;
    public int level = 1;
    public int sex = 0;
    public int serverId = 1;
    public String serverName;
    public int loginServerId = 1;
    public int job = 1;
    public String jobName = "无";
    public int vipLevel;
    public int currency = 0;
    public long power = 1;

    public long partyId = 0L;
    public String partyName = "无";
    public int partyRoleId = 0;
    public String partyRoleName = "";
    public long createTime;
    public long time;

    public boolean isCreate = false;
    public long upLvTime = 0L;

    //副本
    public int copyId;
    public String copyName;
    /**
     * Previous copyId, recorded by SetBaseInfo only when an update changes copyId; copyOldName
     * follows the same rule for copyName.
     */
    public int copyOldId;
    public String copyOldName;

    public String orderId;
    public int amount;
    public String billingCode = "";
    public int count = 1;
    public String quantifier = "个";
    public String goodId = "";
    public String goodName = "";
    public String goodDesc = "";
    public GoodType goodType = GoodType.Money;
    public String extras = "";
    public String callbackUrl;  //回传地址


    public RoleInfo(){}

    /**
     * Returns the parsed object, or null when extendData is not valid JSON; in that case no field
     * changes, but the object is still printed.
     */
    public JSONObject SetPayUser(String extendData) {

        JSONObject Jroot = null;
        try {
            Logger.e("Pay: "+extendData+"\n");
            Jroot = new JSONObject(extendData);
            // getString(obj, key) falls back to "", so a missing orderId, goodId and so on becomes
            // an empty string rather than null.
            orderId = getString(Jroot,"orderId");
            amount = getInt(Jroot,"amount");
            goodId = getString(Jroot,"goodId");
            goodName = getString(Jroot,"goodName");
            goodDesc = getString(Jroot,"goodDesc");
            // goodType is the GoodType constant at the given ordinal, with 0 when the key is
            // missing; for example, 0 selects the first constant.
            goodType = GoodType.values()[getInt(Jroot,"goodType",0)];
            extras = getString(Jroot,"extras");
            billingCode = getString(Jroot,"billingCode");
            // Passing the current value as the default means a missing count or quantifier keeps
            // what was there, starting at 1 and "个".
            count = getInt(Jroot,"count",count);
            quantifier = getString(Jroot,"quantifier",quantifier);
            callbackUrl = getString(Jroot,"callbackUrl");


            // Role fields in the same payment JSON are applied after the payment fields.
            SetBaseInfo(Jroot);
        } catch (JSONException e) {
            Logger.e("charge failed - JSONException: "+e.toString()+"\n");
        }
        print();
        return Jroot;
    }
    /**
     * 设置参数
     * @param extendData //JSON 数据格式
     */
    public void SetBaseInfo(String extendData) {
        try {
            JSONObject Jroot = new JSONObject(extendData);
            SetBaseInfo(Jroot);
        } catch (JSONException e) {
            Logger.e("charge failed - JSONException: "+e.toString()+"\n");
        }

    }
    public void SetBaseInfo(JSONObject Jroot) {
        try {
            // Each field changes only when its key is present. When the key exists but the value
            // cannot be read, the helper's default is used; for example, "level":"abc" gives level
            // 1.
            if(Jroot.has("uid"))
                uid = getString(Jroot,"uid");
            if(Jroot.has("roleId"))
                roleId = getString(Jroot,"roleId");
            if(Jroot.has("roleName"))
                roleName = getString(Jroot,"roleName");
            if(Jroot.has("level"))
                level = getInt(Jroot,"level",1);
            if(Jroot.has("sex"))
                sex = getInt(Jroot,"sex",1);
            if(Jroot.has("job"))
                job = getInt(Jroot,"job",1);
            if(Jroot.has("jobName"))
                jobName = getString(Jroot,"jobName","无");
            if(Jroot.has("serverId")) {
                serverId = getInt(Jroot,"serverId",1);
                // Server ids are clamped to at least 1, so "serverId":0 or -3 stores 1;
                // loginServerId below follows the same rule.
                if(serverId < 1) serverId = 1;
            }
            if(Jroot.has("serverName"))
                serverName = getString(Jroot,"serverName","1服");
            if(Jroot.has("loginServerId")) {
                loginServerId = getInt(Jroot,"loginServerId",1);
                if(loginServerId < 1) loginServerId = 1;
            }

            if(Jroot.has("vipLevel"))
                vipLevel = getInt(Jroot,"vipLevel",1);
            if(Jroot.has("currency"))
                currency = getInt(Jroot,"currency",0);
            if(Jroot.has("power"))
                power = getLong(Jroot,"power",0L);         // 战斗力
            if(Jroot.has("partyId"))
                partyId = getLong(Jroot,"partyId",0L);
            if(Jroot.has("partyName")) partyName = getString(Jroot,"partyName","无");
            if(Jroot.has("partyRoleId"))
                partyRoleId = getInt(Jroot,"partyRoleId",0);
            if(Jroot.has("partyRoleName"))
                partyRoleName = getString(Jroot,"partyRoleName","无");
            if(Jroot.has("createTime"))
                createTime = getLong(Jroot,"createTime",0L);
            if(Jroot.has("upLvTime"))
                upLvTime = getLong(Jroot,"upLvTime",0L);

            if(Jroot.has("copyId")) {
                // With copyId 3 stored and 5 received, copyOldId becomes 3; receiving 5 again
                // leaves copyOldId unchanged.
                int originId = copyId;
                copyId = getInt(Jroot,"copyId",1);
                if(copyId != originId) {
                    copyOldId = originId;
                }
            }
            if(Jroot.has("copyName")) {
                String originName = copyName;
                copyName = getString(Jroot,"copyName","无");
                // copyName is never null here because the key exists and getValue converts any
                // value, even JSON null, to text.
                if(!copyName.equals(originName)) {
                    copyOldName = originName;
                }
            }
            if(Jroot.has("time"))
                time = getLong(Jroot,"time",(System.currentTimeMillis()/1000));
        } catch (Exception e) {
            Logger.e("SetBaseInfo failed - JSONException: "+e.toString()+"\n");
        }
    }

    /**
     * 设置参数
     * @param extendData //JSON 数据格式
     */
    public void SetSubUser(String extendData) {
        try {
            Logger.e("SubmitInfo: "+extendData+"\n");
            JSONObject Jroot = new JSONObject(extendData);
            // The type text must match a SubInfoType constant name exactly; role fields are
            // applied only after it resolves.
            subType = SubInfoType.valueOf(getString(Jroot,"type"));
            SetBaseInfo(Jroot);
        } catch (JSONException e) {
            Logger.e("SubmitInfo failed - JSONException: "+e.toString()+"\n");
        }
        print();
    }

    public final boolean hasValue(JSONObject jsonObject,String key)
    {
        return jsonObject.has(key);
    }
    public final String getString(JSONObject jsonObject,String key,String dvalue) {
        return getValue(jsonObject, key, dvalue);
    }
    public final String getValue(JSONObject jsonObject,String key) {
        return getValue(jsonObject,key,null);
    }
    public final String getValue(JSONObject jsonObject,String key,String dvalue) {
        try {
            // Any value type is accepted and turned into text, so a numeric roleId of 123 is
            // stored as "123". A missing key makes get throw, which logs and returns dvalue.
            return jsonObject.get(key).toString();
        }catch (Exception e) {
            Logger.e("Not find Json value  key is "+ key+" "+ e.getMessage());
            return dvalue;
        }
    }
    public final String getString(JSONObject jsonObject,String key) {
        return getString(jsonObject, key,"");
    }
    public final int getInt(JSONObject jsonObject,String key,int dvalue) {
        try {
            // org.json's getInt also accepts numeric strings, so "5" reads as 5; only absent or
            // non-numeric values fall back to dvalue.
            return jsonObject.getInt(key);
        }catch (Exception e) {
            Logger.e("Not find Json value  key is "+ key+" "+ e.getMessage());
            return dvalue;
        }
    }
    public final int getInt(JSONObject jsonObject,String key) {
        return getInt(jsonObject, key,0);
    }
    public final long getLong(JSONObject jsonObject,String key,long dvalue) {
        try {
            return jsonObject.getLong(key);
        }catch (Exception e) {
            Logger.e("Not find Json value  key is "+ key+" "+ e.getMessage());
            return dvalue;
        }
    }
    public final long getLong(JSONObject jsonObject,String key) {
        return getLong(jsonObject, key,0);
    }
    public void print() {
        // Used at the end of SetPayUser and SetSubUser so every update is logged, including failed
        // ones.
        Logger.Print(this,"角色基本信息");
    }
}
