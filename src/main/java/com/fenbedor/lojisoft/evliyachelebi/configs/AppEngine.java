/*
 * Holds app-wide state as public static fields that screens, pop-ups and adapters read and write
 * directly. Values last as long as the process, and the class has no methods, so it never resets
 * anything itself. The fields are grouped by use: the signed-in user, positions and loads, vehicle
 * tracking, photos, and barcodes with delivery.
 */
package com.fenbedor.lojisoft.evliyachelebi.configs;

import android.graphics.Bitmap;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.adapters.OnlyComplateMultiplyImageAdapter;
import com.fenbedor.lojisoft.evliyachelebi.directionroutegooglemaps.PrivateClassForRoute;
import com.fenbedor.lojisoft.evliyachelebi.models.OnlyCompleteMultiplyImageItem;
import com.fenbedor.lojisoft.evliyachelebi.models.account.LoadList;
import com.fenbedor.lojisoft.evliyachelebi.models.account.MixedDetailsAndBarcode;
import com.fenbedor.lojisoft.evliyachelebi.models.account.PositionList;
import com.fenbedor.lojisoft.evliyachelebi.models.account.UseableActionTypes;
import com.fenbedor.lojisoft.evliyachelebi.models.account.User;
import com.fenbedor.lojisoft.evliyachelebi.privateclass.BarcodeClass;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State shared by the screens, popups, adapters and services of the app.
 */
public class AppEngine {

    // signed-in user
    public static String USERNAME = "";
    /**
     * Copied, together with USERNAME, into the body of every request the position list sends,
     * logout included.
     */
    public static String PASSWORD = "";
    public static User CURRENT_USER;

    // positions and loads
    public static PositionList ITEMACTIVEPOSITION;
    public static ArrayList<LoadList> ACTIVEPOSTIONLOADLIST = new ArrayList<>();
    public static LoadList AcTIVEPositionLoadOBJECT;
    public static ArrayList<UseableActionTypes> ArrayUseableAction = new ArrayList<>();
    public static JSONArray PositionHistoryForActiveLoad;
    public static String LastActionTypeItem = "";
    public static String LastActionTime = "";
    public static JSONObject LastActionTypeItemJsonObject = new JSONObject();
    public static String LOADREFNO = "";
    public static String POSITIONREFNO = "";
    /**
     * The start date last picked on the position list, in the yyyy-MM-ddT00:00:00 form that
     * requestDate builds. An empty string means none was picked, and the list then shows today.
     */
    public static String planningDate = "";
    public static int VEHICLEFULLNESSRATE = 0;
    /**
     * Five drawables in this order, so any index into the array must be 0 to 4.
     */
    public static int[] myResourceArray = {R.drawable.whitepositionstart, R.drawable.whitebreakstart,
            R.drawable.whiteendbreak, R.drawable.whitepositionend, R.drawable.gpstracking};

    // vehicle tracking
    public static String CURRENTLOADID = "";
    public static String REACHED_THE_POINT = "";
    public static String REACHED_THE_POINT_FURHTER = "";
    public static LatLng UNLOADINGCUSTOMERADDRESS;
    public static ArrayList<PrivateClassForRoute> PRIVATECLASSFORROUTE = new ArrayList<>();

