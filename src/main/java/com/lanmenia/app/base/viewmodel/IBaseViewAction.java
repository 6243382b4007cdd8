package com.lanmenia.app.base.viewmodel;

import androidx.annotation.StringRes;

import com.lanmenia.app.base.interfaces.OnPermissionRequestListener;

/**
 * Actions every screen handles. The base activity and fragment implement them, so view models can
 * post them to any view.
 */
public interface IBaseViewAction {
    /**
     * Calls onPermissionGranted at once when every permission is already held; otherwise asks the
     * user and reports the answer.
     */
    void checkPermission(String[] permissions, OnPermissionRequestListener listener);

    void showMessage(@StringRes int messageRes);

    /**
     * Shows the error's message, or the no-internet banner when offline.
     */
    void showAPIError(Throwable throwable);

    void finishScreen();
}
