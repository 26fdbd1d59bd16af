/*
 * Receives the clicks of DialogManager's two-button dialog, with the dialog itself so that the
 * handler can dismiss it.
 */
package com.core.lib.ui.dialog;

import android.app.Dialog;

public interface CustomDialogCallback {
    void onLeftButtonClick(Dialog dialog);

    void onRightButtonClick(Dialog dialog);
}
