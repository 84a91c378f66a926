// Stand-in for Google Analytics (not served by the registry): only the calls this app makes.
// A remote service, so nothing is ever sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    /** One instance for the process. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The configuration resource is not read: the tracker sends nowhere. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
