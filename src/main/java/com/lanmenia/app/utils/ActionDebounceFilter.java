/*
 * Lets an action through only when at least millis have passed since the last allowed one;
 * rejected calls leave the clock alone.
 */
package com.lanmenia.app.utils;

public class ActionDebounceFilter {

    private long lastClickedTime = 0;

    public boolean filterAction(long millis) {
        long now = System.currentTimeMillis();
        // With millis 500, calls at 1000, 1300 and 1600 ms pass, fail and pass.
        if (now - lastClickedTime < millis) {
            return false;
        }
        lastClickedTime = now;
        return true;
    }
}
