// Stand-in for the Embrace SDK (not served by the registry): only the calls this app makes.
// A remote monitoring service, so every call is a no-op.
package io.embrace.android.embracesdk;

import android.content.Context;

public final class Embrace {
    private static final Embrace INSTANCE = new Embrace();

    private Embrace() {
    }

    public static Embrace getInstance() {
        return INSTANCE;
    }

    public void setAppId(String appId) {
    }

    public void start(Context context) {
    }

    public void logError(Throwable throwable) {
    }

    public void logError(String message) {
    }

    public void setUserIdentifier(String userId) {
    }

    public void setUsername(String username) {
    }
}
