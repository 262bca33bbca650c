/*
 * Carries a minimum and maximum price as ints, read from and written to JSON under price_min and
 * price_max.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;

import org.json.JSONException;
import org.json.JSONObject;

public class PRICE_RANGE extends Model
{
    @Column(name = "price_min")
    public int price_min;

    @Column(name = "price_max")
    public int price_max;

    /**
     * Missing or non-numeric values become 0, so an empty object gives a range of 0 to 0.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {

            this.price_min = json.optInt("price_min");
            this.price_max = json.optInt("price_max");
        }
    }

    /**
     * Both ints are always written.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("price_min",this.price_min);
        jsonObject.put("price_max",this.price_max);

        return jsonObject;
    }
}
