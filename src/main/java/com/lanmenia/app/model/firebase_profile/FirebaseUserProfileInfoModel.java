/*
 * Maps a profile's personal fields to Firestore keys through @PropertyName on public fields, with
 * a no-argument constructor for reading documents back. The Java field names differ from the
 * stored snake_case keys, so the annotation alone decides each key. The accessors are plain reads
 * and writes of those fields and add no keys of their own.
 */
package com.lanmenia.app.model.firebase_profile;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;

/**
 * The personal_info map of a users document. Accessors are excluded so Firestore maps only the
 * annotated public fields.
 */
public class FirebaseUserProfileInfoModel {

    /**
     * Renaming a Java field keeps the stored key "first_name"; changing the annotation value
     * changes which key is read and written.
     */
    @PropertyName("first_name")
    public String firstName;

    @PropertyName("last_name")
    public String lastName;

    @PropertyName("gender")
    public String gender;

    @PropertyName("phone_number")
    public String phoneNumber;

    @PropertyName("email")
    public String email;

    @PropertyName("photo_url")
    public String photoUrl;

    /**
     * "yyyy-MM-dd".
     */
    @PropertyName("birthday")
    public String birthday;

    @PropertyName("region")
    public String region;

    @PropertyName("lang")
    public String lang;

    /**
     * Boolean: an absent value stays null and reads as not accepted.
     */
    @PropertyName("accepted_terms")
    public Boolean acceptedTerms;

    /**
     * Firestore builds the object with this public no-argument constructor, then fills the
     * annotated fields.
     */
    public FirebaseUserProfileInfoModel() {
        // needed for deserialization
    }

    @Exclude
    public String getFirstName() {
        return firstName;
    }

    @Exclude
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Exclude
    public String getLastName() {
        return lastName;
    }

    @Exclude
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Exclude
    public String getGender() {
        return gender;
    }

    @Exclude
    public void setGender(String gender) {
        this.gender = gender;
    }

    @Exclude
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Exclude
    public String getEmail() {
        return email;
    }

    @Exclude
    public String getPhotoUrl() {
        return photoUrl;
    }

    @Exclude
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Exclude
    public String getBirthday() {
        return birthday;
    }

    @Exclude
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Exclude
    public void setRegion(String region) {
        this.region = region;
    }

    @Exclude
    public void setLang(String lang) {
        this.lang = lang;
    }

    @Exclude
    public boolean isAcceptedTerms() {
        // Boolean.TRUE.equals gives false for both null and FALSE without unboxing, so a missing
        // key cannot throw here.
        return Boolean.TRUE.equals(acceptedTerms);
    }

    @Exclude
    public void setAcceptedTerms(boolean acceptedTerms) {
        // Autoboxing stores a non-null Boolean, so after this call the field holds true or false,
        // never null.
        this.acceptedTerms = acceptedTerms;
    }
}
