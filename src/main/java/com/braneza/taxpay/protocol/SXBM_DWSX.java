/*
 * Holds two result lists from one reply: SXBM_DWXX_LIST elements under item_list and
 * SXBM_SXXX_LIST elements under sxbm_list, each element parsed by its own class. fromJson appends
 * to the lists, and toJson rebuilds both arrays in their stored order. Neither list is a column,
 * so only the JSON path carries them.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "sxbm_dwxx")
public class SXBM_DWSX extends Model {

    public SXBM_DWSX() {
        super();
    }

    /**
     * Both lists are created empty and never replaced, so they are never null. A second fromJson
     * call on the same object adds to the old elements instead of replacing them.
     */
    public ArrayList<SXBM_DWXX_LIST> item_list = new ArrayList<SXBM_DWXX_LIST>();
    public ArrayList<SXBM_SXXX_LIST> sxbm_list = new ArrayList<SXBM_SXXX_LIST>();

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;

        JSONArray subItemArray = jsonObject.optJSONArray("item_list");
        if (subItemArray != null) {
            for (int i = 0; i < subItemArray.length(); i++) {
                // getJSONObject throws JSONException for an element that is not an object, which
                // aborts parsing with the earlier elements already added.
                JSONObject subItemObject = subItemArray.getJSONObject(i);
                SXBM_DWXX_LIST subItem = new SXBM_DWXX_LIST();
                subItem.fromJson(subItemObject);
                item_list.add(subItem);
            }
        }

        subItemArray = jsonObject.optJSONArray("sxbm_list");
        if (subItemArray != null) {
            for (int i = 0; i < subItemArray.length(); i++) {
                JSONObject subItemObject = subItemArray.getJSONObject(i);
                SXBM_SXXX_LIST subItem = new SXBM_SXXX_LIST();
                subItem.fromJson(subItemObject);
                sxbm_list.add(subItem);
            }
        }

    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        JSONArray subItemArray = new JSONArray();

        for (int i = 0; i < item_list.size(); i++) {
            SXBM_DWXX_LIST item = item_list.get(i);
            JSONObject subItemObject = item.toJson();
            subItemArray.put(subItemObject);
        }
        // Both keys are always written, as empty arrays when the lists are empty.
        localItemObject.put("item_list", subItemArray);
        subItemArray = new JSONArray();

        for (int i = 0; i < sxbm_list.size(); i++) {
            SXBM_SXXX_LIST item = sxbm_list.get(i);
            JSONObject subItemObject = item.toJson();
            subItemArray.put(subItemObject);
        }
        localItemObject.put("sxbm_list", subItemArray);

        return localItemObject;
    }
}
