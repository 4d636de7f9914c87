/*
 * Reads an image record's description, image string and file name from a JSON object, turning
 * missing, JSON-null or literal "null" values into empty strings; the setters store values
 * unchanged.
 */
package com.fenbedor.lojisoft.evliyachelebi.privateclass;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageClass {

    private String Description;
    private String Image;
    private String FileName;

    public ImageClass(JSONObject jObj) throws JSONException {
        // isNull is checked before getString so an absent key yields "" instead of a
        // JSONException; {"FileName":"null"} also yields "".
        Description = ((!jObj.isNull("Description") && !jObj.getString("Description").equals("null"))
                ? jObj.optString("Description") : "");
        Image = ((!jObj.isNull("Image") && !jObj.getString("Image").equals("null"))
                ? jObj.optString("Image") : "");
        FileName = ((!jObj.isNull("FileName") && !jObj.getString("FileName").equals("null"))
                ? jObj.optString("FileName") : "");
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }
}
