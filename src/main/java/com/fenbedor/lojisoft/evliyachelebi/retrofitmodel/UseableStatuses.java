package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import java.util.ArrayList;

/**
 * A delivery status a load may end with, and its sub-statuses. Field names are the JSON keys.
 */
public class UseableStatuses {

    private String Id;
    private String Code;
    private String Name;
    /**
     * SubStatuses stays null when the reply leaves that key out.
     */
    private ArrayList<SubStatuses> SubStatuses;
}
