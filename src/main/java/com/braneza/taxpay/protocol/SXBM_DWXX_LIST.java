/*
 * Holds the two strings dwbm and dwmc for one element of the item_list array of an SXBM_DWSX
 * reply, stored in the sxbm_dwxx_list table.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "sxbm_dwxx_list")
public class SXBM_DWXX_LIST extends Model {


    public SXBM_DWXX_LIST() {
        super();
    }

    @Column(name = "dwbm")
    public String dwbm;
    @Column(name = "dwmc")
    public String dwmc;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;

        // Keys are read in upper case, DWBM and DWMC, while toJson writes lower-case dwbm and
        // dwmc. A missing key leaves an empty string.
        this.dwbm = jsonObject.optString("DWBM");
        this.dwmc = jsonObject.optString("DWMC");


    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        localItemObject.put("dwbm", dwbm);
        localItemObject.put("dwmc", dwmc);


        return localItemObject;
    }
}
