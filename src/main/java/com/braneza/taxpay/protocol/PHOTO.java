/*
 * Holds three image addresses under small, thumb and url, copied between JSON and the model with
 * the same keys in both directions.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "PHOTO")
public class PHOTO extends Model
{
    @Column(name = "small")
    public String small;

    @Column(name = "thumb")
    public String thumb;

    @Column(name = "url")
    public String url;


    /**
     * Absent keys become empty strings; a null json leaves the fields unchanged.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {
            this.small = json.optString("small");
            this.thumb = json.optString("thumb");
            this.url = json.optString("url");

        }
    }

    /**
     * A field that is null is not written, because put removes the key for a null value.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("small",this.small);
        jsonObject.put("thumb",this.thumb);
        jsonObject.put("url",this.url);

        return jsonObject;
    }
}
