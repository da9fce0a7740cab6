package agegate;

import android.app.Dialog;

import ballgame.ButtonTouchListener;

/**
 * The age choice 14 of the age dialog.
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
        helper.chooseAge(14, dialog);
    }
}
