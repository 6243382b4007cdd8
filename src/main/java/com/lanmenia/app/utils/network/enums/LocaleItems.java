/*
 * Maps a language code to one of the supported locales and falls back to EN. The no-argument
 * variants pass in the device language from DeviceUtils.
 */
package com.lanmenia.app.utils.network.enums;

import com.lanmenia.app.application.App;
import com.lanmenia.app.utils.DeviceUtils;

import java.util.Objects;

public enum LocaleItems {
    EN,
    RU,
    ES,
    ZH,
    PT,
    PL,
    DE;

    /**
     * The match is exact and case-sensitive, so "RU" gives "RU", while "ru", null or "FR" give
     * "EN".
     */
    public static String getLanguage(String language) {
        for (LocaleItems locale : LocaleItems.values()) {
            if (Objects.equals(locale.name(), language)) {
                return locale.name();
            }
        }
        return EN.name();
    }

    public static String getCurrentLanguage() {
        return getLanguage(DeviceUtils.getLocaleLang(App.getContext()));
    }

    public static LocaleItems getLocale() {
        return getLocale(DeviceUtils.getLocaleLang(App.getContext()));
    }
    public static LocaleItems getLocale(String language) {
        for (LocaleItems locale : LocaleItems.values()) {
            if (Objects.equals(locale.name(), language)) {
                return locale;
            }
        }
        return EN;
    }
}
