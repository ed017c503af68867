/*
 * Shows a confirm dialog from the given texts and listeners, posting the work to the activity's UI
 * thread so that callers on any thread can use it.
 */
package com.synono.sdk.channel.library.helper;

import android.app.Activity;
import android.view.View;

import com.synono.sdk.openapi.base.open.view.dialog.ConfirmDialog;

/**
 * 在UI线程弹出确认弹窗
 */
public class ConfirmDialogHelper {
    /**
     * @param themeResId the dialog's theme, -1 for the default one
     */
    public static void showConfirmDialog(Activity activity, String title, String msg, String cancelText, String confirmText,
                                         int themeResId, View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        // A themeResId of -1 reaches the builder as 0; any other value is passed on unchanged.
        activity.runOnUiThread(() -> new ConfirmDialog.Builder(activity, themeResId == -1 ? 0 : themeResId)
                .setTitle(title)
                .setMsg(msg)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .setCancelClick(cancelListener)
                .setConfirmClick(confirmListener)
                .build()
                .show());
    }
}
