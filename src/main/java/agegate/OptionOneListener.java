/*
 * Forwards a tap to chooseAge with 12, so the "under 13" choice is stored as the number 12 before
 * the dialog closes and the splash moves on.
 */
package agegate;

import android.app.Dialog;

import ballgame.ButtonTouchListener;

/**
 * The age choice "under 13" of the age dialog.
 */
public final class OptionOneListener implements ButtonTouchListener.TapCallback {

    public final AgeDialogHelper helper;
    public final Dialog dialog;

    public OptionOneListener(AgeDialogHelper helper, Dialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onTap() {
        helper.chooseAge(12, dialog);
    }
}
