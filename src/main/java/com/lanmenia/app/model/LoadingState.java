/*
 * Marks the phase of a load: refreshing, loading, completed or failed.
 */
package com.lanmenia.app.model;

public enum LoadingState {
    REFRESHING,
    LOADING,
    COMPLETED,
    FAILED
}
