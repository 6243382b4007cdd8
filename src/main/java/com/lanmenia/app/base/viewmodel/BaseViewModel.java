package com.lanmenia.app.base.viewmodel;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanmenia.app.R;
import com.lanmenia.app.application.App;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.screen.authorization.activity.AuthorizationdActivity;
import com.lanmenia.app.utils.DebounceClickListener;
import com.lanmenia.app.utils.firebase.FirebaseUserProfileUtils;
import com.lanmenia.app.utils.functional_interface.Consumer;
import com.lanmenia.app.utils.network.ApiUtils;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * View actions are queued and run, in the order posted, on the main thread while a view is
 * attached and started. Actions posted earlier, even from the constructor, wait for it.
 */
public abstract class BaseViewModel<VA extends IBaseViewAction> extends ViewModel {

    protected String TAG = getClass().getSimpleName();
    protected DebounceClickListener debounceClickListener = DebounceClickListener.empty;

    private final Queue<Consumer<VA>> actions = new ConcurrentLinkedQueue<>();
    private final MutableLiveData<Void> actionPosted = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    protected void postAction(Consumer<VA> action) {
        actions.add(action);
        setValue(actionPosted, null);
    }

    /**
     * Runs the queued actions on handler whenever owner is started.
     */
    public void observeViewActions(LifecycleOwner owner, VA handler) {
        actionPosted.observe(owner, ignored -> {
            Consumer<VA> action;
            while ((action = actions.poll()) != null) {
                action.accept(handler);
            }
        });
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return loading;
    }

    protected void showLoading() {
        setValue(loading, true);
    }

    protected void hideLoading() {
        setValue(loading, false);
    }

    protected void handleServerError(Throwable throwable) {
        hideLoading();
        Log.e(TAG, "Request failed", throwable);
        postAction(action -> action.showAPIError(throwable));
    }

    protected void checkForReAuthorization(Throwable throwable) {
        Log.e(TAG, "Request failed", throwable);
        if (ApiUtils.needReauthorize(throwable)) {
            reAuthorize();
        }
    }

    /**
     * The session is no longer accepted: sign out and start again at the authorization screen.
     */
    protected void reAuthorize() {
        Preferences.logOut();
        FirebaseUserProfileUtils.logoutFromFirebase();
        AuthorizationdActivity.launchCleared(getContext(), false);
    }

    protected void showUnknownError() {
        hideLoading();
        postAction(action -> action.showMessage(R.string.something_was_wrong_error));
    }

    protected void logError(Throwable throwable) {
        Log.e(TAG, "Error", throwable);
    }

    protected Context getContext() {
        return App.getContext();
    }

    /**
     * Success hides the loading and passes the result on; failure goes to handleServerError.
     */
    protected <T> AsyncRequestListener<T> getDefaultVoidListener(Consumer<T> onSuccess) {
        return AsyncRequestListener.create(data -> {
            hideLoading();
            onSuccess.accept(data);
        }, this::handleServerError);
    }

    public void setDebounceClickListener(DebounceClickListener debounceClickListener) {
        this.debounceClickListener = debounceClickListener;
    }

    public void finishScreen() {
        postAction(IBaseViewAction::finishScreen);
    }

    public void onBackClicked() {
        finishScreen();
    }

    public void onBackBtnClicked() {
        onBackClicked();
    }

    /**
     * Called from the view's onStart and onStop.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * LiveData may only be set on the main thread; from other threads the value is posted.
     */
    private static <T> void setValue(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
