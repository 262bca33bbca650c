/*
 * Carries one option value as four strings (id, price, label and format_price), mapped to columns
 * of the SPECIFICATION_VALUE table. fromJson and toJson use the same four key names, so toJson
 * output can be read back by fromJson.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "SPECIFICATION_VALUE")
public class SPECIFICATION_VALUE extends Model {

    public SPECIFICATION_VALUE() {
        super();
    }

    @Column(name = "SPECIFICATION_VALUE_id")
    public String id;

    @Column(name = "price")
    public String price;

    @Column(name = "label")
    public String label;

    @Column(name = "format_price")
    public String format_price;

    /**
     * This field has no column annotation, and neither JSON method touches it, so it is neither
     * stored nor serialized by this class.
     */
    public SPECIFICATION specification;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;

        this.id = jsonObject.optString("id");
        this.price = jsonObject.optString("price");
        this.label = jsonObject.optString("label");
        this.format_price = jsonObject.optString("format_price");


    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        localItemObject.put("id", id);
        localItemObject.put("price", price);
        localItemObject.put("label", label);
        localItemObject.put("format_price", format_price);


        return localItemObject;
    }
}
