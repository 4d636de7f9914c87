package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.adapters.OnlyComplateMultiplyImageAdapter;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.models.OnlyCompleteMultiplyImageItem;
import com.fenbedor.lojisoft.evliyachelebi.privateclass.BarcodeClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopUpDeliverProblemImage {
    private static final int CAMERA_REQUEST = 1313;
    private static int RESULT_LOAD_IMAGE = 1;
    public static Dialog dialog;
    String imageDescription="";
    Context context;
    int barcodeCount,lengthbarcodejarray;
    String subStatusId,statuDescription,loadId,refno,statusId;
    JSONArray notreadbarcode,jaselectedbarcode;

    PopUpDeliverProblemImage(Context _context, final int barcodeCount) {
        context                = _context;
        this.barcodeCount      = barcodeCount;
        show();

    }

    PopUpDeliverProblemImage(Context _context, final int barcodeCount 	,JSONArray notreadbarcode) {

        context                = _context;
        this.barcodeCount      = barcodeCount;
        this.notreadbarcode=notreadbarcode;

        shoMultiplyImageRequrement();

    }

    PopUpDeliverProblemImage(Context _context, JSONArray notreadbarcode,int lengthbarcodejarray) {
        context                = _context;
        this.notreadbarcode    = notreadbarcode;
        this.lengthbarcodejarray=lengthbarcodejarray;
        this.subStatusId=subStatusId;
        shoMultiplyImageRequrement();
    }
    PopUpDeliverProblemImage(Context _context, JSONArray notreadbarcode,int lengthbarcodejarray,
                             String substatusid,String statusid,String    statudescription,
                             String referansno,String                  loadid) {

        context                = _context;
        this.notreadbarcode    = notreadbarcode;
        this.lengthbarcodejarray=lengthbarcodejarray;
        this.subStatusId       =substatusid;
        this.statusId          =statusid;

        this.statuDescription  =statudescription;
        this.refno             =referansno;
        this.loadId            =loadid;

        AppEngine.statusId=                statusid;
        AppEngine.subStatusId=             substatusid;
        AppEngine.statuDescription=        statudescription;
        shoMultiplyImageRequrement();

    }



    public static GridView getGridviewItem() {
        return (GridView) dialog.findViewById(R.id.gridView1);
    }
    private void shoMultiplyImageRequrement() {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.deliver_problem_multiply_image);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopUpImage;

        /*** Empty placeholder item used as the "add image" tile ***/
        OnlyCompleteMultiplyImageItem emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
        emptycompleteMultiplyImageItem.setFileName("Empty");
        emptycompleteMultiplyImageItem.setIdDescription("Resim Ekle");
        emptycompleteMultiplyImageItem.setImage("");
        emptycompleteMultiplyImageItem.setBitmap(null);
        AppEngine.popupbaseproductcomplatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
        AppEngine.popupbaseproductcomplatemultiplyImageList.add(emptycompleteMultiplyImageItem);
        AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context,
                AppEngine.popupbaseproductcomplatemultiplyImageList);
        GridView gridView = (GridView) dialog.findViewById(R.id.gridView1);
        gridView.setAdapter(AppEngine.popupbaseproductonlymultiplesetadapter);
        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                if (AppEngine.popupbaseproductonlymultiplesetadapter.getItem(position).getFileName().equals("Empty")) {
                    /** Bu resme basma işlemi**/
                    AppEngine.popupbaseproductlistItemPosNumber = position;
                    AppEngine.popupbaseproductnewphoto = true;
                    takePhoto();
                } else {
                    /** Bu daha önce çekilmiş ve popsup açıp ordaki resme bastığını güncellemesi için**/
                    AppEngine.popupbaseproductupdatephoto = true;
                    AppEngine.popupbaseproductlistItemPosNumber = position;
                    takePhoto();
                }

            }
        });

        gridView.setOnItemLongClickListener(new OnItemLongClickListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                AppEngine.popupbaseproductcomplatemultiplyImageList.remove(position);
                AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context,
                        AppEngine.popupbaseproductcomplatemultiplyImageList);
                getGridviewItem().setAdapter(AppEngine.popupbaseproductonlymultiplesetadapter);
                getGridviewItem()
                        .smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();
                Toast.makeText(context, "Resim Ba\u00ef\u00bf\u00bdar\u00ef\u00bf\u00bdyla Silinmi\u00ef\u00bf\u00bdtir !!", Toast.LENGTH_LONG).show();

                if (AppEngine.popupbaseproductcomplatemultiplyImageList.size() == 0) {

                    OnlyCompleteMultiplyImageItem completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                    completeMultiplyImageItem.setFileName("Empty");
                    completeMultiplyImageItem.setIdDescription("");
                    AppEngine.popupbaseproductcomplatemultiplyImageList.add(completeMultiplyImageItem);
                    AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(
                            (Activity) context, AppEngine.popupbaseproductcomplatemultiplyImageList);
                    getGridviewItem().setAdapter(AppEngine.popupbaseproductonlymultiplesetadapter);
                    getGridviewItem()
                            .smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                    AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();

                }
                return true;
            }

        });

        AppEngine.CheckDialogName = "PopUpDeliverFromImage";

        final TextView txtcount = (TextView) dialog.findViewById(R.id.txt_barcode_count);
        txtcount.setText(String.valueOf(AppEngine.specifictcount)+"/"+AppEngine.lengthbarcodejarray);
        TextView txtbarcode=(TextView) dialog
                .findViewById(R.id.txt_barcode);
        try {
            txtbarcode.setText(notreadbarcode.getJSONObject(AppEngine.specifictcount-1).getString("Barcode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(AppEngine.specifictcount>=1&&AppEngine.specifictcount<=(AppEngine.lengthbarcodejarray-1))
                {
                    JSONObject                                  	jsonObject                           = new JSONObject();

                    try {

                        JSONObject jsonimage    = new JSONObject();

                        if(AppEngine.BARCODEIMAGEFileContent.equals("")||AppEngine.BARCODEIMAGEFileContent.equals("null"))
                        {
                            jsonimage.put("Image", JSONObject.NULL);
                        }
                        else
                        {
                            jsonimage.put("Image", AppEngine.BARCODEIMAGEFileContent);

                        }
                        jsonimage.put("Description", imageDescription);
                        jsonimage.put("FileName", AppEngine.BARCODEIMAGEFileNAME);

                        jsonObject.put("Barcode",notreadbarcode.getJSONObject(AppEngine.specifictcount-1).getString("Barcode"));
                        jsonObject.put("BarcodeId",notreadbarcode.getJSONObject(AppEngine.specifictcount-1).getString("BarcodeId"));
                        jsonObject.put("DetailId",notreadbarcode.getJSONObject(AppEngine.specifictcount-1).getString("DetailId"));
                        jsonObject.put("SubStatusId",subStatusId);
                        jsonObject.put("Description",statuDescription);


                        JSONArray arrayBarcodeImg                    = new JSONArray();
                        for (int i = 0; i < AppEngine.popupbaseproductcomplatemultiplyImageList.size(); i++) {
                            JSONObject jsonMultiplyBarcodeImage = new JSONObject();

                            if (!AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getFileName()
                                    .equals("Empty")) {

                                if (AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getFileName().equals("")) {
                                    jsonMultiplyBarcodeImage.put("FileName", "");
                                } else {
                                    jsonMultiplyBarcodeImage.put("FileName",
                                            AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getFileName());
                                }

                                if (AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getImage().equals("")) {
                                    jsonMultiplyBarcodeImage.put("Image", JSONObject.NULL);
                                } else {
                                    jsonMultiplyBarcodeImage.put("Image", AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getImage());

                                }

                                if (!AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getIdDescription().equals("")
                                        && !AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getIdDescription().equals(null)) {
                                    jsonMultiplyBarcodeImage.put("Description",AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getIdDescription());
                                } else {
                                    jsonMultiplyBarcodeImage.put("Description", JSONObject.NULL);
                                }

                                AppEngine.popupbaseproductcomplatemultiplyImageList.remove(i--);
                                arrayBarcodeImg.put(jsonMultiplyBarcodeImage);

                            }
                        }
                        jsonObject.put("BarcodeImage", arrayBarcodeImg);

                        AppEngine.JAONLYBARCODEINFO.put(jsonObject);
                        AppEngine.popuppagecount++;

                        Log.e("AppEngine.JAONLYBARCODEINFO",AppEngine.JAONLYBARCODEINFO.toString());
                        AppEngine.barcodeClasses.add(new BarcodeClass(jsonObject));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("AppEngine.specifictcount", String.valueOf(AppEngine.specifictcount));
                    AppEngine.specifictcount++;
                    AppEngine.IMAGEFileNAME = "";
                    AppEngine.IMAGEFileContent = "";
                    AppEngine.BARCODEIMAGEFileContent = "";
                    AppEngine.BARCODEIMAGEFileNAME= "";

                    dialog.dismiss();

                    new PopUpDeliverProblemImage(context, notreadbarcode, lengthbarcodejarray,AppEngine.subStatusId,
                            AppEngine.statusId,AppEngine.statuDescription,refno,loadId);

                }
                else
                {
                    JSONObject                                  jsonObject                           = new JSONObject();
                    try {


                        JSONObject jsonimage    = new JSONObject();

                        if(AppEngine.BARCODEIMAGEFileContent.equals("")||AppEngine.BARCODEIMAGEFileContent.equals("null"))
                        {
                            jsonimage.put("Image", JSONObject.NULL);
                        }
                        else
                        {
                            jsonimage.put("Image", AppEngine.BARCODEIMAGEFileContent);

                        }
                        jsonimage.put("Description", imageDescription);
                        jsonimage.put("FileName", AppEngine.BARCODEIMAGEFileNAME);

                        jsonObject.put("Barcode",notreadbarcode.getJSONObject(AppEngine.specifictcount-1).getString("Barcode"));
                        jsonObject.put("BarcodeId",notreadbarcode.getJSONObject(AppEngine.specifictcount-1).getString("BarcodeId"));
                        jsonObject.put("DetailId",notreadbarcode.getJSONObject(AppEngine.specifictcount-1).getString("DetailId"));
                        jsonObject.put("SubStatusId",subStatusId);
                        jsonObject.put("Description",statuDescription);


                        JSONArray arrayBarcodeImg                    = new JSONArray();
                        for (int i = 0; i < AppEngine.popupbaseproductcomplatemultiplyImageList.size(); i++) {
                            JSONObject jsonMultiplyBarcodeImage = new JSONObject();

                            if (!AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getFileName()
                                    .equals("Empty")) {

                                if (AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getFileName().equals("")) {
                                    jsonMultiplyBarcodeImage.put("FileName", "");
                                } else {
                                    jsonMultiplyBarcodeImage.put("FileName",
                                            AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getFileName());
                                }

                                if (AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getImage().equals("")) {
                                    jsonMultiplyBarcodeImage.put("Image", JSONObject.NULL);
                                } else {
                                    jsonMultiplyBarcodeImage.put("Image", AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getImage());

                                }

                                if (!AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getIdDescription().equals("")
                                        && !AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getIdDescription().equals(null)) {
                                    jsonMultiplyBarcodeImage.put("Description",AppEngine.popupbaseproductcomplatemultiplyImageList.get(i).getIdDescription());
                                } else {
                                    jsonMultiplyBarcodeImage.put("Description", JSONObject.NULL);
                                }

                                AppEngine.popupbaseproductcomplatemultiplyImageList.remove(i--);
                                arrayBarcodeImg.put(jsonMultiplyBarcodeImage);

                            }
                        }
                        jsonObject.put("BarcodeImage", arrayBarcodeImg);
                        AppEngine.JAONLYBARCODEINFO.put(jsonObject);
                        Log.e("AppEngine.JAONLYBARCODEINFO",AppEngine.JAONLYBARCODEINFO.toString());
                        AppEngine.barcodeClasses.add(new BarcodeClass(jsonObject));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AppEngine.specifictcount=0;
                    AppEngine.IMAGEFileNAME = "";
                    AppEngine.IMAGEFileContent = "";
                    AppEngine.BARCODEIMAGEFileContent = "";
                    AppEngine.BARCODEIMAGEFileNAME= "";
                    new PopUpSelectImage(context,refno,loadId,AppEngine.barcodeClasses,statusId){

                        @Override
                        protected void OnContinue() {

                            PopUpDeliverProblemImage.this.takePhoto();
                        }
                    };

                }

            }
        });

        dialog.show();
    }
    private void showimagerequriment() {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.deliver_problem_onlyimage);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopUpImage;

        AppEngine.CheckDialogName = "PopUpDeliverFromImage";

        final TextView txtcount = (TextView) dialog.findViewById(R.id.txt_barcode_count);
        txtcount.setText(String.valueOf(AppEngine.specifictcount)+"/"+AppEngine.lengthbarcodejarray);
        TextView txtbarcode=(TextView) dialog
                .findViewById(R.id.txt_barcode);
        try {
            txtbarcode.setText(notreadbarcode.getJSONObject(AppEngine.specifictcount-1).getString("Barcode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((EditText)dialog.findViewById(R.id.edt_imgdescription)).addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if(s.toString().length()>0)
                {
                    imageDescription=s.toString();

                }
                else
                {
                    imageDescription="";

                }
                Log.e("deliverproblemdescription", imageDescription);
            }
        });

        dialog.findViewById(R.id.relativeLayout1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OnContinue();
            }
        });
        dialog.findViewById(R.id.btn_deleteimage).setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if(!((EditText)dialog.findViewById(R.id.edt_imgdescription)).getText().equals(null))
                {
                    ((EditText)dialog.findViewById(R.id.edt_imgdescription)).setText(null);
                }
            }
        });


        dialog.findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(AppEngine.specifictcount>=1&&AppEngine.specifictcount<=(AppEngine.lengthbarcodejarray-1))
                {
                    JSONObject                                  	jsonObject                           = new JSONObject();

                    try {

                        JSONObject jsonimage    = new JSONObject();

                        if(AppEngine.BARCODEIMAGEFileContent.equals("")||AppEngine.BARCODEIMAGEFileContent.equals("null"))
                        {
                            jsonimage.put("Image", JSONObject.NULL);
                        }
                        else
                        {
                            jsonimage.put("Image", AppEngine.BARCODEIMAGEFileContent);

                        }
                        jsonimage.put("Description", imageDescription);
                        jsonimage.put("FileName", AppEngine.BARCODEIMAGEFileNAME);

                        jsonObject.put("Barcode",notreadbarcode.getJSONObject(AppEngine.specifictcount-1).getString("Barcode"));
                        jsonObject.put("BarcodeId",notreadbarcode.getJSONObject(AppEngine.specifictcount-1).getString("BarcodeId"));
                        jsonObject.put("DetailId",notreadbarcode.getJSONObject(AppEngine.specifictcount-1).getString("DetailId"));
                        jsonObject.put("SubStatusId",subStatusId);
                        jsonObject.put("Description",statuDescription);

                        jsonObject.put("BarcodeImage", jsonimage);
                        AppEngine.JAONLYBARCODEINFO.put(jsonObject);
                        AppEngine.popuppagecount++;
                        Log.e("AppEngine.JAONLYBARCODEINFO",AppEngine.JAONLYBARCODEINFO.toString());
                        AppEngine.barcodeClasses.add(new BarcodeClass(jsonObject));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("AppEngine.specifictcount", String.valueOf(AppEngine.specifictcount));
                    AppEngine.specifictcount++;
                    AppEngine.IMAGEFileNAME = "";
                    AppEngine.IMAGEFileContent = "";
                    AppEngine.BARCODEIMAGEFileContent = "";
                    AppEngine.BARCODEIMAGEFileNAME= "";
                    dialog.dismiss();

                    new PopUpDeliverProblemImage(context, notreadbarcode, lengthbarcodejarray,AppEngine.subStatusId, AppEngine.statusId,
                            AppEngine.statuDescription,
                            refno,
                            loadId);

                }
                else
                {
                    JSONObject                                  jsonObject                           = new JSONObject();

                    try {


                        JSONObject jsonimage    = new JSONObject();

                        if(AppEngine.BARCODEIMAGEFileContent.equals("")||AppEngine.BARCODEIMAGEFileContent.equals("null"))
                        {
                            jsonimage.put("Image", JSONObject.NULL);
                        }
                        else
                        {
                            jsonimage.put("Image", AppEngine.BARCODEIMAGEFileContent);

                        }
                        jsonimage.put("Description", imageDescription);
                        jsonimage.put("FileName", AppEngine.BARCODEIMAGEFileNAME);


                        jsonObject.put("Barcode",notreadbarcode.getJSONObject(AppEngine.specifictcount-1).getString("Barcode"));
                        jsonObject.put("BarcodeId",notreadbarcode.getJSONObject(AppEngine.specifictcount-1).getString("BarcodeId"));
                        jsonObject.put("DetailId",notreadbarcode.getJSONObject(AppEngine.specifictcount-1).getString("DetailId"));
                        jsonObject.put("SubStatusId",subStatusId);
                        jsonObject.put("Description",statuDescription);
                        jsonObject.put("BarcodeImage", jsonimage);
                        AppEngine.JAONLYBARCODEINFO.put(jsonObject);
                        Log.e("AppEngine.JAONLYBARCODEINFO",AppEngine.JAONLYBARCODEINFO.toString());
                        AppEngine.barcodeClasses.add(new BarcodeClass(jsonObject));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    AppEngine.specifictcount=0;
                    AppEngine.IMAGEFileNAME = "";
                    AppEngine.IMAGEFileContent = "";
                    AppEngine.BARCODEIMAGEFileContent = "";
                    AppEngine.BARCODEIMAGEFileNAME= "";
                    new PopUpSelectImage(context,refno,loadId,AppEngine.barcodeClasses,statusId){

                        @Override
                        protected void OnContinue() {
                            PopUpDeliverProblemImage.this.takePhoto();
                        }
                    };
                }
            }
        });

        dialog.show();
    }

    private void show() {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.deliver_problem_onlyimage);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopUpImage;

    }

    private void takePhoto() {
        final CharSequence[] options = {context.getResources().getString(R.string.takephoto),
                context.getResources().getString(R.string.takegallery),
                context.getResources().getString(R.string.takephotocancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.addphoto));
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (options[item].equals(context.getResources().getString(R.string.takephoto))) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ((Activity) context).startActivityForResult(cameraIntent, CAMERA_REQUEST);
                } else if (options[item].equals(context.getResources().getString(R.string.takegallery))) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ((Activity) context).startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                            RESULT_LOAD_IMAGE);
                } else if (options[item].equals(context.getResources().getString(R.string.takephotocancel))) {
                    dialog.dismiss();
                }

            }
        });
        builder.show();

    }
    public static ImageView getDialogImageView() {
        return (ImageView) dialog.findViewById(R.id.popupscreenonlyimage);
    }
    protected void OnContinue() {

        takePhoto();
    }

}
