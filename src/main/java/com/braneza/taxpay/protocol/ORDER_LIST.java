/*
 * Describes one order in a list with thirteen string fields, all filled by fromJson from uppercase
 * keys and written by toJson under lowercase names. Input and output keys differ only in case, and
 * org.json compares keys case-sensitively, so each direction suits only its own format.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored table is named STUDENT_LIST, independent of the JSON key names below.
 */
@Table(name = "STUDENT_LIST")
public class ORDER_LIST extends Model
{
    @Column(name = "ddh")
    public String ddh;
    @Column(name = "ddsj")
    public String ddsj;
    @Column(name = "zfsj")
    public String zfsj;
    @Column(name = "jkrmc")
    public String jkrmc;
    @Column(name = "jksbh")
    public String jksbh;
    @Column(name = "jkm")
    public String jkm;
    @Column(name = "sxbm")
    public String sxbm;
    @Column(name = "sxmc")
    public String sxmc;
    @Column(name = "dwbm")
    public String dwbm;
    @Column(name = "dwmc")
    public String dwmc;
    @Column(name = "xmbm")
    public String xmbm;
    @Column(name = "xmmc")
    public String xmmc;
    @Column(name = "xmje")
    public String xmje;

    /**
     * A null json leaves all fields as they were; an absent key sets its field to an empty string,
     * so a reply without ZFSJ gives zfsj as "" rather than null.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {

            this.ddh = json.optString("DDH");
            this.ddsj = json.optString("DDSJ");
            this.zfsj = json.optString("ZFSJ");
            this.jkrmc= json.optString("JKRMC");
            this.jksbh = json.optString("JKSBH");
            this.jkm = json.optString("JKM");
            this.sxbm = json.optString("SXBM");
            this.sxmc = json.optString("SXMC");
            this.dwbm = json.optString("DWBM");
            this.dwmc = json.optString("DWMC");
            this.xmbm = json.optString("XMBM");
            this.xmmc = json.optString("XMMC");
            this.xmje = json.optString("XMJE");

        }
    }

    /**
     * A field still null is dropped from the result, since put with a null value removes the key.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("ddh",this.ddh);
        jsonObject.put("ddsj",this.ddsj);
        jsonObject.put("zfsj",this.zfsj);
        jsonObject.put("jkrmc",this.jkrmc);
        jsonObject.put("jksbh",this.jksbh);
        jsonObject.put("jkm",this.jkm);
        jsonObject.put("sxbm",this.sxbm);
        jsonObject.put("sxmc",this.sxmc);
        jsonObject.put("dwbm",this.dwbm);
        jsonObject.put("dwmc",this.dwmc);
        jsonObject.put("dwmc",this.dwmc);
        jsonObject.put("xmbm",this.xmbm);
        jsonObject.put("xmmc",this.xmmc);
        jsonObject.put("xmje",this.xmje);

        return jsonObject;
    }

}
