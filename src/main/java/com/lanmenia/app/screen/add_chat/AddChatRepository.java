/*
 * Removes from a phone contact list every contact whose number the cloud profile lookup reports as
 * invalid. The work runs off the main thread, and the result is delivered on it.
 */
package com.lanmenia.app.screen.add_chat;

import com.annimon.stream.Stream;
import com.lanmenia.app.base.repository.BaseApiRepository;
import com.lanmenia.app.model.PhoneContact;
import com.lanmenia.app.utils.ConvertUtils;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.cloud_functions.response.UserProfilesByNumbersResponse;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddChatRepository extends BaseApiRepository {

    @Override
    public void clear() {

    }

    /**
     * Load phone contacts without displaying blocked contacts.
     *
     * @param contacts current phone contacts
     * @param completionHandler returning available contacts.
     */
    public void loadPhoneContactsWOBlocked(List<PhoneContact> contacts,
                                  AsyncRequestListener<List<PhoneContact>> completionHandler) {
        // The same single-item source feeds both zip inputs, so the original list is paired with
        // the lookup result and zip emits at most once.
        Observable<List<PhoneContact>> observable = Observable.just(contacts);

        // The second branch maps contacts to phone numbers, calls getUserProfilesByPhoneNumbers
        // through an emitter that forwards its success or error, and takes the response's invalid
        // numbers; an error there ends the chain in logError. The combiner keeps contacts whose
        // phone matches none of those numbers: contacts 111 and 222 with invalid [222] leave only
        // 111.
        Observable.zip(
            observable, observable
                .flatMap(phoneContacts ->
                        ConvertUtils.observableFromList(ConvertUtils.mapList(phoneContacts,
                                PhoneContact::getPhone)))
                .flatMap(phones -> Observable.<UserProfilesByNumbersResponse>create(emitter ->
                        CloudFunctionsApiRepository.getInstance()
                                .getUserProfilesByPhoneNumbers(phones, AsyncRequestListener.create(emitter::onNext,
                                        emitter::onError))))
                .flatMap(response -> ConvertUtils
                                .observableFromList(response.getInvalidNumbers())),
            (phoneContacts, invalidNumbers) -> Stream.of(phoneContacts)
                .filter(contact -> Stream.of(invalidNumbers)
                    .filter(invalid -> contact.getPhone().equals(invalid)).count() == 0).toList()
        )
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            result -> {
                // A null result is reported as an error with a bare Throwable instead of
                // completing.
                if (result != null) {
                    completionHandler.onRequestCompleted(result);
                } else {
                    completionHandler.onRequestError(new Throwable());
                }
            },
            error -> logError(error, completionHandler));

    }
}
