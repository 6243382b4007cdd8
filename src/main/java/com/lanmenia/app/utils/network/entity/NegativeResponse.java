/*
 * Holds the next negative value as a raw string and converts it into a Joda DateTime when asked.
 */
package com.lanmenia.app.utils.network.entity;

import org.joda.time.DateTime;

public class NegativeResponse {

    private String nextNegative;

    public String getNextNegative() {
        return nextNegative;
    }

    public void setNextNegative(String nextNegative) {
        this.nextNegative = nextNegative;
    }

    /**
     * Returns null when unset; otherwise Joda parses the string, so a malformed value throws
     * rather than returning null.
     */
    public DateTime getNextNegativeDate() {
        if (nextNegative != null) {
            return new DateTime(nextNegative);
        }
        return null;
    }
}
