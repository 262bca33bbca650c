/*
 * Parses a response holding a nested STATUS, a nested SIGNIN_DATA and two strings, and hands each
 * nested object to its own fromJson and toJson.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "smsverificationcodeResponse")
public class JJ_JKMResponse extends Model {

	public JJ_JKMResponse() {
	}

	@Column(name = "status")
	public STATUS status;
	@Column(name = "wfdm")
	public String wfdm;
	@Column(name = "wfmc")
	public String wfmc;
	@Column(name = "data")
	public SIGNIN_DATA data;

	public void fromJson(JSONObject json) throws JSONException {
		if (json == null)
			return;

		// status and data are replaced by new objects whenever json is non-null, even if their
		// keys are missing, so the null checks in toJson only matter before any successful parse.
		status = new STATUS();
		status.fromJson(json.optJSONObject("status"));
		data = new SIGNIN_DATA();
		data.fromJson(json.optJSONObject("data"));
		wfdm = json.optString("WFDM");
		wfmc = json.optString("WFMC");
	}

	public JSONObject toJson() throws JSONException {

		JSONObject jsonObject = new JSONObject();


		jsonObject.put("wfdm", wfdm);
		jsonObject.put("wfmc", wfmc);
		if (status != null) {
			jsonObject.put("status", status.toJson());
		}
		if (data != null) {
			jsonObject.put("data", data.toJson());
		}

		return jsonObject;

	}
}
