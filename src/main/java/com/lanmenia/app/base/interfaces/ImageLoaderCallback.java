package com.lanmenia.app.base.interfaces;

import java.io.File;

public interface ImageLoaderCallback {
    void onImageLoaded(File imageFile);

    void onImageDeleted();

    /**
     * The exception may be null when the picker returned no file.
     */
    void onLoadingError(Exception e);
}
