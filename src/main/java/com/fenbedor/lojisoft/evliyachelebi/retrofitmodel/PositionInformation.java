/*
 * Groups a position's action state: the time and type of its last action, a history of
 * PositionHistory entries, and a list of UseableActionTypes. It matches LoadInformation field for
 * field, except that its history list holds PositionHistory. Accessors are plain, and the lists
 * are shared by reference.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import java.util.ArrayList;

@SuppressWarnings("all")
public class PositionInformation {
    private String LastActionTime;

    private LastActionTypeItem LastActionTypeItem;

    private ArrayList<PositionHistory> PositionHistory;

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

    public ArrayList<PositionHistory> getPositionHistory() {
        return PositionHistory;
    }

    /**
     * The parameter hides the field, so this. is needed for the list to be stored; the caller's
     * list instance is kept as it is.
     */
    public void setPositionHistory(ArrayList<PositionHistory> PositionHistory) {
        this.PositionHistory = PositionHistory;
    }

    public ArrayList<UseableActionTypes> getUseableActionTypes() {
        return UseableActionTypes;
    }

    public void setUseableActionTypes(ArrayList<UseableActionTypes> UseableActionTypes) {
        this.UseableActionTypes = UseableActionTypes;
    }
}
