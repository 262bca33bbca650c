/*
 * Has the same two fields and key spellings as VALIDATE_BONUS_DATA, bouns and bonus_formated, but
 * persists to its own VALIDATE_INTEGRAL_DATA table. fromJson fills them with optString, so an
 * absent key yields an empty string, and toJson writes them back under identical keys, allowing a
 * round trip.
 */
package com.braneza.taxpay.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "VALIDATE_INTEGRAL_DATA")
public class VALIDATE_INTEGRAL_DATA extends Model {

    public VALIDATE_INTEGRAL_DATA() {
        super();
    }

    @Column(name = "bouns")
    public String bouns;

    @Column(name = "bonus_formated")
    public String bonus_formated;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;
        this.bouns = jsonObject.optString("bouns");
        this.bonus_formated = jsonObject.optString("bonus_formated");


    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();

        localItemObject.put("bouns", bouns);
        localItemObject.put("bonus_formated", bonus_formated);


        return localItemObject;
    }
}
