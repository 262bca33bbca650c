/*
 * Holds the reply to a version update query: a STATUS part and a SIGNIN_DATA part, plus top-level
 * versionCode, download, description and flag values. fromJson rebuilds every field from one JSON
 * object. toJson writes them back under the same keys, leaving out nested parts that are null and
 * always writing the flag.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table (name = "usersigninResponse")
public class versionupdateResponse extends Model {

    @Column (name = "status")
    public STATUS status;

    @Column (name = "data")
    public SIGNIN_DATA data;

    @Column (name = "versionCode")
    public String versionCode;

    @Column (name = "download")
    public String download;

    @Column (name = "description")
    public String description;

    // flag is a primitive, so it defaults to false and is written by toJson on every call.
    @Column (name = "flag")
    public boolean flag;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            STATUS status = new STATUS();
            status.fromJson(jsonObject.optJSONObject("status"));
            this.status = status;

            SIGNIN_DATA data = new SIGNIN_DATA();
            data.fromJson(jsonObject.optJSONObject("data"));
            this.data = data;

            // Each of the three strings becomes "" when its key is missing.
            this.versionCode = jsonObject.optString("versionCode");
            this.download = jsonObject.optString("download");
            this.description = jsonObject.optString("description");
            // optBoolean gives false for a missing key and also accepts the strings "true" and
            // "false" regardless of case.
            this.flag = jsonObject.optBoolean("flag");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        if (status != null) localItemObject.put("status", status.toJson());
        if (data != null) localItemObject.put("data", data.toJson());

        // A null string removes its key here, but after fromJson these strings are never null.
        localItemObject.put("versionCode", versionCode);
        localItemObject.put("download", download);
        localItemObject.put("description", description);
        localItemObject.put("flag", flag);

        return localItemObject;
    }
}
