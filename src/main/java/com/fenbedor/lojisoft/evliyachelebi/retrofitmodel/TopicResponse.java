/*
 * Reply to a topic send: Gson fills message_id from the JSON key of that name, leaving it null
 * when the key is absent.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import com.google.gson.annotations.SerializedName;

public class TopicResponse {

    @SerializedName("message_id")
    private Long message_id;

    public Long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(Long message_id) {
        this.message_id = message_id;
    }
}
