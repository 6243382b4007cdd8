/*
 * Reads and writes the signed-in user's profile document in the Firestore "users" collection and
 * the avatar stored in Firebase Storage under "avatars/<id>". Most operations first resolve the
 * user id through FirebaseUtils.getUserId. The field updaters fetch the whole profile model,
 * change one part and write it back merged through updateUserProfile. Reads come in two forms: an
 * RxJava Single used for one or many users, and a one-shot get that also rejects removed or
 * invited accounts with marker error messages. Results and errors go to AsyncRequestListener
 * callbacks.
 */
package com.lanmenia.app.utils.firebase;

import android.graphics.Bitmap;
import android.net.Uri;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.model.firebase_profile.FirebaseUserProfileInfoModel;
import com.lanmenia.app.model.firebase_profile.FirebaseUserProfileModel;
import com.lanmenia.app.model.firebase_profile.FirebaseUserProfileTokenModel;
import com.lanmenia.app.utils.ConvertUtils;
import com.lanmenia.app.utils.ImageUtils;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

public class FirebaseUserProfileUtils {
    /**
     * Firestore collection with one document per user, keyed by user id.
     */
    private static final String USERS_PROFILE_COLLECTION = "users";
    /**
     * getFirebaseUserProfileById treats a profile that contains this field at all as removed,
     * whatever its value.
     */
    private static final String USER_DOCUMENT_REMOVED_FIELD = "wants_receive_sms";
    private static final String USER_ACCOUNT_STATUS_FIELD = "account_status";
    /**
     * Account status value that makes getFirebaseUserProfileById refuse the profile.
     */
    private static final String USER_ACCOUNT_STATUS_INVITED = "INVITED";
    /**
     * Public error messages that callers can compare with a Throwable's message to tell not found,
     * removed and invited apart.
     */
    public static final String USER_DOCUMENT_NOT_FOUND = "USER_DOCUMENT_NOT_FOUND";
    public static final String USER_DOCUMENT_REMOVED = "USER_DOCUMENT_REMOVED";
    public static final String USER_DOCUMENT_INVITED = "USER_DOCUMENT_INVITED";

    public static void getUserProfile(AsyncRequestListener<UserProfile> listener) {
        // If the id lookup fails, the error is forwarded without touching Firestore.
        FirebaseUtils.getUserId(AsyncRequestListener.create((key) -> {
            getUserProfileById(key, listener);
        }, (exception) -> {
            listener.onRequestError(exception);
        }));
    }

    public static void getUserProfileById(String key, AsyncRequestListener<UserProfile> listener) {
        // The Single is wrapped by ConvertUtils.scheduleSingle before subscribing, so delivery
        // follows that helper's scheduling.
        ConvertUtils.scheduleSingle(getUserProfileByIdObservable(key)).subscribe(listener::onRequestCompleted, listener::onRequestError);
    }

    public static void getUserProfilesByIds(Set<String> keys, AsyncRequestListener<List<UserProfile>> listener) {
        // One Single per id is zipped, so the list arrives only after every lookup finishes, and
        // any single failure, such as a missing document, fails the whole call.
        ConvertUtils.scheduleSingle(Single.zip(ConvertUtils.mapList(ConvertUtils.arrayListOf(keys), FirebaseUserProfileUtils::getUserProfileByIdObservable), result -> {
            ArrayList<UserProfile> userProfiles = new ArrayList<>();
            // zip hands over an Object[], so each entry is type-checked before it is cast.
            for (Object profile: result) {
                if (profile instanceof UserProfile) {
                    userProfiles.add((UserProfile) profile);
                }
            }
            return userProfiles;
        })).subscribe(listener::onRequestCompleted, listener::onRequestError);
    }

    /**
     * Resolves the id the same way as getUserProfile, but returns the raw Firestore model and
     * applies the removed and invited checks.
     */
    public static void getFirebaseUserProfile(AsyncRequestListener<FirebaseUserProfileModel> listener) {
        FirebaseUtils.getUserId(AsyncRequestListener.create((key) -> {
            getFirebaseUserProfileById(key, listener);
        }, (exception) -> {
            listener.onRequestError(exception);
        }));
    }

