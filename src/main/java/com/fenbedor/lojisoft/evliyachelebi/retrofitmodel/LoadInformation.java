/*
 * Groups a load's action state: the time and type of its last action, its history as LoadHistory
 * entries, and a list of UseableActionTypes. Fields are read and replaced through plain accessors
 * with no checks, and the lists are stored and returned by reference.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import java.util.ArrayList;

@SuppressWarnings("all")
public class LoadInformation {
    private String LastActionTime;

    private LastActionTypeItem LastActionTypeItem;

    private ArrayList<LoadHistory> LoadHistory;

    private ArrayList<UseableActionTypes> UseableActionTypes;

    public String getLastActionTime() {
        return LastActionTime;
    }

    public void setLastActionTime(String LastActionTime) {
        this.LastActionTime = LastActionTime;
    }

    public LastActionTypeItem getLastActionTypeItem() {
        return LastActionTypeItem;
    }

    public void setLastActionTypeItem(LastActionTypeItem LastActionTypeItem) {
        this.LastActionTypeItem = LastActionTypeItem;
    }

    public ArrayList<LoadHistory> getLoadHistory() {
        return LoadHistory;
    }

    /**
     * The field LoadHistory shares its name with its type, but in this assignment the simple name
     * resolves to the field, because a variable in scope takes precedence over a type in an
     * expression.
     */
    public void setLoadHistory(ArrayList<LoadHistory> loadHistory) {
        LoadHistory = loadHistory;
    }

    public ArrayList<UseableActionTypes> getUseableActionTypes() {
        return UseableActionTypes;
    }

    public void setUseableActionTypes(ArrayList<UseableActionTypes> UseableActionTypes) {
        this.UseableActionTypes = UseableActionTypes;
    }
}
