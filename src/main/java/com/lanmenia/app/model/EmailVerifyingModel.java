/*
 * Carries the state of an email verification step between Android components as a Parcelable. Each
 * public constructor fills either a verification id or an auth credential, together with the email
 * value, and leaves the other field null. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: credential, then emailNumber, then verificationId.
 */
package com.lanmenia.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.EmailAuthCredential;

public class EmailVerifyingModel implements Parcelable {
    private EmailAuthCredential credential = null;
    private String emailNumber = null;
    private String verificationId = null;

    public static final Creator<EmailVerifyingModel> CREATOR = new Creator<EmailVerifyingModel>() {
        @Override
        public EmailVerifyingModel createFromParcel(Parcel parcel) {
            return new EmailVerifyingModel(parcel);
        }

        @Override
        public EmailVerifyingModel[] newArray(int i) {
            return new EmailVerifyingModel[i];
        }
    };

    protected EmailVerifyingModel(Parcel parcel) {
        // Read order mirrors writeToParcel exactly; changing the order on one side only would put
        // the wrong data into each field.
        this.credential = parcel.readParcelable(EmailAuthCredential.class.getClassLoader());
        this.emailNumber = parcel.readString();
        this.verificationId = parcel.readString();
    }

    /**
     * Leaves credential null, so a parcel round trip brings it back as null.
     */
    public EmailVerifyingModel(String verificationId, String emailNumber) {
        this.verificationId = verificationId;
        this.emailNumber = emailNumber;
    }

    public EmailVerifyingModel(EmailAuthCredential credential, String emailNumber) {
        this.credential = credential;
        this.emailNumber = emailNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable accepts null, so a model built with only a verification id still writes,
        // and the reader gets null back for the credential.
        parcel.writeParcelable(credential, i);
        parcel.writeString(emailNumber);
        parcel.writeString(verificationId);
    }

    public String getEmailNumber() {
        return emailNumber;
    }

    public void setEmailNumber(String emailNumber) {
        this.emailNumber = emailNumber;
    }

    public EmailAuthCredential getCredential() {
        return credential;
    }

    public void setCredential(EmailAuthCredential credential) {
        this.credential = credential;
    }

    public String getVerificationId() {
        return verificationId;
    }

    public void setVerificationId(String verificationId) {
        this.verificationId = verificationId;
    }


}