    /**
     * Nothing runs until subscription; each subscription attaches its own Firestore listener.
     */
    public static Single<UserProfile> getUserProfileByIdObservable(String key) {
        return Single.create(e -> {
            // A snapshot listener is used rather than a get, and the first snapshot settles the
            // Single.
            ListenerRegistration listener = FirebaseFirestore.getInstance().collection(USERS_PROFILE_COLLECTION)
                    .document(key)
                    .addSnapshotListener((value, error) -> {
                        if (error != null) {
                            e.onError(error);
                        } else {
                            // A missing document and a document that cannot be mapped both end
                            // with USER_DOCUMENT_NOT_FOUND.
                            if (value != null && value.exists()) {
                                FirebaseUserProfileModel profileModel = value.toObject(FirebaseUserProfileModel.class);
                                if (profileModel != null) {
                                    // toObject does not put the document id into the model, so it
                                    // is set here by hand.
                                    profileModel.userId = (value.getId());
                                    e.onSuccess(UserProfile.fromFirebaseModel(profileModel));
                                } else {
                                    e.onError(new Throwable(USER_DOCUMENT_NOT_FOUND));
                                }
                            } else {
                                e.onError(new Throwable(USER_DOCUMENT_NOT_FOUND));
                            }
                        }
                    });
            // Emitting success or error disposes the Single, which runs this cancellable and
            // removes the Firestore listener, so later snapshots are not observed; disposing early
            // does the same.
            e.setCancellable(listener::remove);
        });
    }

    /**
     * Does a one-shot get and checks, in order, that the document exists with data, is not removed
     * and is not invited; only then is the model delivered.
     */
    private static void getFirebaseUserProfileById(String key, AsyncRequestListener<FirebaseUserProfileModel> listener) {
        FirebaseFirestore.getInstance().collection(USERS_PROFILE_COLLECTION)
                .document(key)
                .get()
                .addOnSuccessListener((value) -> {
                    if (value != null && value.exists() && value.getData() != null) {
                        // The field's presence alone counts, and it is checked before the status,
                        // so a removed account that is also invited reports removed.
                        if (value.contains(USER_DOCUMENT_REMOVED_FIELD)) {
                            listener.onRequestError(new Throwable(USER_DOCUMENT_REMOVED));
                            return;
                        }
                        String accountStatus = value.getString(USER_ACCOUNT_STATUS_FIELD);
                        if (accountStatus != null && accountStatus.equals(USER_ACCOUNT_STATUS_INVITED)) {
                            listener.onRequestError(new Throwable(USER_DOCUMENT_INVITED));
                            return;
                        }
                        // If toObject returns null, null is delivered as a completed result rather
                        // than an error.
                        FirebaseUserProfileModel profileModel = value.toObject(FirebaseUserProfileModel.class);
                        if (profileModel != null) {
                            profileModel.userId = (value.getId());
                        }
                        listener.onRequestCompleted(profileModel);
                    } else {
                        listener.onRequestError(new Throwable(USER_DOCUMENT_NOT_FOUND));
                    }
                })
                .addOnFailureListener(listener::onRequestError);
    }

    /**
     * A merge write sets the model's properties and leaves document fields that the model class
     * does not define untouched.
     */
    public static void updateUserProfile(FirebaseUserProfileModel model, AsyncRequestListener<Void> listener) {
        FirebaseUtils.getUserId(AsyncRequestListener.create((key) -> {
            FirebaseFirestore.getInstance()
                    .collection(USERS_PROFILE_COLLECTION)
                    .document(key)
                    .set(model, SetOptions.merge())
                    .addOnSuccessListener(listener::onRequestCompleted)
                    .addOnFailureListener(listener::onRequestError);
        }, (exception) -> {
            listener.onRequestError(exception);
        }));
    }

