/*
 * Wraps the PositionImage array of a JSON object into a list of PositionImage models, one per
 * element, in order.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageList {
    private ArrayList<PositionImage> positionImages;

    public ArrayList<PositionImage> getPositionImages() {
        return positionImages;
    }

    public void setPositionImages(ArrayList<PositionImage> positionImages) {
        this.positionImages = positionImages;
    }

    public ImageList(JSONObject jObj) throws JSONException {

        // With no PositionImage key, or a JSON null, positionImages stays null rather than empty.
        if (!jObj.isNull("PositionImage")){
            JSONArray array=jObj.getJSONArray("PositionImage");
            positionImages=new ArrayList<>();
            for (int i=0;i<array.length();i++){
                positionImages.add(new PositionImage(array.getJSONObject(i)));
            }
        }




    }

}
