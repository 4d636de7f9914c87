/*
 * Lists MixedDetailsAndBarcode entries with product group, case type and barcode, plus a check box
 * marking entries whose barcode has been matched. barcodecontrol and setCheckBoxBarcodeList set
 * the matching entries' checked flag in the model and then call notifyDataSetChanged, and getView
 * copies that flag onto each row, so check state lives in the model and not in views. The list is
 * the caller's own, held by reference, and getItem and getItemId return the position.
 */
package com.fenbedor.lojisoft.evliyachelebi.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.models.account.MixedDetailsAndBarcode;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DomMobileLoadListDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater=null;
    private ArrayList<MixedDetailsAndBarcode> items;
    Activity activity;
    public DomMobileLoadListDetailAdapter(Activity activity, ArrayList<MixedDetailsAndBarcode> items){
        this.activity=activity;
        this.items=items;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();

    }

    @Override
    public Object getItem(int position) {
        return position;
    }
    /**
     * Throws IndexOutOfBoundsException on an empty list, since getCount() - 1 is then -1.
     */
    public MixedDetailsAndBarcode getLast() {
        return items.get(getCount()-1);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void insertItem(int index,MixedDetailsAndBarcode item){
        items.add(index,item);
    }

    public void addItem(MixedDetailsAndBarcode item){
        items.add(item);
    }
    public ArrayList<MixedDetailsAndBarcode> getItems(){
        return this.items;
    }

    public void removeItem(int position){
        this.items.remove(position);
    }
    public void removeItem(MixedDetailsAndBarcode item){
        this.items.remove(item);

    }
    @SuppressLint({ "ViewHolder", "NewApi" })
    public View getView(int position,View convertView, ViewGroup parent){
        final MixedDetailsAndBarcode customlist = items.get(position);
        View vi;
        vi = inflater.inflate(R.layout.load_detail_list_custom_listview, null);
        final TextView txt_productgroup, txt_casetype,txt_barcode;

       final CheckBox chck_yes;

        txt_productgroup = (TextView)vi.findViewById(R.id.txt_goodinfo);
        txt_casetype = (TextView)vi.findViewById(R.id.txt_casetype);
        txt_barcode = (TextView)vi.findViewById(R.id.txt_barcode);
        chck_yes = (CheckBox)vi.findViewById(R.id.cb_barcode);
        txt_productgroup.setText(customlist.getProductGroupName());
        txt_casetype.setText(customlist.getCaseTypeName());
        txt_barcode.setText(customlist.getBarcode());
        chck_yes.setChecked(customlist.getIsChecked());
        return vi;
    }

    /**
     * Checks every entry whose barcode equals the object's "Barcode" string, so duplicate barcodes
     * are all checked, and it never unchecks any. object.getString runs once per entry and throws
     * JSONException when the key is missing, though an empty list never reaches it.
     */
    public void barcodecontrol(JSONObject object) throws JSONException{
        for(int i = 0 ; i < this.getCount() ; ++i){
                if(items.get(i).getBarcode().equals(object.getString("Barcode"))){
                    items.get(i).setIsChecked(true);
                }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Matches the same way for a plain string; for example, entries with barcodes "A", "B", "A"
     * and a barcode of "A" check the first and third.
     */
    public void setCheckBoxBarcodeList(String barcode){
        for(int i = 0 ; i < this.getCount() ; ++i){
            if(items.get(i).getBarcode().equals(barcode)){
                items.get(i).setIsChecked(true);
            }
        }
        this.notifyDataSetChanged();
    }

}