    /**
     * Reads the current profile, which must pass the removed and invited checks, sets only the
     * expiry, then writes the whole model back.
     */
    public static void updateUserSubscriptionExpired(DateTime dateTime, AsyncRequestListener<Void> listener) {
        getFirebaseUserProfile(AsyncRequestListener.create((updatedModel) -> {
            // The Joda DateTime is converted to a java.util.Date and then to a Firestore
            // Timestamp.
            updatedModel.subscriptionExpireTimestamp = new Timestamp(dateTime.toDate());
            updateUserProfile(updatedModel, listener);
        }, listener::onRequestError));
    }

    public static void updateUserBirthDate(String birthDate, AsyncRequestListener<Void> listener) {
        getFirebaseUserProfile(AsyncRequestListener.create((updatedModel) -> {
            // The nested personal info is edited and set back on the model before the merged
            // write.
            FirebaseUserProfileInfoModel personalInfoModel = updatedModel.getPersonalInfo();

            personalInfoModel.setBirthday(birthDate);

            updatedModel.setPersonalInfo(personalInfoModel);
            updateUserProfile(updatedModel, listener);
        }, listener::onRequestError));
    }

    /**
     * Same fetch, edit and merge cycle, changing only the accepted-terms flag.
     */
    public static void updateUserAcceptTerms(boolean isAccept, AsyncRequestListener<Void> listener) {
        getFirebaseUserProfile(AsyncRequestListener.create((updatedModel) -> {
            FirebaseUserProfileInfoModel personalInfoModel = updatedModel.getPersonalInfo();

            personalInfoModel.setAcceptedTerms(isAccept);

            updatedModel.setPersonalInfo(personalInfoModel);
            updateUserProfile(updatedModel, listener);
        }, listener::onRequestError));
    }

    /**
     * This overload also stores the phone number; the four-argument one leaves the stored number
     * as it is.
     */
    public static void updatePersonalInfo(String firstName, String lastName, UserProfile.Gender gender,
                                          String phoneNumber, AsyncRequestListener<Void> listener) {
        getFirebaseUserProfile(AsyncRequestListener.create((updatedModel) -> {
            FirebaseUserProfileInfoModel personalInfoModel = updatedModel.getPersonalInfo();

            personalInfoModel.setFirstName(firstName);
            personalInfoModel.setLastName(lastName);
            // Gender is saved as the enum constant's name string.
            personalInfoModel.setGender(gender.name());
            personalInfoModel.setPhoneNumber(phoneNumber);

            updatedModel.setPersonalInfo(personalInfoModel);
            updateUserProfile(updatedModel, listener);
        }, listener::onRequestError));
    }

    /**
     * Same as the overload above, without touching the phone number.
     */
    public static void updatePersonalInfo(String firstName, String lastName, UserProfile.Gender gender, AsyncRequestListener<Void> listener) {
        getFirebaseUserProfile(AsyncRequestListener.create((updatedModel) -> {
            FirebaseUserProfileInfoModel personalInfoModel = updatedModel.getPersonalInfo();

            personalInfoModel.setFirstName(firstName);
            personalInfoModel.setLastName(lastName);
            personalInfoModel.setGender(gender.name());

            updatedModel.setPersonalInfo(personalInfoModel);
            updateUserProfile(updatedModel, listener);
        }, listener::onRequestError));
    }

    /**
     * The storage file is deleted first, and the profile's photo URL is cleared only after that
     * succeeds; if deletion fails, the profile keeps its URL.
     */
    public static void deleteAvatar(AsyncRequestListener<Void> listener) {
        FirebaseUtils.getUserId(AsyncRequestListener.create((key) -> {
            FirebaseStorage.getInstance().getReference()
                    .child("avatars/" + key)
                    .delete()
                    .addOnSuccessListener(aVoid -> {
                        // Passing null clears the URL through the same fetch, edit and merge path.
                        FirebaseUserProfileUtils.updateAvatar(null, listener);
                    })
                    .addOnFailureListener((e) -> {
                        listener.onRequestError(e);
                    });
        }, (e) -> {
            listener.onRequestError(e);
        }));
    }

