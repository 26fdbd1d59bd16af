/*
 * One shared instance remembers the last loading dialog it showed, so that dismiss can close it.
 * The message travels to the fragment in its arguments, and onCreateDialog builds a ProgressDialog
 * from them.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Shows one loading dialog with a message, and closes it again. */
public class LoadingDialogHelper {
    private static final LoadingDialogHelper INSTANCE = new LoadingDialogHelper();
    /**
     * Only the latest dialog is kept; a second show before dismiss replaces this reference.
     */
    private LoadingDialog dialog;

    public static LoadingDialogHelper getInstance() {
        return INSTANCE;
    }

    public void show(String message, FragmentManager fragmentManager) {
        dialog = new LoadingDialog();
        // Passed in the arguments rather than a field, so the message is still there when the
        // fragment is recreated.
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        dialog.setArguments(arguments);
        // The tag "loadingDialog" lets callers look it up through the FragmentManager.
        dialog.show(fragmentManager, "loadingDialog");
    }

    /** Does nothing when no loading dialog shows. */
    public void dismiss() {
        if (dialog != null) {
            // Allows state loss, so closing works even after the activity has saved its state.
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }

    public static class LoadingDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getArguments().getString("message"));
            return progressDialog;
        }
    }
}
