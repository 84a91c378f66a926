// Stand-in for SimpleCropView's LoadCallback (com.isseiaoki.simplecropview.callback).
// Only the calls this app makes are provided. Reports how CropImageView.load(...).execute(...)
// ended, on the main thread.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
