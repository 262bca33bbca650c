/*
 * Maps one record between JSON and a Model stored in the ARTICLE table, reading and writing the
 * same three keys in both directions.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "ARTICLE")
public class ARTICLE extends Model {
	@Column(name = "short_title")
	public String short_title;
	@Column(name = "ARTICLE_id")
	public String id;
	@Column(name = "title")
	public String title;

	public void fromJson(JSONObject json) throws JSONException {
		// A null input leaves every field as it was, and a missing key becomes an empty string
		// through optString.
		if (json == null)
			return;

		this.short_title = json.optString("short_title");
		this.id = json.optString("id");
		this.title = json.optString("title");
	}

	public JSONObject toJson() throws JSONException {

		JSONObject jsonObject = new JSONObject();


		jsonObject.put("short_title", short_title);
		jsonObject.put("id", id);
		jsonObject.put("title", title);

		return jsonObject;

	}
}
