/*
 * Wraps an Android ProgressDialog tied to one activity, showing an indeterminate spinner with a
 * fixed message or dismissing it.
 */
package ru.elvalia.remainder.ui.view.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressDialogCustom {

    private ProgressDialog progressDialog;
    private final Activity activity;
    private final String title;

    public ProgressDialogCustom(final Activity activity, final String title) {
        this.activity = activity;
        this.title = title;
        progressDialog = new ProgressDialog(activity);
    }

    public void showProgress(final boolean show) {
        if (show) {
            // Every show call reapplies the message and flags, so repeated calls reuse the same
            // dialog instance.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
            }
            progressDialog.setMessage(title);
            progressDialog.setIndeterminate(true);
            // Because the dialog is not cancelable, the back key cannot close it; only
            // showProgress(false) dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
}
