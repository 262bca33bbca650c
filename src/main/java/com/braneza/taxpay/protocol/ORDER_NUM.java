/*
 * Holds four order counts keyed shipped, await_ship, await_pay and finished, kept as strings and
 * copied to and from JSON under identical keys.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "ORDER_NUM")
public class ORDER_NUM extends Model
{
    @Column(name = "shipped")
    public String shipped;

    @Column(name = "await_ship")
    public String await_ship;

    @Column(name = "await_pay")
    public String await_pay;

    @Column(name = "finished")
    public String finished;

    /**
     * Values are read as strings, so a numeric count such as 3 comes back as "3", and a missing
     * key as an empty string.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {

            this.shipped = json.optString("shipped");
            this.await_ship = json.optString("await_ship");
            this.await_pay = json.optString("await_pay");
            this.finished = json.optString("finished");
        }
    }

    /**
     * A null field is left out of the output instead of being written as JSON null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("shipped",this.shipped);
        jsonObject.put("await_ship",this.await_ship);
        jsonObject.put("await_pay",this.await_pay);
        jsonObject.put("finished",this.finished);

        return jsonObject;
    }

}
