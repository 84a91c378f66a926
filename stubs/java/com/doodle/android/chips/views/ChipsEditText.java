// Stand-in for the Doodle chips library (not served by the registry): only what this app uses,
// the nested interface that wraps an edit text's input connection.
package com.doodle.android.chips.views;

import android.view.inputmethod.InputConnection;

public final class ChipsEditText {
    private ChipsEditText() {
    }

    public interface InputConnectionWrapperInterface {
        InputConnection getInputConnection(InputConnection target);
    }
}
