/*
 * Reads one goods line's description and count from JSON. Missing, JSON-null or literal "null"
 * values map to "", so the getters return non-null values after construction until a setter stores
 * null.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsItems {

    private String GoodsDescription;
    private String Count;

    public GoodsItems(JSONObject jObj) throws JSONException {

        GoodsDescription = ((!jObj.isNull("GoodsDescription") && !jObj.getString("GoodsDescription").equals("null")) ?
                jObj.optString("GoodsDescription") : "");

        // Count is stored as text and is "" when the key is absent or null, so callers that parse
        // it as a number must handle the empty case.
        Count = ((!jObj.isNull("Count") && !jObj.getString("Count").equals("null")) ?
                jObj.optString("Count") : "");

    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public String getGoodsDescription() {
        return GoodsDescription;
    }

    public void setGoodsDescription(String GoodsDescription) {
        this.GoodsDescription = GoodsDescription;
    }
}
