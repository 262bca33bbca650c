/*
 * Holds an order id, a pay id and a nested ORDER_INFO, and hands the nested object's JSON to
 * ORDER_INFO's own fromJson and toJson.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "FLOW_DONE_DATA")
public class FLOW_DONE_DATA extends Model {

	public FLOW_DONE_DATA() {
	}

	@Column(name = "order_id")
	public String order_id;
	@Column(name = "order_info")
	public ORDER_INFO order_info;
	@Column(name = "pay_id")
	public String pay_id;

	public void fromJson(JSONObject json) throws JSONException {
		if (json == null)
			return;

		// A new ORDER_INFO replaces the old one whenever json is non-null, even if the
		// "order_info" key is absent, so order_info is never null after such a call.
		order_info = new ORDER_INFO();
		order_info.fromJson(json.optJSONObject("order_info"));

		order_id = json.optString("order_id");
		pay_id = json.optString("pay_id");
	}

	public JSONObject toJson() throws JSONException {

		JSONObject jsonObject = new JSONObject();


		if (order_info != null) {
			jsonObject.put("order_info", order_info.toJson());
		}

		jsonObject.put("order_id", order_id);
		jsonObject.put("pay_id", pay_id);

		return jsonObject;

	}
}
