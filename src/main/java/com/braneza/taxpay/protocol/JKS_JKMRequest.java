/*
 * Holds a request made of string fields plus a nested SESSION, and converts it to and from
 * org.json objects whose keys match the field names. fromJson fills the fields from a parsed
 * object, and toJson builds a new object for sending. SESSION does its own conversion under the
 * "session" key, called from both methods. The annotations tie each field to a column of the
 * jkmRequest table.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "jkmRequest")
public class JKS_JKMRequest extends Model
{
   @Column(name = "jkbh")
    public String jkbh;
    @Column(name = "sxbm")
    public String sxbm;
    @Column(name = "dwbm")
    public String dwbm;
    @Column(name = "school")
    public String school;
    @Column(name = "fid")
    public String fid;
    @Column(name = "session")
    public SESSION session;
    @Column(name = "sflx")
    public String sflx;

    /**
     * A null argument leaves every field as it was; otherwise each string field gets the value
     * under its key, or an empty string when the key is missing.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {

            this.jkbh = json.optString("jkbh");
            this.sxbm = json.optString("sxbm");
            this.dwbm = json.optString("dwbm");

            this.school= json.optString("school");
            this.fid = json.optString("fid");
            this.sflx = json.optString("sflx");


            // A new SESSION is made whenever json is non-null, even without a "session" key, in
            // which case optJSONObject passes it null.
            SESSION session = new SESSION();
            session.fromJson(json.optJSONObject("session"));
            this.session = session;

        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("jkbh",this.jkbh);
        jsonObject.put("sxbm",this.sxbm);
        jsonObject.put("dwbm",this.dwbm);

        jsonObject.put("school",this.school);
        jsonObject.put("fid",this.fid);
        jsonObject.put("sflx",this.sflx);

        // A null session is left out; a null string field put above also drops its key instead of
        // storing JSON null, since put with a null value removes the mapping.
        if(this.session!=null){
            jsonObject.put("session",this.session.toJson());
        }

        return jsonObject;
    }

}
