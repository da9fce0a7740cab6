/*
 * Forwards a tap on the dialog's close button to AgeDialogHelper.close, which finishes the splash
 * activity.
 */
package agegate;

import ballgame.ButtonTouchListener;

/**
 * The close button of the age dialog: closes the app.
 */
public final class CloseListener implements ButtonTouchListener.TapCallback {

    public final AgeDialogHelper helper;

    public CloseListener(AgeDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onTap() {
        helper.close();
    }
}
