/*
 * Callbacks for each stage of an interstitial ad: ready, show, fail, open, close and click.
 */
package com.lanmenia.app.utils.advertisement.listener;

public interface AdvInterstitialListener {
    void onInterstitialReady();
    void onInterstitialShow();
    void onInterstitialFail();
    void onInterstitialOpen();
    void onInterstitialClose();
    void onInterstitialClick();
}
