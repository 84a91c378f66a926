// Stand-in for Google Analytics (not served by the registry): only the calls this app makes.
// A remote service, so nothing is ever sent.
package com.google.android.gms.analytics;

public class GoogleAnalytics {
    /** The configuration resource is not read: the tracker sends nowhere. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
