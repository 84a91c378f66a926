// Stand-in for SimpleCropView's SaveCallback (com.isseiaoki.simplecropview.callback).
// Only the calls this app makes are provided. Reports how CropImageView.save(...).execute(...)
// ended, on the main thread.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError(Throwable e);
}
