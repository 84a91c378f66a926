// Stand-in for the FullStory instrumentation (not served by the registry): only the calls this
// app makes. Session recording is a remote service, so its hooks are no-ops; the drawable and log
// calls do the real work they wrap.
package com.fullstory.instrumentation;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import okhttp3.OkHttpClient;

public final class InstrumentInjector {
    private InstrumentInjector() {
    }

    public static void init(Application application, Context base) {
    }

    @NonNull
    public static Drawable Resources_getDrawable(Context context, int id) {
        return found(ContextCompat.getDrawable(context, id), id);
    }

    @NonNull
    public static Drawable Resources_getDrawable(Resources resources, int id) {
        return found(ResourcesCompat.getDrawable(resources, id, null), id);
    }

    public static int log_e(String tag, String message) {
        return Log.e(tag, message);
    }

    public static void okhttp_addNetworkInterceptor(OkHttpClient.Builder builder) {
    }

    private static Drawable found(Drawable drawable, int id) {
        if (drawable == null) {
            throw new Resources.NotFoundException("No drawable for resource ID #0x" + Integer.toHexString(id));
        }
        return drawable;
    }
}
