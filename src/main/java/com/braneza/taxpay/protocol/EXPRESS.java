/*
 * Holds a time and a context string in the EXPRESS table, read from and written to JSON under the
 * same two keys.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "EXPRESS")
public class EXPRESS extends Model {
	@Column(name = "time")
	public String time;
	@Column(name = "context")
	public String context;

	public void fromJson(JSONObject json) throws JSONException {
		if (json == null)
			return;

		this.time = json.optString("time");
		this.context = json.optString("context");
	}

	public JSONObject toJson() throws JSONException {

		JSONObject jsonObject = new JSONObject();


		// A null field is left out of the output, since JSONObject.put with a null value removes
		// the key.
		jsonObject.put("time", time);
		jsonObject.put("context", context);

		return jsonObject;

	}
}
