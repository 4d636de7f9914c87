package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

/**
 * The customer of a login reply, present when the user is a customer. Field names are the JSON keys.
 */
public class LoginCustomerInfo {

    /**
     * Renaming a field changes the JSON key it is read from.
     */
    private String Id;
    private String Name;
}
