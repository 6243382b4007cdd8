/*
 * Receives the single granted or denied outcome of a permission check.
 */
package com.lanmenia.app.base.interfaces;

public interface OnPermissionRequestListener {
    void onPermissionGranted();

    void onPermissionDenied();
}
