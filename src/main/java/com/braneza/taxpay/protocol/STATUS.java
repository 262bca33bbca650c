/*
 * Models the status block of a server reply: integer succeed and error_code values, description
 * texts, sms_code, versionCode, download, description and a boolean flag. The response classes
 * build one from their status key, and toJson writes every field back under the key it was read
 * from.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "STATUS")
public class STATUS extends Model {

    public STATUS() {
        super();
    }

    @Column(name = "succeed")
    public int succeed;

    @Column(name = "error_code")
    public int error_code;

    @Column(name = "error_desc")
    public String error_desc;

    @Column(name = "succeed_desc")
    public String succeed_desc;

    @Column(name = "sms_code")
    public String sms_code;

    @Column(name = "versionCode")
    public String versionCode;

    @Column(name = "download")
    public String download;

    @Column(name = "description")
    public String description;

    @Column(name = "flag")
    public boolean flag;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;
        // Missing or unconvertible keys give 0 here, false for flag and an empty string for the
        // text fields. When the whole block is null, the early return leaves the field defaults of
        // 0, false and null instead.
        this.succeed = jsonObject.optInt("succeed");
        this.error_code = jsonObject.optInt("error_code");
        this.error_desc = jsonObject.optString("error_desc");
        this.succeed_desc = jsonObject.optString("succeed_desc");
        this.sms_code = jsonObject.optString("sms_code");
        this.versionCode = jsonObject.optString("versionCode");
        this.download = jsonObject.optString("download");
        this.description = jsonObject.optString("description");
        this.flag = jsonObject.optBoolean("flag");


    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        // String fields that are still null, as after a null input, are left out of the object,
        // because put with a null value stores no key.
        localItemObject.put("succeed", succeed);
        localItemObject.put("error_code", error_code);
        localItemObject.put("error_desc", error_desc);
        localItemObject.put("succeed_desc", succeed_desc);
        localItemObject.put("sms_code", sms_code);
        localItemObject.put("versionCode", versionCode);
        localItemObject.put("download", download);
        localItemObject.put("description", description);
        localItemObject.put("flag", flag);


        return localItemObject;
    }
}
