/*
 * Carries one message's text and details, all strings except an integer id, converted to and from
 * JSON under the same keys in both directions.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "MESSAGE")
public class MESSAGE extends Model
{
    @Column(name = "content")
    public String content;

    @Column(name = "action")
    public String action;

    @Column(name = "parameter")
    public String parameter;

    @Column(name = "time")
    public String time;

    /**
     * The JSON key is "id" but the stored column is message_id.
     */
    @Column(name = "message_id")
    public int id;

    @Column(name = "custom_data")
    public String custom_data;

    @Column(name = "created_at")
    public String created_at;

    /**
     * Missing keys give empty strings, and a missing or non-numeric "id" gives 0; a null json
     * changes nothing.
     */
    public void fromJson(JSONObject json) throws JSONException
    {
        if (json != null) {
            this.content = json.optString("content");
            this.action = json.optString("action");
            this.parameter = json.optString("parameter");
            this.time = json.optString("time");
            this.id = json.optInt("id");
            this.custom_data = json.optString("custom_data");
            this.created_at = json.optString("created_at");
        }
    }

    public JSONObject toJson() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("content", this.content);
        jsonObject.put("action", this.action);
        jsonObject.put("parameter", this.parameter);
        jsonObject.put("time", this.time);
        // id is a primitive, so it is always written, as 0 when never set, while null string
        // fields are dropped.
        jsonObject.put("id", this.id);
        jsonObject.put("custom_data", this.custom_data);
        jsonObject.put("created_at", this.created_at);

        return jsonObject;
    }

}
