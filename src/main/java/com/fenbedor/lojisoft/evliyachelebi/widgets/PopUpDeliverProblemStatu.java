/*
 * Constructing the popup shows it at once. A tap on a listed sub-status starts the rest of the
 * flow with that sub-status and the typed description. The tap resets the shared barcode state in
 * AppEngine. It then either hands all the not-read barcodes to the image popup or builds their
 * records directly and opens PopUpSelectImage. Cancel only closes the dialog and leaves the shared
 * state as it was.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.adapters.SubStatuesAdapter;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.models.account.MobileDomLoadSubStatus;
import com.fenbedor.lojisoft.evliyachelebi.privateclass.BarcodeClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One status for all the barcodes that were not read: photos per barcode when the status needs
 * them (PopUpDeliverProblemImage), then the completion screen (PopUpSelectImage).
 */
public class PopUpDeliverProblemStatu {
    private Context context;
    ArrayList<MobileDomLoadSubStatus> subStatuses;
    String loadRefNo, loadId;
    JSONArray notReadBarcodes;

    public PopUpDeliverProblemStatu(Context cntx, ArrayList<MobileDomLoadSubStatus> subStatuses, String loadRefNo, JSONArray notReadBarcodes, String loadId) {
        context = cntx;
        this.subStatuses = subStatuses;
        this.loadRefNo = loadRefNo;
        this.notReadBarcodes = notReadBarcodes;
        this.loadId = loadId;
        show();
    }

    /**
     * Takes AppEngine.JADELIVEREDBARCODES as it is at this call, with an empty load id.
     */
    public PopUpDeliverProblemStatu(Context cntx, ArrayList<MobileDomLoadSubStatus> subStatuses, String loadRefNo) {
        this(cntx, subStatuses, loadRefNo, AppEngine.JADELIVEREDBARCODES, "");
    }

    private void show() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Holo_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.deliver_problem_popup);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopupAnimation;
        final EditText edt_description = (EditText) dialog.findViewById(R.id.edt_deliverproblem_description);
        ListView list_deliverproblem = (ListView) dialog.findViewById(R.id.list_deliverproblem);
        list_deliverproblem.setAdapter(new SubStatuesAdapter(context, subStatuses));
        list_deliverproblem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobileDomLoadSubStatus subStatus = subStatuses.get(position);
                // The description is read before dismissing, and the same text is used for every
                // barcode.
                String description = edt_description.getText().toString();
                dialog.dismiss();
                // Both shared collections start empty for each chosen sub-status, so records from
                // an earlier choice are not carried over.
                AppEngine.JAONLYBARCODEINFO = new JSONArray();
                AppEngine.barcodeClasses = new ArrayList<BarcodeClass>();
                // Boolean.TRUE.equals treats a null IsImageRequired as false, so such a status
                // takes the branch without photos.
                if (Boolean.TRUE.equals(subStatus.getIsImageRequired())) {
                    // specifictcount is set to 1 and lengthbarcodejarray to the barcode count
                    // before the image popup opens. With 3 not-read barcodes it is 3, the same
                    // count passed to the popup.
                    AppEngine.specifictcount = 1;
                    AppEngine.lengthbarcodejarray = notReadBarcodes.length();
                    new PopUpDeliverProblemImage(context, notReadBarcodes, notReadBarcodes.length(), subStatus.getId(),
                            subStatus.getStatusId(), description, loadRefNo, loadId);
                } else {
                    JSONArray barcodeInfo = new JSONArray();
                    try {
                        // Builds one record per barcode, each with the same SubStatusId and
                        // Description: 3 not-read barcodes give 3 records, and an empty array
                        // gives none. BarcodeImage is JSON null because no photo is taken on this
                        // branch.
                        for (int i = 0; i < notReadBarcodes.length(); i++) {
                            JSONObject jobject = new JSONObject();
                            jobject.put("SubStatusId", subStatus.getId());
                            jobject.put("BarcodeId", notReadBarcodes.getJSONObject(i).getString("BarcodeId"));
                            jobject.put("Barcode", notReadBarcodes.getJSONObject(i).getString("Barcode"));
                            jobject.put("DetailId", notReadBarcodes.getJSONObject(i).getString("DetailId"));
                            jobject.put("Description", description);
                            jobject.put("BarcodeImage", JSONObject.NULL);
                            barcodeInfo.put(jobject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Both the sub-status Id and its StatusId are passed on.
                    new PopUpSelectImage(context, loadRefNo, loadId, barcodeInfo, subStatus.getId(), subStatus.getStatusId());
                }
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
