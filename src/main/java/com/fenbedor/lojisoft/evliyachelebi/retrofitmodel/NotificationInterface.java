package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Declares a Retrofit call that POSTs a TopicRequest body to /send and returns a TopicResponse.
 */
public interface NotificationInterface {

    @POST("/send")
    TopicResponse postJson(@Body TopicRequest topicRequest);
}
