/*
 * Forwards a tap to chooseAge with 18. That value is stored as "user_age", the held dialog is
 * dismissed and the splash moves on.
 */
package agegate;

import android.app.Dialog;

import ballgame.ButtonTouchListener;

/**
 * The age choice "18 or older" of the age dialog.
 */
public final class OptionFourListener implements ButtonTouchListener.TapCallback {

    public final AgeDialogHelper helper;
    public final Dialog dialog;

    public OptionFourListener(AgeDialogHelper helper, Dialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onTap() {
        helper.chooseAge(18, dialog);
    }
}
