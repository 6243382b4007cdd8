/*
 * Wraps the calls to the cloud-functions backend behind one eagerly created singleton. Most public
 * methods build a request object, tag it with a fixed action string, and hand a
 * token-to-Observable function to callAuthorizedRequest. That helper first asks Preferences for
 * the bearer token asynchronously, builds the Retrofit Observable only once the token arrives, and
 * subscribes through ConvertUtils.scheduleObservable. It then delivers the body or the error to
 * the caller's AsyncRequestListener. The preset emoji, message, personality and category getters
 * answer from Preferences when a usable value is stored there, and cacheMessagePresets fills those
 * stored values; blockUserObservable and unblockUserObservable instead return a lazy Observable
 * that chains token retrieval into the call.
 */
package com.lanmenia.app.utils.network.cloud_functions;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.utils.ConvertUtils;
import com.lanmenia.app.utils.functional_interface.Consumer;
import com.lanmenia.app.utils.functional_interface.Function;
import com.lanmenia.app.utils.network.ApiClient;
import com.lanmenia.app.utils.network.cloud_functions.model.BlockedUserModel;
import com.lanmenia.app.utils.network.cloud_functions.model.MessageModel;
import com.lanmenia.app.utils.network.cloud_functions.model.UserProfileModel;
import com.lanmenia.app.utils.network.cloud_functions.request.AddDeviceRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.CreateRoomRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.DeleteAccountRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.DeleteMessageRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.DeleteRoomRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.InviteUserRequest;
import com.lanmenia.app.utils.network.cloud_functions.request.MessageRequest;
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
import com.lanmenia.app.utils.network.cloud_functions.response.PresetMessagesCategoryWrapper;
import com.lanmenia.app.utils.network.cloud_functions.response.PresetMessagesResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.RequestAuthResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.UpdatePersonalInfoResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.UserByPhoneResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.UserProfilesByNumbersResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.VerifyAuthResponse;
import com.lanmenia.app.utils.network.enums.LocaleItems;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.List;

import retrofit2.Response;

public class CloudFunctionsApiRepository {

    /**
     * Static fields initialise in textual order, so apiClient must stay above service, which is
     * built from it, and instance is created last, after the shared service exists.
     */
    private static ApiClient apiClient = new ApiClient();
    private static CloudFunctionsApiService service = apiClient.createCloudFunctionsService(CloudFunctionsApiService.class);
    private static CloudFunctionsApiRepository instance = new CloudFunctionsApiRepository();

    private CloudFunctionsApiRepository() {
    }

    /**
     * Returns the instance created during class initialisation, so there is no lazy creation or
     * locking here.
     */
    public static CloudFunctionsApiRepository getInstance() {
        return instance;
    }

    /**
     * Current language from LocaleItems, sent with the preset requests and with inviteUser.
     */
    private String getLanguageCode() {
        return LocaleItems.getCurrentLanguage();
    }

    /**
     * The token arrives through the listener rather than as a return value, so every network call
     * has to continue inside that callback.
     */
    private void getBearerAuthToken(AsyncRequestListener<String> listener) {
        Preferences.getBearerAuthToken(listener);
    }

    /**
     * The firebaseToken argument is sent as userId and showNull as the anonymous flag.
     */
    public void createRoom(String firebaseToken, boolean showNull, AsyncRequestListener<CreateRoomResponse> listener) {
        CreateRoomRequest request = CreateRoomRequest.builder()
                .action("create_room")
                .userId(firebaseToken)
                .anonymous(showNull)
                .build();

        // The lambda runs only after the bearer token has been fetched, so the service call and
        // its Authorization header are built with that token.
        callAuthorizedRequest((
                token ->
                        service.createRoom(token, request)), listener);
    }

    /**
     * The listener receives the raw Retrofit Response, so the caller must check its status itself;
     * a non-2xx reply arrives as a value, not as an error.
     */
    public void deleteRoom(String roomId, AsyncRequestListener<Response<String>> listener) {
        DeleteRoomRequest request = DeleteRoomRequest.builder()
                .action("delete_room")
                .roomId(roomId)
                .build();

        callAuthorizedRequest((
                token ->
                        service.deleteRoom(token, request)), listener);
    }

