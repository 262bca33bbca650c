/*
 * Maps a record of twenty-one string fields plus a list of JKS_JKM_LIST items between JSON and a
 * Model in the jkbh table. fromJson reads most strings from uppercase keys and turns each element
 * of the "item_list" array into a JKS_JKM_LIST through that class's fromJson. toJson writes the
 * strings under lowercase keys.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "jkbh")
public class JKS_JKM extends Model
{

    @Column(name = "xm")
	public String xm;

	@Column(name = "xmbm")
	public String xmbm;

	@Column(name = "fid")
	public String fid;

	@Column(name = "hphm")
	public String hphm;

	@Column(name = "sfzh")
	public String sfzh;

	@Column(name = "lsh")
	public String lsh;

	@Column(name = "wbywdmsm")
	public String wbywdmsm;

	@Column(name = "jkbh")
	public String jkbh;

	@Column(name = "sxbm")
	public String sxbm;

	@Column(name = "sxmc")
	public String sxmc;

	@Column(name = "dwbm")
	public String dwbm;

	@Column(name = "dwmc")
	public String dwmc;

	@Column(name = "jkr")
	public String jkr;

	@Column(name = "kprq")
	public String kprq;

	@Column(name = "zje")
	public String zje;

	@Column(name = "xmmx")
	public String xmmx;

	@Column(name = "bz")
	public String bz;

	public ArrayList<JKS_JKM_LIST> item_list = new ArrayList<JKS_JKM_LIST>();

	@Column(name = "fxswm")
	public String fxswm;

	@Column(name = "fxsmc")
	public String fxsmc;

	@Column(name = "fbjmc")
	public String fbjmc;

	@Column(name = "fnjmc")
	public String fnjmc;

	public void fromJson(JSONObject json) throws JSONException
	{
		// A null input returns at once and leaves every field, item_list included, untouched.
		if (json == null)
		{
			return;
		}
		xm = json.optString("XM");
		xmbm = json.optString("XMBM");
		fid = json.optString("FID");
		hphm = json.optString("HPHM");
		sfzh = json.optString("SFZH");
		lsh = json.optString("LSH");
		wbywdmsm = json.optString("WBYWDMSM");
		jkbh = json.optString("JKBH");
		sxbm = json.optString("SXBM");
		sxmc = json.optString("SXMC");
		dwbm = json.optString("DWBM");
		dwmc = json.optString("DWMC");
		jkr = json.optString("JKR");
		kprq = json.optString("KPRQ");
		zje = json.optString("ZJE");
		// optString returns a non-string value in its string form, so xmmx keeps the whole
		// item_list array as JSON text alongside the parsed items.
		xmmx = json.optString("item_list");
		bz = json.optString("BZ");
		fxswm = json.optString("FXSWM");
		fxsmc = json.optString("FXSMC");
		fbjmc = json.optString("FBJMC");
		fnjmc = json.optString("FNJMC");

		JSONArray jsonArray = json.optJSONArray("item_list");

		// A missing or non-array item_list yields null here and leaves item_list unchanged.
		if (jsonArray != null)
		{
			for (int i = 0; i < jsonArray.length(); i++)
			{
				// getJSONObject throws JSONException if an element is not an object, which ends
				// the parse after the string fields and earlier items are already set.
				JSONObject JsonItem = jsonArray.getJSONObject(i);
				JKS_JKM_LIST item = new JKS_JKM_LIST();
				item.fromJson(JsonItem);

				item_list.add(item);
			}
		}
	}

	public JSONObject toJson() throws JSONException
	{

		JSONObject jsonObject = new JSONObject();

		JSONArray jsonArray = new JSONArray();

		jsonObject.put("xm", xm);
		jsonObject.put("xmbm", xmbm);
		jsonObject.put("hphm", hphm);
		jsonObject.put("fid", fid);
		jsonObject.put("sfzh", sfzh);
		jsonObject.put("lsh", lsh);
		jsonObject.put("wbywdmsm", wbywdmsm);
		jsonObject.put("jkbh", jkbh);
		jsonObject.put("sxbm", sxbm);
		jsonObject.put("sxmc", sxmc);
		jsonObject.put("dwbm", dwbm);
		jsonObject.put("dwmc", dwmc);
		jsonObject.put("jkr", jkr);
		jsonObject.put("kprq", kprq);
		jsonObject.put("zje", zje);
		jsonObject.put("xmmx", xmmx);
		jsonObject.put("bz", bz);
		jsonObject.put("fxswm", fxswm);
		jsonObject.put("fxsmc", fxsmc);
		jsonObject.put("fbjmc", fbjmc);
		jsonObject.put("fnjmc", fnjmc);
		for (int i = 0; i < item_list.size(); i++)
		{
			JKS_JKM_LIST itemData = item_list.get(i);
			JSONObject itemJSONObject = itemData.toJson();

			jsonArray.put(itemJSONObject);
		}

		return jsonObject;

	}
}
