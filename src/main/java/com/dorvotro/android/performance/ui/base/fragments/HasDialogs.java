/*
 * Declares the dialog calls a screen offers: progress dialogs that are cancelable or not, alert
 * dialogs with an optional title and click listener, and one call to hide them. Each message can
 * be an int id or a CharSequence.
 */
package com.dorvotro.android.performance.ui.base.fragments;

import android.content.DialogInterface;

public interface HasDialogs {
    void showProgressDialog(CharSequence msg);

    void showProgressDialog(int msgId);

    void showNonCancelableProgressDialog(int msgId);

    void showNonCancelableProgressDialog(CharSequence msg);

    void hideDialogs();

    void showAlertDialog(int msgId);

    void showAlertDialog(int msgId, DialogInterface.OnClickListener action);

    void showAlertDialog(CharSequence msg);

    void showAlertDialog(CharSequence msg, DialogInterface.OnClickListener action);

    void showAlertDialog(int titleId, int msgId);

    void showAlertDialog(CharSequence title, CharSequence msg);
}
