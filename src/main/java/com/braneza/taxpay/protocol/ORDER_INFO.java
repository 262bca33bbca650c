/*
 * Holds a payment order's five string fields, parsed from uppercase server keys and written out
 * under the field names. It extends the stored model and also implements Serializable.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "ORDER_INFO")
public class ORDER_INFO extends Model implements Serializable
{
    @Column(name = "fzfid")
    public String fzfid;

    @Column(name = "fddh")
    public String fddh;

    @Column(name = "fzje")
    public String fzje;

    @Column(name = "fplay")
    public String fplay;

    @Column(name = "jkm")
    public String jkm;

    /**
     * Source keys differ from the field names: ZJE fills fzje, ZFDM fills fplay, ZFID fills fzfid,
     * DDH fills fddh and JKM fills jkm; a missing key gives an empty string.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {

            this.fzje = json.optString("ZJE");
            this.fplay = json.optString("ZFDM");
            this.fzfid = json.optString("ZFID");
            this.fddh = json.optString("DDH");
            this.jkm = json.optString("JKM");
        }
    }

    /**
     * Output keys are the field names, so passing this output to fromJson would find none of its
     * keys and blank every field.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("fzje",this.fzje);
        jsonObject.put("fplay",this.fplay);
        jsonObject.put("fzfid",this.fzfid);
        jsonObject.put("fddh",this.fddh);
        jsonObject.put("jkm",this.jkm);

        return jsonObject;
    }

}
