/*
 * Holds one goods line of a position, a description and a count, read from JSON. Missing,
 * JSON-null or literal "null" values are stored as empty strings.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodItemsForPositionList {

    private String GoodsDescription;
    private String Count;

    public GoodItemsForPositionList(JSONObject jObj) throws JSONException {
        GoodsDescription = jObj.isNull("GoodsDescription") || jObj.getString("GoodsDescription").equals("null") ? "" : jObj.optString("GoodsDescription");
        // Count is kept as text, not a number, so a missing count reads as "" rather than 0.
        Count = jObj.isNull("Count") || jObj.getString("Count").equals("null") ? "" : jObj.optString("Count");

    }

    public String getGoodsDescription() {
        return GoodsDescription;
    }

    public void setGoodsDescription(String goodsDescription) {
        GoodsDescription = goodsDescription;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }
}
