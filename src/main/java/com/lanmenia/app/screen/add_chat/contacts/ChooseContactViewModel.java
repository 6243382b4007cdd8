/*
 * Loads the device's phone contacts once READ_CONTACTS is granted, rewrites each mobile number in
 * E.164 form, has the repository drop blocked users, and publishes the list in phoneContacts.
 * Separately, it resolves a chosen phone to a user profile and a next negative time with two
 * chained cloud calls, then posts the outcome to the view as onUserInfoLoaded. Permission
 * requests, messages and results all reach the view through postAction.
 */
package com.lanmenia.app.screen.add_chat.contacts;

import android.Manifest;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.R;
import com.lanmenia.app.application.App;
import com.lanmenia.app.base.interfaces.OnPermissionRequestListener;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.PhoneContact;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.screen.add_chat.AddChatRepository;
import com.lanmenia.app.utils.PhoneUtils;
import com.lanmenia.app.utils.functional_interface.Consumer;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ChooseContactViewModel extends BaseViewModel<ChooseContactViewModel.ChooseContactViewAction> {

    /**
     * Observed by the fragment; it is set with postValue, which lets the repository callbacks
     * write it from any thread.
     */
    private MutableLiveData<List<PhoneContact>> phoneContacts = new MutableLiveData<>();
    private AddChatRepository addChatRepository = new AddChatRepository();

    ChooseContactViewModel() {
    }

    public void checkPermissionAndLoadContacts() {
        // The permission request runs in the view. Only a grant starts the load, and a denial
        // leaves phoneContacts without a value.
        postAction((view -> {
            view.checkPermission(new String[]{Manifest.permission.READ_CONTACTS},
                    new OnPermissionRequestListener() {
                        @Override
                        public void onPermissionGranted() {
                            loadPhoneContactsList();
                        }

                        @Override
                        public void onPermissionDenied() {
                            // do nothing.
                        }
                    });
        }));
    }

    private void loadPhoneContactsList() {
        // Shared error path for a thrown exception and for a null contact list: it hides loading
        // and shows a generic error message.
        Consumer<Throwable> errConsumer = throwable -> {
            hideLoading();
            postAction((view) -> view.showMessage(R.string.something_was_wrong_error));
        };
        // Contacts are read on an io thread and handed to loadBlockedUsers on the main thread.
        Observable.fromCallable(() -> PhoneUtils.loadPhoneContacts(App.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contacts -> {
                    if (contacts != null) {
                        loadBlockedUsers(contacts);
                    } else {
                        errConsumer.accept(new Throwable());
                    }
                }, errConsumer::accept);
    }

    private void loadBlockedUsers(List<PhoneContact> contacts) {
        List<PhoneContact> updatedList = new ArrayList<>();
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        String userCountryIso = PhoneUtils.getCurrentCountryIso(getContext());
        // Each phone is parsed with the device's country as the default region, so a number
        // written without a country code gets that country's code in E.164. For example, with
        // region US, "(650) 253-0000" becomes "+16502530000".
        for (PhoneContact contact : contacts) {
            Phonenumber.PhoneNumber phoneNumberProto = null;
            try {
                phoneNumberProto = phoneNumberUtil.parse(contact.getPhone(), userCountryIso);
                // Only an exact FIXED_LINE type is rejected, so mobile, FIXED_LINE_OR_MOBILE and
                // UNKNOWN numbers all pass.
                if (phoneNumberProto != null && !phoneNumberUtil.getNumberType(phoneNumberProto)
                        .equals(PhoneNumberUtil.PhoneNumberType.FIXED_LINE)) {
                    // Fixed-line numbers are excluded; the rest is stored in E.164 form.
                    contact.setPhone(phoneNumberUtil.format(phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.E164));
                    updatedList.add(contact);
                } else {
                    System.out.println("Null or Fixed Line: " + contact.getName() + " " + contact.getPhone());
                }
            } catch (NumberParseException ignored) {
                // An unparseable number is logged and dropped, and the loop goes on to the next
                // contact.
                System.out.println("Failed to parse: " + contact.getName() + " " + contact.getPhone());
            }
        }
        // On success the repository's filtered list is published. On failure the normalized but
        // unfiltered list is published instead, so the screen still gets contacts.
        addChatRepository.loadPhoneContactsWOBlocked(updatedList,
                AsyncRequestListener.create(phoneContacts::postValue, e -> phoneContacts.postValue(updatedList)));
    }

    public void loadUserInfo(final String contactName, final String contactPhone) {
        // The loading shown here is hidden on every path, either by the error runnable or by the
        // status response handler.
        showLoading();

        // Fallback for a failed request, a user who must be invited, or a missing profile. The
        // view still gets onUserInfoLoaded with the given name and phone, but with null time and
        // profile.
        final Runnable error = () -> {
            hideLoading();
            postAction((view) -> view.onUserInfoLoaded(contactName, contactPhone, null, null));
        };

        CloudFunctionsApiRepository.getInstance().getUserByPhone(contactPhone,
                AsyncRequestListener.create(response -> {
                    // noUser is true only when shallInvite is non-null and true, and noUserProfile
                    // covers a null response or a null profile. For example, shallInvite false
                    // with a profile present goes on to the status request.
                    boolean noUser = (response != null)
                            && (response.getShallInvite() != null)
                            && response.getShallInvite();

                    boolean noUserProfile = response == null || response.getUserProfile() == null;

                    if ((response != null) && !noUser && !noUserProfile) {
                        CloudFunctionsApiRepository.getInstance().getNegativeStatus(response.getUserProfile().getUserId(),
                                AsyncRequestListener.create(response1 -> {
                                    hideLoading();
                                    UserProfile userProfile = UserProfile.fromUserProfileModel(response.getUserProfile());
                                    DateTime nextNegativeTime = null;
                                    // nextNegativeTime stays null when the status response or its
                                    // nextNegative is missing; otherwise the Firebase timestamp is
                                    // converted to a DateTime.
                                    if ((response1 != null) && (response1.getNextNegative() != null)) {
                                        nextNegativeTime = new DateTime(response1.getNextNegative().toFirebaseTimestamp().toDate());
                                    }
                                    // Copied into an effectively final local so the lambda can
                                    // capture it.
                                    DateTime finalNextNegativeTime = nextNegativeTime;
                                    postAction((view) -> view.onUserInfoLoaded(contactName, contactPhone, finalNextNegativeTime, userProfile));
                                }, failedException -> error.run()));
                    } else {
                        error.run();
                    }
                }, failedException -> error.run()));
    }

    public MutableLiveData<List<PhoneContact>> getPhoneContacts() {
        return phoneContacts;
    }


    /**
     * The view callbacks this view model posts to. onUserInfoLoaded receives the found profile and
     * time, or null for both when the lookup fails.
     */
    public interface ChooseContactViewAction extends IBaseViewAction {
        void onUserInfoLoaded(String contactName, String contactPhone,
                              DateTime nextNegativeTime, UserProfile userProfile);
    }
}
