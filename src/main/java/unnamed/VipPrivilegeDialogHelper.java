/*
 * One shared instance shows a new VipPrivilegeDialog fragment under the caller's tag. The fragment
 * builds an AlertDialog with the privilege text and one button.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Shows the dialog that tells a new VIP the privileges, with a button that closes it. */
public class VipPrivilegeDialogHelper {
    private static final VipPrivilegeDialogHelper INSTANCE = new VipPrivilegeDialogHelper();

    public static VipPrivilegeDialogHelper getInstance() {
        return INSTANCE;
    }

    public void show(FragmentManager fragmentManager, String tag) {
        // A fresh fragment for each call; callers find it again by the tag, as checkout does with
        // "vipPrivilegeDialog".
        new VipPrivilegeDialog().show(fragmentManager, tag);
    }

    public static class VipPrivilegeDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Built in onCreateDialog, so the fragment can rebuild it after recreation; the null
            // listener lets the button just close the dialog.
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.vip_privilege)
                    .setPositiveButton(R.string.vip_privilege_ok, null)
                    .create();
        }
    }
}
