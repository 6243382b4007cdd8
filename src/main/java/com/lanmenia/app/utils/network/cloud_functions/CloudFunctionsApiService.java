/*
 * Declares the Retrofit endpoints of the cloud-functions backend, each returning an RxJava
 * Observable that CloudFunctionsApiRepository subscribes to. Every method except
 * getProfilesForConversations POSTs to the same path, "/arion", with the bearer token in the
 * Authorization header and a request object as the body. The calls differ by the action field that
 * the repository sets on each request, not by URL. Methods typed Observable<T> emit the converted
 * body and signal an error on a non-2xx status, while those typed Observable<Response<...>> emit
 * the Response for any status and leave the status check to the caller.
 */
package com.lanmenia.app.utils.network.cloud_functions;

import com.lanmenia.app.utils.network.cloud_functions.model.BlockedUserModel;
import com.lanmenia.app.utils.network.cloud_functions.model.MessageModel;
import com.lanmenia.app.utils.network.cloud_functions.model.UserProfileModel;
import com.lanmenia.app.utils.network.cloud_functions.request.AddDeviceRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.CreateRoomRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.DeleteAccountRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.DeleteMessageRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.DeleteRoomRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.InviteUserRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.NegativeStatusRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.PresetEmojisRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.PresetMessageCategoriesRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.PresetMessagesRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.RequestAuthRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.RevealRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.SendMessageRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.ToggleUserBlockRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.UnblockUserByIdRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.UpdatePersonalInfoRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.UserBlockListRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.UserByPhoneRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.UserProfilesByNumbersRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.VerifyAuthRequest;
import com.lanmenia.app.utils.network.cloud_functions.response.CreateRoomResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.InviteUserResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.NextNegativeResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.PresetEmojiResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.PresetMessageCategoriesResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.PresetMessagesResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.RequestAuthResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.UpdatePersonalInfoResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.UserByPhoneResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.UserProfilesByNumbersResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.VerifyAuthResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Has no implementation of its own; the repository obtains its instance from
 * ApiClient.createCloudFunctionsService.
 */
public interface CloudFunctionsApiService {

    /**
     * The reply is converted straight to CreateRoomResponse, so an HTTP error status surfaces as
     * an Observable error instead of a value.
     */
    @POST("/arion")
    Observable<CreateRoomResponse> createRoom(@Header("Authorization") String token, @Body CreateRoomRequest request);

    /**
     * Response<String> keeps the status and headers alongside the body, which is read as a String.
     */
    @POST("/arion")
    Observable<Response<String>> deleteRoom(@Header("Authorization") String token, @Body DeleteRoomRequest request);

    /**
     * blockUser and unblockUser take the same ToggleUserBlockRequest type; only its action value
     * differs.
     */
    @POST("/arion")
    Observable<Response<String>> blockUser(@Header("Authorization") String token, @Body ToggleUserBlockRequest request);

    @POST("/arion")
    Observable<Response<String>> unblockUser(@Header("Authorization") String token, @Body ToggleUserBlockRequest request);

    @POST("/arion")
    Observable<MessageModel> sendMessage(@Header("Authorization") String token, @Body SendMessageRequest request);

    @POST("/arion")
    Observable<PresetEmojiResponse> getPresetEmojis(@Header("Authorization") String token, @Body
            PresetEmojisRequest request);

    /**
     * getPresetMessages and getPresetPersonalities have identical signatures and the same response
     * type; the request's action decides which set comes back.
     */
    @POST("/arion")
    Observable<PresetMessagesResponse> getPresetMessages(@Header("Authorization") String token, @Body
            PresetMessagesRequest request);

    @POST("/arion")
    Observable<PresetMessagesResponse> getPresetPersonalities(@Header("Authorization") String token, @Body
            PresetMessagesRequest request);

    @POST("/arion")
    Observable<PresetMessageCategoriesResponse> getPresetMessageCategories(@Header("Authorization") String token, @Body
            PresetMessageCategoriesRequest request);

    @POST("/arion")
    Observable<UserByPhoneResponse> getUserByPhone(@Header("Authorization") String token, @Body
            UserByPhoneRequest request);

    @POST("/arion")
    Observable<NextNegativeResponse> getNegativeStatus(@Header("Authorization") String token, @Body
            NegativeStatusRequest request);

    @POST("/arion")
    Observable<UserProfilesByNumbersResponse> getUserProfilesByPhoneNumbers(@Header("Authorization") String token, @Body
            UserProfilesByNumbersRequest request);

    /**
     * Response<Void> discards any body, leaving the status code and headers as the only result;
     * the other three reveal calls below work the same way.
     */
    @POST("/arion")
    Observable<Response<Void>> createReveal(@Header("Authorization") String token, @Body RevealRequest request);

    @POST("/arion")
    Observable<Response<Void>> cancelReveal(@Header("Authorization") String token, @Body RevealRequest request);

    @POST("/arion")
    Observable<Response<Void>> approveReveal(@Header("Authorization") String token, @Body RevealRequest request);

    @POST("/arion")
    Observable<Response<Void>> declineReveal(@Header("Authorization") String token, @Body RevealRequest request);

    @POST("/arion")
    Observable<List<BlockedUserModel>> getBlockedUsersList(@Header("Authorization") String token, @Body
            UserBlockListRequest request);

    /**
     * The parameter is named authToken, but it fills the same Authorization header as token does
     * in the other methods.
     */
    @POST("/arion")
    Observable<RequestAuthResponse> requestAuthentication(@Header("Authorization") String authToken, @Body
            RequestAuthRequest request);

    @POST("/arion")
    Observable<VerifyAuthResponse> verifyAuthentication(@Header("Authorization") String authToken, @Body
            VerifyAuthRequest request);

    @POST("/arion")
    Observable<UpdatePersonalInfoResponse> updatePersonalInfo(@Header("Authorization") String token, @Body
            UpdatePersonalInfoRequest request);

    @POST("/arion")
    Observable<InviteUserResponse> inviteUser(@Header("Authorization") String token, @Body InviteUserRequest request);

    @POST("/arion")
    Observable<Response<String>> deleteMessage(@Header("Authorization") String token, @Body DeleteMessageRequest request);

    @POST("/arion")
    Observable<Response<String>> deleteAccount(@Header("Authorization") String token, @Body DeleteAccountRequest request);

    /**
     * The Authorization value is the bearer token, while the device token travels inside
     * AddDeviceRequest.
     */
    @POST("/arion")
    Observable<Response<String>> addDevice(@Header("Authorization") String authToken, @Body AddDeviceRequest request);

    @POST("/arion")
    Observable<Response<String>> unblockUserById(@Header("Authorization") String token, @Body UnblockUserByIdRequest request);

    /**
     * Sends only the Authorization header. With no body there is no action field, so the HTTP
     * method is what sets this call apart from the others on the same path.
     */
    @GET("/arion")
    Observable<List<UserProfileModel>> getProfilesForConversations(@Header("Authorization") String token);

}
