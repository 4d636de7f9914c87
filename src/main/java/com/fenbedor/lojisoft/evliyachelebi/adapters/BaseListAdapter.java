/*
 * Keeps a caller-supplied list of BaseModel items for an Android list view and leaves getView to
 * subclasses, which can build rows with the inflate helpers over the inflater taken from the
 * activity. The list is held by reference, not copied, so the add, insert, update and remove
 * methods change the caller's own list, and getItems returns that same list. None of these methods
 * calls notifyDataSetChanged, so the view refreshes only when the caller does.
 */
package com.fenbedor.lojisoft.evliyachelebi.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Base list adapter sınıfı
 *
 */
public abstract class BaseListAdapter<T extends BaseModel> extends BaseAdapter {
    private LayoutInflater inflater=null;
    private ArrayList<T> items;

    public BaseListAdapter(Activity activity,ArrayList<T> items){
        this.items=items;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public LayoutInflater getInflater(){
        return  inflater;
    }
    public View inflate(int resource,ViewGroup root,boolean attachToRoot){
        return getInflater().inflate(resource,root,attachToRoot);
    }

    public View inflate(int resource,ViewGroup root){
        return getInflater().inflate(resource,root);
    }

    /**
     * Replaces the first item equal to newItem, keeping its index. The loop breaks right after
     * changing the list, since a for-each that went on over a modified ArrayList would throw
     * ConcurrentModificationException. With no match the list is unchanged.
     */
    public void updateItem(T newItem) {
        int position=0;
        for (T item : items) {
            if(item.equals(newItem)){
                items.remove(position);
                items.add(position,newItem);
                break;
            }
            else{
                position++;
            }
        }
    }
    @Override
    public long getItemId(int position) {
        // Falls back to 0 when the Id is null or not a whole number, or the position is out of
        // range; for example "12" gives 12 and "A7" gives 0.
        long id=0;
        try{
            id= Long.parseLong(items.get(position).getId());
        }
        catch (Exception ex){
        }
        return id;
    }
    public int getCount() {
        return items.size();

    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void removeItem(int index){
        items.remove(index);

    }

    /**
     * Removes only the first equal item, and breaks for the same reason as updateItem.
     */
    public void removeItem(T removeItem){
        int index=0;
        for (T item : items) {
            if(item.equals(removeItem)){
                items.remove(index);
                break;
            }
            index++;
        }
    }

    public void insertItem(int index,T item){
        items.add(index,item);
    }

    public void addItem(T item){
        items.add(item);
    }

    public ArrayList<T> getItems(){
        return this.items;
    }

}
