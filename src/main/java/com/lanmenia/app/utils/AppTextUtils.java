/*
 * Maps a gender value to its localized label from the app's string resources. Null input returns
 * null.
 */
package com.lanmenia.app.utils;

import com.lanmenia.app.R;
import com.lanmenia.app.application.App;
import com.lanmenia.app.model.UserProfile;

public class AppTextUtils {

    public static String getGenderText(UserProfile.Gender genderType) {
        if (genderType == null) {
            return null;
        }
        switch (genderType) {
            case MALE:
                return App.getContext().getString(R.string.gender_male);
            case FEMALE:
                return App.getContext().getString(R.string.gender_female);
            case OTHER:
                return App.getContext().getString(R.string.gender_other);
            case PREFER_NOT_SAY:
                return App.getContext().getString(R.string.gender_prefer_not_say);
            default:
                // Any Gender constant other than the four listed ends here and throws
                // IllegalArgumentException.
                throw new IllegalArgumentException();
        }
    }
}
