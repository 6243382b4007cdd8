/*
 * Builds Firebase phone-auth callbacks that all report to one VerificationListener. Instant
 * verification and a sent SMS code both reach onSuccess, with a PhoneVerifyingModel built either
 * from the credential or from the verification id and resend token, each tagged with the phone
 * number. Every failure reaches onError unchanged.
 */
package com.lanmenia.app.utils.firebase;

import com.lanmenia.app.model.PhoneVerifyingModel;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public class FirebasePhoneVerificationUtils {
    /**
     * The returned callbacks capture phoneNumber and the listener, so the same number is attached
     * to every result.
     */
    public static PhoneAuthProvider.OnVerificationStateChangedCallbacks getVerificationCallbacks(String phoneNumber, VerificationListener verificationListener) {
        return new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                verificationListener.onSuccess(new PhoneVerifyingModel(phoneAuthCredential, phoneNumber));
            }

            @Override
            public void onVerificationFailed(FirebaseException exception) {
                // The two exception types are distinguished, but neither branch acts; every
                // exception reaches onError the same way.
                if (exception instanceof FirebaseAuthInvalidCredentialsException) {
                    // Invalid request
                } else if (exception instanceof FirebaseTooManyRequestsException) {
                    // SMS quota exceeded
                }
                verificationListener.onError(exception);
            }

            @Override
            public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                // s is the verification id that, together with the SMS code, later forms a
                // credential; the token allows the code to be sent again.
                verificationListener.onSuccess(new PhoneVerifyingModel(s, forceResendingToken, phoneNumber));
            }
        };
    }


    public interface VerificationListener {
        void onSuccess(PhoneVerifyingModel verifyingModel);
        void onError(FirebaseException exception);
    }
}
