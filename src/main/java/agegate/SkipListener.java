/*
 * Forwards a tap to AgeDialogHelper.skip with the held dialog, which dismisses it and schedules
 * the main launch without writing "user_age".
 */
package agegate;

import android.app.Dialog;

import ballgame.ButtonTouchListener;

/**
 * The skip button of the age dialog: goes on without an age.
 */
public final class SkipListener implements ButtonTouchListener.TapCallback {

    public final AgeDialogHelper helper;
    public final Dialog dialog;

    public SkipListener(AgeDialogHelper helper, Dialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onTap() {
        helper.skip(dialog);
    }
}