    /**
     * Unlike blockUser, nothing runs until the returned Observable is subscribed: then the token
     * is fetched and emitted with onNext, and flatMap turns it into the block_user call.
     * Scheduling and error printing are left to the subscriber, since callRequest is not used on
     * this path.
     */
    public Observable<Response> blockUserObservable(String roomId) {
        ToggleUserBlockRequest request = ToggleUserBlockRequest.builder()
                .action("block_user")
                .roomId(roomId)
                .build();

        return Observable.create((ObservableOnSubscribe<String>)
                emitter -> getBearerAuthToken(AsyncRequestListener.create(emitter::onNext, emitter::onError)))
                .flatMap(token -> service.blockUser(token, request));
    }

    /**
     * Same chain as blockUserObservable, with the unblock_user action on the same
     * ToggleUserBlockRequest type.
     */
    public Observable<Response> unblockUserObservable(String roomId) {
        ToggleUserBlockRequest request = ToggleUserBlockRequest.builder()
                .action("unblock_user")
                .roomId(roomId)
                .build();

        return Observable.create((ObservableOnSubscribe<String>)
                emitter -> getBearerAuthToken(AsyncRequestListener.create(emitter::onNext, emitter::onError)))
                .flatMap(token -> service.unblockUser(token, request));
    }

    /**
     * Listener form of block_user: the token fetch starts at once, and the result comes back
     * through callRequest.
     */
    public void blockUser(String roomId, AsyncRequestListener<Response<String>> listener) {
        ToggleUserBlockRequest request = ToggleUserBlockRequest.builder()
                .action("block_user")
                .roomId(roomId)
                .build();

        callAuthorizedRequest((
                token ->
                        service.blockUser(token, request)), listener);
    }

    public void unblockUser(String roomId, AsyncRequestListener<Response<String>> listener) {

        ToggleUserBlockRequest request = ToggleUserBlockRequest.builder()
                .action("unblock_user")
                .roomId(roomId)
                .build();

        callAuthorizedRequest((
                token ->
                        service.unblockUser(token, request)), listener);
    }

    /**
     * Wraps the caller's MessageRequest as innerRequest together with the room id; the listener
     * receives the MessageModel parsed from the reply.
     */
    public void sendMessages(String roomId, MessageRequest messageRequest, AsyncRequestListener<MessageModel> listener) {
        SendMessageRequest request = SendMessageRequest.builder()
                .innerRequest(messageRequest)
                .action("send_message")
                .roomId(roomId)
                .build();

        callAuthorizedRequest((
                token ->
                        service.sendMessage(token, request)), listener);
    }

    /**
     * A stored PresetEmojiResponse is handed back synchronously on the calling thread. Only when
     * Preferences holds none is preset_emojis_v2 requested, and the fetched value is not stored
     * here; cacheMessagePresets does that.
     */
    public void getPresetEmojis(AsyncRequestListener<PresetEmojiResponse> listener) {
        PresetEmojiResponse emojisResponse = Preferences.getEmojisResponse();
        if (emojisResponse != null) {
            listener.onRequestCompleted(emojisResponse);
        } else {
            PresetEmojisRequest request = PresetEmojisRequest.builder()
                    .action("preset_emojis_v2")
                    .build();

            callAuthorizedRequest((
                    token ->
                            service.getPresetEmojis(token, request)), listener);
        }
    }

    /**
     * Returns "CN" for the enum name of LocaleItems.ZH, so "ZH" becomes "CN", and returns any
     * other string unchanged. language must be non-null, because equals is called on it.
     */
    private String checkForChineseLocale(String language) {
        if (language.equals(LocaleItems.ZH.name()))
            return "CN";
        return language;
    }

