/*
 * Carries a version update query made of a version code and a type, both plain strings copied
 * one-to-one between the fields and the JSON keys of the same names.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/*
    取版本更新信息
*/

@Table (name = "versionupdateRequest")
public class versionupdateRequest extends Model {
    @Column (name = "versionCode")
    public String versionCode;

    @Column (name = "type")
    public String type;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            // Missing keys become empty strings rather than null, so a round trip through toJson
            // writes "" for them.
            this.versionCode = jsonObject.optString("versionCode");
            this.type = jsonObject.optString("type");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        // A null field drops its key from the output, since JSONObject.put with a null value
        // removes the entry.
        localItemObject.put("versionCode", versionCode);
        localItemObject.put("type", type);

        return localItemObject;
    }
}
