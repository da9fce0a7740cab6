/*
 * Forwards a tap to chooseAge with 16, the lowest age of its range. It is stored as "user_age"
 * before the dialog closes and the splash moves on.
 */
package agegate;

import android.app.Dialog;

import ballgame.ButtonTouchListener;

/**
 * The age choice "16 to 17" of the age dialog.
 */
public final class OptionThreeListener implements ButtonTouchListener.TapCallback {

    public final AgeDialogHelper helper;
    public final Dialog dialog;

    public OptionThreeListener(AgeDialogHelper helper, Dialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onTap() {
        helper.chooseAge(16, dialog);
    }
}
