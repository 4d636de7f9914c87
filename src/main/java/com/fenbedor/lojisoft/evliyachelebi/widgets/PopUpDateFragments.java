/*
 * A DialogFragment that opens a date picker preset to the current date. The chosen date is
 * delivered to onDateSet, which leaves it unused here.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

public class PopUpDateFragments extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Calendar c=Calendar.getInstance();

        int yy=c.get(Calendar.YEAR);

        // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects; for example,
        // March is 2.
        int mm=c.get(Calendar.MONTH);

        int dd= c.get(Calendar.DAY_OF_MONTH);

        // This fragment is the listener, so the selected date arrives in its onDateSet.
        return new DatePickerDialog(getActivity(),this,yy,mm,dd);

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }
}
