/*
 * Declares the Retrofit service for the app's back-end. Every method is a POST whose body is a
 * request object, and each returns a Call that runs only when executed or enqueued. Each call
 * sends a token header and a Content-Type header supplied by the caller. All but the last use
 * "Authorization-Token"; the last sends a plain "Authorization" header to "/send". Paths begin
 * with "/", so Retrofit resolves them against the host root of the configured base URL and drops
 * any path segment of that base.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.LoadDetailsRequest;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.LoadListRequest;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.LoadSetComeStatusRequest;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.LoginRequest;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.NotificationRequest;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.PostAdminPositionsRequest;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.PostAdminPositionsRequestWithFilter;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.PostChangeStartPositionRequest;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.PostCustomerPositionsRequest;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.PostCustomerPositionsRequestWithFilter;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.PostEndedPositionRequest;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.RetrieveNotificationRequest;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.SentUseableActionTypeRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DomLoadDetailWithRetrofit {

    /**
     * Posts the LoginRequest; the result comes back in the shared load detail response, through
     * its status, message and login info fields.
     */
    @POST("/api/TransmapLogon/Post")
    Call<DomLoadDetailPojoClassResponse> Login(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body LoginRequest request
    );

    /**
     * Reuses LoginRequest as its body. The customer and admin variants below each take their own
     * request class, with separate classes for their WithFilter forms, and all of them return
     * DomPositionListPojoClassResponse.
     */
    @POST("/api/TransmapMobilePositionList/Post")
    Call<DomPositionListPojoClassResponse> PositionList(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body LoginRequest request
    );

    @POST("/api/TransmapMobilePositionList/PostCustomerPositions")
    Call<DomPositionListPojoClassResponse> PositionListForCustomer(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body PostCustomerPositionsRequest request
    );

    @POST("/api/TransmapMobilePositionList/PostCustomerPositionsWithFilter")
    Call<DomPositionListPojoClassResponse> PostCustomerPositionsWithFilter(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body PostCustomerPositionsRequestWithFilter request
    );

    @POST("/api/TransmapMobilePositionList/PostAdminPositions")
    Call<DomPositionListPojoClassResponse> PositionListForAdmin(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body PostAdminPositionsRequest request
    );

    @POST("/api/TransmapMobilePositionList/PostAdminPositionsWithFilter")
    Call<DomPositionListPojoClassResponse> PositionListForAdminWithFilter(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body PostAdminPositionsRequestWithFilter request
    );

    /**
     * Returns the same position list response type as the listing calls above.
     */
    @POST("/api/TransmapMobilePositionList/PostEndedPosition")
    Call<DomPositionListPojoClassResponse> PostEndedPosition(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body PostEndedPositionRequest request
    );

    /**
     * Returns the load detail response, whose LoadList field carries the loads for the position
     * named in the request.
     */
    @POST("/api/TransmapLoadList/Post")
    Call<DomLoadDetailPojoClassResponse> DomLoadList(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body LoadListRequest request
    );

    /**
     * This method and the next post to the same path with the same body and response types. The
     * server receives identical requests from both, so they differ only in the name the caller
     * uses.
     */
    @POST("/api/TransmapSendLoadDriverAction/Post")
    Call<SentDriverActionTypeResponse> DomMobileSendPositionDriverAction(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body SentUseableActionTypeRequest request
    );

    @POST("/api/TransmapSendLoadDriverAction/Post")
    Call<SentDriverActionTypeResponse> DomMobileSendLoadingArrivalDate(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body SentUseableActionTypeRequest request
    );

    /**
     * The arrival date updates each post to their own path but share the request and response
     * types with the driver action calls above.
     */
    @POST("/api/TransmapSendLoadDriverAction/UpdateArrivalDate")
    Call<SentDriverActionTypeResponse> DomMobileSendArrivalDate(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body SentUseableActionTypeRequest request
    );

    @POST("/api/TransmapSendLoadDriverAction/UpdateFactoryArrivalDate")
    Call<SentDriverActionTypeResponse> DomMobileSendFactoryArrivalDate(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body SentUseableActionTypeRequest request
    );

    /**
     * Takes PostChangeStartPositionRequest, while the unset call below takes a LoadListRequest.
     */
    @POST("/api/TransmapSendLoadDriverAction/PostChangeStartPosition")
    Call<SentDriverActionTypeResponse> PostChangeStartPosition(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body PostChangeStartPositionRequest request
    );

    /**
     * Unlike the neighbouring driver action calls, this path sits under the
     * DomMobileSendPositionDriverAction segment.
     */
    @POST("/api/DomMobileSendPositionDriverAction/PostUnsetStartPosition")
    Call<SentDriverActionTypeResponse> PostUnsetStartPosition(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body LoadListRequest request
    );

    /**
     * Returns the load detail response, so its status and message fields report the outcome.
     */
    @POST("/api/TransmapLoadDetail/SetComeStatus")
    Call<DomLoadDetailPojoClassResponse> SetComeStatus(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body LoadSetComeStatusRequest request
    );

    /**
     * Reuses LoginRequest like Login, but posts under the DomMobileLogon segment rather than the
     * TransmapLogon one.
     */
    @POST("/api/DomMobileLogon/PostLogOut")
    Call<DomLoadDetailPojoClassResponse> PostLogOut(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body LoginRequest request
    );

    /**
     * The only call returning LoadDetailsResponse; its body is a LoadDetailsRequest.
     */
    @POST("/api/TransmapLoadDetail/Post")
    Call<LoadDetailsResponse> GetDomLoadDetails(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body LoadDetailsRequest request
    );

    /**
     * Takes a LoadListRequest and returns InvoiceImageResponse, which holds the list of
     * PositionImage entries.
     */
    @POST("/api/TransmapMobilePositionList/RetrieveInvoiceImage")
    Call<InvoiceImageResponse> RetrieveInvoiceImages(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body LoadListRequest request
    );

    /**
     * The response is declared as a plain String, so the converter set on the Retrofit instance
     * must be able to produce one.
     */
    @POST("/api/TransmapMobileNotification/InsertNotification")
    Call<String> InsertNotification(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body NotificationRequest request
    );

    /**
     * Takes RetrieveNotificationRequest and returns RetrieveNotificationResponse.
     */
    @POST("/api/TransmapMobileNotification/RetrieveNotification")
    Call<RetrieveNotificationResponse> RetrieveNotification(
            @Header("Authorization-Token") String token,
            @Header("Content-Type") String content,
            @Body RetrieveNotificationRequest request
    );

    /**
     * This call alone uses the "Authorization" header, and its "/send" path resolves against the
     * base URL of whichever Retrofit instance builds this interface. It therefore reaches the
     * intended service only through an instance whose base URL points there.
     */
    @POST("/send")
    Call<TopicResponse> RetrieveFromFirebase(
            @Header("Authorization") String token,
            @Header("Content-Type") String content,
            @Body TopicRequest request
    );
}
