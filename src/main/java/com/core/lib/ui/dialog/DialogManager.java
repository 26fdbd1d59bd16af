/*
 * Builds a two-button AlertDialog in the material dark alert theme and shows it at once. It
 * colours the title through a span and the buttons after show.
 */
package com.core.lib.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class DialogManager {
    /**
     * A dark dialog with a title (hidden when null), the content and two buttons in the given
     * colours; each button hands the dialog to its callback.
     */
    public static void showBlindDateCommonDialog(Activity activity, String title, int titleColor, String content,
                                                 String leftText, int leftColor, String rightText, int rightColor,
                                                 CustomDialogCallback callback) {
        // The left text goes on the negative button and the right text on the positive one; the
        // colour calls below find them by those roles.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert)
                .setMessage(content)
                .setNegativeButton(leftText, (dialog, which) -> callback.onLeftButtonClick((Dialog) dialog))
                .setPositiveButton(rightText, (dialog, which) -> callback.onRightButtonClick((Dialog) dialog));
        if (title != null) {
            SpannableString coloredTitle = new SpannableString(title);
            // 0 keeps the theme's title colour; any other value is read as a colour resource id
            // through the activity.
            if (titleColor != 0) {
                coloredTitle.setSpan(new ForegroundColorSpan(activity.getColor(titleColor)), 0, title.length(), 0);
            }
            builder.setTitle(coloredTitle);
        }
        // The buttons exist only once the dialog is shown, so the colours are set after show.
        AlertDialog dialog = builder.show();
        // Unlike titleColor, leftColor and rightColor have no 0 check, so both must be colour
        // resource ids.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getColor(leftColor));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getColor(rightColor));
    }
}
