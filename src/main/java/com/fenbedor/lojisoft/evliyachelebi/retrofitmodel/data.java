/*
 * Extra payload for a topic message: one string, which Gson reads and writes under the
 * extra_information JSON key.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import com.google.gson.annotations.SerializedName;

public class data {

    @SerializedName("extra_information")
    private String extra_information;

    public String getExtra_information() {
        return extra_information;
    }

    public void setExtra_information(String extra_information) {
        this.extra_information = extra_information;
    }
}
