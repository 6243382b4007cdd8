/*
 * Shared limits and settings for registration age, names, phone input, image size, paging, legal
 * screens, messages and tags.
 */
package com.lanmenia.app.utils;

public class Constants {

    public static final int MIN_YEARS_FOR_REGISTRATION = 18;

    public static final int MAX_NAME_LENGTH = 40;
    public static final int MIN_NAME_LENGTH = 2;

    public static final int MIN_PHONE_NUMBER_LENGTH = 7;

    public static final int PHONE_CODE_LENGTH = 6;

    /**
     * Counted in decimal bytes: 5,000,000 is a little under 5 MiB.
     */
    public static final long MAX_IMAGE_SIZE = 5000000; // 5 MB

    public static final int DEFAULT_PAGE_SIZE = 10;
    public static final int DEFAULT_PREFETCH_DISTANCE = 10;

    /**
     * Two distinct codes that select the terms text or the privacy text.
     */
    public static final int SHOW_TERMS_SCREEN = 1;
    public static final int SHOW_PRIVACY_SCREEN = 2;

    public static final float MARGIN_SCREEN_DIVIDER = 3f;

    public static final int MAX_MESSAGE_LENGTH = 1000;

    public static final int MAX_TAGS = 5;
}
