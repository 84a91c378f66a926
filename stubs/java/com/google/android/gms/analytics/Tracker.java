// Stand-in for Google Analytics (not served by the registry): only the calls this app makes.
// A remote service, so nothing is ever sent.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    Tracker() {
    }

    /** No-op: there is no session to attach the name to. */
    public void setScreenName(String screenName) {
    }

    /** No-op: the hit is dropped. */
    public void send(Map<String, String> params) {
    }
}
