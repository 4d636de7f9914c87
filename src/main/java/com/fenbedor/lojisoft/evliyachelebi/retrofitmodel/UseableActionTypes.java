/*
 * Holds an action type value and its display label as strings, with a getter and setter for each;
 * toString joins both into one bracketed line.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

public class UseableActionTypes {
    private String ActionType;

    private String ActionTypeDisplay;

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String ActionType) {
        this.ActionType = ActionType;
    }

    public String getActionTypeDisplay() {
        return ActionTypeDisplay;
    }

    public void setActionTypeDisplay(String ActionTypeDisplay) {
        this.ActionTypeDisplay = ActionTypeDisplay;
    }

    /**
     * Prints both fields, for example ClassPojo [ActionType = X, ActionTypeDisplay = Y]; an unset
     * field prints as null.
     */
    @Override
    public String toString() {
        return "ClassPojo [ActionType = " + ActionType + ", ActionTypeDisplay = " + ActionTypeDisplay + "]";
    }
}
