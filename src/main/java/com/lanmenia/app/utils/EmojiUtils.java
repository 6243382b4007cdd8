/*
 * Finds a bundled drawable for an emoji code by turning the code into a resource name. Dashes
 * become underscores, letters go to lower case, and emj_ is added in front, so AB-CD becomes
 * emj_ab_cd.
 */
package com.lanmenia.app.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.lanmenia.app.application.App;

public class EmojiUtils {

    private static final String RESOURCE_TYPE = "drawable";
    private static final String EMJ_FILE_PREFIX = "emj_";

    public static Drawable showImgEmoji(String unified) {
        Drawable emoji;
        try {
            String formatedUnified = unified.replaceAll("-", "_");
            String emojiName = EMJ_FILE_PREFIX.concat(formatedUnified.toLowerCase());
            Resources resources = App.getContext().getResources();
            emoji = resources.getDrawable(resources.getIdentifier(emojiName,
                    RESOURCE_TYPE, App.getContext().getPackageName()));
        } catch (Exception e) {
            return null;
        }
        return emoji;
    }
}
