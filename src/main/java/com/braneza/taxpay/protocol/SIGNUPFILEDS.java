/*
 * Holds two strings, dwbm and name, filled from a JSON object and persisted through the annotated
 * columns of the jc_jfdw table. fromJson reads the upper-case keys FDWBM and FDWMC, while toJson
 * writes dwbm and name, so the output of toJson does not load back through fromJson.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "jc_jfdw")
public class SIGNUPFILEDS extends Model {

    public SIGNUPFILEDS() {
        super();
    }

    @Column(name = "FDWBM")
    public String dwbm;
    @Column(name = "FDWMC")
    public String name;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;
        this.dwbm = jsonObject.optString("FDWBM");
        this.name = jsonObject.optString("FDWMC");

    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        localItemObject.put("dwbm", dwbm);
        localItemObject.put("name", name);


        return localItemObject;
    }
}