    /**
     * Uses the stored response only when it exists and has at least one category. Otherwise it
     * asks the backend with the current language, category and search text.
     */
    public void getPresetMessages(String category, String searchText, AsyncRequestListener<PresetMessagesResponse> listener) {
        PresetMessagesResponse messagesResponse = Preferences.getMessagesResponse();

        if (messagesResponse != null && !messagesResponse.getPresetMessageCategories().isEmpty()) {
            // On the cached path, sort receives category and searchText and reports a list
            // asynchronously. That list then replaces the categories on the object returned by
            // Preferences.getMessagesResponse before the object is passed on. The listener
            // completes whether or not the list is empty.
            AsyncRequestListener<List<PresetMessagesCategoryWrapper>> requestListener = AsyncRequestListener.create(
                    sorted -> {
                        messagesResponse.setPresetMessageCategories(sorted);
                        if (!sorted.isEmpty()) {
                            listener.onRequestCompleted(messagesResponse);
                        } else {
                            listener.onRequestCompleted(messagesResponse);
                        }
                    },
                    listener::onRequestError);
            messagesResponse.sort(category, searchText, requestListener);
        } else {
            PresetMessagesRequest request = PresetMessagesRequest.builder()
                    .action("preset_messages")
                    .language(checkForChineseLocale(getLanguageCode()))
                    .category(category)
                    .searchText(searchText)
                    .build();
            // On the network path, when categories come back, only the first wrapper is sorted
            // alphabetically. Completion waits for that sort and then passes resp itself, not the
            // value the sort reports. An empty category list completes at once.
            AsyncRequestListener<PresetMessagesResponse> requestListener = AsyncRequestListener.create(resp -> {
                if (!resp.getPresetMessageCategories().isEmpty()) {
                    PresetMessagesCategoryWrapper presetMessagesCategoryWrapper = resp.getPresetMessageCategories().get(0);
                    presetMessagesCategoryWrapper.sortAlphabetically(AsyncRequestListener.create(
                            sorted -> listener.onRequestCompleted(resp), listener::onRequestError));
                } else {
                    listener.onRequestCompleted(resp);
                }
            }, listener::onRequestError);
            callAuthorizedRequest((token -> service.getPresetMessages(token, request)), requestListener);
        }
    }

    /**
     * Same cache-or-fetch shape as getPresetMessages, but with the preset_personalities action and
     * the personalities value from Preferences. A fetched response is passed through without
     * sorting.
     */
    public void getPresetPersonalities(String category, String searchText, AsyncRequestListener<PresetMessagesResponse> listener) {
        PresetMessagesResponse personalitiesResponse = Preferences.getPersonalitiesResponse();

        if (personalitiesResponse != null && !personalitiesResponse.getPresetMessageCategories().isEmpty()) {
            AsyncRequestListener<List<PresetMessagesCategoryWrapper>> requestListener = AsyncRequestListener.create(
                    sorted -> {
                        personalitiesResponse.setPresetMessageCategories(sorted);
                        listener.onRequestCompleted(personalitiesResponse);
                    },
                    listener::onRequestError);
            personalitiesResponse.sort(category, searchText, requestListener);
        } else {
            PresetMessagesRequest request = PresetMessagesRequest.builder()
                    .action("preset_personalities")
                    .language(checkForChineseLocale(getLanguageCode()))
                    .category(category)
                    .searchText(searchText)
                    .build();
            AsyncRequestListener<PresetMessagesResponse> requestListener = AsyncRequestListener.create(
                    listener::onRequestCompleted, listener::onRequestError);
            callAuthorizedRequest((token -> service.getPresetPersonalities(token, request)), requestListener);
        }
    }

    /**
     * A stored value counts only when its category list is non-empty; an empty stored list
     * triggers a fresh preset_categories request.
     */
    public void getPresetMessageCategories(AsyncRequestListener<PresetMessageCategoriesResponse> listener) {
        PresetMessageCategoriesResponse categoriesResponse = Preferences.getCategoriesResponse();
        if (categoriesResponse != null && !categoriesResponse.getCategories().isEmpty()) {
            listener.onRequestCompleted(categoriesResponse);
        } else {
            PresetMessageCategoriesRequest request = PresetMessageCategoriesRequest.builder()
                    .action("preset_categories")
                    .language(checkForChineseLocale(getLanguageCode()))
                    .build();

            callAuthorizedRequest((
                    token ->
                            service.getPresetMessageCategories(token, request)), listener);
        }
    }

    /**
     * Starts up to four fetches at once without waiting for any of them. Each success callback
     * writes its result to Preferences, and each failure goes separately to
     * listener.onRequestError, so that method may be called more than once.
     */
    public void cacheMessagePresets(AsyncRequestListener<Void> listener) {
        // The emoji fetch is skipped when a value is already stored. The other three getters still
        // run, and when their values are already stored they complete from Preferences, so the
        // save callbacks write those values back.
        if (Preferences.getEmojisResponse() == null) {
            getPresetEmojis(AsyncRequestListener.create(Preferences::saveEmojisResponse, listener::onRequestError));
        }
        getPresetMessageCategories(AsyncRequestListener.create(Preferences::saveCategoriesResponse, listener::onRequestError));
        // The null category and search text go into the request fields on the network path and
        // into sort on the cached path.
        getPresetMessages(null, null, AsyncRequestListener.create(Preferences::saveMessagesResponse, listener::onRequestError));
        getPresetPersonalities(null, null, AsyncRequestListener.create(Preferences::savePersonalitiesResponse, listener::onRequestError));
    }

