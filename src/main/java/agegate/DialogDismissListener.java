/*
 * Handles cancelling the age dialog by dismissing it. Unlike skip and chooseAge, it stores nothing
 * and schedules no launch.
 */
package agegate;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Back on the age dialog: the dialog closes and the splash stays.
 */
public final class DialogDismissListener implements DialogInterface.OnCancelListener {

    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
    }
}
