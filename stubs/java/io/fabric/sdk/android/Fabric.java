// Stand-in for Fabric (not served by the registry): only the calls this app makes.
// A remote crash-reporting service, so setting up kits is a no-op.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
