package com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement;

import com.fenbedor.lojisoft.evliyachelebi.activities.BaseAppCompatActivitiy;

/**
 * The detail of one load, with its actions.
 */
public class DomLoadDetailsListNewVersion extends BaseAppCompatActivitiy {

    public static boolean complateallbarcodeflag = false;
    public static boolean onlyimageflaf = false;
    public static boolean notdeliveredflag = false;

    public void GetListLoadDetails(String loadId) {
    }
}
