/*
 * Carries the paging numbers total, more and count as ints, read from and written to JSON under
 * the same keys.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "PAGINATED")
public class PAGINATED extends Model
{

    @Column(name = "total")
    public int total;

    @Column(name = "more")
    public int more;

    @Column(name = "count")
    public int count;

    /**
     * optInt yields 0 for a missing key or a value it cannot turn into a number, so an absent
     * "more" reads as 0.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {

            this.total = json.optInt("total");
            this.more = json.optInt("more");
            this.count = json.optInt("count");
        }
    }

    /**
     * All three ints are always written, zeros included.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("total",this.total);
        jsonObject.put("more",this.more);
        jsonObject.put("count",this.count);

        return jsonObject;
    }
}
