// Stand-in for SimpleCropView's CropCallback (com.isseiaoki.simplecropview.callback).
// Only the calls this app makes are provided. Reports how CropImageView.crop(...).execute(...)
// ended, on the main thread.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