    public void getUserByPhone(String phone, AsyncRequestListener<UserByPhoneResponse> listener) {
        UserByPhoneRequest request = UserByPhoneRequest.builder()
                .action("profile_from_number")
                .number(phone)
                .build();

        callAuthorizedRequest((
                token ->
                        service.getUserByPhone(token, request)), listener);
    }

    /**
     * Asks for the negative status of targetUserId; the reply is parsed into NextNegativeResponse.
     */
    public void getNegativeStatus(String targetUserId, AsyncRequestListener<NextNegativeResponse> listener) {
        NegativeStatusRequest request = NegativeStatusRequest.builder()
                .action("negative_status")
                .targetUserId(targetUserId)
                .build();

        callAuthorizedRequest((
                token ->
                        service.getNegativeStatus(token, request)), listener);
    }

    /**
     * Sends the whole numbers list in a single profiles_from_numbers request rather than one call
     * per number.
     */
    public void getUserProfilesByPhoneNumbers(List<String> numbers, AsyncRequestListener<UserProfilesByNumbersResponse> listener) {
        UserProfilesByNumbersRequest request = UserProfilesByNumbersRequest.builder()
                .action("profiles_from_numbers")
                .numbers(numbers)
                .build();

        callAuthorizedRequest((token ->
                service.getUserProfilesByPhoneNumbers(token, request)), listener);
    }

    /**
     * The four reveal methods share RevealRequest and differ only in action. With Response<Void>,
     * only the status and headers are of use, because the body is discarded.
     */
    public void createReveal(String roomId, AsyncRequestListener<Response<Void>> listener) {
        RevealRequest request = RevealRequest.builder()
                .action("create_reveal")
                .roomId(roomId)
                .build();

        callAuthorizedRequest((
                token ->
                        service.createReveal(token, request)), listener);
    }

    public void cancelReveal(String roomId, AsyncRequestListener<Response<Void>> listener) {
        RevealRequest request = RevealRequest.builder()
                .action("cancel_reveal")
                .roomId(roomId)
                .build();

        callAuthorizedRequest((
                token ->
                        service.cancelReveal(token, request)), listener);
    }

    public void approveReveal(String roomId, AsyncRequestListener<Response<Void>> listener) {
        RevealRequest request = RevealRequest.builder()
                .action("approve_reveal")
                .roomId(roomId)
                .build();

        callAuthorizedRequest((
                token ->
                        service.approveReveal(token, request)), listener);
    }

    public void declineReveal(String roomId, AsyncRequestListener<Response<Void>> listener) {
        RevealRequest request = RevealRequest.builder()
                .action("decline_reveal")
                .roomId(roomId)
                .build();

        callAuthorizedRequest((
                token ->
                        service.declineReveal(token, request)), listener);
    }

    /**
     * The reply is a bare list of BlockedUserModel rather than a wrapper response.
     */
    public void getBlockedUsersList(AsyncRequestListener<List<BlockedUserModel>> listener) {
        UserBlockListRequest request = UserBlockListRequest.builder()
                .action("block_list")
                .build();

        callAuthorizedRequest((
                token ->
                        service.getBlockedUsersList(token, request)), listener);
    }

    /**
     * Like every call here, it fetches the bearer token first: if Preferences cannot supply one,
     * the request is never sent and the error goes to the listener.
     */
    public void requestAuthentication(String number, AsyncRequestListener<RequestAuthResponse> listener) {
        RequestAuthRequest request = RequestAuthRequest.builder()
                .action("request_auth")
                .phoneNumber(number)
                .build();

        callAuthorizedRequest((
                token ->
                        service.requestAuthentication(token, request)), listener);
    }

    /**
     * Sends the phone number together with the code to verify_auth.
     */
    public void verifyAuthentication(String number, String code, AsyncRequestListener<VerifyAuthResponse> listener) {
        VerifyAuthRequest request = VerifyAuthRequest.builder()
                .action("verify_auth")
                .phoneNumber(number)
                .code(code)
                .build();

        callAuthorizedRequest((
                token ->
                        service.verifyAuthentication(token, request)), listener);
    }

    /**
     * name is sent as firstName and defaultPhoneNumber as phoneNumber.
     */
    public void updatePersonalInfo(String name, String lastName, String gender, String defaultPhoneNumber,
            AsyncRequestListener<UpdatePersonalInfoResponse> listener) {
        UpdatePersonalInfoRequest request = UpdatePersonalInfoRequest.builder()
                .action("update_personal_info")
                .firstName(name)
                .lastName(lastName)
                .gender(gender)
                .phoneNumber(defaultPhoneNumber)
                .build();

        callAuthorizedRequest((
                token ->
                        service.updatePersonalInfo(token, request)), listener);
    }

