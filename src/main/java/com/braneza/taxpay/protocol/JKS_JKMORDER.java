/*
 * Maps an order record between JSON and a Model in the T_VDW_XX_JK table. fromJson reads eleven
 * strings from uppercase keys, turns each goods_list element into an ORDER_LIST, then builds an
 * ORDER_INFO from five of the same keys. toJson writes the strings under lowercase keys, then the
 * goods_list array, then order_info when set.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "T_VDW_XX_JK")
public class JKS_JKMORDER extends Model
{

    @Column(name = "ddh")
	public String ddh;

	@Column(name = "ddsj")
	public String ddsj;

	@Column(name = "zje")
	public String zje;

	@Column(name = "jkr")
	public String jkr;

	@Column(name = "zfid")
	public String zfid;

	@Column(name = "zfdm")
	public String zfdm;

	@Column(name = "zfmc")
	public String zfmc;

	@Column(name = "zfsj")
	public String zfsj;

	@Column(name = "jkm")
	public String jkm;

	@Column(name = "jksbh")
	public String jksbh;

	@Column(name = "dzph")
	public String dzph;

	public ArrayList<ORDER_LIST> goods_list = new ArrayList<ORDER_LIST>();
	public ORDER_INFO order_info;

	public void fromJson(JSONObject json) throws JSONException
	{
		if (json == null)
		{
			return;
		}
		ddh = json.optString("DDH");
		ddsj = json.optString("DDSJ");
		zje = json.optString("ZJE");
		jkr = json.optString("JKR");
		zfid = json.optString("ZFID");
		zfdm = json.optString("ZFDM");
		zfmc = json.optString("ZFMC");
		zfsj = json.optString("ZFSJ");
		jkm = json.optString("JKM");
		jksbh = json.optString("JKSBH");
		dzph = json.optString("DZPH");
		JSONArray jsonArray = json.optJSONArray("goods_list");

		if (jsonArray != null)
		{
			for (int i = 0; i < jsonArray.length(); i++)
			{
				// A non-object element makes getJSONObject throw JSONException, which stops
				// fromJson before order_info is built.
				JSONObject JsonItem = jsonArray.getJSONObject(i);
				ORDER_LIST item = new ORDER_LIST();
				item.fromJson(JsonItem);

				goods_list.add(item);
			}
		}
		// The order info is built from the flat order fields
		ORDER_INFO order_info1 = new ORDER_INFO();
		// These reads go back to the JSON rather than to the fields, so order_info reflects the
		// input and not later edits: with DDH "A1" and ZFDM "X", ddh and fddh are "A1" while zfdm
		// and fplay are "X".
		order_info1.fddh = json.optString("DDH");

		order_info1.fplay = json.optString("ZFDM");

		order_info1.fzfid = json.optString("ZFID");

		order_info1.fzje = json.optString("ZJE");

		order_info1.jkm = json.optString("JKM");
		order_info = order_info1;
	}

	public JSONObject toJson() throws JSONException
	{

		JSONObject jsonObject = new JSONObject();

		JSONArray jsonArray = new JSONArray();

		jsonObject.put("ddh", ddh);
		jsonObject.put("ddsj", ddsj);
		jsonObject.put("zje", zje);
		jsonObject.put("jkr", jkr);
		jsonObject.put("zfid", zfid);
		jsonObject.put("zfdm", zfdm);
		jsonObject.put("zfmc", zfmc);
		jsonObject.put("zfsj", zfsj);
		jsonObject.put("jkm", jkm);
		jsonObject.put("jksbh", jksbh);
		jsonObject.put("dzph", dzph);
		for (int i = 0; i < goods_list.size(); i++)
		{
			ORDER_LIST itemData = goods_list.get(i);
			JSONObject itemJSONObject = itemData.toJson();

			jsonArray.put(itemJSONObject);
		}
		// The array is written even when goods_list is empty, giving an empty array rather than a
		// missing key.
		jsonObject.put("goods_list", jsonArray);
		// order_info stays null until a non-null parse completes, and until then the key is left
		// out.
		if (order_info != null)
		{
			jsonObject.put("order_info", order_info.toJson());
		}

		return jsonObject;

	}
}
