/*
 * Topic message body: Gson writes notification and data under those JSON keys, beside the plain to
 * field.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import com.google.gson.annotations.SerializedName;

public class TopicRequest {

    @SerializedName("notification")
    public notification notification;
    @SerializedName("data")
    public data data;
    public String to;

}
