/*
 * Holds one element of the sxbm_list array: the strings dwbm, dwmc, sxbm, sxmc, bz, xmbz and
 * definlx plus a PHOTO, stored in the sxbm_sxxx_LIST table. fromJson reads upper-case keys for
 * every field except img. toJson writes the fields under lower-case keys and nests the image as
 * its own object.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "sxbm_sxxx_LIST")
public class SXBM_SXXX_LIST extends Model {

    public SXBM_SXXX_LIST() {
        super();
    }


    @Column(name = "dwbm")
    public String dwbm;

    @Column(name = "dwmc")
    public String dwmc;

    @Column(name = "sxbm")
    public String sxbm;

    @Column(name = "sxmc")
    public String sxmc;

    @Column(name = "bz")
    public String bz;

    @Column(name = "img")
    public PHOTO img;

    @Column(name = "xmbz")
    public String xmbz;

    @Column(name = "definlx")
    public String definlx;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;

        this.dwbm = jsonObject.optString("DWBM");
        this.dwmc = jsonObject.optString("DWMC");
        this.sxbm = jsonObject.optString("SXBM");
        this.sxmc = jsonObject.optString("SXMC");
        this.bz = jsonObject.optString("BZ");
        // A PHOTO is built even when img is absent, so img is non-null after fromJson. The null
        // check in toJson matters only for entries filled by hand.
        PHOTO photo = new PHOTO();
        photo.fromJson(jsonObject.optJSONObject("img"));
        this.img = photo;
        this.xmbz = jsonObject.optString("XMBZ");
        this.definlx = jsonObject.optString("DEFINLX");


    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        localItemObject.put("dwbm", dwbm);
        localItemObject.put("dwmc", dwmc);
        localItemObject.put("sxbm", sxbm);
        localItemObject.put("sxmc", sxmc);
        localItemObject.put("bz", bz);
        if (img != null)
            localItemObject.put("img", img.toJson());
        localItemObject.put("dwmc", dwmc);
        localItemObject.put("xmbz", xmbz);
        localItemObject.put("definlx", definlx);


        return localItemObject;
    }
}
