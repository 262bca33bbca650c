/*
 * Describes one payment method by ID, code and name, copying them between JSON and the model under
 * the same uppercase keys, so toJson output parses back with fromJson.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "PAYMENT")
public class PAYMENT extends Model
{
    @Column(name = "pay_id")
    public String PAY_ID; // 支付方式ID

    @Column(name = "pay_code")
    public String PAY_CODE; // 支付方式代码

    @Column(name = "pay_name")
    public String PAY_NAME; // 支付方式名称

    /**
     * A null json changes nothing; an absent key gives an empty string rather than null.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {
            // 支付方式ID
            this.PAY_ID = json.optString("PAY_ID");
            // 支付方式代码
            this.PAY_CODE = json.optString("PAY_CODE");
            // 支付方式名称
            this.PAY_NAME = json.optString("PAY_NAME");
        }
    }

    /**
     * Null fields are omitted, so an instance with nothing set returns an empty object.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("PAY_ID", this.PAY_ID);
        jsonObject.put("PAY_CODE", this.PAY_CODE);
        jsonObject.put("PAY_NAME", this.PAY_NAME);

        return jsonObject;
    }

}
