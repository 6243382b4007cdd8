/*
 * Holds a user profile as stored in Firestore, with public fields mapped to snake_case document
 * keys through @PropertyName and a no-argument constructor for deserialization. The accessors
 * carry @Exclude so Firestore's class mapper does not treat them as properties, and values travel
 * through the annotated public fields instead. convertToFirebaseModel builds an instance from a
 * UserProfileModel, copying personal info into a new FirebaseUserProfileInfoModel and converting
 * dates to Firebase timestamps. Fields marked @Exclude on their declaration live only in memory
 * and are neither stored nor read back.
 */
package com.lanmenia.app.model.firebase_profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenia.app.utils.network.cloud_functions.model.UserProfileModel;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;

public class FirebaseUserProfileModel {

    /**
     * Not part of the stored document: convertToFirebaseModel fills it from the source model, and
     * deserialization leaves it unset.
     */
    @Exclude
    public String userId;

    @PropertyName("account_status")
    public String accountStatus;

    @PropertyName("subscription_expire_timestamp")
    public Timestamp subscriptionExpireTimestamp;

    @Exclude
    public boolean currentUserBlockedTarget;

    @PropertyName("personal_info")
    public FirebaseUserProfileInfoModel personalInfo;

    @PropertyName("reg_date")
    public Timestamp regDate;

    @PropertyName("last_activity_date")
    public Timestamp lastActivityDate;

    @PropertyName("notification_tokens")
    public HashMap<String, FirebaseUserProfileTokenModel> notificationTokens;

    @Exclude
    public Timestamp getSubscriptionExpireTimestamp() {
        return subscriptionExpireTimestamp;
    }

    @Exclude
    public void setNotificationTokens(HashMap<String, FirebaseUserProfileTokenModel> notificationTokens) {
        this.notificationTokens = notificationTokens;
    }

    @Exclude
    public void setRegDate(@Nullable Timestamp regDate) {
        this.regDate = regDate;
    }

    @Exclude
    public void setLastActivityDate(@Nullable Timestamp lastActivityDate) {
        this.lastActivityDate = lastActivityDate;
    }

    @Exclude
    public void setPersonalInfo(@Nullable FirebaseUserProfileInfoModel personalInfo) {
        this.personalInfo = personalInfo;
    }

    /**
     * Never returns null. When no personal info is present, a fresh empty model is returned on
     * each call without being stored, so changes made to it are lost unless it is passed to
     * setPersonalInfo.
     */
    @Exclude
    public FirebaseUserProfileInfoModel getPersonalInfo() {
        if (personalInfo == null){
            return new FirebaseUserProfileInfoModel();
        }
        return personalInfo;
    }

    public FirebaseUserProfileModel() {
        // needed for deserialization
    }

    /**
     * Every personal-info field is read through model.getPersonalInfo(), so that call must return
     * an object here. subscriptionExpireTimestamp and notificationTokens are not copied and stay
     * null on the result.
     */
    @Exclude
    @NonNull
    public static FirebaseUserProfileModel convertToFirebaseModel(@NonNull UserProfileModel model) {
        FirebaseUserProfileInfoModel firebaseUserProfileInfoModel = new FirebaseUserProfileInfoModel();
        firebaseUserProfileInfoModel.firstName = model.getPersonalInfo().getFirstName();
        firebaseUserProfileInfoModel.lastName = model.getPersonalInfo().getLastName();
        firebaseUserProfileInfoModel.acceptedTerms = model.getPersonalInfo().getAcceptedTerms();
        firebaseUserProfileInfoModel.birthday = model.getPersonalInfo().getBirthday();
        firebaseUserProfileInfoModel.gender = model.getPersonalInfo().getGender();
        firebaseUserProfileInfoModel.photoUrl = model.getPersonalInfo().getPhotoUrl();
        firebaseUserProfileInfoModel.lang = model.getPersonalInfo().getLang();
        firebaseUserProfileInfoModel.region = model.getPersonalInfo().getRegion();
        firebaseUserProfileInfoModel.phoneNumber = model.getPersonalInfo().getPhoneNumber();

        FirebaseUserProfileModel firebaseUserProfileModel = new FirebaseUserProfileModel();
        firebaseUserProfileModel.userId = model.getUserId();
        firebaseUserProfileModel.accountStatus = model.getAccountStatus();
        firebaseUserProfileModel.currentUserBlockedTarget = model.getCurrentUserBlockedTarget();
        firebaseUserProfileModel.personalInfo = firebaseUserProfileInfoModel;
        // A missing date on the source leaves the matching Firebase field null rather than
        // converting it.
        if (model.getRegDate() != null) {
            firebaseUserProfileModel.regDate = model.getRegDate().toFirebaseTimestamp();
        }
        if (model.getLastActivityDate() != null) {
            firebaseUserProfileModel.lastActivityDate = model.getLastActivityDate().toFirebaseTimestamp();
        }
        return firebaseUserProfileModel;
    }
}
