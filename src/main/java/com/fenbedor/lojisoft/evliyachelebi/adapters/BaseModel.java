/*
 * Holds only a string Id, which BaseListAdapter parses into a numeric item id.
 */
package com.fenbedor.lojisoft.evliyachelebi.adapters;

/**
 * Kullanilan Base Model
 *
 */
public class BaseModel {

    protected String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
