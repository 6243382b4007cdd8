package com.lanmenia.app.screen.authorization.fragments;

/**
 * Shared base for the per-screen callbacks of the registration steps.
 */
public interface IDataFieldFragmentListener {

    /** Вызывается, когда поле появилось на экране
     */
    void onScreenOpened(String screenName);

}
