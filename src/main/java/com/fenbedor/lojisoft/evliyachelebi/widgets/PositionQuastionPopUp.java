package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.content.Context;

/**
 * A question about the load (the arrival at the customer) with yes and no; yes calls OnApplyConfirmation.
 */
public class PositionQuastionPopUp extends YesNoPopup {

    /**
     * Adds nothing to YesNoPopup. Yes only dismisses unless a subclass overrides
     * OnApplyConfirmation.
     */
    public PositionQuastionPopUp(Context cntx, String message) {
        super(cntx, message);
    }
}