    /**
     * Parameter names do not match the fields: categoryId is sent as presetId, text as punctuation
     * and haiku as anonymous. The language comes from getLanguageCode without the ZH-to-CN mapping
     * that the preset requests use.
     */
    public void inviteUser(String emojiCode, String name, String number, Long categoryId, String text, boolean haiku,
            AsyncRequestListener<InviteUserResponse> listener) {
        InviteUserRequest request = InviteUserRequest.builder()
                .action("invite_user_new")
                .emojiCode(emojiCode)
                .language(getLanguageCode())
                .name(name)
                .number(number)
                .presetId(categoryId)
                .punctuation(text)
                .anonymous(haiku)
                .build();

        callAuthorizedRequest((
                token ->
                        service.inviteUser(token, request)), listener);
    }

    /**
     * Both the message id and its room id go into the delete_message request.
     */
    public void deleteMessage(String messageId, String roomId, AsyncRequestListener<Response<String>> listener) {
        DeleteMessageRequest request = DeleteMessageRequest.builder()
                .action("delete_message")
                .messageId(messageId)
                .roomId(roomId)
                .build();

        callAuthorizedRequest((
                token ->
                        service.deleteMessage(token, request)), listener);
    }

    /**
     * ignoreInvites is a boxed Boolean, so callers may pass null to the builder.
     */
    public void deleteAccount(Boolean ignoreInvites, AsyncRequestListener<Response<String>> listener) {
        DeleteAccountRequest request = DeleteAccountRequest.builder()
                .action("delete_account")
                .ignoreInvites(ignoreInvites)
                .build();

        callAuthorizedRequest((
                token ->
                        service.deleteAccount(token, request)), listener);
    }

    /**
     * token is the device token carried in the body, and the lambda's bearerToken is the auth
     * token. The lambda parameter cannot be named token, because Java forbids it to reuse the name
     * of an enclosing method parameter. deviceType is always sent as "1".
     */
    public void addDevice(String playerId, String token, AsyncRequestListener<Response<String>> listener) {
        AddDeviceRequest request = AddDeviceRequest.builder()
                .action("add_device")
                .token(token)
                .player_id(playerId)
                .deviceType("1")
                .build();

        callAuthorizedRequest((
                bearerToken ->
                        service.addDevice(bearerToken, request)), listener);
    }

    /**
     * Unblocks by user id, where unblockUser takes a room id.
     */
    public void unblockUserById(String userId, AsyncRequestListener<Response<String>> listener) {
        UnblockUserByIdRequest request = UnblockUserByIdRequest.builder()
                .action("unblock_user_by_id")
                .userId(userId)
                .build();

        callAuthorizedRequest((
                bearerToken ->
                        service.unblockUserById(bearerToken, request)), listener);
    }

    /**
     * The only call with no request object: it maps to the GET endpoint and sends just the
     * Authorization header.
     */
    public void getProfilesForConversations(AsyncRequestListener<List<UserProfileModel>> listener) {
        callAuthorizedRequest(
                bearerToken ->
                        service.getProfilesForConversations(bearerToken), listener);
    }


    /**
     * The request function is applied only inside the token callback, so no Observable exists
     * until a token arrives. A token failure reaches listener.onRequestError and no call is made.
     * The Disposable from callRequest is not returned to callers.
     */
    private <T> void callAuthorizedRequest(Function<String, Observable<T>> request, AsyncRequestListener<T> listener) {
        getBearerAuthToken(AsyncRequestListener.create(token -> callRequest(request.apply(token), listener), listener::onRequestError));
    }

    /**
     * Adapts an AsyncRequestListener to the two-callback overload below.
     */
    private <T> Disposable callRequest(Observable<T> request, AsyncRequestListener<T> listener) {
        return callRequest(request, listener::onRequestCompleted, listener::onRequestError);
    }

    /**
     * Subscribes with whatever scheduling ConvertUtils.scheduleObservable applies. Each error is
     * printed to the stack trace first and then forwarded, so the caller's error callback still
     * runs.
     */
    private <T> Disposable callRequest(Observable<T> request, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        return ConvertUtils.scheduleObservable(request).subscribe(onSuccess::accept,
                e -> {
                    e.printStackTrace();
                    onError.accept(e);
                });
    }
}
