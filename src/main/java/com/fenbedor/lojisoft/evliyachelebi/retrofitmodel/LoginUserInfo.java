package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

/**
 * The signed-in user of a reply. Field names are the JSON keys.
 */
public class LoginUserInfo {

    /**
     * Keys are case-sensitive, so UserName must match the reply exactly.
     */
    private String Id;
    private String Name;
    private String Surname;
    private String UserName;
}
