/*
 * Retrofit endpoints for chat room actions. Each call sends the given Authorization header
 * unchanged and emits a Response<Void>, so callers see only the status.
 */
package com.lanmenia.app.utils.network.services;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FirebaseService {

    /**
     * The leading slash makes Retrofit resolve these paths from the host root, not from any base
     * URL path.
     */
    @DELETE("/firebase/rooms/{roomId}/messages/{messageId}")
    Observable<Response<Void>> deleteMessage(@Header("Authorization") String auth, @Path("roomId") String roomId, @Path("messageId") String messageId);

    /**
     * isShow is sent as a query parameter, while the room id fills the path.
     */
    @POST("/firebase/rooms/{roomId}/block")
    Observable<Response<Void>> blockUserFromChat(@Header("Authorization") String auth, @Path("roomId") String roomId, @Query("isShow") boolean isShow);

    @POST("/firebase/rooms/{roomId}/unblock")
    Observable<Response<Void>> unblockUserFromChat(@Header("Authorization") String auth, @Path("roomId") String roomId);
}
