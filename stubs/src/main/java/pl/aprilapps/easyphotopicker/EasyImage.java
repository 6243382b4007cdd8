/* Stand-in for the EasyImage picker library (not served): gallery/camera pick and copy of the result to a file. */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class EasyImage {

    // The low byte of the request code carries the caller's type.
    private static final int REQUEST_GALLERY = 0x3100;
    private static final int REQUEST_CAMERA = 0x3200;

    public enum ImageSource {
        GALLERY, CAMERA
    }

    public static void openGallery(Activity activity, int type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_GALLERY | (type & 0xFF));
    }

    public static void openCamera(Activity activity, int type) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA | (type & 0xFF));
    }

    /**
     * Results of other requests are left alone. The returned content (a uri, or the camera's
     * thumbnail in the "data" extra) is copied into a new file in the app's cache.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        int request = requestCode & ~0xFF;
        if (request != REQUEST_GALLERY && request != REQUEST_CAMERA) {
            return;
        }
        ImageSource source = request == REQUEST_GALLERY ? ImageSource.GALLERY : ImageSource.CAMERA;
        int type = requestCode & 0xFF;
        try {
            if (resultCode != Activity.RESULT_OK || data == null) {
                throw new IOException("No image was returned");
            }
            File dir = new File(activity.getCacheDir(), "EasyImage");
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".img");
            Uri uri = data.getData();
            Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
            try (OutputStream output = new FileOutputStream(file)) {
                if (uri != null) {
                    try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = input.read(buffer)) > 0; ) {
                            output.write(buffer, 0, n);
                        }
                    }
                } else if (thumbnail instanceof Bitmap) {
                    ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 95, output);
                } else {
                    throw new IOException("No image was returned");
                }
            }
            callback.onImagesPicked(Collections.singletonList(file), source, type);
        } catch (Exception e) {
            callback.onImagePickerError(e, source, type);
        }
    }
}
