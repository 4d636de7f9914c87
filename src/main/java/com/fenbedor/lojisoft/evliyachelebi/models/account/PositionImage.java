/*
 * Holds a description and raw image bytes for a position; nothing is read from JSON, so both
 * values come only from the setters.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionImage {
    private String Description;
    private byte[] PositionImage;

    /**
     * The JSON argument is ignored, so both fields start null.
     */
    public PositionImage(JSONObject jObj) throws JSONException {
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public byte[] getPositionImage() {
        return PositionImage;
    }

    public void setPositionImage(byte[] positionImage) {
        PositionImage = positionImage;
    }
}
