package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

/**
 * The driver of a reply, present when the user is a driver. Field names are the JSON keys.
 */
public class LoginDriverInfo {

    /**
     * Keys are case-sensitive; renaming a field loses its value.
     */
    private String Id;
    private String Name;
    private String Surname;
}
