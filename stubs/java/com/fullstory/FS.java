// Stand-in for the FullStory API (not served by the registry): only the calls this app makes.
// Session recording is a remote service, so every call is a no-op.
package com.fullstory;

import java.util.Map;

public final class FS {
    private FS() {
    }

    public static void identify(String uid, Map<String, ?> userVars) {
    }

    public static void event(String name, Map<String, ?> properties) {
    }

    public static void anonymize() {
    }
}
