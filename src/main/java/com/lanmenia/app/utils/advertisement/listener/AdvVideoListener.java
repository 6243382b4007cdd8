/*
 * Callbacks for a video ad: availability, start, end, failure, open, close, click and reward.
 */
package com.lanmenia.app.utils.advertisement.listener;

public interface AdvVideoListener {
    void onVideoAvailable(boolean isAvailable);
    void onVideoStart();
    void onVideoEnd();
    void onVideoFail();
    void onVideoOpen();
    void onVideoClose();
    void onVideoClick();
    void onVideoReward();
}
