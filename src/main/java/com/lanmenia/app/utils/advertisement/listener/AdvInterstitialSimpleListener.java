/*
 * A single callback for code that only needs to know when an interstitial closes.
 */
package com.lanmenia.app.utils.advertisement.listener;

public interface AdvInterstitialSimpleListener {
    void onInterstitialClose();
}
