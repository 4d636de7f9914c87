/*
 * A mutable pair of two strings, add and cdf, that are set in the constructor and can be replaced
 * through setters.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

public class ItemClass {
    private  String add;
    private  String  cdf;

    public ItemClass(String add,String cdf){
        this.add = add;
        this.cdf = cdf;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getCdf() {
        return cdf;
    }

    public void setCdf(String cdf) {
        this.cdf = cdf;
    }
}
