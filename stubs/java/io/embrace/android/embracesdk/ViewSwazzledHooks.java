// Stand-in for the Embrace SDK (not served by the registry): only the calls this app makes.
// A remote monitoring service, so the click hook is a no-op.
package io.embrace.android.embracesdk;

import android.view.View;

public final class ViewSwazzledHooks {
    private ViewSwazzledHooks() {
    }

    public static final class OnClickListener {
        private OnClickListener() {
        }

        public static void _preOnClick(View.OnClickListener listener, View view) {
        }
    }
}
