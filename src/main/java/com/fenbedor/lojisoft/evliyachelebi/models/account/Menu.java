/*
 * Models one menu entry and its permission flags, read from a JSON object with upper-case keys. It
 * derives a MenuTypeEnum from the menu id once, during construction. Missing keys fall back to the
 * opt* defaults: 0 for the numbers, "" for the text and false for each flag. Type does not follow
 * later setMenuId calls; only setType changes it after construction.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import org.json.JSONException;
import org.json.JSONObject;

public class Menu {

    /**
     * Leaves MenuName, MenuId and Type null and every flag false.
     */
    public Menu() {
    }

    /**
     * Type must be computed last, after MenuId is assigned, because getTypeFromMenuId reads
     * MenuId. A missing MENUID reaches it as "" from optString, so the type comes out Empty
     * instead of throwing.
     */
    public Menu(JSONObject jObj) throws JSONException {
        Id = jObj.optInt("ID");
        MenuName = jObj.optString("MENUMENUNAME");
        MenuRoleId = jObj.optInt("MENUROLEID");
        MenuId = jObj.optString("MENUID");
        AuthBrowse = jObj.optBoolean("AUTHBROWSE");
        AuthInsert = jObj.optBoolean("AUTHINSERT");
        AuthUpdate = jObj.optBoolean("AUTHUPDATE");
        AuthDelete = jObj.optBoolean("AUTHDELETE");
        AuthPrint = jObj.optBoolean("AUTHPRINT");
        AuthSpecial = jObj.optBoolean("AUTHSPECIAL");
        Type = getTypeFromMenuId();
    }

    private int Id;
    private String MenuName;
    private int MenuRoleId;
    private String MenuId;
    private boolean AuthBrowse;
    private boolean AuthInsert;
    private boolean AuthUpdate;
    private boolean AuthDelete;
    private boolean AuthPrint;
    private boolean AuthSpecial;
    private MenuTypeEnum Type;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String menuName) {
        MenuName = menuName;
    }

    public int getMenuRoleId() {
        return MenuRoleId;
    }

    public void setMenuRoleId(int menuRoleId) {
        MenuRoleId = menuRoleId;
    }

    public String getMenuId() {
        return MenuId;
    }

    public void setMenuId(String menuId) {
        MenuId = menuId;
    }

    public boolean isAuthBrowse() {
        return AuthBrowse;
    }

    public void setAuthBrowse(boolean authBrowse) {
        AuthBrowse = authBrowse;
    }

    public boolean isAuthInsert() {
        return AuthInsert;
    }

    public void setAuthInsert(boolean authInsert) {
        AuthInsert = authInsert;
    }

    public boolean isAuthUpdate() {
        return AuthUpdate;
    }

    public void setAuthUpdate(boolean authUpdate) {
        AuthUpdate = authUpdate;
    }

    public boolean isAuthDelete() {
        return AuthDelete;
    }

    public void setAuthDelete(boolean authDelete) {
        AuthDelete = authDelete;
    }

    public boolean isAuthPrint() {
        return AuthPrint;
    }

    public void setAuthPrint(boolean authPrint) {
        AuthPrint = authPrint;
    }

    public boolean isAuthSpecial() {
        return AuthSpecial;
    }

    public void setAuthSpecial(boolean authSpecial) {
        AuthSpecial = authSpecial;
    }

    /**
     * Compares the id exactly against six fixed dotted strings in order and returns the first
     * match. For example, "10.01.002" gives Driver, and any other text, including "", gives Empty.
     * The match is on the dotted menu id, not on the enum's own code strings. A null MenuId, as
     * left by the no-argument constructor, makes the first equals call throw NullPointerException.
     */
    private MenuTypeEnum getTypeFromMenuId() {
        return getMenuId().equals("10.01.001") ? MenuTypeEnum.Whistle :
                getMenuId().equals("10.01.002") ? MenuTypeEnum.Driver :
                        getMenuId().equals("10.01.003") ? MenuTypeEnum.Loading :
                                getMenuId().equals("10.01.004") ? MenuTypeEnum.Tanker :
                                        getMenuId().equals("10.01.005") ? MenuTypeEnum.Unloading :
                                                getMenuId().equals("10.01.006") ? MenuTypeEnum.Reports :
                                                        MenuTypeEnum.Empty;
    }

    public MenuTypeEnum getType() {
        return Type;
    }

    public void setType(MenuTypeEnum type) {
        Type = type;
    }
}
