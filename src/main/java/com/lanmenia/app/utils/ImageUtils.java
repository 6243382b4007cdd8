/*
 * Opens the gallery or camera through EasyImage, and turns a picked image uri into a reduced,
 * upright bitmap. The image is decoded twice: the first pass reads only its size to choose a
 * power-of-two sample size, the second decodes the pixels. Any failure is reported through
 * OnHandleImageCallback rather than thrown. toByteArray turns the result into PNG bytes.
 */
package com.lanmenia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pl.aprilapps.easyphotopicker.EasyImage;

public class ImageUtils {

    /**
     * The sampling loop keeps halving while the reduced longer side would still be at least this
     * many pixels.
     */
    private static final int MAX_IMAGE_SIZE = 1024;

    /**
     * The picked image comes back to the activity's onActivityResult, then EasyImage.handleActivityResult.
     */
    public static void chooseExistingPhotoImage(Activity activity) {
        EasyImage.openGallery(activity, 0);
    }

    public static void takePhoto(Activity activity) {
        EasyImage.openCamera(activity, 0);
    }

    /**
     * Decodes the image scaled down by a power of two to at most about MAX_IMAGE_SIZE px a side and
     * turned upright by its EXIF orientation (read for file uris only). Runs on the calling thread.
     */
    public static void handleSamplingAndRotationBitmap(Context context, Uri uri, OnHandleImageCallback callback) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass sets outWidth and outHeight and returns no pixels.
            options.inJustDecodeBounds = true;
            decode(context, uri, options);
            int sampleSize = 1;
            // For 4000x3000: 4000/2 = 2000 is at least 1024, so sampleSize becomes 2; 4000/4 =
            // 1000 is not, so it stays 2 and the decode is about 2000x1500. The longer side ends
            // below 2048.
            while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_IMAGE_SIZE) {
                sampleSize *= 2;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            // Opens a new stream, since the first pass consumed the previous one.
            Bitmap bitmap = decode(context, uri, options);
            if (bitmap == null) {
                // A null bitmap becomes an exception, so it reaches onError like any other
                // failure.
                throw new IOException("Cannot decode image " + uri);
            }
            callback.onImageHandled(rotate(bitmap, uri));
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // try-with-resources closes the stream after each decode.
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input, null, options);
        }
    }

    private static Bitmap rotate(Bitmap bitmap, Uri uri) throws IOException {
        // Non-file uris, such as content uris, have no file path to read EXIF from and are
        // returned as decoded.
        if (!"file".equals(uri.getScheme())) {
            return bitmap;
        }
        int orientation = new ExifInterface(uri.getPath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // Flipped and transposed orientations fall through to 0 and are left unchanged.
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * PNG bytes, the content type the avatar upload declares.
     */
    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public interface OnHandleImageCallback {
        void onImageHandled(Bitmap bitmap);

        void onError(Exception e);
    }
}
