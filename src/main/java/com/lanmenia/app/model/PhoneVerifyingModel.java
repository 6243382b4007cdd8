/*
 * Carries the state of a phone verification step as a Parcelable so it can move between Android
 * components. One public constructor takes a verification id with a force-resending token, and the
 * other takes a ready credential. Both keep the phone number, and the fields they are not given
 * stay null. writeToParcel and the Parcel constructor must list the four fields in the same order.
 */
package com.lanmenia.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public class PhoneVerifyingModel implements Parcelable {
    private PhoneAuthCredential credential = null;
    private String phoneNumber = null;
    private String verificationId = null;
    /**
     * Only the verification-id constructor or setToken sets this; the credential constructor
     * leaves it null.
     */
    private PhoneAuthProvider.ForceResendingToken token = null;

    public static final Creator<PhoneVerifyingModel> CREATOR = new Creator<PhoneVerifyingModel>() {
        @Override
        public PhoneVerifyingModel createFromParcel(Parcel parcel) {
            return new PhoneVerifyingModel(parcel);
        }

        @Override
        public PhoneVerifyingModel[] newArray(int i) {
            return new PhoneVerifyingModel[i];
        }
    };

    protected PhoneVerifyingModel(Parcel parcel) {
        // Fields are read in the order writeToParcel writes them: credential, phoneNumber,
        // verificationId, token. Change both sides together or values land in the wrong fields.
        this.credential = parcel.readParcelable(PhoneAuthCredential.class.getClassLoader());
        this.phoneNumber = parcel.readString();
        this.verificationId = parcel.readString();
        this.token = parcel.readParcelable(PhoneAuthProvider.ForceResendingToken.class.getClassLoader());
    }

    public PhoneVerifyingModel(String verificationId, PhoneAuthProvider.ForceResendingToken token, String phoneNumber) {
        this.verificationId = verificationId;
        this.token = token;
        this.phoneNumber = phoneNumber;
    }

    public PhoneVerifyingModel(PhoneAuthCredential credential, String phoneNumber) {
        this.credential = credential;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null credential or token is written as a null marker, so a partly filled model
        // round-trips with those fields still null.
        parcel.writeParcelable(credential, i);
        parcel.writeString(phoneNumber);
        parcel.writeString(verificationId);
        parcel.writeParcelable(token, i);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public PhoneAuthCredential getCredential() {
        return credential;
    }

    public void setCredential(PhoneAuthCredential credential) {
        this.credential = credential;
    }

    public String getVerificationId() {
        return verificationId;
    }

    public void setVerificationId(String verificationId) {
        this.verificationId = verificationId;
    }

    public PhoneAuthProvider.ForceResendingToken getToken() {
        return token;
    }

    public void setToken(PhoneAuthProvider.ForceResendingToken token) {
        this.token = token;
    }
}
