package com.lanmenia.app.base.interfaces;

/**
 * A fragment in R.id.container that implements this gets the system Back press from the base
 * activity instead of the activity handling it.
 */
public interface OnBackPressedListener {
    void onBackPressed();
}
