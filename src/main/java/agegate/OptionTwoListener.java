/*
 * Forwards a tap to chooseAge with 13, the lower bound of its range. That number becomes
 * "user_age" before the dialog is dismissed and the main launch is scheduled.
 */
package agegate;

import android.app.Dialog;

import ballgame.ButtonTouchListener;

/**
 * The age choice "13 to 15" of the age dialog.
 */
public final class OptionTwoListener implements ButtonTouchListener.TapCallback {

    public final AgeDialogHelper helper;
    public final Dialog dialog;

    public OptionTwoListener(AgeDialogHelper helper, Dialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onTap() {
        helper.chooseAge(13, dialog);
    }
}