    /**
     * url may be null; deleteAvatar uses that to clear the photo.
     */
    public static void updateAvatar(String url, AsyncRequestListener<Void> listener) {
        getFirebaseUserProfile(AsyncRequestListener.create((updatedModel) -> {
            FirebaseUserProfileInfoModel personalInfoModel = updatedModel.getPersonalInfo();
            personalInfoModel.setPhotoUrl(url);

            updatedModel.setPersonalInfo(personalInfoModel);
            updateUserProfile(updatedModel, listener);
        }, listener::onRequestError));
    }

    /**
     * Marks this device's token, looked up by the value saved in Preferences, as inactive in the
     * profile's token map and saves the profile. When the map or the entry is missing, nothing is
     * written and the call completes with null.
     */
    public static void updateFirebaseUserNotificationToken(AsyncRequestListener<Void> listener) {
        getFirebaseUserProfile(AsyncRequestListener.create((updatedModel) -> {
            HashMap<String, FirebaseUserProfileTokenModel> tokenModelHashMap = updatedModel.notificationTokens;
            if (tokenModelHashMap != null && tokenModelHashMap.containsKey(Preferences.getFirebaseToken())) {
                FirebaseUserProfileTokenModel tokenModel = tokenModelHashMap.get(Preferences.getFirebaseToken());
                if (tokenModel != null) {
                    tokenModel.active = false;
                    // The same object is put back; the change is already visible in the map
                    // through the reference.
                    tokenModelHashMap.put(Preferences.getFirebaseToken(), tokenModel);
                    updateUserProfile(updatedModel, listener);
                } else {
                    listener.onRequestCompleted(null);
                }
            } else {
                listener.onRequestCompleted(null);
            }
        }, listener::onRequestError));
    }

    /**
     * Uses the id passed in rather than resolving the signed-in user, so whichever document id is
     * given is deleted.
     */
    public static void deleteUserProfileDocument(String userId, AsyncRequestListener<Void> listener) {
        FirebaseFirestore.getInstance().collection(USERS_PROFILE_COLLECTION).document(userId).delete()
                .addOnSuccessListener(listener::onRequestCompleted)
                .addOnFailureListener(listener::onRequestError);
    }

    public static void logoutFromFirebase() {
        // Ends the Firebase Auth session only; this method does not clear the user id cached in
        // Preferences.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Runs in sequence: the bitmap becomes bytes through toBytesAsync, the user id is resolved,
     * the bytes are uploaded to "avatars/<id>" as PNG, and the download URL is fetched and
     * returned as a string. The path matches deleteAvatar, so a new upload takes the old file's
     * place, and a failure at any step goes to the same error callback.
     */
    public static void uploadAvatar(Bitmap bitmap, AsyncRequestListener<String> listener) {
        toBytesAsync(bitmap, AsyncRequestListener.create((data) -> {
            FirebaseUtils.getUserId(AsyncRequestListener.create((key) -> {
                StorageReference reference = FirebaseStorage.getInstance().getReference().child("avatars/" + key);
                reference.putBytes(data, new StorageMetadata.Builder()
                                .setContentType("image/png")
                                .build())
                        .continueWithTask(task -> {
                                    // Rethrowing the upload's exception fails the continued task,
                                    // so the complete listener reports the upload error instead of
                                    // asking for a URL.
                                    if (!task.isSuccessful()) {
                                        throw task.getException();
                                    }
                                    return reference.getDownloadUrl();
                                }
                        )
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                Uri downloadUri = task.getResult();
                                // A null URI is reported as an error.
                                if (downloadUri != null) {
                                    listener.onRequestCompleted(downloadUri.toString());
                                } else {
                                    listener.onRequestError(new Throwable("Error retrieving image url"));
                                }
                            } else {
                                listener.onRequestError(task.getException());
                            }
                        });
            }, listener::onRequestError));
        }, listener::onRequestError));
    }

    /**
     * toByteArray runs inside fromCallable, so the work happens on subscription under
     * ConvertUtils.scheduleObservable, and a thrown exception reaches onRequestError.
     */
    private static void toBytesAsync(Bitmap bitmap, AsyncRequestListener<byte[]> listener) {
        ConvertUtils.scheduleObservable(Observable.fromCallable(() -> ImageUtils.toByteArray(bitmap)))
                .subscribe(listener::onRequestCompleted, listener::onRequestError);
    }
}
