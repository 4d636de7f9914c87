/*
 * Holds a menu role's numeric id and name, read from the JSON keys ID and MENUROLENAME; these
 * default to 0 and "" when missing.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuRole {

    public MenuRole(JSONObject jObj) throws JSONException {
        Id = jObj.optInt("ID");
        MenuRoleName = jObj.optString("MENUROLENAME");
    }

    private int Id;
    private String MenuRoleName;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMenuRoleName() {
        return MenuRoleName;
    }

    public void setMenuRoleName(String menuRoleName) {
        MenuRoleName = menuRoleName;
    }

}
