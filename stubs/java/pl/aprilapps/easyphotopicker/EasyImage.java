// Stand-in for EasyImage (pl.aprilapps.easyphotopicker).
// Only the calls this app makes are provided: openCamera, openGallery and handleActivityResult.
// The camera returns its small preview bitmap (no output file is handed to the camera app); the
// gallery's content Uri is copied, keeping its extension. Either way the image ends up in a
// file in the activity's cache directory.
// The caller's int "type" travels in the low byte of the request code, so 0..255 survive.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public final class EasyImage {

    public enum ImageSource { GALLERY, DOCUMENTS, CAMERA_IMAGE }

    private static final int REQUEST_GALLERY = 0x3400;
    private static final int REQUEST_CAMERA = 0x3500;
    private static final int REQUEST_MASK = 0xFF00;

    private EasyImage() {
    }

    public static void openCamera(Fragment fragment, int type) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fragment.startActivityForResult(intent, REQUEST_CAMERA | (type & 0xFF));
    }

    public static void openGallery(Fragment fragment, int type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_GALLERY | (type & 0xFF));
    }

    /** Ignores request codes that openCamera/openGallery did not start. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        ImageSource source;
        switch (requestCode & REQUEST_MASK) {
            case REQUEST_GALLERY: source = ImageSource.GALLERY; break;
            case REQUEST_CAMERA: source = ImageSource.CAMERA_IMAGE; break;
            default: return;
        }
        int type = requestCode & 0xFF;
        if (resultCode != Activity.RESULT_OK) {
            callback.onCanceled(source, type);
            return;
        }
        try {
            if (activity == null) throw new IllegalStateException("No activity to store the picked image");
            Uri uri = data == null ? null : data.getData();
            // The file keeps the picked image's kind in its extension (a GIF stays .gif).
            String mime = uri == null ? null : activity.getContentResolver().getType(uri);
            String extension = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            File file = new File(activity.getCacheDir(),
                    "EasyImage_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
            if (uri != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    if (in == null) throw new FileNotFoundException("Cannot open " + uri);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                }
            } else if (source == ImageSource.CAMERA_IMAGE && data != null && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            } else {
                throw new IOException("The picker returned no image");
            }
            callback.onImagesPicked(Collections.singletonList(file), source, type);
        } catch (Exception e) {
            callback.onImagePickerError(e, source, type);
        }
    }
}
