/*
 * Pairs two strings, fdwwm and fxxmc, stored in the SCHOOL_DATA table and copied to and from JSON
 * under the same lowercase keys.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "SCHOOL_DATA")
public class SCHOOL_DATA extends Model
{
    @Column(name = "fdwwm")
    public String fdwwm;

    @Column(name = "fxxmc")
    public String fxxmc;


    /**
     * Absent keys give empty strings; a null json keeps the current values.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {
            this.fdwwm = json.optString("fdwwm");
            this.fxxmc = json.optString("fxxmc");
        }
    }

    /**
     * Null fields drop out of the result rather than appearing as JSON null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("fdwwm",this.fdwwm);
        jsonObject.put("fxxmc",this.fxxmc);

        return jsonObject;
    }
}
