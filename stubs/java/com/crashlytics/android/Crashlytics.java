// Stand-in for Crashlytics (not served by the registry): only the calls this app makes.
// A remote crash-reporting service, so logging is a no-op.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public Crashlytics() {
    }

    public static void log(String message) {
    }
}