    // photos (CheckDialogName is compared with ==, so it only takes string literals)
    public static String CheckDialogName = "";
    public static String mCurrentPhotoPath = "";
    public static String IMAGEFileNAME = "";
    public static String IMAGEFileContent = "";
    public static String BARCODEIMAGEFileNAME = "";
    public static String BARCODEIMAGEFileContent = "";
    public static String barcode = "";
    public static Bitmap BITMAP;
    public static boolean newphoto = false;
    public static boolean updatephoto = false;
    public static boolean popupbaseproductnewphoto = false;
    public static boolean popupbaseproductupdatephoto = false;
    /**
     * Both list positions start at -1, which is not a valid list index.
     */
    public static int listItemPosNumber = -1;
    public static int popupbaseproductlistItemPosNumber = -1;
    public static ArrayList<OnlyCompleteMultiplyImageItem> complatemultiplyImageList = new ArrayList<>();
    public static ArrayList<OnlyCompleteMultiplyImageItem> popupbaseproductcomplatemultiplyImageList = new ArrayList<>();
    public static ArrayList<OnlyCompleteMultiplyImageItem> UploadInvoiceImageList = new ArrayList<>();
    public static OnlyComplateMultiplyImageAdapter onlymultiplesetadapter;
    public static OnlyComplateMultiplyImageAdapter popupbaseproductonlymultiplesetadapter;
    public static OnlyComplateMultiplyImageAdapter UploadInvoiceImageAdapter;
    public static JSONObject DELIVERIMAGESHEADER = new JSONObject();
    public static JSONObject DELIVERIMAGE = new JSONObject();
    public static JSONObject UPLOADINVOICEIMAGESHEADER = new JSONObject();
    public static JSONObject UPLOADINVOICEIMAGE = new JSONObject();

    // barcodes and delivery
    public static int TOTALORDERCOUNT = 0;
    /**
     * The number of the current load's codes ticked by the scanner. The scanner screen never
     * resets it, so it carries over between openings.
     */
    public static int truebarcode = 0;
    /**
     * The number of codes still to read, barcodenum minus truebarcode, recomputed by the scanner
     * when it opens and after each scan.
     */
    public static int falsebarcode = 0;
    /**
     * The row count of the load detail adapter, taken each time the scanner opens.
     */
    public static int barcodenum = 0;
    /**
     * Counts every scan, including repeats and codes that are not on the load.
     */
    public static int readBarcode = 0;
    /**
     * Raised once each time the scanner screen is created.
     */
    public static int conrolcountforbarcode = 0;
    public static int baseproductspecificcount = 0;
    /**
     * Starts at 1, unlike the counters around it, which start at 0.
     */
    public static int specifictcount = 1;
    public static int lengthbarcodejarray = 0;
    public static int popuppagecount = 0;
    public static int increment = 0;
    /**
     * Set by the scanner after each scan; true once truebarcode equals barcodenum.
     */
    public static boolean isBarcodeRead = false;
    public static boolean BarcodeMustRead = false;
    public static boolean BarcodeReaded = false;
    public static boolean IsComeStatusSet = false;
    public static boolean bb = false;
    /**
     * A boxed Boolean, so it starts as null rather than false.
     */
    public static Boolean particaldeliverymultithrd;
    public static String CHOOSEBARKODETYPE = "";
    public static String statusId = "";
    public static String subStatusId = "";
    public static String statuDescription = "";
    /**
     * Codes already ticked. A scan found here is refused as a repeat, and the scanner never
     * removes entries.
     */
    public static ArrayList<String> readOldBarcode = new ArrayList<>();
    public static ArrayList<MixedDetailsAndBarcode> mixedDetailsAndBarcodes = new ArrayList<>();
    public static ArrayList<BarcodeClass> barcodeClasses = new ArrayList<>();
    public static JSONObject JODELIVEREDHEADER = new JSONObject();
    public static JSONObject JODELIVEREDSTATUES = new JSONObject();
    public static JSONObject JODELIVEREDIMAGE = new JSONObject();
    public static JSONObject JODELIVEREDBARCODETAILS = new JSONObject();
    public static JSONArray JADELIVEREDBARCODES = new JSONArray();
    public static JSONArray JAONLYBARCODEINFO = new JSONArray();
    public static JSONArray JAONLYBARCODEINFOBASEPRODUCT = new JSONArray();
    public static JSONArray JAuseableStatusesForTheLoadDetailId = new JSONArray();
    public static JSONArray JAuseableSubStatusesFortheLoadDetailId = new JSONArray();
    public static JSONArray jsonArrayUseableStayues = new JSONArray();
}
