/*
 * Loads avatar and contact images into ImageViews with Picasso, and falls back to a given drawable
 * when no image source is set. Remote URLs and content URIs go through the same resize step: the
 * image is scaled to fit within 250 by 250 pixels, and the default drawable shows while it loads.
 * It also maps gender values to labels, the same way AppTextUtils does.
 */
package com.lanmenia.app.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.lanmenia.app.R;
import com.lanmenia.app.application.App;
import com.lanmenia.app.model.UserProfile;
import com.squareup.picasso.Picasso;

public class DataInputUtils {

    /**
     * Target box for loaded images. centerInside keeps the aspect ratio, so a 1000 by 500 photo
     * becomes 250 by 125.
     */
    private static final int RESIZED_WIDTH = 250;
    private static final int RESIZED_HEIGHT = 250;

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
                throw new IllegalArgumentException();
        }
    }

    public static void loadAvatar(UserProfile userProfile, ImageView imageView, int defaultDrawable) {
        // A null profile is treated like a missing photo, which gives the default drawable.
        String avatar = userProfile == null ? null : userProfile.getPhoto();
        loadAvatar(avatar, imageView, defaultDrawable);
    }

    public static void loadAvatar(String avatarUrl, ImageView imageView, int defaultDrawable) {
        // Blank or whitespace-only URLs also fall back to the default drawable instead of being
        // requested.
        if (avatarUrl == null || avatarUrl.trim().isEmpty()) {
            loadDrawable(imageView, defaultDrawable);
        } else {
            loadFullSizeImage(imageView, defaultDrawable, avatarUrl);
        }
    }

    public static void loadContactPhoto(Uri photoUri, ImageView imageView) {
        // Uses the app's avatar placeholder as the fallback.
        loadContactPhoto(photoUri, imageView, R.drawable.ic_avatar_placeholder);

    }

    public static void loadContactPhoto(Uri photoUri, ImageView imageView, int defaultDrawable) {
        // Uri.EMPTY counts as no photo, the same as null.
        if (photoUri == null || Uri.EMPTY.equals(photoUri)) {
            loadDrawable(imageView, defaultDrawable);
        } else {
            loadFullSizeImage(imageView, defaultDrawable, photoUri);
        }
    }

    public static void loadDrawable(ImageView imageView, int defaultDrawable) {
        // The drawable also loads through Picasso, so it replaces any request still pending for
        // the same view.
        Picasso.get().load(defaultDrawable).into(imageView);
    }

    private static void loadFullSizeImage(ImageView imageView, int defaultDrawable, String avatarUrl) {
        Picasso.get().load(avatarUrl)
                .resize(RESIZED_WIDTH, RESIZED_HEIGHT).centerInside()
                .placeholder(defaultDrawable)
                .into(imageView);
    }

    private static void loadFullSizeImage(ImageView imageView, int defaultDrawable, Uri avatarUri) {
        Picasso.get().load(avatarUri)
                .resize(RESIZED_WIDTH, RESIZED_HEIGHT).centerInside()
                .placeholder(defaultDrawable)
                .into(imageView);
    }
}
