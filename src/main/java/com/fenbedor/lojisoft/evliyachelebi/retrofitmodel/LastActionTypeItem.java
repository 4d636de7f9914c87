/*
 * Holds an action type code and its display text as strings, using the key names shown in the
 * sample comment. Nothing here validates the code or maps it to the text, so both must be set
 * separately.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

public class LastActionTypeItem {

    /**
     * ActionType : 0
     * ActionTypeDisplay : -
     */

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
}
